/*
 * Lets the user change their password. Tapping the confirm button asks the shared presenter to
 * update the password. The two updatePassword overloads from the view contract supply the request
 * body and receive the parsed reply. The "forgot" link instead swaps the shared AutoCodeFragment
 * into the shezhi_fragment container, passing it the stored phone number.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.XGMMfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.XGMMfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_xiu_gai_mi_ma.*
import org.json.JSONObject

class XiuGaiMiMaFragment:BaseFragment<XGMMfragmentCon.IView,XGMMfragmentPre>(),XGMMfragmentCon.IView{
    companion object {
        var insctence=XiuGaiMiMaFragment()
        /**
         * The presenter lives in the companion, so createPresenter and onClick use this one object
         * for every instance of the fragment.
         */
        var xGMMfragmentPre=XGMMfragmentPre()
    }
    override fun updatePassword(): JSONObject {
        val map=JSONObject()
        // The mobile value comes from the preference saved under "phone", not from a field on this
        // screen.
        map.put("mobile", SharedPreferenceUtil.readFromPreference(BaseApplication.context,"phone"))
        map.put("oldPassWord",jiu_et.text)
        map.put("newPassWord",xin_et.text)
        return map
    }

    override fun updatePassword(t: HttpInEnty<Data>) {
       // Both branches show the server's msg. Only code 200 then asks BaseApplication.insctence to
       // finish an activity, and the ?. skips that if insctence is null.
       if(t.code!=200){
           ToastUtils.showShortToast(context!!,t.msg)
           return
       }else{
           ToastUtils.showShortToast(context!!,t.msg)
           BaseApplication.insctence?.finishActivity()
       }
    }

    override fun createPresenter() = xGMMfragmentPre!!


    override fun initMyView(view:View){
        gai_mi_ma_ok_btn.setOnClickListener(this)
        wangjihuo_meiyou_tv.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when(v){
            gai_mi_ma_ok_btn->{
                xGMMfragmentPre!!.updatePassword(this)
            }
            wangjihuo_meiyou_tv->{
                // This reuses the shared instance, so its arguments bundle is replaced on every
                // tap: "phone_name" carries the stored phone and "uploadTag" is set to 4.
                val autoCodeFragment=AutoCodeFragment.insctence
                val bundle=Bundle()
                bundle.putString("phone_name",SharedPreferenceUtil.readFromPreference(BaseApplication.context,"phone"))
                bundle.putInt("uploadTag",4)
                autoCodeFragment.arguments=bundle
                uploadFragmentView(R.id.shezhi_fragment,autoCodeFragment as Fragment,false)
            }
        }
    }

    override fun initData() {

    }

    override fun initView() = R.layout.fragment_xiu_gai_mi_ma


}
