/*
 * Lists saved frequent addresses, each row showing the detail address and a name:phone contact
 * line. The caller supplies rows through setData and a RlvItemClickListener through
 * setOnItemClickListener. onBindViewHolder fills each row, and a tap on the row layout passes the
 * holder and its row index to the listener. setData only swaps the list reference, so the caller
 * has to request a refresh separately.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FrequentlyAddress
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class DiZhiFRlvAdapter(context: Context?) :RecyclerView.Adapter<DiZhiFRlvAdapter.ViewHoder>() {

    private var mT: List<FrequentlyAddress> = ArrayList()
    private var mContext: Context? = context
    private var position: Int = -1
    //是否显示选中状态
    private var isShowCheked: Boolean = false

    fun setData(t: List<FrequentlyAddress>) {
        mT=t
    }

    fun setPosstion(position:Int){
        this.position=position
    }

    fun isShowCheked(isShowCheked:Boolean){
        this.isShowCheked=isShowCheked
    }

    private var itemClickListener: RlvItemClickListener<ViewHoder>? = null
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }
    /**
     * 加载布局
     * @param parent ViewGroup
     * *
     * @param viewType Int
     * *
     * @return ViewHoder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        val holder = ViewHoder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.dizhi_item, parent,
                        false))
        return holder
    }

    /**
     * 获取数据条目数
     * @return Int
     */
    override fun getItemCount(): Int {
        return mT.size
    }

    /**
     * 适配数据和view
     * @param viewHoder ViewHoder
     * *
     * @param index Int
     */
    override fun onBindViewHolder(viewHoder: ViewHoder, index: Int) {
        viewHoder.dizhi_dizhi_tv.text=mT.get(index).detailAddress
        // The tag keeps the address's point on the view, so a click handler can read it from the
        // holder without going back to the list.
        viewHoder.dizhi_dizhi_tv.tag=mT.get(index).point

        // Joins name and phone with a colon; for example, userName A and phone 1 give A:1.
        var string=mT.get(index).userName+":"+mT.get(index).phone
        viewHoder.dizhi_lianxiren_tv.text=string

        // The listener is read at tap time, so one set after binding still receives clicks; index
        // is the row number as of the last bind.
        viewHoder.dizhi_item_ll.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onItemeClick(viewHoder,index)
            }            }

    }

    /**
     * 持有具体的view
     * @param itemView View
     * *
     * @constructor
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var dizhi_dizhi_tv: TextView
        var dizhi_lianxiren_tv: TextView
        var dizhi_item_ll: LinearLayout

        /**
         * Looks up each child view once per holder; a cast throws if the dizhi_item layout lacks
         * one of these ids or uses another view type for it.
         */
        init {

            dizhi_dizhi_tv = itemView.findViewById(R.id.dizhi_dizhi_tv) as TextView
            dizhi_lianxiren_tv = itemView.findViewById(R.id.dizhi_lianxiren_tv) as TextView
            dizhi_item_ll = itemView.findViewById(R.id.dizhi_item_ll) as LinearLayout

        }

    }

}
