/*
 * Shows a rating screen where the user sets a star mark, picks one evaluation reason from a list
 * and adds free text for an order, then submits it. Both the order id and the zhiFuFragmentTag
 * come from the intent extras. A tag of 1 uses the findEvaluationContent/saveShareCarEvaluate
 * pair, and any other value uses the findEvaluationContentList/saveEvaluateInfo pair. The
 * presenter calls the no-argument methods to build request bodies and the one-argument methods
 * with responses. Those responses fill the adapter or, after a save with code 200, open
 * MainActivity.
 */
package com.example.administrator.yuexing20.activity.activity

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.EvaluateCon
import com.example.administrator.yuexing20.activity.presenter.EvaluatePre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt
import com.example.administrator.yuexing20.fragment.myview.MyBar
import com.example.administrator.yuexing20.fragment.myview.PingjiaRlVAdapter
import com.example.administrator.yuexing20.fragment.myview.RLVItemClockListener
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.Config
import kotlinx.android.synthetic.main.activity_evaluate.*

import org.json.JSONObject

class EvaluateActivity : BaseActivity<EvaluateCon.IView, EvaluatePre>(), EvaluateCon.IView, MyBar.OnStarChangeListener, RLVItemClockListener {

    companion object{
        /**
         * Held in the companion, so every instance of this activity shares one presenter, and
         * createPresenter returns that same object.
         */
        var evaluatePre:EvaluatePre = EvaluatePre()
    }
    private var findEvaluationContentList: JSONObject? = null
    private var saveEvaluateInfo: JSONObject? = null


    private var slcletItemData: PingJiaEnt? = null
    /**
     * Stays -1 only until initView sets it to 5, and onStarChange overwrites it afterwards.
     */
    private var mark: Float = -1F
    private var memberOrderId:Long = -1;
    private lateinit var PingjiaRlVAdapter: PingjiaRlVAdapter

    override fun getView(): Int {
        return R.layout.activity_evaluate
    }

    /**
     * Request body for the tag-1 list: source "2" plus the current tab's service type id.
     */
    override fun findEvaluationContent() = JSONObject().apply {
        put("source","2")
        put("serviceTypeId", BaseApplication.tabServiceTypeTag)
    }

    /**
     * The loading dialog is closed first, then MainActivity opens on code 200, and the server
     * message is toasted whether or not the save succeeded.
     */
    override fun saveShareCarEvaluate(t: HttpInEnty<Data>) {

        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg();
        }
        if (t.code== 200) {
            openActivity(MainActivity::class.java,true,null)
        }
        ToastUtils.showShortToast(this, t.msg)
    }


    override fun saveEvaluateInfo(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing()) {
            InitLoginingDlg.closeLoginingDlg();
        }
        if (t.code!= 200) {
            ToastUtils.showShortToast(this, t.msg)
        } else {
            ToastUtils.showShortToast(this, t.msg)
            openActivity(MainActivity::class.java,true,null)
        }
    }

    override fun onFaild(errorMsg: String) {
        if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
        ToastUtils.showShortToast(this, "网络异常，请稍后重试")
    }

    /**
     * On success the adapter's data is replaced. The data!! throws if a 200 response carries no
     * body.
     */
    override fun findEvaluationContentList(t: HttpInEnty<List<PingJiaEnt>>) {
        if (t.code != 200) {
            ToastUtils.showShortToast(this, t.msg)
        } else {
            findEvaluationContentList = null
            val data = t.data
            PingjiaRlVAdapter.setData(data!!)
            PingjiaRlVAdapter.notifyDataSetChanged()
            ToastUtils.showShortToast(this, t.msg)
        }
        // Cleared on both branches, so the field only holds the request between building it and
        // receiving the reply.
        findEvaluationContentList = null
    }

    override fun findEvaluationContent(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code == 200) {
            val data = t.data
            // Throws if data or its evaluationContentList is null on a 200 response.
            PingjiaRlVAdapter.setData(data?.evaluationContentList!!)
            PingjiaRlVAdapter.notifyDataSetChanged()
        }
        ToastUtils.showShortToast(this, t.msg)
    }


    /**
     * The row tag is cast straight to PingJiaEnt, so the adapter must have set that tag. Otherwise
     * the cast throws.
     */
    override fun onItemeClick(viewHolder: PingjiaRlVAdapter.ViewHolder, position: Int) {
            PingjiaRlVAdapter.notifyDataSetChanged()
            var tag = viewHolder.pingjia_rl.tag
            slcletItemData = tag as PingJiaEnt
    }

    override fun findEvaluationContentList(): JSONObject {
        findEvaluationContentList = JSONObject()
        findEvaluationContentList!!.put("serviceTypeId", BaseApplication.tabServiceTypeTag)
        return findEvaluationContentList!!
    }

    /**
     * slcletItemData!! is safe only because onClick returns early when no reason is selected,
     * before asking the presenter to save.
     */
    override fun saveEvaluateInfo(): JSONObject {
        saveEvaluateInfo = JSONObject()
        saveEvaluateInfo!!.put("memberOrderId", memberOrderId)
        saveEvaluateInfo!!.put("evaluationContentId", slcletItemData!!.id)
        saveEvaluateInfo!!.put("evaluateStar", mark)
        saveEvaluateInfo!!.put("customEvaluation", neirongString)
        return saveEvaluateInfo!!
    }

    /**
     * Same content as saveEvaluateInfo, but the order id goes under "orderId" and source "2" is
     * added.
     */
    override fun saveShareCarEvaluate() = JSONObject().apply {
        put("orderId", memberOrderId)
        put("source","2")
        put("evaluationContentId", slcletItemData!!.id)
        put("evaluateStar", mark)
        put("customEvaluation", neirongString)
    }

    override fun onStarChange(mark: Float) {
        this.mark = mark
        pingjia_tv.text = Config.pingjia(mark.toFloat())

    }

    override fun createPresenter() = evaluatePre

    private var zhiFuFragmentTag:Int? = -1
    override fun initView() {

        evaluate_ok_btn.setOnClickListener(this)
        image_finsh_evaluate.setOnClickListener(this)
        // Both extras!! calls throw if the intent has no extras. A missing key reads as 0, which
        // selects the non-1 branch.
        zhiFuFragmentTag = getIntent().extras!!.getInt("zhiFuFragmentTag")
        memberOrderId = getIntent().extras!!.getLong("memberOrderId")
        if(zhiFuFragmentTag != 1) {
            evaluatePre.findEvaluationContentList(this);
        }else {
            evaluatePre.findEvaluationContent(this)
        }
        PingjiaRlVAdapter = PingjiaRlVAdapter()
        pingjia_a_rlv.adapter = PingjiaRlVAdapter
        pingjia_a_rlv.layoutManager = LinearLayoutManager(this)
        PingjiaRlVAdapter.setOnItemClickListener(this)
        myBar.setIntegerMark(false)
        myBar.setIntegerMark(true)
        // The bar and the field are both set to 5, so submitting without touching the stars sends
        // a mark of 5.
        myBar.setStarMark(5F);
        mark = 5F
        pingjia_tv.text = Config.pingjia(mark)
        myBar.setOnStarChangeListener(this)
    }
    private var neirongString:String = ""
    override fun onClick(v: View?) {
        when (v) {
            evaluate_ok_btn -> {
                // Captured at click time so that whichever request builder the presenter calls
                // reads the current text.
                neirongString = pingjia_a_neirong_tv.text.toString()
                if (slcletItemData == null) {
                    ToastUtils.showShortToast(this, "请选择评价原因")
                    return
                }
                // Shown at most once. The save response callbacks or onFaild close it.
                if (!InitLoginingDlg.isShowing()) {
                    InitLoginingDlg.showLoginingDlg("正在提交评价信息,请稍后", false);
                }
                if (zhiFuFragmentTag != 1) {
                    evaluatePre.saveEvaluateInfo(this)
                }else {
                    evaluatePre.saveShareCarEvaluate(this)
                }

            }
            // Finishing via onBackPressed and then opening MainActivity with the same arguments
            // used after a successful save.
            image_finsh_evaluate->{
                onBackPressed()
                openActivity(MainActivity::class.java,true,null)
            }
        }


    }

    override fun initData() {

    }
}
