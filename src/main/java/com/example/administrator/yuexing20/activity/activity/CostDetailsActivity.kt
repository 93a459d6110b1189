/*
 * Shows an order's cost breakdown and a popup of pricing rules, picking one of three layouts from
 * the integer extra "CostDetailsActivityTag". Tag 6600 fills fixed text views from a
 * FindCostDetailsEnt parcel and fills the popup's table through findPriceRule. Tag 6601 asks for
 * share-car cost details and lists them in a RecyclerView. Tag 6602 only fetches share-car price
 * rules and opens the popup at once. Each request goes through costDetailPre, which reads its body
 * from a no-argument overload here and hands the reply back to the overload of the same name that
 * takes an HttpInEnty.
 */
package com.example.administrator.yuexing20.activity.activity

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TableLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.CostDetailInCon
import com.example.administrator.yuexing20.activity.presenter.CostDetailPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.fragment_adapter.FeiYongXQAdapter
import com.example.administrator.yuexing20.fragment.fragment_adapter.JiFei_XQ_Pop_Adapter
import com.example.administrator.yuexing20.fragment.httpEnty.FindCostDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.FindPriceRuleEnt
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.Config

import org.json.JSONObject

/**
 * Implements CostDetailInCon.IView so the presenter can ask this screen for request bodies and
 * pass replies back to it.
 */
class CostDetailsActivity : BaseActivity<CostDetailInCon.IView, CostDetailPre>(),CostDetailInCon.IView {

    companion object {
        /**
         * Kept in the companion, so every instance of this activity shares one presenter;
         * createPresenter hands out this object rather than building a new one.
         */
        var costDetailPre = CostDetailPre()
    }

    //泡泡窗口
    private lateinit var jiFeiPopupWindow: android.widget.PopupWindow
    //泡泡布局
    private lateinit var jiFeiPopupWindowView: View
    //适配器
    private lateinit var jiFei_XQ_Pop_Adapter: JiFei_XQ_Pop_Adapter
    //类型
    private  var costDetailsActivityTag: Int? =-1
    //订单Id
    private  var orderId: Long? =-1
    //拼车Id
    private  var shareCarId: Long? =-1
    //订单费用明细下方RcylerView的适配器
    private lateinit var feiYongXQAdapter: FeiYongXQAdapter
    //找到费用详情实体
    private var findCostDetailsEnt:FindCostDetailsEnt? = null

    /**
     * Body for the share-car rule request: shareCarId stays at its -1 default unless initView set
     * it for tag 6601 or 6602.
     */
    override fun findShareCarPriceRule(): JSONObject {
        return JSONObject().apply {
            put("shareCarId", shareCarId)
            //用车类型
            put("source", "2")
        }
    }

    /**
     * On code 200, builds nine "label,value" strings in a fixed order, with the unit appended
     * after the value. A rule field that is null, or a null data or rule object, prints as "null"
     * because of the string templates.
     */
    override fun findShareCarPriceRule(t: HttpInEnty<GongXiangBaseEnt>) {
        if(t.code==200){
            var dataList=ArrayList<String>()
            dataList.add("基础价,${t.data?.shareCarPriceRule?.price}元")
            dataList.add("服务费,${t.data?.shareCarPriceRule?.coverCharge}（元/小时）")
            dataList.add("公里数,${t.data?.shareCarPriceRule?.kilometres}（含）")
            dataList.add("基础时长,${t.data?.shareCarPriceRule?.basicLength}（含）")
            dataList.add("超里程费,${t.data?.shareCarPriceRule?.excessMileagePrice}（元/公里）")
            dataList.add("超时长费,${t.data?.shareCarPriceRule?.overTimePrice}（元/分钟）")
            dataList.add("调度费,${t.data?.shareCarPriceRule?.dispatchFee}元")
            dataList.add("用车险,${t.data?.shareCarPriceRule?.carInsurance}（元/单 24小时）")
            dataList.add("押金,${t.data?.shareCarPriceRule?.cashPledge}元")
            // jiFei_XQ_Pop_Adapter is only created for tags 6601 and 6602, and onClick sends tag
            // 6600 to findPriceRule instead, so this handler relies on that routing.
            jiFei_XQ_Pop_Adapter.setData(dataList)
            jiFei_XQ_Pop_Adapter.notifyDataSetChanged()
        }
        // Runs whatever the code is, so the server message is toasted on success as well as on
        // failure.
        ToastUtils.showShortToast(this,t.msg)
    }

    /**
     * Body for the share-car cost request; orderId is read from the intent only for tags 6601 and
     * 6602.
     */
    override fun findShareCarCostDetails(): JSONObject {
        return JSONObject().apply {
            //用车类型
            put("source", "2")
            put("orderId", orderId)
        }
    }

    /**
     * Same pattern as the rule handler: on code 200, seven "label,value" strings go to the list
     * adapter, with "null" in place of any missing field. The toast then shows in every case.
     */
    override fun findShareCarCostDetails(t: HttpInEnty<GongXiangBaseEnt>) {
        if(t.code==200){
            var dataList=ArrayList<String>()
                dataList.add("起步价,${t.data?.costDetails?.initiatePrice}元")
            dataList.add("用车险,${t.data?.costDetails?.carInsurance}（元/单 24小时）")
            dataList.add("调度费,${t.data?.costDetails?.dispatchFee}元")
            dataList.add("里程费,${t.data?.costDetails?.mileagePrice}元")
            dataList.add("时长费,${t.data?.costDetails?.durationPrice}元")
            dataList.add("优惠券,${t.data?.costDetails?.preferentialPrice}元")
            dataList.add("积分,${t.data?.costDetails?.integralPrice}元")
            feiYongXQAdapter.setData(dataList)
            feiYongXQAdapter.notifyDataSetChanged()
        }
        ToastUtils.showShortToast(this,t.msg)
    }


    /**
     * Body for the line-route rule query. The city comes from BaseApplication.bdLocation and the
     * other three keys come from the parcel read for tag 6600. org.json's put removes a key whose
     * value is null, so a missing location or parcel leaves that key out of the request.
     */
    override fun findPriceRule(): JSONObject {
        return JSONObject().apply {
            //地区名字
            put("areaName",BaseApplication.bdLocation?.city)
            //服务类型iD
            put("serviceTypeId",findCostDetailsEnt?.serviceType?.id)
            //车辆
            put("motorcycleType",findCostDetailsEnt?.memberOrder?.motorcycleType)
            //内外迁
            put("transportWay",findCostDetailsEnt?.memberOrder?.transportWay)
        }
    }

    /**
     * Fills the popup's table for tag 6600. The title joins transportWay, serviceName and
     * motorcycleType with "-", and the !! on each throws if any of them is missing. The numeric
     * fields are printed with toString and a unit, so a null one shows as "null".
     */
    override fun findPriceRule(t: HttpInEnty<FindPriceRuleEnt>) {
        if(t.code==200){
            // Uses the application context rather than this activity for the toast.
            ToastUtils.showShortToast(BaseApplication.context!!, t.msg)
            //标题
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_leixing_tv).text =Config.leiXing(t.data?.priceRule?.transportWay!!) +
                    "-" + t.data?.priceRule?.serviceType?.serviceName!! +
                    "-" + Config.leiXing(t.data?.priceRule?.motorcycleType!!)
            //起步价
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_qibujia_tv).text = t.data?.priceRule?.price.toString() + "元"

            //公里数
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_gonglishu_tv).text = t.data?.priceRule?.kilometres.toString()

            //基础时长
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_jichushichang_tv).text = t.data?.priceRule?.basicLength.toString()

            //超里程费
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_chaolicheng_tv).text = t.data?.priceRule?.excessMileagePrice.toString() + "元/公里"

            //超时长费
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_chaoshichang_tv).text = t.data?.priceRule?.overTimePrice.toString() + "元/小时"

            //空回里程阈值
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_konghui_tv).text = t.data?.priceRule?.emptyMileage.toString() + "公里"

            //空回加收
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_konghuifei_tv).text = t.data?.priceRule?.emptyMileageAdditionalPrice.toString() + "元/公里"

            //夜间服务费
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_yejialicheng_tv).text = t.data?.priceRule?.nightMileageAdditionalPrice.toString() + "元/公里"

            //早高峰倍数
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_zaogaofeng_tv).text = t.data?.priceRule?.morningMultipleValuation.toString()

            //晚高峰倍数
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_wangaofeng_tv).text = t.data?.priceRule?.eveningmultipleValuation.toString()

            //夜间计费时段
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_yejianshiduan_tv).text = t.data?.priceRule?.startnightServiceHours.toString() + "-" + t.data?.priceRule?.overnightServiceHours.toString()

            //早高峰计费时段
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_zaogaofengshiduan_tv).text = t.data?.priceRule?.starmorningRush.toString() + "-" + t.data?.priceRule?.overmorningRush.toString()

            //晚高峰计费时段
            jiFeiPopupWindowView.findViewById<TextView>(R.id.jifei_wangaofengshiduan_tv).text = t.data?.priceRule?.stareveningPeak.toString() + "-" + t.data?.priceRule?.overeveningPeak.toString()
        }else{
            // On a non-200 code the table keeps its previous text and only the message is shown.
            ToastUtils.showShortToast(BaseApplication.context!!, t.msg)
        }
    }

    /**
     * errorMsg is ignored; the user always sees the same fixed network-error text.
     */
    override fun onFaild(errorMsg: String) {
        ToastUtils.showShortToast(this, "网络异常，请稍后重试")
    }

    /**
     * Returns the shared companion presenter.
     */
    override fun createPresenter(): CostDetailPre {
        return costDetailPre
    }

    /**
     * Layout resource that BaseActivity inflates for this screen.
     */
    override fun getView(): Int {
        return R.layout.activity_cost_details
    }

    /**
     * The three click registrations pass this activity, and onClick tells the views apart by
     * comparing them against findViewById. intent.extras must be non-null, and getInt returns 0
     * when the tag is missing, which matches no branch below.
     */
    override fun initView() {
        //确认
        findViewById<Button>(R.id.cost_ok_but).setOnClickListener(this)
        //关闭
        findViewById<ImageView>(R.id.image_finsh_cost).setOnClickListener(this)
        //规则
        findViewById<TextView>(R.id.jifei_guize).setOnClickListener(this)

        //类型
        costDetailsActivityTag=intent.extras.getInt("CostDetailsActivityTag")

        // Everything that depends on the tag runs in a block posted to the decor view. This lets
        // the showAtLocation call in the 6602 branch run once the window has been laid out. Only
        // tags 6600, 6601 and 6602 assign the lateinit popup fields that onClick reads.
        window.decorView.post {
            // No else branch: any other tag leaves the screen unfilled and the popup fields unset.
            when(costDetailsActivityTag){
            //专线费用明细
                6600->{
                    //专线--费用明细拿到找用户订单的接口
                    findCostDetailsEnt= intent.extras.getParcelable<FindCostDetailsEnt>("findCostDetailsEnt") as FindCostDetailsEnt?


                    //--------------------------------------------------------用户订单费用明细UI--------------------------------------------------
                    //是否显示
                    findViewById<RecyclerView>(R.id.cost_details_a_rlv).visibility = View.GONE
                    // Tag 6600 shows the fixed text rows instead of the list. Each value is
                    // printed with toString plus "元", so a null cost field reads "null元".
                    findViewById<LinearLayout>(R.id.cost_details_a_ll).visibility = View.VISIBLE
                    //起步价
                    findViewById<TextView>(R.id.xq_qibu_tv).text=
                            findCostDetailsEnt?.costDetails?.initiatePrice.toString() + "元"

                    //里程费
                    findViewById<TextView>(R.id.xq_licheng_tv).text=
                            findCostDetailsEnt?.costDetails?.mileagePrice.toString() + "元"

                    //时长费
                    findViewById<TextView>(R.id.xq_shichang_tv).text=
                            findCostDetailsEnt?.costDetails?.durationPrice.toString() + "元"

                    //优惠卷
                    findViewById<TextView>(R.id.xq_youhuijuan_tv).text=
                            findCostDetailsEnt?.costDetails?.preferentialPrice.toString() + "元"

                    //积分
                    findViewById<TextView>(R.id.xq_jifen_tv).text=
                            findCostDetailsEnt?.costDetails?.integralPrice.toString() + "元"

                    //小费
                    findViewById<TextView>(R.id.xq_xiaofei_tv).text=
                            findCostDetailsEnt?.costDetails?.tip.toString() + "元"


                    //------------------------------------------------计费规则泡泡UI-----------------------------------------------------------
                    jiFeiPopupWindowView = View.inflate(BaseApplication.context, R.layout.jifei_pop, null)
                    //返回按钮
                    jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv).setOnClickListener(this)
                    //是否显示
                    jiFeiPopupWindowView.findViewById<RecyclerView>(R.id.jifei_pop_rlv).visibility = View.GONE
                    // The 6600 popup uses the table, which findPriceRule fills; no list adapter is
                    // created on this path.
                    jiFeiPopupWindowView.findViewById<TableLayout>(R.id.jifei_pop_tabl).visibility = View.VISIBLE
                    //点击框以外的位置泡泡不会消失
                    jiFeiPopupWindow = PopupWindow(jiFeiPopupWindowView, -1, -1)
                }

            //拼车
                6601->{
                    //是否显示
                    findViewById<RecyclerView>(R.id.cost_details_a_rlv).visibility = View.VISIBLE
                    // Tag 6601 is the reverse of 6600: the list is shown and the fixed rows are
                    // hidden.
                    findViewById<LinearLayout>(R.id.cost_details_a_ll).visibility = View.GONE
                    //拿到orderId
                    orderId = intent.extras.getLong("orderId")
                    // getLong returns 0 when the extra is absent, which replaces the -1 defaults.
                    shareCarId = intent.extras.getLong("shareCarId")
                    // The reply handler writes to feiYongXQAdapter, which is only assigned a few
                    // lines below in this same block. The handler therefore depends on the reply
                    // being delivered after this block finishes.
                    costDetailPre.findShareCarCostDetails(this@CostDetailsActivity)
                    //Rcyler展示
                    findViewById<RecyclerView>(R.id.cost_details_a_rlv).layoutManager = LinearLayoutManager(this@CostDetailsActivity)
                    // The adapter is filled only later, by findShareCarCostDetails(t) through
                    // setData.
                    feiYongXQAdapter = FeiYongXQAdapter(this@CostDetailsActivity)
                    findViewById<RecyclerView>(R.id.cost_details_a_rlv).adapter = feiYongXQAdapter

                    //------------------------------------------------计费规则泡泡UI-----------------------------------------------------------
                    jiFeiPopupWindowView = View.inflate(BaseApplication.context, R.layout.jifei_pop, null)
                    //返回按钮
                    jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv).setOnClickListener(this)
                    //是否显示
                    jiFeiPopupWindowView.findViewById<RecyclerView>(R.id.jifei_pop_rlv).visibility = View.VISIBLE
                    // In list mode the popup hides the table, the reverse of the 6600 setup.
                    jiFeiPopupWindowView.findViewById<TableLayout>(R.id.jifei_pop_tabl).visibility = View.GONE
                    //RecylerView展示
                    jiFeiPopupWindowView.findViewById<RecyclerView>(R.id.jifei_pop_rlv).layoutManager = LinearLayoutManager(this@CostDetailsActivity)
                    jiFei_XQ_Pop_Adapter = JiFei_XQ_Pop_Adapter(this@CostDetailsActivity)
                    // The share-car rule reply later fills this adapter with its nine entries.
                    jiFeiPopupWindowView.findViewById<RecyclerView>(R.id.jifei_pop_rlv).adapter = jiFei_XQ_Pop_Adapter
                    //点击框以外的位置泡泡不会消失
                    jiFeiPopupWindow = PopupWindow(jiFeiPopupWindowView, -1, -1)
                }

                //拼车规则
                6602->{
                    //拿到orderId
                    orderId = intent.extras.getLong("orderId")
                    // Tag 6602 fills no cost view; it only prepares the rule popup and opens it
                    // straight away.
                    shareCarId = intent.extras.getLong("shareCarId")

                    //------------------------------------------------计费规则泡泡UI-----------------------------------------------------------
                    jiFeiPopupWindowView = View.inflate(BaseApplication.context, R.layout.jifei_pop, null)
                    //返回按钮
                    jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv).setOnClickListener(this)
                    //是否显示
                    jiFeiPopupWindowView.findViewById<RecyclerView>(R.id.jifei_pop_rlv).visibility = View.VISIBLE
                    jiFeiPopupWindowView.findViewById<TableLayout>(R.id.jifei_pop_tabl).visibility = View.GONE
                    //RecylerView展示
                    jiFeiPopupWindowView.findViewById<RecyclerView>(R.id.jifei_pop_rlv).layoutManager = LinearLayoutManager(this@CostDetailsActivity)
                    jiFei_XQ_Pop_Adapter = JiFei_XQ_Pop_Adapter(this@CostDetailsActivity)
                    jiFeiPopupWindowView.findViewById<RecyclerView>(R.id.jifei_pop_rlv).adapter = jiFei_XQ_Pop_Adapter
                    //点击框以外的位置泡泡不会消失
                    jiFeiPopupWindow = PopupWindow(jiFeiPopupWindowView, -1, -1)
                    // The rules are requested before the popup is shown, and the list fills in
                    // whenever the reply arrives.
                    costDetailPre.findShareCarPriceRule(this@CostDetailsActivity)
                    //判断PopupWindow是否显示
                    if (jiFeiPopupWindow.isShowing) {
                        // The popup was created just above, so isShowing is false here and this
                        // dismiss does not run on this path.
                        jiFeiPopupWindow.dismiss()
                    }
                    //判断PopupWindow是否显示
                    if (!jiFeiPopupWindow.isShowing) {
                        // Anchored to the decor view at the bottom centre with zero offsets. With
                        // both sizes at -1 (MATCH_PARENT) it covers the whole window.
                        jiFeiPopupWindow.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
                    }
                }
            }
        }

    }

    /**
     * The branches are checked in order. The last one looks up the back icon inside
     * jiFeiPopupWindowView, so it is reached only for other views, and only after initView has
     * assigned that view.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.jifei_guize)) {
            // Tag 6601 queries share-car rules, and every other tag (6600 included) uses the
            // line-route query, matching which popup mode initView set up.
            when(costDetailsActivityTag){
                //拼车
                6601->{
                    // Refreshes the rule list each time the rules link is tapped.
                    costDetailPre.findShareCarPriceRule(this)
                }
                //其余类型按专线规则查询
                else->{
                    costDetailPre.findPriceRule(this)
                }
            }

            //判断PopupWindow是否显示
            if (jiFeiPopupWindow.isShowing) {
                // If the popup is already showing it is dismissed first, so the show below always
                // opens it afresh.
                jiFeiPopupWindow.dismiss()
            }
            //判断PopupWindow是否显示
            if (!jiFeiPopupWindow.isShowing) {
                // Shown at once with any old contents; the new reply overwrites them when it
                // arrives.
                jiFeiPopupWindow.showAtLocation(window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            }
        } else if (v == findViewById<Button>(R.id.cost_ok_but))
                // The confirm button simply leaves the screen.
                onBackPressed()
        else if (v == findViewById<ImageView>(R.id.image_finsh_cost))
            // The close icon behaves the same as the confirm button.
            onBackPressed()
        else if (v == jiFeiPopupWindowView.findViewById<ImageView>(R.id.jifei_pop_iv)){
            //拼车规则进来的点击关闭
            if(costDetailsActivityTag==6602)
                // In 6602 the activity shows nothing but this popup, so closing it also leaves the
                // activity. The dismiss below runs for every tag.
                onBackPressed()
            jiFeiPopupWindow.dismiss()
        }

    }

    /**
     * Left empty: all loading starts from initView and onClick.
     */
    override fun initData() {
    }

}
