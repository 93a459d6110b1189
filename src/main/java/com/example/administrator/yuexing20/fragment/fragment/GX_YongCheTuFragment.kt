/*
 * Shows at most one shared car, with its check mark on, and lets the user open
 * GongXiangBaseActivity for that car. On each resume it either shows the car held in
 * ForResponseActivity.shareCar, when ForResponseActivity.shareCarTag is set, or asks the shared
 * presenter to fetch the list; the response comes back through findShareCarList(t). The adapter is
 * a lateinit field created in initMyView, so initMyView must run before onResume or the response
 * touch it.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.GongXiangBaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.GxYongCheTufCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCar
import com.example.administrator.yuexing20.fragment.myview.GongXiangLBRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.fragment.presenter.GxYongCheTufPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import org.json.JSONObject

class GX_YongCheTuFragment: BaseFragment<GxYongCheTufCon.IView, GxYongCheTufPre>(), GxYongCheTufCon.IView, RlvItemClickListener1<GongXiangLBRlvAdapter.ViewHoder>{
    override fun createPresenter(): GxYongCheTufPre {
        return gxYongCheTufPre
    }

    override fun initData() {
    }

    /**
     * The car is read from the tag of the row's detail image, so the cast throws
     * ClassCastException unless a ShareCar was stored there. Only tag 0 does anything.
     */
    override fun onItemeClick(viewHolder: GongXiangLBRlvAdapter.ViewHoder, position: Int, tag: Int) {
       var img = viewHolder.gongxiang_lb_f_xiangqing_iv
        var  car = img.tag as ShareCar

        when(tag){
           // Pops this screen first, then opens GongXiangBaseActivity with tag 5 and the car's sn
           // and id. The !! on the id throws when shareCar or its id is null.
           0->{
               mActivity.onBackPressed()
               var bundle = Bundle()
               bundle.putInt("GongXiangBaseActivityTag",5)
               bundle.putString("sn",car.shareCar?.sn)

               bundle.putLong("shareCarId",car.shareCar?.id!!)
               openActivity(GongXiangBaseActivity::class.java,false,bundle)

           }
        }
    }


    override fun onClick(v: View?) {
    }

    /**
     * Code 200 with an empty list hides the layout, 200 with cars shows only the first car, 201
     * hides the layout, and any other code leaves the view unchanged.
     */
    override fun findShareCarList(t: HttpInEnty<GongXiangBaseEnt>) {
       if (t.code==200){
           if (t.data?.shareCarList!!.isEmpty()){
               ToastUtils.showShortToast(context!!,t.msg);
               view!!.findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility=View.GONE
               // Returning here stops the message from being toasted a second time at the end.
               return
           }
           view!!.findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility=View.VISIBLE

           // A list of three cars becomes a one-item list holding the car at index 0.
           var data1 = ArrayList<ShareCar>()
           data1.add(t.data?.shareCarList!![0])
           gongXiangLBRlvTuAdapter.setData(data1)
           gongXiangLBRlvTuAdapter.isShowCheked(true)
           gongXiangLBRlvTuAdapter.notifyDataSetChanged()

       }else if (t.code==201){
           view!!.findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility=View.GONE
       }
        ToastUtils.showShortToast(context!!,t.msg);
    }


    override fun initMyView(view: View) {
        this.view!!.findViewById<RecyclerView>(R.id.gx_yongche_tu_rlv).layoutManager= LinearLayoutManager(context)
        gongXiangLBRlvTuAdapter = GongXiangLBRlvAdapter(context)
        this.view!!.findViewById<RecyclerView>(R.id.gx_yongche_tu_rlv).adapter=gongXiangLBRlvTuAdapter
        gongXiangLBRlvTuAdapter.setOnItemClickListener(this)
    }

    /**
     * The service type is fixed at 2. If bdLocation is null, the center becomes "null,null"
     * because both null coordinates print as "null".
     */
    override fun findShareCarList(): JSONObject {
        return JSONObject().apply {
            put("serviceTypeId",2)
           put("source","2")
            put("areaName",BaseApplication.bdLocation?.city)
            put("center",BaseApplication.bdLocation?.latitude.toString()+','+BaseApplication.bdLocation?.longitude)
        }
    }

    override fun initView(): Int {
       return R.layout.fragment_gx__yong_che_tu
    }

    private lateinit var gongXiangLBRlvTuAdapter:GongXiangLBRlvAdapter

    /**
     * Shared by every instance: insctence is created when the class loads, and createPresenter
     * hands out the same gxYongCheTufPre each time.
     */
    companion object {
        var   insctence: GX_YongCheTuFragment = GX_YongCheTuFragment()
        var gxYongCheTufPre: GxYongCheTufPre =GxYongCheTufPre()
    }
    override fun onResume() {//返回回来
        super.onResume()

        // A car passed back through ForResponseActivity is shown without a network call. The !!
        // throws if shareCar is null.
        if (ForResponseActivity.shareCarTag){

            view!!.findViewById<LinearLayout>(R.id.gx_yongche_tu_ll).visibility=View.VISIBLE
            val date= ArrayList<ShareCar>()
            date.add(ForResponseActivity.shareCar!!)
            gongXiangLBRlvTuAdapter.setData(date)
            gongXiangLBRlvTuAdapter.isShowCheked(true)
            gongXiangLBRlvTuAdapter.notifyDataSetChanged()
        }else {

            gxYongCheTufPre.findShareCarList(this)
        }

        // Posted on every resume, whichever branch ran above.
        EventBusUtils.post("","ForResponseActivity",208)
    }


}
