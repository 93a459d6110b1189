/*
 * Lists LeiXingEnt entries as single-text rows in a RecyclerView. Each label joins Config.leiXing
 * of the transport way, the service name, a dash and Config.leiXing of the motorcycle type. Each
 * bind stores the whole entry in the TextView's tag. A tap reports the holder and position to the
 * JiShiItemClickListener set through setjishiItemClick.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.utils.uiutils.LeiXingEnt
import com.example.administrator.yuexing20.utils.universalutils.Config

class JiShiJiFeiRLVAdapter(context:Context):RecyclerView.Adapter<JiShiJiFeiRLVAdapter.ViewHodler>(){
    private var context = context
    private var mT:MutableList<LeiXingEnt> = mutableListOf()
    private var onItemClickLisrner:JiShiItemClickListener? = null

    fun setData(mT:MutableList<LeiXingEnt>){
        this.mT = mT
    }
    fun setjishiItemClick(onItemClickLisrner:JiShiItemClickListener){
        this.onItemClickLisrner = onItemClickLisrner
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHodler {
        val view = LayoutInflater.from(context).inflate(R.layout.jishi_jiefei_item,p0,false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // transportWay, serviceName and motorcycleType must all be non-null, since each !! throws
        // otherwise. The '-' Char is appended to a String and becomes plain text.
        holder.jishi_jifei_item_tv.text = Config.leiXing(mT[position].transportWay!!)+mT[position].serviceName!!+ '-'+Config.leiXing(mT[position].motorcycleType!!)

       // 用于传值
        holder.jishi_jifei_item_tv.tag = mT[position]
        // The listener is optional. Without one, a tap does nothing.
        holder.jishi_jifei_item_tv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(onItemClickLisrner!=null){
                    onItemClickLisrner?.onItemeClick(holder,position)
                }
            }
        })
    }

    class ViewHodler(itemView: View):RecyclerView.ViewHolder(itemView){

        var jishi_jifei_item_tv = itemView.findViewById<TextView>(R.id.jishi_jifei_item_tv)
    }
}
