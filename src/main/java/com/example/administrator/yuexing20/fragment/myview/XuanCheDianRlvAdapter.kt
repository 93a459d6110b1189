/*
 * Shows a list of rental car entries as rows with a name and a starting price, and highlights one
 * selected row by its background. setPosstion stores the selected index and a flag. A rebind after
 * that paints the selected row and, while the flag is set, fires the click listener for each row
 * being bound. Taps on a row go to the same listener, and isClickOnBind lets the listener tell the
 * two kinds of calls apart.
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
import com.example.administrator.yuexing20.fragment.httpEnty.RentalCarsEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class XuanCheDianRlvAdapter(context: Context) : RecyclerView.Adapter<XuanCheDianRlvAdapter.ViewHoder>() {
    private var mT: List<RentalCarsEnt> = ArrayList()
    private var mContext = context
    /**
     * The default of -1 matches no adapter position, so no row is highlighted until setPosstion is
     * called.
     */
    private var position: Int = -1
    private var isShowCheked: Boolean = false
    private var isSetChangedTag: Boolean = false //绑定时是否默认触发一次点击

    private var itemClickListener: RlvItemClickListener<ViewHoder>? = null

    fun setData(t: List<RentalCarsEnt>) {
        mT = t
    }

    /**
     * The new selection shows only after the caller asks the adapter to rebind.
     */
    fun setPosstion(position: Int, isSetChangedTag: Boolean) {
        this.position = position
        this.isSetChangedTag = isSetChangedTag
    }

    fun isClickOnBind(): Boolean {
        return isSetChangedTag
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(viewRoot: ViewGroup, viewType: Int): ViewHoder {
        val view = LayoutInflater.from(viewRoot.context).inflate(R.layout.xuanchedian_itme, viewRoot, false)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, position: Int) {
        // With setPosstion(2, …), row 2 gets mainTopBg and every other row gets color_f0f0. The
        // else branch resets recycled views that were once highlighted.
        if (this.position == position) {
            viewHoder.xuanche_itme_ll.setBackgroundResource(R.color.mainTopBg)
        } else {
            viewHoder.xuanche_itme_ll.setBackgroundResource(R.color.color_f0f0)
        }


        viewHoder.xuanche_itme_chexing_tv.text = mT.get(position).rentalCars?.name
        // A basic price of 199 shows as "¥199起". A null value shows as "¥null起".
        viewHoder.xuanchedian_itme_wangdian_tv.text = "¥${mT.get(position).rentalCars?.basicPrice}起"


        viewHoder.xuanche_itme_ll.tag = mT.get(position).rentalCars
        viewHoder.xuanche_itme_ll.setOnClickListener {
            itemClickListener?.onItemeClick(viewHoder, position)
        }

        // While the flag is set, this callback runs on every bind, including rebinds while
        // scrolling.
        if (isSetChangedTag) {
            itemClickListener?.onItemeClick(viewHoder, position)

        }
    }


    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var xuanche_itme_ll: LinearLayout = itemView.findViewById<LinearLayout>(R.id.xuanche_itme_ll)
        var xuanche_itme_chexing_tv: TextView = itemView.findViewById<TextView>(R.id.xuanche_itme_chexing_tv)
        var xuanchedian_itme_wangdian_tv: TextView = itemView.findViewById<TextView>(R.id.xuanchedian_itme_wangdian_tv)
    }
}
