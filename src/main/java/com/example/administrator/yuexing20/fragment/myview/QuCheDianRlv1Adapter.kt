/*
 * Lists CarRental shops, showing each shop's name and address. Each row has two click targets, an
 * image and the row layout. Both report to an RlvItemClickListener1 with the holder, the bound
 * index and a code for the part that was clicked. setData swaps in a new list without notifying
 * RecyclerView, so the caller refreshes the view. The shop entity rides on the name view's tag so
 * a listener can recover it from the holder.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.CarRental
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1

class QuCheDianRlv1Adapter(context: Context) : RecyclerView.Adapter<QuCheDianRlv1Adapter.ViewHoder>() {
    private var itemClickListener: RlvItemClickListener1<ViewHoder>? = null
    private var isShowCheked: Boolean = false
    private var mContext: Context = context
    /**
     * Starts empty, so getItemCount returns 0 until setData is called.
     */
    private var mT:List<CarRental> = ArrayList()
    private var position:Int = -1
    fun setData(t:List<CarRental>){
        mT=t
    }
    fun setPosstion(position:Int){
        this.position=position
    }
    fun isShowCheked(isShowCheked:Boolean){
        this.isShowCheked=isShowCheked
    }
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener1<ViewHoder>){
        this.itemClickListener=itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // without adding the view twice.
        var view:View = LayoutInflater.from(parent.context).inflate(R.layout.quchedian1_itme,parent,false)

        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, position: Int) {
        viewHoder.quchedian_itme_mendian_tv.text= mT[position].shopName
        viewHoder.quchedian_itme_weizhi_tv.text= mT[position].address

        // Keeping the whole CarRental on the tag lets a listener read it without indexing the list
        // itself.
        viewHoder.quchedian_itme_mendian_tv.tag = mT[position]
        // the last argument tells which part of the item was clicked: 0 = image, 1 = row
        viewHoder.quchedian1_item_iv.setOnClickListener(View.OnClickListener {
            // Without a listener the click is ignored. The index passed is the one captured at
            // bind time.
            if(itemClickListener!=null){
                itemClickListener!!.onItemeClick(viewHoder,position,0)
            }
        })
        viewHoder.quchedian1_item_11.setOnClickListener(View.OnClickListener {
            if(itemClickListener!=null){
                itemClickListener!!.onItemeClick(viewHoder,position,1)
            }
        })
    }

    /**
     * Looks up the four views once per holder so binding only sets text and listeners.
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var quchedian_itme_mendian_tv:TextView = itemView.findViewById(R.id.quchedian_itme_mendian_tv) as TextView
        var quchedian_itme_weizhi_tv:TextView = itemView.findViewById(R.id.quchedian_itme_weizhi_tv) as TextView
        var quchedian1_item_iv:ImageView = itemView.findViewById(R.id.quchedian1_item_iv) as ImageView
        var quchedian1_item_11:LinearLayout = itemView.findViewById(R.id.quchedian1_item_11) as LinearLayout
    }
}
