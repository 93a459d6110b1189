/*
 * Lets the user pick a destination, then hands a walking route from the current location to that
 * point to Baidu Map. initMyView opens SearchActivity at once with request code 101, and
 * onActivityResult turns the returned latitude and longitude into the end point. The start point
 * and name come from the location held in BaseApplication, so a route is only requested when that
 * location is set.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.baidu.mapapi.utils.route.BaiduMapRoutePlan
import com.baidu.mapapi.utils.route.RouteParaOption
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.SearchActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.pathplfragmentCon
import com.example.administrator.yuexing20.fragment.presenter.pathplfragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.baidumaputils.BaiduMapUtils

//仅有 百度地图 步行 规划
class PathPlanningFragment : BaseFragment<pathplfragmentCon.IView, pathplfragmentPre>() {
    override fun initData() {
    }

    override fun initView(): Int {

        return R.layout.fragment_path_planning
    }

    override fun onClick(v: View?) {

    }

    companion object {
        var insctence: PathPlanningFragment = PathPlanningFragment()
    }


    /**
     * Holds the presenter built by createPresenter so the fragment keeps its own reference to the
     * same object it returns.
     */
    private var pathplfragmentPre: com.example.administrator.yuexing20.fragment.presenter.pathplfragmentPre? =
        null

    override fun createPresenter(): pathplfragmentPre {
        pathplfragmentPre = com.example.administrator.yuexing20.fragment.presenter.pathplfragmentPre()
        return pathplfragmentPre!!
    }

    override fun initMyView(view: View) {
        var bundle = Bundle()
        // 1001 is the SearchActivityTag handed to SearchActivity; 101 is the request code later
        // matched in onActivityResult.
        bundle.putInt("SearchActivityTag", 1001)
        openActivity(SearchActivity::class.java, false, 101, bundle)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data == null) return
        // Both checks must pass: fTag must equal this class's simple name and the request code
        // must be the 101 used in initMyView; otherwise the result is ignored.
        if (fTag == javaClass.simpleName && requestCode == 101) {
            // Missing coordinate extras default to 0.0, so a result without them becomes the point
            // at latitude 0, longitude 0.
            var listener = BaiduMapUtils.getLatng(
                data.getDoubleExtra("latitude", 0.0), data
                    .getDoubleExtra("longitude", 0.0)
            )
            // Requires a current location; without a fix the user is told and no route is planned.
            val location = BaseApplication.bdLocation
            if (location == null) {
                ToastUtils.showShortToast(context!!, "暂无定位信息")
                return
            }
            var la = BaiduMapUtils.getLatng(location)
            // The start name is the stored location's address string and the end name is the city
            // extra from the search result.
            var option = RouteParaOption().startPoint(la).startName(location.addrStr)
                .endPoint(listener).endName(data.getStringExtra("city"))
            // Any exception thrown while opening the route is only printed, so the user gets no
            // message and the fragment stays as it is.
            try {
                BaiduMapRoutePlan.openBaiduMapWalkingRoute(option, context)
            } catch (e: Exception) {
                e.printStackTrace()

            }


        }
    }
}
