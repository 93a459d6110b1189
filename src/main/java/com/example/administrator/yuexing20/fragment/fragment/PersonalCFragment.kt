/*
 * Runs the personal-center screen. It fills the profile header from stored preferences and routes
 * each tap to a child fragment, an activity or a referrer-phone dialog. On every resume with a
 * network connection, it shows a loading dialog and calls findFerence on the shared
 * PCFfragmentPre. findFerence() and saveFerence() build the JSON request bodies, and their
 * overloads taking HttpInEnty close the loading dialog and act on the reply code. The builder, the
 * inflated dialog view and the dialog are created on the first tap of the referrer entry, and the
 * submit and cancel handlers use them afterwards.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.LinkmanActivity
import com.example.administrator.yuexing20.activity.activity.PreferenceActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.PCFfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.PCFfragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.CircleImageView
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.example.administrator.yuexing20.utils.universalutils.YanzhengUtils

import org.json.JSONObject

class PersonalCFragment : BaseFragment<PCFfragmentCon.IView,PCFfragmentPre>(),PCFfragmentCon.IView {
    private var builder: AlertDialog.Builder?=null
    private var dialog: AlertDialog?=null
    companion object {
        /**
         * Both companion values are single shared objects: every PersonalCFragment gets this same
         * presenter from createPresenter, and onResume and onClick call it directly.
         */
        var pCFfragmentPre=PCFfragmentPre()
        var insctence=PersonalCFragment()
    }

    /**
     * Request body for submitting a referrer: the member id stored under "id" plus the phone typed
     * into the dialog field, read through mView, so it depends on the dialog having been inflated.
     */
    override fun saveFerence(): JSONObject {
        var jsonObject=JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        jsonObject.put("driverPhone",mView?.findViewById<EditText>(R.id.personal_f_yaoqing_et)?.text.toString())
        return jsonObject
    }

    /**
     * Same member id as saveFerence, without a phone, used when querying the referrer status.
     */
    override fun findFerence(): JSONObject {
        var jsonObject=JSONObject()
        jsonObject.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        return jsonObject
    }

    /**
     * Code 200 shows the referrer entry and toasts the reply message, and 201 hides it without a
     * toast. Any other code only closes the loading dialog and leaves the entry as it was.
     */
    override fun findFerence(t: HttpInEnty<Data>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code==200){
            view!!.findViewById<TextView>(R.id.personal_f_yaoqing_tv).visibility=View.VISIBLE
            ToastUtils.showShortToast(context!!,t.msg)
        }
        if (t.code==201){
            view!!.findViewById<TextView>(R.id.personal_f_yaoqing_tv).visibility=View.GONE
        }
    }

    /**
     * The loading dialog is closed and the reply message toasted for every code, but only 200
     * hides the referrer entry and dismisses the input dialog, so after any other code the dialog
     * stays open with the typed number.
     */
    override fun saveFerence(t: HttpInEnty<Data>) {
        InitLoginingDlg.closeLoginingDlg()
        if (t.code==200){
            view!!.findViewById<TextView>(R.id.personal_f_yaoqing_tv).visibility=View.GONE
            if (dialog!=null){
                if (dialog!!.isShowing){
                    dialog?.dismiss()
                }
            }
        }
        ToastUtils.showShortToast(context!!,t.msg)
    }

    /**
     * Any exception from closing the loading dialog or from the toast is swallowed, so a failure
     * callback never throws further.
     */
    override fun onFaild(errorString: String) {
        try {
            InitLoginingDlg.closeLoginingDlg()
            showToast(errorString)
        }catch (e:Exception){}
    }

    override fun initView(): Int {
        return R.layout.fragment_personal_c
    }

    override fun createPresenter(): PCFfragmentPre {
        return pCFfragmentPre
    }

    override fun onResume() {
        super.onResume()
        // Without a connection no query is made, and the referrer entry keeps whatever visibility
        // it already had.
        if (isNetConnectUtil.getConnectedType(context)){
            // Checking isShowing first keeps a second loading dialog from opening while one is
            // already up.
            if (!InitLoginingDlg.isShowing){
                InitLoginingDlg.showLoginingDlg("正在查询数据，请稍后",false)
            }
            pCFfragmentPre.findFerence(this)
        }else{
            ToastUtils.showShortToast(context!!,"网络异常,请稍后重试")
        }
    }
    override fun initMyView(view: View) {
        // The shared instance outlives its activity: a new view gets a new referrer dialog.
        builder = null
        // Every view registered here routes to this fragment's onClick, which tells them apart by
        // comparing the clicked view against findViewById results.
        this.view!!.findViewById<TextView>(R.id.plf_dingdan_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_kefu_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_xingbie_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_tousu_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_shezhi_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.plf_qianbao_tv).setOnClickListener(this)
        this.view!!.findViewById<LinearLayout>(R.id.person_touxiang_lv).setOnClickListener(this)
        this.view!!.findViewById<ImageView>(R.id.person_image_finsh).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.personal_f_yaoqing_tv).setOnClickListener(this)
        this.view!!.findViewById<TextView>(R.id.per_urgency_tv).setOnClickListener(this)
        var phone:String? =SharedPreferenceUtil.readFromPreference(BaseApplication.context,"phone")
        // A stored number shorter than four characters makes substring throw, and the empty catch
        // then leaves the phone label unchanged.
        try {
            if (!phone.isNullOrEmpty()){
                // only the last four digits of the stored phone number are shown
                this.view!!.findViewById<TextView>(R.id.people_phone)!!.text=phone?.substring(phone?.length!!-4,phone?.length!!)
            }
        }catch (e:Exception){

        }
        GlideUtils.uplodeImage1(context!!,  SharedPreferenceUtil.readFromPreference(BaseApplication.context,"Head")!!,this.view!!.findViewById<CircleImageView>(R.id.people_photo)!!,150,150,R.mipmap.head)
        // Shows the stored "phoneUser" value, or the not-set text when it is null or empty;
        // onActivityResult later rewrites the label with the same prefix.
        this.view!!.findViewById<TextView>(R.id.per_urgency_tv)!!.text="紧急联系人:"+if (SharedPreferenceUtil.readFromPreference(BaseApplication.context,"phoneUser").isNullOrEmpty()) "未设置" else SharedPreferenceUtil.readFromPreference(BaseApplication.context,"phoneUser")
    }

    override fun initData() {

    }
    /**
     * Wraps tag in a fresh Bundle under "TAG", sets it as the fragment's arguments and hands the
     * fragment to uploadFragmentView for the person_fragment container. For example, the order
     * entry passes TAG 0 and the wallet entry passes TAG 5 to the same shared child instance.
     */
    private fun <T:Fragment> uploadFragmentViewData(fragment:T,tag:Int){
        var bundle=Bundle()
        bundle?.putInt("TAG",tag)
        fragment.arguments=bundle
        uploadFragmentView(R.id.person_fragment,fragment,true)
    }
   /**
    * Dialog content view; it stays null until the referrer entry is first tapped, so before then
    * the cancel and submit comparisons below cannot match a clicked view.
    */
   private var mView:View?=null
    override fun onClick(v: View?) {
        if (v==mView?.findViewById<Button>(R.id.personal_f_quxiao_tv)){
            if (dialog!!.isShowing){
                dialog?.dismiss()
            }
        }else if(v==mView?.findViewById<Button>(R.id.personal_f_tijiao_tv)){
            // Submission goes on only when YanzhengUtils.isPhone returns 2; any other return value
            // just shows a toast and keeps the dialog open.
            var isPhone=YanzhengUtils.isPhone(mView?.findViewById<EditText>(R.id.personal_f_yaoqing_et)?.text.toString())
            if (isPhone!=2){
                ToastUtils.showShortToast(context!!,"请输入正确的手机号码")
            }else{
                if (isNetConnectUtil.getConnectedType(context)){
                    if (!InitLoginingDlg.isShowing){
                        InitLoginingDlg.showLoginingDlg("正在提交数据，请稍后",false)
                    }
                    // The loading dialog opened just above is closed again by saveFerence(t) or
                    // onFaild.
                    pCFfragmentPre.saveFerence(this)
                }else{
                    ToastUtils.showShortToast(context!!,"网络异常,请稍后重试")
                }
            }
        }else if (v==view!!.findViewById<TextView>(R.id.personal_f_yaoqing_tv)){
            // The builder, the inflated dialog view and the dialog are created once per view and
            // reused, so text typed into the phone field is still there the next time the dialog opens.
            if (builder==null){
                builder=AlertDialog.Builder(context)
                mView= View.inflate(context,R.layout.personal_dialog_view,null)
                mView?.findViewById<Button>(R.id.personal_f_quxiao_tv)?.setOnClickListener(this)
                mView?.findViewById<Button>(R.id.personal_f_tijiao_tv)?.setOnClickListener(this)
                builder?.setView(mView)
                builder?.setCancelable(false)
                dialog=builder?.create()
            }
            // A dialog already showing is dismissed before show is called again, so repeated taps
            // leave a single dialog on screen.
            if (dialog!=null){
                if (dialog!!.isShowing){
                    dialog?.dismiss()
                }
                dialog?.show()
            }
        }else if (v==view!!.findViewById<ImageView>(R.id.person_image_finsh)){
            // The back image closes the current activity through the application-wide
            // BaseApplication instance rather than through this fragment.
            BaseApplication.insctence.finishActivity()
        } else if (v==view!!.findViewById<TextView>(R.id.plf_dingdan_tv)){
            // The child pages all use the one PCFChildeFragment.insctence and differ only by the
            // TAG value passed here.
            uploadFragmentViewData(PCFChildeFragment.insctence,0)
        } else if (v==view!!.findViewById<TextView>(R.id.plf_kefu_tv)){
            uploadFragmentViewData(PCFChildeFragment.insctence,1)
        } else if (v==view!!.findViewById<TextView>(R.id.plf_xingbie_tv)){
            // Request codes 5 and 7 are given to openActivity; only 7 is acted on in
            // onActivityResult.
            openActivity(PreferenceActivity::class.java,false,5,null)
        } else if(v==view!!.findViewById<TextView>(R.id.plf_tousu_tv)){
            uploadFragmentViewData(PCFChildeFragment.insctence,3)
        } else if(v==view!!.findViewById<TextView>(R.id.plf_shezhi_tv)){
            uploadFragmentViewData(PCFChildeFragment.insctence,4)
        } else if(v==view!!.findViewById<TextView>(R.id.plf_qianbao_tv)){
            uploadFragmentViewData(PCFChildeFragment.insctence,5)
        } else if(v==view!!.findViewById<LinearLayout>(R.id.person_touxiang_lv)){
            uploadFragmentViewData(PCFChildeFragment.insctence,6)
        } else if(v==view!!.findViewById<TextView>(R.id.per_urgency_tv)){
            openActivity(LinkmanActivity::class.java,false,7,null)
        }
    }

    /**
     * LinkmanActivity returns the saved contact as "name:phone"; it is kept as "phoneUser" and shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without "phone_name" leaves both the stored contact and the label untouched.
        if (requestCode == 7 && data?.getStringExtra("phone_name") != null) {
            SharedPreferenceUtil.write2preference(BaseApplication.context,"phoneUser",data.getStringExtra("phone_name"))
            view!!.findViewById<TextView>(R.id.per_urgency_tv).text="紧急联系人:"+data.getStringExtra("phone_name")
        }
    }


}
