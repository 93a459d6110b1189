/*
 * Shows rental stores grouped by area, with a RecyclerView of area names beside a ListView of
 * store groups, and keeps the two in step. Tapping an area scrolls the list to it, and scrolling
 * the list highlights the area whose group is at the top. The fragment arguments supply the city
 * and coordinates. onResume asks the shared presenter to fetch data; the presenter reads the
 * request body from findCarRentalAndAreaList() and passes the response to
 * findCarRentalAndAreaList(t). Tapping a store either opens its detail fragment or hands the store
 * back to the calling activity as a result.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.QuChefCon
import com.example.administrator.yuexing20.fragment.httpEnty.CarRental
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.myview.MyListAdapter
import com.example.administrator.yuexing20.fragment.myview.QuCheDianRlv1Adapter
import com.example.administrator.yuexing20.fragment.myview.QuCheDianRlvAdapter
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener2
import com.example.administrator.yuexing20.fragment.presenter.QuChefPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.EventBusUtils
import org.json.JSONObject

class QuCheDianFragment : BaseFragment<QuChefCon.IView, QuChefPre>(), AbsListView.OnScrollListener, RlvItemClickListener2<QuCheDianRlv1Adapter.ViewHoder, Int>, QuChefCon.IView {

    /**
     * Set to false right after an area tap so that the next onScroll keeps the chosen highlight;
     * every onScroll sets it back to true.
     */
    private var onScrollTag = false;
    private var city: String? = "";
    private var latitude: Double? = 0.0;
    private var longitude: Double? = 0.0;
    private lateinit var quCheDianRlvAdapter: QuCheDianRlvAdapter<String>
    private var myListAdapter: MyListAdapter? = null;

    /**
     * One fragment and one presenter live here for the whole process, and createPresenter returns
     * this same presenter each time.
     */
    companion object {
        var insctence = QuCheDianFragment();
        var quChefPre = QuChefPre()
    }

    override fun initView(): Int {
        return R.layout.fragment_qu_che_dian;
    }

    override fun onClick(v: View?) {

    }

    override fun initMyView(view: View) {
        getView()!!.findViewById<RecyclerView>(R.id.quchedian_f_rlv).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        quCheDianRlvAdapter = QuCheDianRlvAdapter(requireContext());
        getView()!!.findViewById<RecyclerView>(R.id.quchedian_f_rlv).adapter = quCheDianRlvAdapter;

        if (arguments != null) {
            city = arguments!!.getString("city1")
            // Bundle.getDouble returns 0.0 when the key is absent, so missing coordinates are sent
            // as "0.0,0.0".
            latitude = arguments!!.getDouble("latitude");
            longitude = arguments!!.getDouble("longitude");
        }

        myListAdapter = MyListAdapter(requireContext());
        getView()!!.findViewById<ListView>(R.id.lsit).adapter = myListAdapter
        getView()!!.findViewById<ListView>(R.id.lsit).setOnScrollListener(this)
        myListAdapter!!.setOnMyItemClickListener(this)
        // Starts with the first area highlighted and the store list at its top.
        quCheDianRlvAdapter.setPosstion(0);
        getView()!!.findViewById<ListView>(R.id.lsit).setSelection(0);
        quCheDianRlvAdapter.notifyDataSetChanged();
        quCheDianRlvAdapter.setOnItemClickListener(object : RlvItemClickListener<QuCheDianRlvAdapter.ViewHoder> {
            override fun onItemeClick(viewHolder: QuCheDianRlvAdapter.ViewHoder, position: Int) {
                // Clears the tag so the scroll caused by setSelection does not move the highlight
                // again; this assumes list positions match area indices.
                onScrollTag = false
                getView()!!.findViewById<ListView>(R.id.lsit).setSelection(position);
                quCheDianRlvAdapter.setPosstion(position);
                quCheDianRlvAdapter.notifyDataSetChanged();
            }
        })

    }

    /**
     * tag 0 opens the store detail and tag 1 returns the store to the caller; any other tag does
     * nothing. Both branches read the CarRental from the store name view's tag, so the adapter
     * must have stored it there.
     */
    override fun onItemeClick(viewHolder: QuCheDianRlv1Adapter.ViewHoder, tag: Int, rlvposition: Int, position: Int) {
        if (tag == 0) {
            EventBusUtils.post(1101, mActivity!!.javaClass.simpleName);
            var carRental = viewHolder.quchedian_itme_mendian_tv.tag as CarRental;
            var insctence = ZuCheXiangQingFragment.insctence
            var bundle = Bundle()
            // Throws if the store has no id.
            bundle.putLong("carRentalId", carRental.id!!)
            insctence.arguments = bundle;
            uploadFragmentView(R.id.zuche_a_fragment, insctence, true);
        } else if (tag == 1) {
            var carRental = viewHolder.quchedian_itme_mendian_tv.tag as CarRental;
            var intent = Intent()
            intent.putExtra("carRental", carRental);
            // Returns result code 1 with the store as the "carRental" extra, then closes the
            // activity through BaseApplication.
            mActivity!!.setResult(1, intent);
            BaseApplication.insctence.finishActivity();
        }
    }

    override fun initData() {

    }

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {

    }

    // The first scroll callback after a selection from the side list is skipped so it doesn't overwrite that selection
    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // Example: the highlight is 1 and the list scrolls so that item 3 is first, so the
        // highlight becomes 3 and is redrawn. If the two indices are already equal, nothing is
        // redrawn.
        if (onScrollTag) {
            if (!(quCheDianRlvAdapter.getPosstion() == firstVisibleItem)) {
                quCheDianRlvAdapter.setPosstion(firstVisibleItem);
                quCheDianRlvAdapter.notifyDataSetChanged();
            }
        }
        onScrollTag = true;
    }

    override fun onResume() {
        super.onResume()
        EventBusUtils.post(1102, mActivity!!.javaClass.simpleName);
        // Runs on every resume, so the lists reload each time the fragment comes back.
        quChefPre.findCarRentalAndAreaList(this);
    }

    override fun createPresenter(): QuChefPre {
        return quChefPre
    }


    override fun findCarRentalAndAreaList(t: HttpInEnty<ZuCheBaseEnt>) {
        // Only code 200 updates the lists, but the message toast is shown for every response.
        if (t.code == 200) {
            // mutableMapOf keeps insertion order, so the area keys given to the side list line up
            // with the groups given to the ListView. A null area key throws at k!!.
            val map1: MutableMap<String, MutableList<CarRental>> = mutableMapOf<String, MutableList<CarRental>>()
            for ((k, v) in t.data!!.rentalList) {
                map1[k!!] = v
            }
            var keys = map1.keys;
            myListAdapter!!.setData(map1);
            myListAdapter!!.notifyDataSetChanged();
            quCheDianRlvAdapter.setData(keys)
            quCheDianRlvAdapter.notifyDataSetChanged()
        }
        ToastUtils.showShortToast(this!!.context!!, t.msg);
    }

    override fun findCarRentalAndAreaList(): JSONObject {
        val json: JSONObject = JSONObject()
        json.put("areaName", city)
        // Latitude comes first, for example 30.5 and 114.3 give "30.5,114.3".
        json.put("coordinatePoint", "$latitude,$longitude")
        return json;
    }

}
