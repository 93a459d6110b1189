/*
 * Collects invoice details for a set of orders and submits them through InvoicelPre. initView
 * reads the orders, the total amount and the service type from the intent. It also hooks the two
 * radio groups, so the tax-number field follows the chosen title type and the mail field's hint
 * and keyboard follow the invoice type. The submit button validates in a fixed order, shows the
 * loading dialog and asks the presenter to save. The presenter takes the body from
 * saveMemberReceiptInfo() and answers through saveMemberReceiptInfo(t) or onFaild.
 */
package com.example.administrator.yuexing20.activity.activity

import android.text.InputType
import android.util.Patterns
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.InvoiceInCon
import com.example.administrator.yuexing20.activity.presenter.InvoicelPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.MemberOrderListEnt
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.Config
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.activity_invoice.*
import org.json.JSONArray
import org.json.JSONObject

//开具发票
class InvoiceActivity : BaseActivity<InvoiceInCon.IView, InvoicelPre>(), InvoiceInCon.IView {

    /**
     * createPresenter returns this shared invoicelPre instead of a new presenter for each screen.
     */
    companion object {
        var insctence = InvoiceActivity()
        var invoicelPre = InvoicelPre()
    }

    //要开票的订单
    private var memberOrderListEntList: List<MemberOrderListEnt>? = null
    //优惠后的总费用
    private var favourablePrices = 0.0
    //服务类型 (both openers put an Int)
    private var serviceTypeId = -1

    override fun getView(): Int = R.layout.activity_invoice

    override fun createPresenter(): InvoicelPre = invoicelPre

    override fun initView() {
        // Null when the extra is missing. The amount line then counts 0 orders, and memberOrderIds
        // is sent as an empty array.
        memberOrderListEntList = intent.getParcelableArrayListExtra<MemberOrderListEnt>("memberOrderListEntList")
        favourablePrices = intent.getDoubleExtra("favourablePrices", 0.0)
        // The default of -1 keeps serviceTypeId out of the body, because only positive values are
        // sent.
        serviceTypeId = intent.getIntExtra("serviceTypeId", -1)
        invoice_finsh_iv.setOnClickListener(this)
        invoice_ok_btn.setOnClickListener(this)
        // 企业: the tax number is needed
        invoice_taitou_rg.setOnCheckedChangeListener { _, checkedId ->
            val qiye = checkedId == R.id.invoice_qiye_rb
            // These listeners run only when the checked button changes, so the look before any
            // change comes from the layout.
            invoice_shuihao_et.visibility = if (qiye) View.VISIBLE else View.GONE
            invoice_taitou_et.hint = if (qiye) "发票抬头(企业名称)" else "发票抬头(个人可不填)"
        }
        // 纸质: mailed to an address, 电子: sent to a mailbox
        invoice_leixing_rg.setOnCheckedChangeListener { _, checkedId ->
            val zhizhi = checkedId == R.id.invoice_zhizhi_rb
            invoice_mail_et.hint = if (zhizhi) "邮寄地址" else "接收邮箱"
            // The or combines the text class with the email variation, which gives an email
            // keyboard. Paper invoices get plain text for an address.
            invoice_mail_et.inputType = if (zhizhi) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
    }

    override fun initData() {
        // Example: favourablePrices 123.456 with 3 orders shows "发票金额：123.46元（共3个订单）". Missing
        // orders count as 0.
        invoice_jine_tv.text = "发票金额：" + String.format("%.2f", favourablePrices) + "元（共" + (memberOrderListEntList?.size ?: 0) + "个订单）"
    }

    override fun onClick(v: View) {
        when (v) {
            invoice_finsh_iv -> BaseApplication.insctence.finishActivity()
            invoice_ok_btn -> {
                val mail = invoice_mail_et.text.toString().trim()
                // The checks run in order. An enterprise invoice needs both a title and a tax
                // number. An electronic invoice needs a matching email, so an empty mail field
                // fails there first with the email toast. That leaves the empty-field check to
                // reach only paper invoices, which get the address toast.
                if (invoice_qiye_rb.isChecked && (invoice_taitou_et.text.toString().trim().isEmpty() || invoice_shuihao_et.text.toString().trim().isEmpty())) {
                    ToastUtils.showShortToast(this, "企业发票须填写抬头和纳税人识别号")
                } else if (invoice_dianzi_rb.isChecked && !Patterns.EMAIL_ADDRESS.matcher(mail).matches()) {
                    ToastUtils.showShortToast(this, "请填写正确的接收邮箱")
                } else if (mail.isEmpty()) {
                    ToastUtils.showShortToast(this, "请填写邮寄地址")
                } else if (isNetConnectUtil.getConnectedType(this)) {
                    // The presenter drops failures, so the dialog may be closed by a touch outside.
                    if (!InitLoginingDlg.isShowing) InitLoginingDlg.showLoginingDlg("正在提交发票信息，请稍后", true)
                    invoicelPre.saveMemberReceiptInfo(this)
                } else {
                    ToastUtils.showShortToast(this, "网络异常,请稍后重试")
                }
            }
        }
    }

    //*********************presenter回调*********************

    override fun saveMemberReceiptInfo(): JSONObject = JSONObject().apply {
        val qiye = invoice_qiye_rb.isChecked
        put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        // Each order's id goes into the array in list order; for example, orders 7 and 9 give
        // [7,9].
        put("memberOrderIds", JSONArray().apply { memberOrderListEntList?.forEach { put(it.id) } })
        if (serviceTypeId > 0) put("serviceTypeId", serviceTypeId)
        put("amountMoney", favourablePrices)
        put("receiptTitle", if (qiye) Config.enterprise else Config.personage)
        put("receiptType", if (invoice_zhizhi_rb.isChecked) Config.paperInvoice else Config.electronicInvoice)
        // put(k, null) leaves the key out, and the server then uses its defaults (个人 / 服务费)
        put("invoiceTitle", invoice_taitou_et.text.toString().trim().takeIf { it.isNotEmpty() })
        // dutyParagraph is sent only for enterprise invoices. For personal invoices the field is
        // hidden, and any text left in it is not sent.
        if (qiye) put("dutyParagraph", invoice_shuihao_et.text.toString().trim())
        put("invoiceContent", invoice_neirong_et.text.toString().trim().takeIf { it.isNotEmpty() })
        put("mail", invoice_mail_et.text.toString().trim())
    }

    /**
     * The dialog closes and the server's msg is shown either way. Only code 200 closes the screen,
     * so on a refusal the user can correct the form and submit again.
     */
    override fun saveMemberReceiptInfo(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
        ToastUtils.showShortToast(this, t.msg)
        if (t.code == 200) {
            BaseApplication.insctence.finishActivity()
        }
    }

    override fun onFaild(errorMsg: String) {
        if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
        ToastUtils.showShortToast(this, "网络异常，请稍后重试")
    }
}
