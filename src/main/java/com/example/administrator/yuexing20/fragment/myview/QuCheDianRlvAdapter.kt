/*
 * Shows any item type as one text row labelled with the item's toString. The row whose index
 * equals the stored position gets the highlight colour. setData turns a Set into an indexable
 * list, and clicks go to an RlvItemClickListener with the holder and bound index. The caller moves
 * the highlight with setPosstion and rebinds, and can read the current selection with getPosstion.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class QuCheDianRlvAdapter<T>(context: Context) : RecyclerView.Adapter<QuCheDianRlvAdapter.ViewHoder>() {
    private var itemClickListener: RlvItemClickListener<ViewHoder>? = null
    private var isShowCheked: Boolean = false
    private var mContext: Context = context
    private var mT:List<T> = ArrayList()
    /**
     * -1 matches no index, so no row is highlighted at first.
     */
    private var position:Int = -1
    /**
     * The list follows the set's iteration order, so a LinkedHashSet keeps insertion order.
     * Duplicates are already gone.
     */
    fun setData(t:Set<T>){
        val list:MutableList<T> = ArrayList()
        for(item in t){
            list.add(item)
        }
        mT=list
    }
    fun setPosstion(position:Int){
        this.position=position
    }
    fun getPosstion():Int{
        return this.position
    }
    fun isShowCheked(isShowCheked:Boolean){
        this.isShowCheked=isShowCheked
    }
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHoder>){
        this.itemClickListener=itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        var view:View = LayoutInflater.from(parent.context).inflate(R.layout.quchedian_itme,parent,false)

        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, position: Int) {
        // The label comes only from T's toString.
        viewHoder.quchedian_itme_wangdian_tv.text= mT[position].toString()
        // highlight the selected item
        if (this.position==position){
            viewHoder.quchedian_itme_wangdian_tv.setBackgroundResource(R.color.mainTopBg)
        }else{
            viewHoder.quchedian_itme_wangdian_tv.setBackgroundResource(R.color.color_f0f0)
        }

        viewHoder.quchedian_itme_wangdian_tv.setOnClickListener(View.OnClickListener {
            if(itemClickListener!=null){
                // The index is the one captured at bind time. Without a listener the click is
                // ignored.
                itemClickListener!!.onItemeClick(viewHoder,position)
            }
        })
    }

    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var quchedian_itme_wangdian_tv:TextView = itemView.findViewById(R.id.quchedian_itme_wangdian_tv) as TextView
    }
}
