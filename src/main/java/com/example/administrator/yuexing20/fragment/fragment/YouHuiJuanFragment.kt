/*
 * Lists coupons in a RecyclerView and sends the chosen one back to the screen before it. The
 * YouHuiJuanFragmentTag argument picks the mode. With 1100, the member and order ids come from
 * arguments, a decline button shows, and the coupon-code list is requested. With any other value,
 * the stored member's coupons are requested. The no-argument overloads build request JSON, and the
 * overloads taking HttpInEnty fill the adapter from replies.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.YouHuiJuanfContract
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.couponListEnt
import com.example.administrator.yuexing20.fragment.myview.YouHuiJuanAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.presenter.YouHuiJuanfPresenter
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import kotlinx.android.synthetic.main.fragment_you_hui_juan.*

import org.json.JSONException
import org.json.JSONObject

class YouHuiJuanFragment : BaseFragment<YouHuiJuanfContract.View, YouHuiJuanfPresenter>(),
    YouHuiJuanfContract.View, RlvItemClickListener<YouHuiJuanAdapter.ViewHodler> {
    /**
     * Sent with coupon requests and -1 until onResume in mode 1100 reads arguments; a missing key
     * reads as 0, and missing arguments give null.
     */
    private var memberInfoId:Long?=-1L
    private var memberOrderId:Long?=-1L
    override fun findMemberCouponList(t: HttpInEnty<couponListEnt>) {
        when(t.code){
            200->{
                // An empty list on 200 returns early, so rows from an earlier load stay on screen;
                // any other code shows the server message as a toast.
                if (t.data!!.couponList.isEmpty())return
                youHuiJuanAdapter.setData(t.data!!.couponList)
                youHuiJuanAdapter.notifyDataSetChanged()
            }
            else->{
                ToastUtils.showShortToast(context!!,t.msg)
            }
        }
    }

    @Throws(JSONException::class)
    override fun findMemberCouponList(): JSONObject {
        val json=JSONObject()
        json.put("memberInfoId",memberInfoId)
        json.put("memberOrderId",memberOrderId)
        return json
    }

    override fun onItemeClick(viewHolder: YouHuiJuanAdapter.ViewHodler, position: Int) {
        // Posted sticky so the screen behind still receives the row's tag after this fragment goes
        // back; the decline button posts -1 on the same key instead.
        EventBusUtils.postSticky(viewHolder.youhuijuan_item_rl.tag,"XingChengZhFragmentTag",60)
        mActivity.onBackPressed()
    }

    override fun findCouponCodeList(t: HttpInEnty<couponListEnt>) {
        when(t.code){
            200->{
                if (t.data!!.couponList.isEmpty())return
                youHuiJuanAdapter.setData(t.data!!.couponList)
                youHuiJuanAdapter.notifyDataSetChanged()
            }
            else->{
                ToastUtils.showShortToast(context!!,t.msg)
            }
        }
    }

    override fun findCouponCodeList(): JSONObject {
        val json=JSONObject()
        json.put("memberInfoId",memberInfoId)
        json.put("memberOrderId",memberOrderId)
        return json
    }

    /**
     * Unlike the other two reply handlers, non-200 codes are dropped here without any toast.
     */
    override fun youHuiJuan(t: HttpInEnty<couponListEnt>) {
        when(t.code){
            200->{
                if (t.data!!.couponList.isEmpty())return
                youHuiJuanAdapter.setData(t.data!!.couponList)
                youHuiJuanAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun youHuiJuan(): JSONObject {
        val json=JSONObject()
        // Uses the id saved under "id" in shared preferences, not the memberInfoId field, which
        // only mode 1100 fills.
        json.put("memberInfoId",SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        return json
    }

    override fun createPresenter(): YouHuiJuanfPresenter {
        // Returns the companion's presenter, so every instance of this fragment shares one
        // presenter object.
        return youHuiJuanfPresenter
    }


    private var YouHuiJuanFragmentTag:Int?=-1//优惠券界面点击事件区分标记类型：是点击去使用优惠卷的还是没有使用的
    /**
     * Lateinit: onResume and every reply handler need initMyView to have created it first, or
     * access throws.
     */
    private lateinit var youHuiJuanAdapter: YouHuiJuanAdapter
    override fun onResume() {
        super.onResume()
        // Null arguments or an absent key (read as 0) both take this default branch.
        if (YouHuiJuanFragmentTag!=1100){
            youhuijuan_no_bt.visibility=View.GONE
            youHuiJuanfPresenter.youHuiJuan(this)
        }else{
            youhuijuan_no_bt.visibility=View.VISIBLE
            memberInfoId=arguments?.getLong("memberInfoId")
            memberOrderId=arguments?.getLong("memberOrderId")
            youHuiJuanfPresenter.findCouponCodeList(this)
        }
    }

    override fun initMyView(view: View) {
        youhuijuan_no_bt.setOnClickListener(this)
        youHuiJuanAdapter= YouHuiJuanAdapter(context,1)
        youhuijuan_f_rlv.layoutManager=LinearLayoutManager(context)
        youhuijuan_f_rlv.adapter=youHuiJuanAdapter
        youHuiJuanAdapter.setOnItemClickListener(this)
        // Read here so onResume can choose the mode; it stays -1 until then.
        YouHuiJuanFragmentTag=arguments?.getInt("YouHuiJuanFragmentTag")
    }

    override fun initView(): Int {
        return R.layout.fragment_you_hui_juan
    }

    override fun initData() {

    }

    override fun onClick(v: View?) {
        when(v){
            youhuijuan_no_bt->{
                EventBusUtils.postSticky(-1,"XingChengZhFragmentTag",60)
                mActivity.onBackPressed()
            }
        }
    }

    /**
     * These live for the whole process, with one shared fragment in insctence and the presenter
     * returned by createPresenter.
     */
    companion object {
        var insctence = YouHuiJuanFragment()
        var youHuiJuanfPresenter = YouHuiJuanfPresenter()
    }

}
