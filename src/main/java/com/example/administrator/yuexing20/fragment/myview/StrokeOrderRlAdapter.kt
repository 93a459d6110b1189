/*
 * Turns a list of MemberOrderListEnt into RecyclerView rows showing the creation date, start and
 * end address and favourable price, each with a check box. The check box state comes from a
 * separate Boolean array at the same index. Callers hand in the list with setData and the
 * selection array with setPosstion before binding. onBindViewHolder reads both, and taps on a
 * row's layout go to the registered RlvItemClickListener with the holder and index.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.MemberOrderListEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class StrokeOrderRlAdapter : RecyclerView.Adapter<StrokeOrderRlAdapter.ViewHoder>{
    private var mT:List<MemberOrderListEnt> = ArrayList()
    private val mContext:Context
    /**
     * Indexed like mT and must be at least as long as it, since binding reads position[index] for
     * every row; it starts empty, so binding any row before setPosstion throws.
     */
    private var position: Array<Boolean> = arrayOf()//记录相应的条目是否被选中
    private var itemClickListener: RlvItemClickListener<ViewHoder>? = null
    private var isShowCheked:Boolean = false//是否展示多选

    constructor(context: Context){
        mContext = context
    }
    /**
     * Replaces the list by reference without notifying the RecyclerView, so the caller must
     * trigger the refresh.
     */
    fun setData(t: List<MemberOrderListEnt>) {
        this.mT = t
    }

    fun setPosstion(positions:Array<Boolean>){
        this.position = positions
    }

    fun isShowCheked(isShowCheked:Boolean){
        this.isShowCheked = isShowCheked
    }

    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        // Inflated with no parent, so the layout_ attributes on the item's XML root are not
        // applied.
        val view = View.inflate(mContext, R.layout.stroke_order_item_adapter_view,null)
        val holder = ViewHoder(view)
        return  holder
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHoder, index:Int) {
        holder.stroke_order_item_shijian.text = mT[index].createDate
        holder.stroke_order_item_qidian.text = mT[index].startAddress
        holder.stroke_order_item_zhongdian.text = mT[index].endAddress
        holder.stroke_order_item_jine.text = mT[index].favourablePrice.toString()
        // The check box only mirrors the array: a change to the box here is not written back into
        // position.
        holder.stroke_order_item_rb.isChecked = position[index]
        // 如果设置了回调，则设置点击事件
        if (itemClickListener != null) {
            // The listener is checked at bind time, so rows bound before setOnItemClickListener
            // get no click handler until they are bound again; index is the value captured at this
            // bind.
            holder.stroke_order_item_rl.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    itemClickListener!!.onItemeClick(holder, index)
                }
            })

        }

    }
    class ViewHoder :RecyclerView.ViewHolder{
        var stroke_order_item_rb:CheckBox
        var stroke_order_item_rl:RelativeLayout
        var stroke_order_item_shijian:TextView
        var stroke_order_item_qidian:TextView
        var stroke_order_item_zhongdian:TextView
        var stroke_order_item_jine:TextView
        constructor(itemView: View):super(itemView){
            // Each lookup ends in !!, so a layout missing any of these ids fails here when the
            // holder is created.
            stroke_order_item_rb = itemView.findViewById<CheckBox>(R.id.stroke_order_item_rb)!!
            stroke_order_item_rl = itemView.findViewById<RelativeLayout>(R.id.stroke_order_item_rl)!!
            stroke_order_item_shijian = itemView.findViewById<TextView>(R.id.stroke_order_item_shijian)!!
            stroke_order_item_qidian = itemView.findViewById<TextView>(R.id.stroke_order_item_qidian)!!
            stroke_order_item_zhongdian = itemView.findViewById<TextView>(R.id.stroke_order_item_zhongdian)!!
            stroke_order_item_jine = itemView.findViewById<TextView>(R.id.stroke_order_item_jine)!!

        }

    }

}
