/*
 * Shows a list of rental car models, each row giving the model name, a spec line built from the
 * model's fields, the store's daily price and a rating bar. The caller hands in the list with
 * setData and registers a click listener. Every bind then fills one row from the list and forwards
 * taps to that listener with an action code. setData does not refresh the view itself, so the
 * caller must notify the adapter after swapping data.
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
import com.example.administrator.yuexing20.fragment.httpEnty.ZuCheBaseEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1

class XuanCheDianRlv1Adapter(context: Context) : RecyclerView.Adapter<XuanCheDianRlv1Adapter.ViewHoder>() {
    private var mT: List<ZuCheBaseEnt> = ArrayList()
    private var mContext = context
    private var position: Int = -1
    private var isShowCheked: Boolean = false
    private var itemClickListener: RlvItemClickListener1<ViewHoder>? = null

    /**
     * Only the list reference is replaced and no notify call happens here, so rows already on
     * screen keep old values until the caller triggers a rebind.
     */
    fun setData(t: List<ZuCheBaseEnt>) {
        mT = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    fun setOnItemClickListener(itemClickListener: RlvItemClickListener1<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(viewRoot: ViewGroup, viewType: Int): ViewHoder {
        val view = LayoutInflater.from(viewRoot.context).inflate(R.layout.xuanchedian1_itme, viewRoot, false)
        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, position: Int) {


        viewHoder.xuanche_itme_cheming_tv.text = mT.get(position).carModel?.carModelName
        // Builds the spec line from three model fields, for example quantity 3, engine "1.5L" and
        // seat 5 give "3车厢-1.5L-5座". A null model or field shows as the text "null" in the string.
        viewHoder.xuanche_itme_chexing_tv.text = "${mT.get(position).carModel?.quantity}车厢-${mT.get(position).carModel?.engine}-${mT.get(position).carModel?.seat}座"
        viewHoder.xuanche_itme_chejia_tv.text = mT.get(position)?.dayCost //门店日租价
        viewHoder.xuanche_itme_type_bar.setonClikeTag(false)
        // A missing rating falls back to 5f, so a row with no value shows a full score.
        viewHoder.xuanche_itme_type_bar.setStarMark(mT.get(position)?.carRentalComplaint ?: 5f)


        // The row carries its car model as a tag, so a listener holding only the view can get at
        // the bound object.
        viewHoder.xuanchedian1_item_ll.tag = mT.get(position).carModel
        viewHoder.xuanchedian1_item_ll.setOnClickListener {
            // Code 5001 marks a tap on the whole row and 5002 a tap on the view text. The same
            // listener receives both, with the position given to this bind call.
            itemClickListener?.onItemeClick(viewHoder, position, 5001)
        }

        viewHoder.xuanchedian1_item_chankan_tv.setOnClickListener {
            itemClickListener?.onItemeClick(viewHoder, position, 5002)
        }
    }


    /**
     * Each view is looked up once when the holder is created, so every bind only writes values.
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var xuanchedian1_item_ll: LinearLayout = itemView.findViewById<LinearLayout>(R.id.xuanchedian1_item_ll)
        var xuanchedian1_item_chankan_tv: TextView = itemView.findViewById<TextView>(R.id.xuanchedian1_item_chankan_tv)


        var xuanche_itme_cheming_tv: TextView = itemView.findViewById<TextView>(R.id.xuanche_itme_cheming_tv)
        var xuanche_itme_chexing_tv: TextView = itemView.findViewById<TextView>(R.id.xuanche_itme_chexing_tv)
        var xuanche_itme_chejia_tv: TextView = itemView.findViewById<TextView>(R.id.xuanche_itme_chejia_tv)
        var xuanche_itme_type_bar: MyBar = itemView.findViewById<MyBar>(R.id.xuanche_itme_type_bar)
    }
}
