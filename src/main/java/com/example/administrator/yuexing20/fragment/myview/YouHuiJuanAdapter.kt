/*
 * Lists coupons in a RecyclerView and reports row taps to a RlvItemClickListener. Each row shows
 * the coupon's minimum-spend text, name and end date, and the coupon id goes into the row's tag.
 * The constructor's i selects the mode: 0 shows at most the first two coupons, and any other value
 * shows all of them. Callers replace the list with setData and register a listener with
 * setOnItemClickListener. setData does not notify the RecyclerView, so the rows change only after
 * the RecyclerView is refreshed.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.Coupon
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

/**
 * @faction 优惠券Adapter
 */
class YouHuiJuanAdapter : RecyclerView.Adapter<YouHuiJuanAdapter.ViewHodler> {

    private var context: Context? = null
    /**
     * Display mode taken from the constructor; only the value 0 limits the row count.
     */
    private var i: Int = -1
    private var couponList: List<Coupon>? = ArrayList()
    fun setData(couponList: List<Coupon>) {
        this.couponList = couponList
    }

    private var onItemclckListener: RlvItemClickListener<ViewHodler>? = null
    fun setOnItemClickListener(onItemclckListener: RlvItemClickListener<ViewHodler>) {
        this.onItemclckListener = onItemclckListener
    }

    constructor(context: Context?, i: Int) {
        this.context = context
        this.i = i
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.youhuijuan_item, parent, false)
        val viewHolder = ViewHodler(view)

        return viewHolder
    }


    override fun getItemCount(): Int {
//返回集合       返回前两个
        return if (this.i == 0) {
            // Mode 0 example: three coupons give 2 and one coupon gives 1. In any other mode three
            // coupons give 3.
            if (this.couponList!!.size <= 2) {
                this.couponList!!.size
            } else {
                2
            }
        } else {
            this.couponList!!.size
        }
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // Any exception thrown while filling the row is caught and ignored, so the row keeps
        // whatever views were already set.
        try {
            // Builds text such as 满50元可用 from minimumPrice placed between the two fixed parts.
            holder.my_wallet_youhuijuan2_tv.text = '满'.toString() + couponList!!.get(position).minimumPrice + "元可用"
            holder.youhuijuan_jine_tv.text=couponList!!.get(position).name.toString()
            holder.youhuijuan_youxiaoqi_tv.text=couponList!!.get(position).endDate
            // The coupon id is stored on the row layout, so a click handler can read it back from
            // the view.
            holder.youhuijuan_item_rl.tag=couponList!!.get(position).id

            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after binding still gets taps. The position passed is the one captured when the row
            // was bound.
            holder.youhuijuan_item_rl.setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (onItemclckListener!=null){
                        onItemclckListener?.onItemeClick(holder,position)
                    }
                }

            })
        } catch (e: Exception) {

        }


    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var my_wallet_youhuijuan2_tv: TextView
        var youhuijuan_jine_tv: TextView
        var youhuijuan_youxiaoqi_tv: TextView
        var youhuijuan_item_rl: RelativeLayout

        init {
            my_wallet_youhuijuan2_tv = itemView.findViewById(R.id.my_wallet_youhuijuan2_tv)
            youhuijuan_jine_tv = itemView.findViewById(R.id.youhuijuan_jine_tv)
            youhuijuan_youxiaoqi_tv = itemView.findViewById(R.id.youhuijuan_youxiaoqi_tv)
            youhuijuan_item_rl=itemView.findViewById(R.id.youhuijuan_item_rl)
        }

    }

}
