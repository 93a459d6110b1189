/*
 * Shows Itemtype entries as selectable text rows in a RecyclerView, inflated from
 * yuding_quyu_item_layout. The row whose index equals the one given to setPosstion gets the
 * but_bak_4c background, and every other row gets but_bak_6f. Clicks pass the holder and bound
 * index to the RlvItemClickListener. Neither setter refreshes the list, so the caller must notify
 * the adapter afterwards.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.Itemtype
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class PaoTuiLeixingAdapter(context: Context?) : RecyclerView.Adapter<PaoTuiLeixingAdapter.ViewHoder>() {

    private var itemClickListener: RlvItemClickListener<ViewHoder>? = null
    public fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }

    private var isShowCheked: Boolean = false
    public fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    /**
     * Non-null and empty at first, so getItemCount is 0 until setData is called.
     */
    private var mT: List<Itemtype> = arrayListOf()
    public fun setData(t: List<Itemtype>) {
        this.mT = t
    }

    private var mContext: Context? = null

    init {
        this.mContext = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.yuding_quyu_item_layout, parent, false)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    /**
     * -1 marks no selection, since indices start at 0.
     */
    private var position: Int = -1
    public fun setPosstion(position: Int) {
        this.position = position
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, index: Int) {
        // The background is set on every bind because recycled holders keep the last one applied.
        // For example, with position 1, row 1 gets but_bak_4c and row 0 gets but_bak_6f.
        if (position == index) viewHoder.yuding_quyu_tv.setBackgroundResource(R.drawable.but_bak_4c)
        else viewHoder.yuding_quyu_tv.setBackgroundResource(R.drawable.but_bak_6f)
        viewHoder.yuding_quyu_tv.text = mT[index].itemName
        // The Itemtype is stored as the tag so a listener can recover it from the view.
        viewHoder.yuding_quyu_tv.tag = mT[index]
        // The listener is replaced on each bind and reports the index captured at that bind.
        viewHoder.yuding_quyu_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (itemClickListener != null) itemClickListener?.onItemeClick(viewHoder, index)
            }
        })
    }


    /**
     * Caches the row's TextView so binding skips repeated lookups.
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var yuding_quyu_tv: TextView

        init {
            yuding_quyu_tv = itemView.findViewById(R.id.yuding_quyu_tv)
        }
    }
}
