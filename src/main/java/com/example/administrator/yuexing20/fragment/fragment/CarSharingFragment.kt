/*
 * A car-sharing screen that, each time it resumes, queries the member's in-progress order through
 * a presenter and reacts to the reply's status code. A reply of 201 or 202 embeds a nested
 * fragment, 203 opens an activity, and any other code leaves the screen as it is. The class
 * implements both contract methods named findMemberUnderwayOrder: the no-argument one builds a
 * request body, and the one taking an HttpInEnty handles the parsed reply. Every button first
 * checks the global login flag and sends logged-out users to LogInActivity.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.activity.activity.GongXiangBaseActivity
import com.example.administrator.yuexing20.activity.activity.LogInActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.CarSharingfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.GongXiangBaseEnt
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.CarChaingfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

class CarSharingFragment : BaseFragment<CarSharingfragmentCon.IView,CarChaingfragmentPre>(),CarSharingfragmentCon.IView{


    companion object {
        /**
         * One fragment instance and one presenter live in the companion object, so every
         * CarSharingFragment shares them.
         */
        var insctence: CarSharingFragment = CarSharingFragment()
        var carChaingfragmentPre: CarChaingfragmentPre = CarChaingfragmentPre()
    }

    //------------------------------------------------------------------------------------------------------------------------------
    override fun findMemberUnderwayOrder(): org.json.JSONObject {
        // The body carries a fixed source of "2" and the member id read as a long from the "id"
        // preference.
        val jsonMember = org.json.JSONObject()
        jsonMember.put("source", "2")
        jsonMember.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context, "id"))
        return jsonMember
    }

    //---------------------------------------------------------------------------------------------------------------------------------
    //查询会员进行中的订单
    override fun findMemberUnderwayOrder(t: HttpInEnty<GongXiangBaseEnt>) {
        // Codes 201 and 202 take the same branch. The code itself is passed along so the nested
        // fragment can tell the two apart.
        when (t.code) {
            // The shared Gx_XingChengFragment instance has its arguments replaced on every
            // matching reply. The null-safe chains store null for any field whose data or order is
            // missing.
            201, 202 -> uploadFragmentView(R.id.car_sharing_f_fl, Gx_XingChengFragment.insctence.apply {
                arguments = Bundle().apply {
                    this.putString("transportWay", t.data?.shareCarOrder?.transportWay)
                    this.putString("favourablePrice", t.data?.favourablePrice) //优惠金额
                    this.putInt("code", t.code)
                    this.putParcelable("ShareCarOrder", t.data?.shareCarOrder)
                    this.putParcelable("shareCar", t.data?.shareCar)
                }
            }, false)

            // Tag 2007 routes ForResponseActivity. The order id and number are packed into a JSON
            // string, motorcycleType is left empty, and both parcelables are also passed
            // unchanged.
            203 -> openActivity(ForResponseActivity::class.java, false, Bundle().apply {
                this.putInt("ForResponseActivityTag", 2007)
                this.putString("saveMemberOrdeJson", org.json.JSONObject().apply {
                    this.put("memberOrderId", t.data?.shareCarOrder?.id)
                    this.put("orderNum", t.data?.shareCarOrder?.orderNum)
                    this.put("motorcycleType", "")
                }.toString())
                this.putParcelable("shareCar", t.data?.shareCar)
                this.putParcelable("shareCarOrder", t.data?.shareCarOrder)
            })
        }

    }



    //---------------------------------------------------------------------------------------------------------------------------------
    //创建presenter
    override fun createPresenter(): CarChaingfragmentPre {
        // This hands back the companion's presenter rather than a new one, so presenter state
        // outlives any single fragment.
        return carChaingfragmentPre
    }

    override fun onResume() {
        super.onResume()
        // The query runs on every resume, so the screen re-checks the order after the user returns
        // from any activity opened here.
        carChaingfragmentPre.findMemberUnderwayOrder(this) //查询会员进行中的订单
    }

    override fun onPause() {
        super.onPause()
    }

    //加载布局
    override fun initView(): Int {
        return R.layout.fragment_car_sharing
    }

    override fun initData() {

    }

    //初始化控件
    override fun initMyView(view: View) {
        // Each of the five views uses this fragment as its click listener. onClick tells them
        // apart by looking the views up again.
        this.view!!.findViewById<TextView>(R.id.car_sharing_f_liebiao_iv).setOnClickListener(this) //列表
        this.view!!.findViewById<TextView>(R.id.car_sharing_f_saoyisao_iv).setOnClickListener(this) //扫一扫
        this.view!!.findViewById<TextView>(R.id.car_sharing_f_baoxiu_iv).setOnClickListener(this) //报修
        this.view!!.findViewById<Button>(R.id.car_sharing_f_yijianyongche_bt).setOnClickListener(this) //一件用车
        this.view!!.findViewById<TextView>(R.id.car_sharing_f_renzheng_tv).setOnClickListener(this) //认证
    }



    //调用点击事件
    override fun onClick(v: View?) {
        // The branch is chosen by comparing v with views freshly found by id. This requires the
        // fragment's view to exist, because of the !! operator.
        when (v) {
            //实名认证
            this.view!!.findViewById<TextView>(R.id.car_sharing_f_renzheng_tv) -> {
                // The same login gate repeats in every branch. When the flag is not true,
                // LogInActivity opens with true instead of false.
                if (BaseApplication.isLogIn == true) {
                    openActivity(GongXiangBaseActivity::class.java, false, Bundle().apply {
                        this.putInt("GongXiangBaseActivityTag", 4)
                    })
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }
            //一键用车
            this.view!!.findViewById<Button>(R.id.car_sharing_f_yijianyongche_bt) -> {
                if (BaseApplication.isLogIn == true) {
                    openActivity(ForResponseActivity::class.java, false, Bundle().apply {
                        // Unlike the 203 reply path, this sends an empty JSON object, tag 2008 and
                        // shareCarTag set to false.
                        this.putString("saveMemberOrdeJson", org.json.JSONObject().toString())
                        this.putInt("ForResponseActivityTag", 2008)
                        this.putBoolean("shareCarTag", false)
                    })
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }
            //报修
            this.view!!.findViewById<TextView>(R.id.car_sharing_f_baoxiu_iv) -> {
                if (BaseApplication.isLogIn == true) {
                    val bundle = Bundle()
                    // Tags 4, 3 and 0 in the three GongXiangBaseActivity branches select what that
                    // activity shows.
                    bundle.putInt("GongXiangBaseActivityTag", 3)
                    openActivity(GongXiangBaseActivity::class.java, false, bundle)
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }
            //列表
            this.view!!.findViewById<TextView>(R.id.car_sharing_f_liebiao_iv) -> {
                if (BaseApplication.isLogIn == true) {
                    openActivity(GongXiangBaseActivity::class.java, false, Bundle().apply {
                        this.putInt("GongXiangBaseActivityTag", 0)
                    })
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }
            //扫一扫
            this.view!!.findViewById<TextView>(R.id.car_sharing_f_saoyisao_iv) -> {
                if (BaseApplication.isLogIn == true) {
                    // For logged-in users, scanning only shows a toast and opens nothing.
                    ToastUtils.showShortToast(this.context!!, "二维码正在维护中")
                } else {
                    openActivity(LogInActivity::class.java, true, null)
                }
            }

        }
    }


}
