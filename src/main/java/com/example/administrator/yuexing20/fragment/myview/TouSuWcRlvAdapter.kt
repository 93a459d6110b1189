/*
 * Shows a list of complaint records as rows in a RecyclerView, each with a transport and vehicle
 * type label, the modify date, and the start and end addresses. Tapping a row's completion text
 * passes the holder and position to the registered TouSuItemClickListener. setData only swaps the
 * list reference, so redrawing is left to the caller.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.findcomplainInfoListEnt
import com.example.administrator.yuexing20.utils.universalutils.Config

class TouSuWcRlvAdapter(private val mActivity: Context?, t: MutableList<findcomplainInfoListEnt.ComplainInfoList>?) : RecyclerView.Adapter<TouSuWcRlvAdapter.ViewHoder>(){
    private var onitemClick: TouSuItemClickListener? = null
    /**
     * A null list becomes an empty list, so the non-null assertions in getItemCount and
     * onBindViewHolder hold from the start. setData only accepts non-null lists, so mT stays
     * non-null.
     */
    private var mT: List<findcomplainInfoListEnt.ComplainInfoList>? = t ?: mutableListOf()

    fun setData(mT: List<findcomplainInfoListEnt.ComplainInfoList>){
        this.mT = mT
    }

    fun setOnItemClickListener(onitemClick: TouSuItemClickListener){
        this.onitemClick = onitemClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        // No parent is passed, so the row's root is inflated without RecyclerView layout params.
        val view = View.inflate(parent.context, R.layout.tou_su_adapter_itme,null)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT!!.size
    }

    override fun onBindViewHolder(holder: ViewHoder, position: Int) {
        // A null order, transport way or motorcycle type leaves that part empty; the two
        // Config.leiXing results are joined with a hyphen.
        holder.tousu_item_cheneixing_tv.text = (mT!![position].memberOrder?.transportWay?.let { Config.leiXing(it) } ?: "") + '-' + (mT!![position].memberOrder?.motorcycleType?.let { Config.leiXing(it) } ?: "")
        holder.tousu_item_shijian_tv.text = mT!![position].modifyDate
        holder.tousu_item_qidian_tv.text = mT!![position].memberOrder?.startAddress
        holder.tousu_item_zhongdian_tv.text = mT!![position].memberOrder?.endAddress
        // The row's record is kept as the view's tag, so a listener given only the holder can read
        // the record from that view.
        holder.otype__adapter_wancheng_tv.setTag(mT!![position])
        // Each bind replaces the previous listener on the recycled view, and the position is
        // captured at bind time.
        holder.otype__adapter_wancheng_tv.setOnClickListener {
            if (onitemClick != null)
                onitemClick?.onItemeClick(holder, position)
        }
    }

    /**
     * Looks up the five TextViews once per inflated row, and binds reuse them.
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var otype__adapter_wancheng_tv = itemView.findViewById<TextView>(R.id.tou_su__adapter_wancheng_tv)
        var tousu_item_cheneixing_tv = itemView.findViewById<TextView>(R.id.tousu_item_cheneixing_tv)
        var tousu_item_shijian_tv = itemView.findViewById<TextView>(R.id.tousu_item_shijian_tv)
        var tousu_item_qidian_tv = itemView.findViewById<TextView>(R.id.tousu_item_qidian_tv)
        var tousu_item_zhongdian_tv = itemView.findViewById<TextView>(R.id.tousu_item_zhongdian_tv)
    }
}
