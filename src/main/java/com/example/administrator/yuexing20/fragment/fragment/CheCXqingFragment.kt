/*
 * Shows one parking lot's details in a fragment. The no-argument findParkById builds the JSON
 * request body from the park id stored on TabBaseActivity. The overload taking an HttpInEnty
 * handles the reply by filling the text views and header image. initMyView wires the booking
 * button, hands this fragment to the shared presenter and sets the host activity's result. A click
 * on the button posts event 803 through EventBusUtils.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.TabBaseActivity
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.CheCXQingfCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.CheCXQingfPre
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import org.json.JSONObject

/*
 * 停车场详情
 * */
class CheCXqingFragment :
        //页面相关接口的变量
        CheCXQingfCon.IView,
        //自定义base
        BaseFragment<CheCXQingfCon.IView, CheCXQingfPre>() {
    /**
     * One presenter lives here and createPresenter returns it, so every instance of this fragment
     * uses the same presenter object.
     */
    companion object {
        //静态的本类对象
        var insctence: CheCXqingFragment = CheCXqingFragment()
        //静态的预处理对象
        var cheCXQingfPre: CheCXQingfPre = CheCXQingfPre()
    }

    override fun findParkById(): JSONObject {
        var json = JSONObject()
        // The !! throws a NullPointerException if TabBaseActivity.parkId is still null when the
        // body is built.
        json.put("parkId", TabBaseActivity.parkId!!)
        return json
    }

    override fun findParkById(t: HttpInEnty<TingCheBaseEnt>) {
        // Only code 200 touches the views; any other code leaves them unchanged.
        if (t.code == 200) {
            // Caches the reply data on TabBaseActivity. If data is null, the toString calls below
            // render the text "null", so distance would read "null米".
            TabBaseActivity.tingCheBaseEnt = t.data
            //停车场名称
            requireView().findViewById<TextView>(R.id.che_cxqing_f_tccmingche_tv).text = t.data?.parkName
            //空车位
            requireView().findViewById<TextView>(R.id.che_cxqing_f_kongchewei_tv).text = t.data?.freeParkSpace.toString()
            //免费时长
            requireView().findViewById<TextView>(R.id.che_cxqing_f_mianfeishichang_tv).text = "免费时长：" + t.data?.freeTime.toString() + "分钟"
            //距离
            requireView().findViewById<TextView>(R.id.che_cxqing_f_juli_tv).text = t.data?.distance.toString() + "米"
            //地址
            requireView().findViewById<TextView>(R.id.che_cxqing_f_weizhi_tv).text = t.data?.address
            //起步价
            requireView().findViewById<TextView>(R.id.che_cxqing_f_qibujia_tv).text = t.data?.startingPrice.toString() + "元"
            //计费时长 基础时长
            requireView().findViewById<TextView>(R.id.che_cxqing_f_jichushichang_tv).text = t.data?.basicsTime.toString() + "分钟"
            //超时
            requireView().findViewById<TextView>(R.id.che_cxqing_f_chaoshi_tv).text = t.data?.overtimeFee.toString() + "元/小时"
            //最高封顶
            requireView().findViewById<TextView>(R.id.che_cxqing_f_fengding_tv).text = t.data?.cappingFee.toString() + "元"
            //取消预约
            requireView().findViewById<TextView>(R.id.che_cxqing_f_quxiaoweiyue_tv).text = t.data?.freeCancellationTime.toString() + "分钟"
            //取消超时
            requireView().findViewById<TextView>(R.id.che_cxqing_f_quxiaochaoshi_tv).text = t.data?.timeoutCancellationFee.toString() + "元/小时"
            //免费时长
            requireView().findViewById<TextView>(R.id.che_cxqing_f_mianfeishichang1_tv).text = t.data?.freeTime.toString() + "分钟"
            //图片
            GlideUtils.uplodeImage1(requireContext(), t.data?.icon, requireView().findViewById<ImageView>(R.id.che_cxqing_f_tupian_iv), mActivity.windowManager.defaultDisplay.width, mActivity.windowManager.defaultDisplay.height / 3, R.mipmap.head_l)
        }
        // Runs for every reply, success or not, and shows the message sent back.
        ToastUtils.showShortToast(requireContext(), t.msg)
    }

    //presenter
    override fun createPresenter(): CheCXQingfPre {
        return cheCXQingfPre
    }

    //初始化view
    override fun initMyView(view: View) {
        //预定 按钮
        requireView().findViewById<Button>(R.id.yuding_btn).setOnClickListener(this)
        // This runs from initMyView, so requireView() already has a view to return here.
        cheCXQingfPre.findParkById(this)
        // Result code 1301 is set as soon as the view initializes, before any reply arrives.
        mActivity.setResult(1301)
    }

    //初始化数据
    override fun initData() {

    }

    //初始化修饰view
    override fun initView(): Int {
        return R.layout.fragment_che_cxqing
    }

    //点击事件
    override fun onClick(v: View?) {
        // The when branch matches v by equality against the button looked up by id.
        when (v) {
        //预订
            requireView().findViewById<Button>(R.id.yuding_btn) -> {
                // The payload is the host activity's simple class name, sent with event code 803.
                EventBusUtils.post(803, mActivity.javaClass.simpleName)
            }
        }
    }

}
