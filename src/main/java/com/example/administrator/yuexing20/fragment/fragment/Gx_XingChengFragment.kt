/*
 * Shows one shared-car trip's amount and opens its details screen. When the view is built,
 * initMyView reads the transport way, discounted price, a status code and two parcelable order
 * objects from the arguments, and sets the amount label from the code. A tap on the details row
 * puts some of those values into a new Bundle and opens GongXiangBaseActivity. The presenter is a
 * companion-object instance, so every fragment of this class gets the same one.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.GongXiangBaseActivity
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.GX_XingChengfCon
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarOrder
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCarX
import com.example.administrator.yuexing20.fragment.presenter.GX_XingChengfPre

class Gx_XingChengFragment : BaseFragment<GX_XingChengfCon.IView, GX_XingChengfPre>() {
    companion object {
       /**
        * Both objects are created once, when the companion loads, and createPresenter returns the
        * same gx_XingChengfPre every time.
        */
       var insctence = Gx_XingChengFragment()
        //实例化创建Presener对象
        var gx_XingChengfPre = GX_XingChengfPre() }
    override fun createPresenter(): GX_XingChengfPre {
        return  gx_XingChengfPre
    }
    private var transportWay:String? =""
    private var favourablePrice:String? =""
    private  var ShareCarOrder: ShareCarOrder? =null
    private  var shareCar: ShareCarX? = null
    override fun initData() {
        //初始化需要运行的数据
    }

    override fun initView(): Int {
       return R.layout.fragment_gx__xing_cheng
    }

    override fun initMyView(view: View) {
        transportWay = arguments?.getString("transportWay")
        favourablePrice = arguments?.getString("favourablePrice")
        // With no arguments, code is null, neither branch matches, and the label keeps its layout
        // text.
        val code = arguments?.getInt("code")
        ShareCarOrder = arguments?.getParcelable("ShareCarOrder")
        shareCar = arguments?.getParcelable("shareCar")
        // Example: code 202 with favourablePrice "12.5" shows "￥12.5", and code 201 shows 待用车.
        if (code==202){
            // This reads this.view, so it needs the view that onCreateView already returned;
            // otherwise the !! throws.
            this.view?.findViewById<TextView>(R.id.gx_xing_cheng_jine_tv)!!.text = "￥$favourablePrice"
        }
        if (code==201){
            this.view?.findViewById<TextView>(R.id.gx_xing_cheng_jine_tv)!!.text = "待用车"
        }
        this.view?.findViewById<LinearLayout>(R.id.gx_xiangqing_ll)!!.setOnClickListener(this)

    }

    override fun onClick(v: View?) {
        if (v==view?.findViewById<LinearLayout>(R.id.gx_xiangqing_ll)){
            val bundle = Bundle()
            bundle.putInt("GongXiangBaseActivityTag",6)
            bundle.putString("transportWay",transportWay)

            // The activity receives tag 6, the transport way and both parcelables; favourablePrice
            // and code are not forwarded.
            bundle.putParcelable("ShareCarOrder",ShareCarOrder)
            bundle.putParcelable("shareCar",shareCar)
            openActivity(GongXiangBaseActivity::class.java,false,bundle)
        }
    }
}
