/*
 * Lets the user add a vehicle by entering a plate number in a VerificationCodeView. The entered
 * code is kept in chepaihao only when the view reports that input is complete. The add button
 * passes this view to the shared TabBaseAPre, and the view implements both saveMemberCar overloads
 * of the contract: one builds the request JSON from the stored member id and the plate, and the
 * other handles the server reply.
 */
package com.example.administrator.yuexing20.activity.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.activity.contract.TabBaseACon
import com.example.administrator.yuexing20.activity.presenter.TabBaseAPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.VerificationCodeView
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.activity_ting_che_tianjia.*
import org.json.JSONObject

class TingCheActivity : BaseActivity<TabBaseACon.IView, TabBaseAPre>(), TabBaseACon.IView {
    override fun saveMemberCar(t: HttpInEnty<TingCheBaseEnt>) {
        // On code 200 the plate from the reply is returned to the caller under "chepaihao" with
        // result code 401 before the screen closes. Any other code only shows the server message.
        if (t.code == 200) {
            val intent = Intent()
            intent.putExtra("chepaihao", t.data?.carNum)
            setResult(401, intent)
            onBackPressed()
            ToastUtils.showShortToast(this, t.msg)
        } else {
            ToastUtils.showShortToast(this, t.msg)
        }
    }

    override fun onFaild(errorMsg: String) {
        // Ignores errorMsg and always shows the same fixed network-error toast.
        ToastUtils.showShortToast(this, "网络异常，请稍后重试")
    }

    override fun saveMemberCar(): JSONObject {
        val jsonObject = JSONObject()
        // The member id is read from shared preferences under the key "id".
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        jsonObject.put("carNum", chepaihao)//车牌号
        return jsonObject
    }

    override fun createPresenter(): TabBaseAPre {
        // Returns the presenter held in the companion object, so every instance of this activity
        // shares one TabBaseAPre.
        return tabBaseAPre
    }

    companion object {
        var tabBaseAPre = TabBaseAPre()
    }

    private var textViews: Array<TextView>? = null
    private var views: Array<View>? = null
    override fun initView() {
        cheliang_tianjia_iv.setOnClickListener(this)
        cheliang_tianjia_btn.setOnClickListener(this)
        // Clears any previous input when the screen is set up.
        verificationcodeview.delete() // 清空输入框的文本
        verificationcodeview.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onComplete(content: String) {
                // chepaihao changes only when the view calls onComplete.
                chepaihao = content
            }
        })
    }

    private var chepaihao = ""
    override fun onClick(v: View?) {
        when (v) {
            cheliang_tianjia_iv -> {//close
                onBackPressed()
            }
            cheliang_tianjia_btn -> {
                // The plate must have exactly 7 characters. For example, the initial empty string
                // or a 6-character entry shows the "incomplete plate" toast instead of calling the
                // presenter.
                if (chepaihao.length == 7)
                    tabBaseAPre.saveMemberCar(this)
                else
                    ToastUtils.showShortToast(this, "请输入完整的车牌号")
            }
        }
    }

    override fun getView(): Int {
        return R.layout.activity_ting_che_tianjia
    }

    override fun initData() {

    }
}
