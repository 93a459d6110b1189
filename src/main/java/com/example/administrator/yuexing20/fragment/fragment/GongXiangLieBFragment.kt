/*
 * Lists every shared car returned for the current service type and location, and hands the tapped
 * car to ForResponseActivity. Each resume asks the shared presenter for the list, with
 * findShareCarList() as the request body. The answer arrives in findShareCarList(t), which fills
 * the adapter built in initMyView. The bundle keys shareCar and shareCarTag share their names with
 * the ForResponseActivity fields that GX_YongCheTuFragment.onResume reads.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.View
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.GongXLieBfCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ShareCar
import com.example.administrator.yuexing20.fragment.myview.GongXiangLBRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.fragment.presenter.GongXLieBfPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import org.json.JSONObject

class GongXiangLieBFragment : BaseFragment<GongXLieBfCon.IView, GongXLieBfPre>(), RlvItemClickListener1<GongXiangLBRlvAdapter.ViewHoder>, GongXLieBfCon.IView {

    /**
     * The car comes from the row's detail image tag, and the Parcelable cast throws
     * ClassCastException if ShareCar does not implement it. On tag 0 this screen is popped first.
     * ForResponseActivity then opens with tag 2008, an empty JSON object as saveMemberOrdeJson,
     * the car, and shareCarTag set to true.
     */
    override fun onItemeClick(viewHolder: GongXiangLBRlvAdapter.ViewHoder, position: Int, tag: Int) {
        var img = viewHolder.gongxiang_lb_f_xiangqing_iv
        var  car = img.tag as ShareCar

        when(tag){
            0->{
                mActivity.onBackPressed()
                var bundle = Bundle()
                bundle.putString("saveMemberOrdeJson",JSONObject().toString())
                bundle.putInt("ForResponseActivityTag",2008)
                bundle.putParcelable("shareCar",car as Parcelable)
                bundle.putBoolean("shareCarTag",true)
                openActivity(ForResponseActivity::class.java,false,bundle)
            }
        }
    }

    private lateinit var gongXiangAdapter:GongXiangLBRlvAdapter

    /**
     * One fragment instance and one presenter are shared by every instance, and createPresenter
     * returns that presenter.
     */
    companion object {

        var   insctence: GongXiangLieBFragment = GongXiangLieBFragment()
        var gongXLieBfPre: GongXLieBfPre =GongXLieBfPre()
    }

    override fun onClick(v: View?) {
    }

    /**
     * On code 200 the whole list replaces the adapter's data, and an empty list clears it. Other
     * codes keep what was shown, and the message is toasted in every case.
     */
    override fun findShareCarList(t: HttpInEnty<GongXiangBaseEnt>) {
        if (t.code==200) {
            gongXiangAdapter.setData(t.data?.shareCarList!!);
            gongXiangAdapter.notifyDataSetChanged()
        }
        ToastUtils .showShortToast(context!!,t.msg)
    }
    override fun createPresenter(): GongXLieBfPre {
        return gongXLieBfPre
    }



    override fun initData() {
    }

    override fun initMyView(view: View) {
        this.view!!.findViewById<RecyclerView>(R.id.gongxiang_f_liebiao_rv).layoutManager=LinearLayoutManager(context)
        gongXiangAdapter = GongXiangLBRlvAdapter(context)
        this.view!!.findViewById<RecyclerView>(R.id.gongxiang_f_liebiao_rv).setAdapter(gongXiangAdapter)
        gongXiangAdapter.setOnItemClickListener(this)
    }

    override fun initView(): Int {
         return R.layout.fragment_gong_xiang_lie_b
    }
    /**
     * The service type comes from BaseApplication.tabServiceTypeTag at call time. A null
     * bdLocation gives a center of "null,null".
     */
    override fun findShareCarList(): JSONObject {

        val jsonObject= JSONObject().apply {
            put("serviceTypeId",BaseApplication.tabServiceTypeTag)
            put("source","2")
            put("areaName",BaseApplication.bdLocation?.city)
            put("center",BaseApplication.bdLocation?.latitude.toString()+','+BaseApplication.bdLocation?.longitude)
        }
        Log.i("findShareCarList",jsonObject.toString())
        return jsonObject
    }

    /**
     * Fetches again on every resume, so the request picks up the current tabServiceTypeTag and
     * location. It then posts event 5001 with the host activity's class name.
     */
    override fun onResume() {
        super.onResume()
        gongXLieBfPre.findShareCarList(this)
        EventBusUtils.post(5001,mActivity.javaClass.simpleName)
    }

}
