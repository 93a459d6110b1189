/*
 * Shows an order screen that posts event 5003 with the host activity's name on each resume.
 * Tapping the end icon opens ForResponseActivity with tag 2007 and a JSON order string, then
 * finishes an activity through BaseApplication.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ForResponseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.DianDanfCon
import com.example.administrator.yuexing20.fragment.presenter.DianDanfPre
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils

import org.json.JSONObject

class DianDanFragment : BaseFragment<DianDanfCon.IView, DianDanfPre>() {
    override fun initData() {
    }

    override fun createPresenter(): DianDanfPre {
        return dianDanfPre
    }

    companion object {
        var insctence: DianDanFragment = DianDanFragment()
        var dianDanfPre: DianDanfPre = DianDanfPre()
    }

    override fun initView(): Int {
        return R.layout.fragment_dian_dan
    }


    override fun onResume() {
        super.onResume()
        // A plain, non-sticky post, so only subscribers already registered receive it.
        EventBusUtils.post(5003, mActivity::class.java.simpleName)
    }

    override fun initMyView(view: View) {


        view.findViewById<ImageView>(R.id.dianche_f_jieshu_iv)
                .setOnClickListener(this)

    }

    override fun onClick(v: View?) {

        // Matches the clicked view by equality against the icon looked up again from the
        // fragment's view.
        when (v) {
            view!!.findViewById<ImageView>(R.id.dianche_f_jieshu_iv) -> {

                          val args = Bundle()

            val obj = JSONObject()

            // The JSON holds fixed values: memberOrderId -1, orderNum "8863" and an empty
            // motorcycleType. It travels as a string under "saveMemberOrdeJson".
            obj.put("memberOrderId", -1)
            obj.put("orderNum", "8863")
            obj.put("motorcycleType", "")

            args.putInt("ForResponseActivityTag", 2007)
            args.putString("saveMemberOrdeJson", obj.toString())

            openActivity(ForResponseActivity::class.java, false, args)

                // Called after the launch has been requested, so the new activity is already
                // started.
                BaseApplication.insctence.finishActivity()


            }
        }

    }

}
