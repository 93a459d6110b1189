/*
 * Shows the member's points-detail list and points total. On each onResume, the shared presenter
 * is asked to load the details, and the total label is set from InvoiceTypeActivity.integral.
 * findMemberIntegrationDetailList() builds a request for page 0 with 30 entries and keeps it in a
 * field. findMemberIntegrationDetailList(t) clears that field and fills the adapter from the
 * response.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.InvoiceTypeActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.JiFenfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.memberIntegrationDetailListEnt
import com.example.administrator.yuexing20.fragment.myview.JiFenRlVAdapter
import com.example.administrator.yuexing20.fragment.presenter.JiFenfragmentPre
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil

import org.json.JSONObject

class JiFenFragment : BaseFragment<JiFenfragmentCon.IView, JiFenfragmentPre>() , JiFenfragmentCon.IView {
    companion object {
        //在单例中写 获取单例的方法
       var insctence = JiFenFragment()
        //实例化创建Presener对象
        var JiFenfragmentPre = JiFenfragmentPre() }
    override fun createPresenter(): JiFenfragmentPre {
        //创建Presener对象
        return JiFenfragmentPre }
    override fun initData() {
        //初始化需要运行的数据
    }

    override fun initView(): Int {
        //返回视图
        return R.layout.fragment_ji_fen
    }

    override fun onClick(v: View?) {
    }
    /**
     * Holds the most recently built request body until the response arrives.
     */
    private var findMemberIntegrationDetailList: JSONObject? =null
    private lateinit var jiFenRlVAdapter: JiFenRlVAdapter

    override fun initMyView(view: View) {
        this.view?.findViewById<RecyclerView>(R.id.ji_fen_fragment_rlv)!!.layoutManager = LinearLayoutManager(context)

         jiFenRlVAdapter = JiFenRlVAdapter(requireContext())
        this.view?.findViewById<RecyclerView>(R.id.ji_fen_fragment_rlv)!!.adapter =jiFenRlVAdapter
    }

    override fun findMemberIntegrationDetailList(t: HttpInEnty<memberIntegrationDetailListEnt>) {
        findMemberIntegrationDetailList =null
        if (t.code==200){
            // A 200 response with null data leaves the list as it is; non-200 responses are ignored with no
            // message.
            t.data?.let { jiFenRlVAdapter.setData(it.memberIntegrationDetailList) }
            // This refresh runs on every 200 response, even when data is null.
            jiFenRlVAdapter.notifyDataSetChanged()
        }
    }

    override fun findMemberIntegrationDetailList(): JSONObject {
         findMemberIntegrationDetailList = JSONObject()
        findMemberIntegrationDetailList!!.put("memberInfoId", SharedPreferenceUtil.readLongFromPreference(BaseApplication.context,"id"))
        // Page 0 with size 30 asks for only the first 30 entries, and this code never requests
        // later pages.
        findMemberIntegrationDetailList!!.put("page", 0)
        findMemberIntegrationDetailList!!.put("size", 30)
        return findMemberIntegrationDetailList!!
    }

    override fun onResume() {
        super.onResume()
        JiFenfragmentPre.findMemberIntegrationDetailList(this)
        // The total comes from a static value on InvoiceTypeActivity, not from this response; the
        // label shows whatever that value holds at resume time.
        view?.findViewById<TextView>(R.id.jifen_zongshu_tv)!!.text = InvoiceTypeActivity.integral
    }

    override fun onPause() {
        super.onPause()
    }

}
