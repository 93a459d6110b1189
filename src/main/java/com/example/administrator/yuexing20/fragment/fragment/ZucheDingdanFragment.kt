/*
 * Shows the confirmation screen for a car rental order built from the XuanCheXinXiEnt in the
 * fragment arguments, and lets the user switch door delivery and door return on or off and pick
 * their addresses. Each price or order request passes the fragment itself to the shared presenter;
 * the no-argument saveCarRentalOrder builds the JSON body from the current XuanCheXinXiEnt and
 * isCommit. isCommit is "0" for a price quote and becomes "1" only on the submit button. The reply
 * handler either updates the price text or, when the server's isCommit is "1", swaps in
 * ZhiFuFragment. One loading dialog is shown before each request and closed on either reply path,
 * and the fee popup is built lazily from the carRentalDetails of the last successful reply.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.ZucheDingDanfCon
import com.example.administrator.yuexing20.fragment.fragment.data_model.XuanCheXinXiEnt
import com.example.administrator.yuexing20.fragment.httpEnty.CarRentalDetailsEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.presenter.ZuCheDingDanfPre
import com.example.administrator.yuexing20.utils.httputils.isNetConnectUtil
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

/**
 * Acts as both the fragment and the contract's view, so the presenter talks to it through the
 * IView overrides below.
 */
class ZucheDingdanFragment : BaseFragment<ZucheDingDanfCon.IView, ZuCheDingDanfPre>(), ZucheDingDanfCon.IView {
  /**
   * The error message is ignored: the dialog is closed and a fixed network-error toast is shown,
   * leaving carRentalDetails and the price text unchanged. context?.let skips the toast when the
   * fragment is detached.
   */
  override fun onFaild(errorMsg: String) {
      if (InitLoginingDlg.isShowing()) InitLoginingDlg.closeLoginingDlg()
      context?.let { ToastUtils.showShortToast(it, "网络异常，请稍后重试") }
  }

  /**
   * Handles a reply from the presenter. carRentalDetails is replaced only on code 200, so the fee
   * popup keeps the last good quote after a failed one.
   */
  override fun saveCarRentalOrder( t: HttpInEnty<ZuCheBaseEnt>) {
    if (t.code == 200) {
      carRentalDetails=t.data?.carRentalDetails
     // On a 200 reply, t.data must be non-null. The server's isCommit, not the local field,
     // decides between moving to payment and updating the price.
     if(t.data!!.isCommit=="1"){
       var fragment= ZhiFuFragment.insctence
       val args=Bundle()
       // ZhiFuFragment reads tag 3 together with the new order's id and number. A null order, id
       // or number throws here.
       args.putInt("ZhiFuFragmentTag",3)
       args.putLong("memberOrderId",t.data?.carRentalOrder?.id!!)
       args.putString("orderNum",t.data?.carRentalOrder?.orderNum!!)
       fragment.arguments=args
       // ZhiFuFragment.insctence is one shared instance, so its arguments are overwritten on every
       // committed order.
       uploadFragmentView(R.id.zuche_a_fragment,fragment,false)
       // Event 1105 carries the host activity's simple class name, which lets receivers tell which
       // screen sent it.
       EventBusUtils.post(1105,mActivity::class.java.simpleName)
     }else{
       // A quote reply only refreshes the discounted price; the rest of the screen is left as the
       // user set it.
       requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_feiyong_jine_tv).text=t.data?.carRentalOrder?.favourablePrice.toString()
     }
    }

    // The server message is toasted for every reply code, including errors, and the dialog is
    // closed afterwards whatever the outcome.
    ToastUtils.showShortToast(requireContext(),t.msg)

    if(InitLoginingDlg.isShowing()){
      InitLoginingDlg.closeLoginingDlg()
    }
  }

  /**
   * Builds the request body from xuanCheXinXiEnt, which must already be set by initMyView. The
   * outcome depends on isCommit at the moment this is called.
   */
  override fun saveCarRentalOrder(): JSONObject {

    val paramsObj = JSONObject()
    paramsObj.put("startTime", xuanCheXinXiEnt!!.zucheTiem)
    paramsObj.put("isCommit", isCommit)
    paramsObj.put("endTime", xuanCheXinXiEnt!!.huancheTime)
    paramsObj.put("collectionAddress",xuanCheXinXiEnt!!.quCheMenDian?.address)
    paramsObj.put("collectionPoint", xuanCheXinXiEnt!!.quCheMenDian?.latitude)
    paramsObj.put("returnPoint", xuanCheXinXiEnt!!.zuCheMenDian?.latitude)
    paramsObj.put("returnAddress", xuanCheXinXiEnt!!.zuCheMenDian?.address)
    // Door fields are sent only while the matching status is "1". An address kept in
    // xuanCheXinXiEnt after the box is unchecked is therefore not sent. The point joins latitude
    // and longitude with a comma, e.g. 30.5 and 114.3 give "30.5,114.3".
    if (xuanCheXinXiEnt!!.collectioServiceStatus == "1") {//选择有送车上门的情况下
      paramsObj.put("carDoorAddress", xuanCheXinXiEnt!!.quCheDiZhi?.getString("city"))
      paramsObj.put("carDoorPoint", "${xuanCheXinXiEnt!!.quCheDiZhi?.getDouble("latitude")},${xuanCheXinXiEnt!!.quCheDiZhi?.getDouble("longitude")}")
    }
    if (xuanCheXinXiEnt!!.returnServiceStatus == "1") {//选择有还车上门的情况下
      paramsObj.put("doorTakeCarAddress", xuanCheXinXiEnt!!.huanCheDiZhi?.getString("city"))
      paramsObj.put("doorTakeCarPoint", "${xuanCheXinXiEnt!!.huanCheDiZhi?.getDouble("latitude")},${xuanCheXinXiEnt!!.huanCheDiZhi?.getDouble("longitude")}")
    }
    paramsObj.put("collectioServiceStatus", xuanCheXinXiEnt!!.collectioServiceStatus)
    paramsObj.put("returnServiceStatus", xuanCheXinXiEnt!!.returnServiceStatus)
    // Tags the order with the app version, e.g. versionName "2.0" gives "android2.0".
    paramsObj.put("remark", "android${BaseApplication.context.packageManager.getPackageInfo(BaseApplication.context.packageName, 0).versionName}")
    // carRentalId is filled from quCheMenDian, the pickup store that supplies the collection point
    // and address, not from the carRentalId argument.
    paramsObj.put("carRentalId", xuanCheXinXiEnt!!.quCheMenDian?.id)
    paramsObj.put("rentalCarsId", xuanCheXinXiEnt!!.rentalCars?.id)
    paramsObj.put("carModelId", xuanCheXinXiEnt!!.carModel?.id)
    // The member id is read from the shared preference key "id", so it is whatever the login flow
    // stored there.
    paramsObj.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))

    Log.i("saveCarRentalOrder", paramsObj.toString())
    return paramsObj
  }

  /**
   * Releases the loading dialog and any open fee popup together with the view.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    InitLoginingDlg.unInitLoginingDlg()
    if (jiFeiPopupWindow?.isShowing == true) {
      jiFeiPopupWindow?.dismiss()
    }
    // Clearing both references makes the next fee-details click inflate a fresh popup for the new
    // view instead of reusing one tied to the destroyed view.
    jiFeiPopupWindow = null
    jiFeiPopupWindowView = null
  }
  override fun initData() {
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Returns early with no result data, for example when the search screen is closed without a
    // choice.
    if(data==null){
      return
    }
    // This local arguments shadows the fragment's own arguments, and holds the extras returned by
    // SearchActivity.
    val arguments = data!!.getExtras()
    // Request code 1480 is the return address opened from the onClick branch. The city becomes the
    // label, and the whole bundle is kept as the tag.
    if(requestCode==1480 && resultCode==1){//选择还车地址
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_huanche_dizhi_tv).text=arguments.getString("city")
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_huanche_dizhi_tv).tag=arguments
      // The bundle becomes huanCheDiZhi only when it carried a non-empty city. The bundle's city,
      // latitude and longitude are read later in saveCarRentalOrder.
      if(requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_huanche_dizhi_tv).text.isNotEmpty()){
        xuanCheXinXiEnt!!.huanCheDiZhi=arguments
      }
      isCommit="0"

      // Any address change requests a fresh quote. The dialog is opened only if it is not already
      // showing, so overlapping requests share one dialog.
      if (isNetConnectUtil.getConnectedType(context)) {
        if(!InitLoginingDlg.isShowing()){
          InitLoginingDlg.showLoginingDlg("正在生成价格，请稍后",false)
        }
        zuCheDingDanfPre.saveCarRentalOrder(this)
      } else {
        ToastUtils.showShortToast(requireContext(), "网络异常，请稍后重试")
      }
    }
    // Request code 1481 is the delivery address. It follows the same steps as 1480 but fills
    // quCheDiZhi.
    if(requestCode==1481 && resultCode==1){//选择送车地址
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_songche_dizhi_tv).text=arguments.getString("city")
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_songche_dizhi_tv).tag=arguments
      isCommit="0"
      if(requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_songche_dizhi_tv).text.isNotEmpty()){
        xuanCheXinXiEnt!!.quCheDiZhi=arguments
      }

      if (isNetConnectUtil.getConnectedType(context)) {
        if(!InitLoginingDlg.isShowing()){
          InitLoginingDlg.showLoginingDlg("正在生成价格，请稍后",false)
        }
        zuCheDingDanfPre.saveCarRentalOrder(this)
      } else {
        ToastUtils.showShortToast(requireContext(), "网络异常，请稍后重试")
      }
    }

  }
  /**
   * Returns the presenter held in the companion, so every instance of this fragment shares one
   * presenter.
   */
  override fun createPresenter(): ZuCheDingDanfPre {//创建逻辑层对象
    return zuCheDingDanfPre
  }

  /**
   * Looks views up through requireView(), so the fragment's view must already be attached when
   * this runs.
   */
  override fun initMyView(view: View) {
    requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_feiyong_xiangqing_tv).setOnClickListener(this)
    requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_tijiao_tv).setOnClickListener(this)
    requireView()!!.findViewById<RelativeLayout>(R.id.zuche_dingdan_f_rl).setOnClickListener(this)
    requireView()!!.findViewById<RelativeLayout>(R.id.zuche_dingdan_f_rl1).setOnClickListener(this)
    requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_huanche_dizhi_tv).setOnClickListener(this)
    requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_songche_dizhi_tv).setOnClickListener(this)

    // xuanCheXinXiEnt must be present in the arguments; later lines use it with !!.
    carRentalId = arguments?.getLong("carRentalId")
    xuanCheXinXiEnt = arguments?.getParcelable<XuanCheXinXiEnt>("xuanCheXinXiEnt")

    requireView()!!.findViewById<TextView>(R.id.zuche_mingcheng_tv).text=(xuanCheXinXiEnt?.carModel?.carModelName)
    // Describes the car, e.g. quantity 2, engine "1.5T", seat 5 gives "2车厢-1.5T-5座".
    requireView()!!.findViewById<TextView>(R.id.zucheng_dingdan_f_che_tv).text=(StringBuilder()
        .append(xuanCheXinXiEnt?.carModel?.quantity).append("车厢-")
        .append(xuanCheXinXiEnt?.carModel?.engine).append('-')
        .append(xuanCheXinXiEnt?.carModel?.seat).append('座').toString())
    // The checkbox and address label follow the incoming service status. A status other than "1"
    // hides the label and clears it, which also affects the submit checks.
    if(xuanCheXinXiEnt!!.collectioServiceStatus=="1"){
      requireView()!!.findViewById<CheckBox>(R.id.zuche_dingdan_f_songche_cheked).isChecked=true
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_songche_dizhi_tv).visibility=View.VISIBLE
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_songche_dizhi_tv).text=xuanCheXinXiEnt?.quCheDiZhi?.getString("city")
    }else{
      requireView()!!.findViewById<CheckBox>(R.id.zuche_dingdan_f_songche_cheked).isChecked=false
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_songche_dizhi_tv).visibility=View.GONE
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_songche_dizhi_tv).text=""
    }

    if(xuanCheXinXiEnt!!.returnServiceStatus=="1"){
      requireView()!!.findViewById<CheckBox>(R.id.zuche_dingdan_f_huanche_cheked).isChecked=true
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_huanche_dizhi_tv).visibility=View.VISIBLE
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_huanche_dizhi_tv).text=xuanCheXinXiEnt?.huanCheDiZhi?.getString("city")
    }else{
      requireView()!!.findViewById<CheckBox>(R.id.zuche_dingdan_f_huanche_cheked).isChecked=false
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_huanche_dizhi_tv).visibility=View.GONE
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_huanche_dizhi_tv).text=""
    }
    // Pickup date and time are joined by a space; the return date and time are shown the same way
    // at the bottom.
    requireView()!!.findViewById<TextView>(R.id.zuche_f_dingdan_riqi_tv).text=(StringBuilder().append(xuanCheXinXiEnt?.zuCheRiQi).append(' ').append(xuanCheXinXiEnt?.zuCheShiJian).toString())
    requireView()!!.findViewById<TextView>(R.id.zuche_f_digndan_dizhi_quche_tv).text=(xuanCheXinXiEnt!!.quCheMenDian?.address)
    requireView()!!.findViewById<TextView>(R.id.zuche_f_digndan_dizhi_huanche_tv).text=(xuanCheXinXiEnt!!.zuCheMenDian?.address)
    requireView()!!.findViewById<TextView>(R.id.zuche_f_dingdan_riqi_tv1).text=(StringBuilder().append(xuanCheXinXiEnt?.huancheRiQi).append(' ').append(xuanCheXinXiEnt?.huancheShiJian).toString())
  }

  /**
   * Holds the order choices; onClick and onActivityResult edit it in place before each request.
   */
  private var xuanCheXinXiEnt: XuanCheXinXiEnt?=null

  /**
   * Runs on every resume, including returns from the search screen. It always drops back to quote
   * mode and asks for a new price.
   */
  override fun onResume() {
    super.onResume()
    isCommit="0"
    // Event 1100 carries the host activity's simple class name.
    EventBusUtils.post(1100,mActivity::class.java.simpleName)
    if (isNetConnectUtil.getConnectedType(context)) {
      if(!InitLoginingDlg.isShowing()){
        InitLoginingDlg.showLoginingDlg("正在生成价格，请稍后",false)
      }
      zuCheDingDanfPre.saveCarRentalOrder(this)
    } else {
      ToastUtils.showShortToast(requireContext(), "网络异常，请稍后重试")
    }
  }

  override fun onClick(v: View) {
    // Branches are checked in order against views found by id. The popup branches are reached only
    // when v is none of the fragment's own views.
    when (v) {
      // Both address labels open SearchActivity with tag 1003. The request codes 1480 and 1481 are
      // the ones onActivityResult checks.
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_huanche_dizhi_tv) -> {
        val args=Bundle()
        args.putInt("SearchActivityTag",1003)
        openActivity(SearchActivity::class.java,false,1480,args)
      }
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_songche_dizhi_tv) -> {
        val args=Bundle()
        args.putInt("SearchActivityTag",1003)
        openActivity(SearchActivity::class.java,false,1481,args)

      }
      // Tapping the row flips the delivery checkbox and keeps collectioServiceStatus in step with
      // it. A requote follows, so the price reflects the delivery fee.
      requireView()!!.findViewById<RelativeLayout>(R.id.zuche_dingdan_f_rl) -> {//选择是否需要收集服务
        requireView()!!.findViewById<CheckBox>(R.id.zuche_dingdan_f_songche_cheked).isChecked=!requireView()!!.findViewById<CheckBox>(R.id.zuche_dingdan_f_songche_cheked).isChecked

        if (requireView()!!.findViewById<CheckBox>(R.id.zuche_dingdan_f_songche_cheked).isChecked) {
          requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_songche_dizhi_tv).visibility=View.VISIBLE
          xuanCheXinXiEnt!!.collectioServiceStatus="1"//需要收集服务
        } else {
          xuanCheXinXiEnt!!.collectioServiceStatus="0"//不需要收集服务
          requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_songche_dizhi_tv).visibility=View.GONE
        }
        isCommit="0"
        if (isNetConnectUtil.getConnectedType(context)) {
          if(!InitLoginingDlg.isShowing()){
            InitLoginingDlg.showLoginingDlg("正在生成价格，请稍后",false)
          }
          zuCheDingDanfPre.saveCarRentalOrder(this)
        } else {
          ToastUtils.showShortToast(requireContext(), "网络异常，请稍后重试")
        }
      }
      // Same toggle for door return, driving returnServiceStatus.
      requireView()!!.findViewById<RelativeLayout>(R.id.zuche_dingdan_f_rl1) -> {
        requireView()!!.findViewById<CheckBox>(R.id.zuche_dingdan_f_huanche_cheked).isChecked=!requireView()!!.findViewById<CheckBox>(R.id.zuche_dingdan_f_huanche_cheked).isChecked
        if (requireView()!!.findViewById<CheckBox>(R.id.zuche_dingdan_f_huanche_cheked).isChecked) {
          requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_huanche_dizhi_tv).visibility=View.VISIBLE
          xuanCheXinXiEnt!!.returnServiceStatus="1"//需要还服务
        } else {
          xuanCheXinXiEnt!!.returnServiceStatus="0"//不需要还服务
          requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_huanche_dizhi_tv).visibility=View.GONE
        }
        isCommit="0"
        if (isNetConnectUtil.getConnectedType(context)) {
          if(!InitLoginingDlg.isShowing()){
            InitLoginingDlg.showLoginingDlg("正在生成价格，请稍后",false)
          }
          zuCheDingDanfPre.saveCarRentalOrder(this)
        } else {
          ToastUtils.showShortToast(requireContext(), "网络异常，请稍后重试")
        }
      }
      // Before committing, a checked service must have a non-empty address label; otherwise a
      // toast explains and nothing is sent.
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_tijiao_tv) -> {
        if (requireView()!!.findViewById<CheckBox>(R.id.zuche_dingdan_f_songche_cheked).isChecked) {
          if (requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_songche_dizhi_tv).text==null ||  requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_songche_dizhi_tv).text.isEmpty()) {
            ToastUtils.showShortToast(requireContext(), "请先选择送车地址")
            return
          }
        }
        if (requireView()!!.findViewById<CheckBox>(R.id.zuche_dingdan_f_huanche_cheked).isChecked) {
          if (requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_huanche_dizhi_tv).text==null||  requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_huanche_dizhi_tv).text.isEmpty()) {
            ToastUtils.showShortToast(requireContext(), "请先选择还车地址")
            return
          }
        }

        // Switches to commit mode for this request only. The next toggle, address change or resume
        // sets it back to "0".
        isCommit="1"
        if (isNetConnectUtil.getConnectedType(context)) {
          if(!InitLoginingDlg.isShowing()){
            InitLoginingDlg.showLoginingDlg("正在生成订单，请稍后",false)
          }
          zuCheDingDanfPre.saveCarRentalOrder(this)
        } else {
          ToastUtils.showShortToast(requireContext(),"网络异常，暂时无法生成租车订单，请稍后重试")
        }
      }
      // Fee details need a successful reply first, because carRentalDetails is null until a 200
      // reply arrives.
      requireView()!!.findViewById<TextView>(R.id.zuche_dingdan_f_feiyong_xiangqing_tv) -> {//计费详情
        if (carRentalDetails == null) {
          ToastUtils.showShortToast(requireContext(), "网络异常，暂时无法查看费用明细，请稍后重试")
          return
        }
       // The popup is inflated once and reused. This fragment listens to the popup's close icon,
       // OK button and rules text, and the later when branches handle those clicks.
       if(jiFeiPopupWindow==null  || jiFeiPopupWindowView==null){
         jiFeiPopupWindowView = View.inflate(context, R.layout.zuche_jifei_pop, null)
         jiFeiPopupWindowView!!.findViewById<ImageView>(R.id.zuche_pop_jifei_finsh_iv).setOnClickListener(this)
         jiFeiPopupWindowView!!.findViewById<Button>(R.id.zuche_jifei_ok_but).setOnClickListener(this)
         jiFeiPopupWindowView!!.findViewById<TextView>(R.id.zuche_jifei_guize_tv).setOnClickListener(this)
         jiFeiPopupWindow = PopupWindow(jiFeiPopupWindowView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
       }
        // Amounts are refreshed from the latest carRentalDetails each time the popup opens, each
        // followed by the yuan suffix.
        jiFeiPopupWindowView!!.findViewById<TextView>(R.id.zuche_pop_zujin_tv).text=(carRentalDetails?.charterMoney.toString()+"元")
        jiFeiPopupWindowView!!.findViewById<TextView>(R.id.zuche_pop_jibenfei_tv).text=(carRentalDetails?.guaranteePrice.toString()+"元")
        jiFeiPopupWindowView!!.findViewById<TextView>(R.id.zuche_pop_songchefei_tv).text=(carRentalDetails?.homeDelivery.toString()+"元")
        jiFeiPopupWindowView!!.findViewById<TextView>(R.id.zuche_pop_shangmenfei_tv).text=(carRentalDetails?.doorToTakeCar.toString()+"元")
        jiFeiPopupWindowView!!.findViewById<TextView>(R.id.zuche_pop_jifen_tv).text=(carRentalDetails?.integralPrice.toString()+"元")
        jiFeiPopupWindowView!!.findViewById<TextView>(R.id.zuche_pop_shouxufei_tv).text=(carRentalDetails?.servicePrice.toString()+"元")
        jiFeiPopupWindowView!!.findViewById<TextView>(R.id.zuche_pop_youhuijuan_tv).text=(carRentalDetails?.couponPrice.toString()+"元")

        if(jiFeiPopupWindow!=null || jiFeiPopupWindowView!=null) {
          if (!jiFeiPopupWindow!!.isShowing ) {
            // The full-size popup is anchored to the activity's decor view at bottom centre, and
            // is shown only if it is not already visible.
            jiFeiPopupWindow?.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)//该参数用来设置窗口要显示的位置
          }
        }
      }
      // The rules link only shows a toast.
      jiFeiPopupWindowView?.findViewById<TextView>(R.id.zuche_jifei_guize_tv)-> {
        ToastUtils.showShortToast(requireContext(), "暂时无法查看计费规则")
      }
      // The close icon and the OK button both dismiss the popup.
      jiFeiPopupWindowView?.findViewById<ImageView>(R.id.zuche_pop_jifei_finsh_iv),
      jiFeiPopupWindowView!!.findViewById<Button>(R.id.zuche_jifei_ok_but)->{
        if(jiFeiPopupWindow!!.isShowing ){
          jiFeiPopupWindow!!.dismiss()
        }
      }
      else -> {
      }

    }
  }

  /**
   * Cached fee popup and its view; both are created on the first fee-details click and cleared in
   * onDestroyView.
   */
  private var jiFeiPopupWindow: PopupWindow?=null
  private var jiFeiPopupWindowView: View?=null
  private var carRentalId:Long?=-1
  /**
   * Price breakdown from the last 200 reply, read by the fee popup.
   */
  private var carRentalDetails: CarRentalDetailsEnt?=null
/**
 * Sent as the isCommit parameter: "0" asks for a quote, "1" places the order.
 */
private var isCommit="0"

  /**
   * Both objects live once per process and are shared by all uses of this class.
   */
  companion object {
    var insctence = ZucheDingdanFragment()
    var  zuCheDingDanfPre = ZuCheDingDanfPre()
  }

  /**
   * Supplies the layout that the base fragment inflates for this screen.
   */
  override fun initView(): Int {
    return R.layout.fragment_zuche_dingdan
  }
}
