/*
 * Shows GoodsValue items as a list of text chips in a RecyclerView. The index given to setPosstion
 * is drawn with the but_bak_4c background, and every other row gets but_bak_6f. A tap on a chip
 * hands its holder and bound index to the RlvItemClickListener. setData and setPosstion only store
 * values, so the caller must notify the adapter afterwards for rows to redraw.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.GoodsValue
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class PaoTuiJiaZhiWFRlvAdapter(context: Context?) : RecyclerView.Adapter<PaoTuiJiaZhiWFRlvAdapter.ViewHoder>() {

    private var itemClickListener: RlvItemClickListener<ViewHoder>? = null
    public fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }

    private var isShowCheked: Boolean = false
    public fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    /**
     * Nullable: setData(null) is accepted, but getItemCount then throws NullPointerException.
     */
    private var mT: List<GoodsValue>? = arrayListOf()
    public fun setData(t: List<GoodsValue>?) {
        this.mT = t
    }

    private var mContext: Context? = null

    init {
        this.mContext = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.yuding_chewei_item_layout, parent, false)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        if (mT == null) throw NullPointerException()
        else return mT!!.size
    }

    /**
     * -1 is the starting value and matches no index, so no row is highlighted.
     */
    private var position: Int = -1
    public fun setPosstion(position: Int) {
        this.position = position
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, index: Int) {
        viewHoder.yuding_chewei_tv.text = mT!![index].itemName
        // For example, after setPosstion(2), rows 0 and 1 get but_bak_6f and row 2 gets
        // but_bak_4c.
        if (position == index) viewHoder.yuding_chewei_tv.setBackgroundResource(R.drawable.but_bak_4c)
        else viewHoder.yuding_chewei_tv.setBackgroundResource(R.drawable.but_bak_6f)
        // The bound item is stored as the tag, so a click listener can read it from
        // viewHoder.yuding_chewei_tv.tag.
        viewHoder.yuding_chewei_tv.tag = mT!![index]
        // index is the value at bind time. A new listener replaces the old one on each rebind of a
        // recycled holder.
        viewHoder.yuding_chewei_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (itemClickListener != null) itemClickListener?.onItemeClick(viewHoder, index)
            }

        })
    }


    /**
     * Looks up the chip TextView once per holder, so binding does not search the layout again.
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var yuding_chewei_tv: TextView

        init {
            yuding_chewei_tv = itemView.findViewById<TextView>(R.id.yuding_chewei_tv)
        }
    }
}
