/*
 * Edits the member's nickname and head picture. initMyView fills the form from the stored
 * "UserName" and "Head" preferences, and the OK button checks the input before starting the
 * presenter. The presenter takes its request bodies from updateMemberInfo() and
 * updateDriverInfoHead() and the picture from getFile(), then answers through the callbacks of the
 * same names. A changed nickname is saved first, and its reply chains into the picture upload, so
 * at most two requests run one after the other. After the last success the new values go into
 * preferences, and baoCunWanCheng closes the dialog and steps back.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.Activity
import android.content.Intent
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.CUTfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.CUTragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_change_user_tile.*
import org.json.JSONObject
import java.io.File

//编辑资料: 昵称和头像 (PCFChildeFragment tag 6)
class ChangeUserTileFragment : BaseFragment<CUTfragmentCon.IView, CUTragmentPre>(), CUTfragmentCon.IView {

    /**
     * One fragment and one presenter are kept in the companion and reused each time the page is
     * shown, so per-visit state such as headFile has to be reset in initMyView.
     */
    companion object {
        var insctence = ChangeUserTileFragment()
        var cUTragmentPre = CUTragmentPre()
    }

    //选中的新头像 (cacheDir), null = unchanged
    private var headFile: File? = null

    override fun initView(): Int = R.layout.fragment_change_user_tile

    override fun createPresenter(): CUTragmentPre = cUTragmentPre

    override fun initMyView(view: View) {
        // Drops a picture picked on an earlier visit of this shared instance; otherwise an old
        // cache file would be uploaded with the next save.
        headFile = null
        cut_nicheng_et.setText(SharedPreferenceUtil.readFromPreference(BaseApplication.context, "UserName"))
        GlideUtils.uplodeImage1(context!!, SharedPreferenceUtil.readFromPreference(BaseApplication.context, "Head"), cut_touxiang_iv, 150, 150, R.mipmap.head)
        cut_touxiang_iv.setOnClickListener(this)
        cut_huantu_tv.setOnClickListener(this)
        cut_ok_btn.setOnClickListener(this)
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when (v) {
            cut_touxiang_iv, cut_huantu_tv -> {
                try {
                    // Request code 23 is the one onActivityResult checks; when no app handles the
                    // picker intent the launch throws and the toast is shown instead.
                    startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 23)
                } catch (e: Exception) {
                    showToast("无法打开相册")
                }
            }
            cut_ok_btn -> {
                val nicheng = cut_nicheng_et.text.toString().trim()
                // Compares the trimmed text with the stored name. Stored "Tom" and typed " Tom "
                // give false, so without a new picture the nothing-to-change toast appears.
                val gaiMing = nicheng != SharedPreferenceUtil.readFromPreference(BaseApplication.context, "UserName")
                if (nicheng.isEmpty()) {
                    showToast("请输入昵称")
                } else if (!gaiMing && headFile == null) {
                    showToast("没有要修改的内容")
                } else if (isNetConnectUtil.getConnectedType(context)) {
                    // The presenter drops failures, so the dialog may be closed by a touch outside.
                    if (!InitLoginingDlg.isShowing) InitLoginingDlg.showLoginingDlg("正在保存资料，请稍后", true)
                    // 昵称先, then the head picture (updateMemberInfo(t) goes on to it)
                    if (gaiMing) cUTragmentPre.updateMemberInfo(this) else cUTragmentPre.updateDriverInfoHead(this)
                } else {
                    showToast("网络异常,请稍后重试")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // A cancelled pick comes back without RESULT_OK or without a uri, and the current choice
        // is left as it is.
        if (requestCode == 23 && resultCode == Activity.RESULT_OK && uri != null && context != null) {
            // Copy the picked content into cacheDir; the model uploads the File.
            try {
                // The time in the name gives each pick its own file, so an earlier copy is never
                // overwritten.
                val file = File(context!!.cacheDir, "head_${System.currentTimeMillis()}.jpg")
                // Both streams are closed by use; a null stream fails the !! and lands in the
                // catch like any read error.
                context!!.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                // headFile is set only after the copy has finished, so a failed read keeps the
                // previous choice.
                headFile = file
                GlideUtils.uplodeLocalImage1(context!!, file, cut_touxiang_iv, 150, 150)
            } catch (e: Exception) {
                showToast("图片读取失败")
            }
        }
    }

    //保存完成: back to PersonalCFragment, which reads "Head" again when its view is rebuilt
    private fun baoCunWanCheng(msg: String) {
        if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
        showToast(msg)
        activity?.onBackPressed()
    }

    //*********************presenter回调*********************

    override fun updateMemberInfo(): JSONObject = JSONObject().apply {
        put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        // The name is read again when the presenter builds the body, so the body carries the
        // field's current trimmed text.
        put("nickname", cut_nicheng_et.text.toString().trim())
    }

    override fun updateMemberInfo(t: HttpInEnty<Data>) {
        // On failure the dialog closes and the page stays open, so the user can try again; the
        // picture is not sent.
        if (t.code != 200) {
            if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
            showToast(t.msg)
            return
        }
        // Stores the name the server returned, not the typed one.
        SharedPreferenceUtil.write2preference(BaseApplication.context, "UserName", t.data?.nickname)
        if (headFile != null) {
            cUTragmentPre.updateDriverInfoHead(this)
        } else {
            baoCunWanCheng(t.msg)
        }
    }

    /**
     * Only called when headFile is set, because onClick and updateMemberInfo(t) start the upload
     * just in that case.
     */
    override fun getFile(): File = headFile!!

    override fun updateDriverInfoHead(): JSONObject = JSONObject().apply {
        put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
    }

    override fun updateDriverInfoHead(t: HttpInEnty<Data>) {
        if (t.code != 200) {
            if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
            showToast(t.msg)
            return
        }
        SharedPreferenceUtil.write2preference(BaseApplication.context, "Head", t.data?.head)
        // Cleared so that a second save without a new pick counts as no picture change.
        headFile = null
        baoCunWanCheng(t.msg)
    }
}
