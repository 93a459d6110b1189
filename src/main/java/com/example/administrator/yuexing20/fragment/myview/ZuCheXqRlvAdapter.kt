/*
 * Binds a list of CarRentalEvaluateListEnt reviews to rows inflated from zuche_xiangqing_item,
 * each showing a MyBar set from the star score, the tail of the reviewer's phone, the modify date
 * and the chosen option. setData swaps the list reference without notifying, so the caller has to
 * trigger the refresh.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.CarRentalEvaluateListEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class ZuCheXqRlvAdapter(private val mContext: Context) :
        RecyclerView.Adapter<ZuCheXqRlvAdapter.ViewHoder>() {

    private var mT: List<CarRentalEvaluateListEnt> = arrayListOf()
    private var isShowCheked = false//单选的标志位，判读是否显示单选
    private var position: Int = -1//单选位置
    fun setData(t: List<CarRentalEvaluateListEnt>) {
        this.mT = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }
    private var itemClickListener: RlvItemClickListener<ViewHoder>? = null
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.zuche_xiangqing_item, parent, false)
        return ViewHoder(inflate)
    }

    override fun getItemCount(): Int = mT.size

    /**
     * Here position is the method parameter, which shadows the selection field of the same name.
     */
    override fun onBindViewHolder(viewHoder: ViewHoder, position: Int) {
        // The bar is configured again on every bind, and evaluateStar must be non-null or the bind
        // throws.
        viewHoder.zuche_xingqing_item_mybar.setIntegerMark(false)
        viewHoder.zuche_xingqing_item_mybar.setonClikeTag(false)
        viewHoder.zuche_xingqing_item_mybar.setStarMark(mT[position].evaluateStar!!)
        val userPhone = mT[position].memberInfo?.userPhone
        userPhone?.let {
            // Shows the last four characters after 尾号; for example, a phone of length 8 gives
            // substring(4, 8). A phone shorter than four characters makes substring throw, and a
            // null phone leaves the view's previous text in place.
            viewHoder.zuche_xingqing_item_weihao_tv.text = "尾号${userPhone.substring(userPhone.length - 4, userPhone.length)}"
        }
        // String templates render a null modifyDate or evaluateOption as the text null instead of
        // throwing.
        viewHoder.zuche_xingqing_item_shijian_tv.text = "${mT[position].modifyDate}"
        viewHoder.zuche_xingqing_item_fuwu_tv.text = "${mT[position].evaluateOption}"
    }

    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var zuche_xingqing_item_mybar = itemView.findViewById<MyBar>(R.id.zuche_xingqing_item_mybar)
        var zuche_xingqing_item_weihao_tv = itemView.findViewById<TextView>(R.id.zuche_xingqing_item_weihao_tv)
        var zuche_xingqing_item_shijian_tv = itemView.findViewById<TextView>(R.id.zuche_xingqing_item_shijian_tv)
        var zuche_xingqing_item_fuwu_tv = itemView.findViewById<TextView>(R.id.zuche_xingqing_item_fuwu_tv)
    }

}
