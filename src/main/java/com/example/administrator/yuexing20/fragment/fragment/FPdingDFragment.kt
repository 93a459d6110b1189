/*
 * Shows the details of one invoice request and opens its order list on demand. initMyView wires
 * the click handler and, when a network connection is reported, shows a loading dialog and asks
 * the shared presenter to load. The request body comes from findfindReceiptInfo(), and the
 * response arrives in findfindReceiptInfo(t), which closes the dialog, keeps the data in mT and
 * fills the text views. Clicking the link then hands the receipt id to the shared
 * FPXgDingDFragment.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.KaiPiaoxqActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.FPdingDfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberReceiptEnt
import com.example.administrator.yuexing20.fragment.presenter.FPdingDfragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import org.json.JSONObject

class FPdingDFragment : BaseFragment<FPdingDfragmentCon.IView, FPdingDfragmentPre>(), FPdingDfragmentCon.IView {
    /**
     * Set only by a 200 response; it stays null until then, which blocks the click in onClick.
     */
    private var mT: memberReceiptEnt? = null
    override fun findfindReceiptInfo(t: HttpInEnty<memberReceiptEnt>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            mT = t.data
            val messageses = t.data?.memberReceipt?.messageses
            // A null or empty message shows the placeholder text instead: null or an empty string
            // gives the placeholder, while "abc" stays "abc".
            requireView().findViewById<TextView>(R.id.kai_piao_title_tv).text = "${messageses.run {
                if (isNullOrEmpty()) "暂无详细信息"
                 else messageses
            }}"
            // String templates render a null field as the text null rather than leaving the view
            // blank.
            requireView().findViewById<TextView>(R.id.kaipiaoxq_f_jinle_tv).text = "${t.data?.memberReceipt?.amountMoney}"
            requireView().findViewById<TextView>(R.id.kaipiaoxq_f_shijian_tv).text = "${t.data?.memberReceipt?.modifyDate}"
            requireView().findViewById<TextView>(R.id.kaipiaoxq_f_youxiang_tv).text = "${t.data?.memberReceipt?.mail}"
            requireView().findViewById<TextView>(R.id.kaipiaoxq_f_shuihao_tv).text = "${t.data?.memberReceipt?.dutyParagraph}"
            requireView().findViewById<TextView>(R.id.kaipiaoxq_f_neirong_tv).text = "${t.data?.memberReceipt?.invoiceContent}"
            requireView().findViewById<TextView>(R.id.kaipiaoxq_f_shenqing_shijian_tv).text = "${t.data?.memberReceipt?.dateInvoice}"
            // Exactly "enterprise" selects the company label and every other value selects the
            // individual label; a null title throws.
            requireView().findViewById<TextView>(R.id.kaipiaoxq_f_taitou_tv).text =
                if (t.data?.memberReceipt?.receiptTitle!! == "enterprise") "企业单位"
                else "个人/非企业单位"

            ToastUtils.showShortToast(context!!, t.msg)
        } else {
            ToastUtils.showShortToast(context!!, t.msg)
        }
    }

    override fun findfindReceiptInfo(): JSONObject {
        val jsonObject = JSONObject()
        // Reads the id from the activity's companion, not from this fragment's arguments.
        jsonObject.put("receiptInfoId", KaiPiaoxqActivity.receiptInfoId)
        return jsonObject
    }

    companion object {
        var insctence = FPdingDFragment()
        var KPXQfragmentPre = FPdingDfragmentPre()
    }

    override fun createPresenter(): FPdingDfragmentPre {
        // Returns the companion's presenter, the same instance initMyView calls.
        return KPXQfragmentPre
    }


    override fun initView(): Int {
        return R.layout.fragment_kai_piao_xiangqing
    }

    override fun initMyView(view: View) {
        requireView().findViewById<TextView>(R.id.kai_piao_chankanxc_tv).setOnClickListener(this)
        if (isNetConnectUtil.getConnectedType(context))
        {
            // Avoids opening a second loading dialog if one is already showing.
            if (!InitLoginingDlg.isShowing()) {
                InitLoginingDlg.showLoginingDlg("正在获取发票详情", false)
            }
            FPdingDFragment.KPXQfragmentPre.findfindReceiptInfo(this)
        } else  ToastUtils.showShortToast(context!!, "网络异常,请稍后重试")
    }

    override fun onClick(v: View) {
        when (v) {
            requireView().findViewById<TextView>(R.id.kai_piao_chankanxc_tv) -> {
                if (mT!=null)
                // Reuses the shared instance and replaces its arguments with the loaded receipt's
                // id, which FPXgDingDFragment reads in initMyView; a null receipt or id throws
                // here.
                uploadFragmentView(R.id.kai_px_qing_fragment,FPXgDingDFragment.insctence.apply {
                    this.arguments = Bundle().apply {
                        this.putLong("receiptInfoId",mT!!.memberReceipt?.id!!)
                    }
                },true)
                else
                    ToastUtils.showShortToast(context!!,"您还未获取到发票详情")
            }
        }
    }

    override fun initData() {}
}
