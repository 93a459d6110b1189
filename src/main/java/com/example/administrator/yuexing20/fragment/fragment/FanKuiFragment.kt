/*
 * Sends user feedback with optional pictures and lists past feedback. The draft text, chosen
 * service and picture paths live on the shared instance, so they survive while the service list
 * replaces this page, and initMyView restores them. Submitting is a chain: saveFeedback posts the
 * text, and its callback uploads the pictures through saveFeedbackIcon when any were added.
 * tiJiaoWanCheng ends either path by clearing the draft and reloading the history. Each request's
 * body comes from the no-argument method of the same name, and its reply returns to the one taking
 * t.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.FanKuifragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.FindFeedEnts
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.FPXGfrgRLVAdapter
import com.example.administrator.yuexing20.fragment.myview.FanKuitemListener
import com.example.administrator.yuexing20.fragment.myview.FankuiItemClickListener
import com.example.administrator.yuexing20.fragment.myview.FankuiTuRLVAdapter
import com.example.administrator.yuexing20.fragment.presenter.FanKuifragmentPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_fan_kui.*
import org.json.JSONException
import org.json.JSONObject
import java.io.File

//意见反馈 (SheZhiActivity type 1; OrderForGoodsFragment tag 3 brings back the chosen service)
class FanKuiFragment : BaseFragment<FanKuifragmentCon.IView, FanKuifragmentPre>(), FanKuifragmentCon.IView,
        FanKuitemListener, FankuiItemClickListener {

    /**
     * One fragment and one presenter are kept here and reused, which is what lets the draft fields
     * outlast the view.
     */
    companion object {
        var insctence = FanKuiFragment()
        var fanKuifragmentPre = FanKuifragmentPre()
    }

    // Text and pictures stay on the shared instance while the service list replaces this page.
    private var neirong = ""
    /**
     * The same list object is handed to FankuiTuRLVAdapter, so adding or removing paths here only
     * needs notifyDataSetChanged.
     */
    private val pathList = mutableListOf<String>()
    //所选服务 (arg "fankuifragment")
    private var fuwu: String? = null
    //点了"查看详情"的那一行
    private var xiangqingPosition = 0
    private lateinit var fankuiTuRLVAdapter: FankuiTuRLVAdapter
    private lateinit var fPXGfrgRLVAdapter: FPXGfrgRLVAdapter

    override fun initView(): Int = R.layout.fragment_fan_kui

    override fun createPresenter(): FanKuifragmentPre = fanKuifragmentPre

    override fun initMyView(view: View) {
        // The service label is read from the arguments on every view, so a returning page shows
        // the service just picked.
        fuwu = arguments?.getString("fankuifragment")
        fankui_fuwu_tv.text = if (fuwu.isNullOrEmpty()) "选择反馈的服务" else "反馈的服务：$fuwu"
        // Restores the text saved before the service list was opened.
        fankui_neirong_et.setText(neirong)
        fankuiTuRLVAdapter = FankuiTuRLVAdapter(context, pathList)
        fankuiTuRLVAdapter.setOnItemtClickListener(this)
        fankui_tu_rlv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        fankui_tu_rlv.adapter = fankuiTuRLVAdapter
        // The history starts empty until findFeedbackList(t) fills it.
        fPXGfrgRLVAdapter = FPXGfrgRLVAdapter(listOf(), context)
        fPXGfrgRLVAdapter.setItemClickListenner(this)
        fankui_lishi_rlv.layoutManager = LinearLayoutManager(context)
        fankui_lishi_rlv.adapter = fPXGfrgRLVAdapter
        fankui_fuwu_tv.setOnClickListener(this)
        fankui_tianjia_btn.setOnClickListener(this)
        fankui_tijiao_btn.setOnClickListener(this)
    }

    override fun initData() {
        //历史反馈
        if (isNetConnectUtil.getConnectedType(context)) {
            fanKuifragmentPre.findFeedbackList(this)
        } else {
            showToast("网络异常,请稍后重试")
        }
    }

    override fun onClick(v: View?) {
        when (v) {
            fankui_fuwu_tv -> {
                // 选服务: OrderForGoodsFragment tag 3 puts this page back with the label
                neirong = fankui_neirong_et.text.toString()
                val orderForGoodsFragment = OrderForGoodsFragment.insctence
                val bundle = Bundle()
                bundle.putInt("orderForGoodsFragmentTag", 3)
                orderForGoodsFragment.arguments = bundle
                uploadFragmentView(R.id.shezhi_fragment, orderForGoodsFragment, false)
            }
            fankui_tianjia_btn -> {
                try {
                    // Request code 22 is the one onActivityResult accepts; when no picker app
                    // exists the launch throws and a toast is shown.
                    startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 22)
                } catch (e: Exception) {
                    showToast("无法打开相册")
                }
            }
            fankui_tijiao_btn -> {
                if (fankui_neirong_et.text.toString().trim().isEmpty()) {
                    showToast("请输入您的意见或建议")
                } else if (isNetConnectUtil.getConnectedType(context)) {
                    // The presenter drops failures, so the dialog may be closed by a touch outside.
                    if (!InitLoginingDlg.isShowing) InitLoginingDlg.showLoginingDlg("正在提交反馈，请稍后", true)
                    fanKuifragmentPre.saveFeedback(this)
                } else {
                    showToast("网络异常,请稍后重试")
                }
            }
        }
    }

    //点图片: 移除
    override fun onItemeClick(viewHolder: FankuiTuRLVAdapter.ViewHodler, position: Int) {
        // A position outside the list is ignored.
        if (position < pathList.size) {
            pathList.removeAt(position)
            fankuiTuRLVAdapter.notifyDataSetChanged()
            showToast("已移除图片")
        }
    }

    //查看详情: the list is newest first, so page=position with size 1 is that one feedback
    override fun onItemeClick(viewHolder: FPXGfrgRLVAdapter.ViewHodler, position: Int) {
        xiangqingPosition = position
        if (isNetConnectUtil.getConnectedType(context)) {
            fanKuifragmentPre.findFeedback(this)
        } else {
            showToast("网络异常,请稍后重试")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == 22 && resultCode == Activity.RESULT_OK && uri != null && context != null) {
            // Copy the picked content into cacheDir; the model uploads by path.
            try {
                // Each pick gets its own timestamped cache file, and its path is added only after
                // the copy succeeds.
                val file = File(context!!.cacheDir, "fankui_${System.currentTimeMillis()}.jpg")
                context!!.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                pathList.add(file.absolutePath)
                fankuiTuRLVAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                showToast("图片读取失败")
            }
        }
    }

    //提交完成: clear the draft and reload the history
    private fun tiJiaoWanCheng(msg: String) {
        if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
        showToast(msg)
        neirong = ""
        pathList.clear()
        fuwu = null
        // Removing the argument keeps a rebuilt view from showing the old service again.
        arguments?.remove("fankuifragment")
        // Safe calls are used because the view may already be gone when the reply arrives.
        fankui_neirong_et?.setText("")
        fankui_fuwu_tv?.text = "选择反馈的服务"
        fankuiTuRLVAdapter.notifyDataSetChanged()
        fanKuifragmentPre.findFeedbackList(this)
    }

    //*********************presenter回调*********************

    override fun findFeedback(): JSONObject = JSONObject().apply {
        put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        // Example: tapping the third row sends page 2 with size 1, which asks for the third newest
        // feedback.
        put("page", xiangqingPosition)
        put("size", 1)
    }

    override fun findFeedback(t: HttpInEnty<FindFeedEnts>) {
        // Only the first entry of the reply is shown.
        val ent = t.data?.findFeedEntList?.firstOrNull()
        // A failed code, an empty list or a detached fragment all end with the server message.
        if (t.code != 200 || ent == null || context == null) {
            showToast(t.msg)
            return
        }
        AlertDialog.Builder(context)
                .setTitle(ent.serviceType?.serviceName ?: "意见反馈")
                .setMessage("${ent.createDate}\n\n${ent.content}")
                .setPositiveButton("确定", null)
                .show()
    }

    @Throws(JSONException::class)
    override fun saveFeedback(): JSONObject = JSONObject().apply {
        put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        put("content", fankui_neirong_et.text.toString().trim())
        // 服务id from the service list MainActivity caches (name -> id)
        val json = BaseApplication.findListJson
        // Example: with fuwu "A" and a cached {"A": 3}, the body gets serviceTypeId 3; with no
        // service chosen or no match, the key is left out.
        if (!fuwu.isNullOrEmpty() && json != null && json.has(fuwu)) put("serviceTypeId", json.getLong(fuwu))
    }

    override fun saveFeedback(t: HttpInEnty<FindFeedEnts>) {
        // On failure the draft stays, so the user can submit again.
        if (t.code != 200) {
            if (InitLoginingDlg.isShowing) InitLoginingDlg.closeLoginingDlg()
            showToast(t.msg)
        } else if (pathList.isNotEmpty()) {
            // The text is saved and pictures are waiting, so the upload starts, and its callback
            // finishes the submit.
            fanKuifragmentPre.saveFeedbackIcon(this)
        } else {
            tiJiaoWanCheng(t.msg)
        }
    }

    // FindFeedEnts carries no feedback id, so the server attaches the pictures to this member's latest feedback.
    override fun saveFeedbackIcon(): JSONObject = JSONObject().apply {
        put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
    }

    override fun saveFeedbackIcon(t: HttpInEnty<FindFeedEnts>) {
        // The text is already saved, so even a failed upload clears the draft; only the message
        // differs.
        tiJiaoWanCheng(if (t.code == 200) "感谢您的反馈" else "反馈已提交，图片上传失败：" + t.msg)
    }

    /**
     * Returns pathList itself, from which the presenter reads the paths.
     */
    override fun getsaveFeedIcons(): List<String> = pathList

    override fun findFeedbackList(): JSONObject = JSONObject().apply {
        put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        // The history shows the first page, with up to 30 entries.
        put("page", 0)
        put("size", 30)
    }

    override fun findFeedbackList(t: HttpInEnty<FindFeedEnts>) {
        if (t.code == 200) {
            // A missing list empties the history.
            fPXGfrgRLVAdapter.setData(t.data?.findFeedEntList ?: listOf())
            fPXGfrgRLVAdapter.notifyDataSetChanged()
        } else {
            showToast(t.msg)
        }
    }
}
