/*
 * Shows booking areas as text buttons in a RecyclerView, each labeled with its TingCheBaseEnt's
 * name and tagged with that entity. The index set through setPosstion gets the highlight
 * background, and taps go to a RlvItemClickListener. Data arrives through setData. While
 * setPositionTag(true) is in effect, binding row 0 also calls the listener as if that row had been
 * tapped. The flag stays set until it is cleared, so every rebind of row 0 calls the listener
 * again.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class YuDingQuFRlvAdapter(private var mContext: Context?)
    : RecyclerView.Adapter<YuDingQuFRlvAdapter.ViewHoder>() {


    private var mT:List<TingCheBaseEnt> = ArrayList<TingCheBaseEnt>()
    /**
     * Highlighted index. At -1 no row gets the but_bak_4c background.
     */
    private var position=-1
    private var isShowCheked=false
    fun setData(t:List<TingCheBaseEnt>){
        this.mT=t
    }

    private var itemClickListener: RlvItemClickListener<YuDingQuFRlvAdapter.ViewHoder>? = null
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<YuDingQuFRlvAdapter.ViewHoder>) {
        this.itemClickListener = itemClickListener
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }
    /**
     * When true, every bind of row 0 calls the click listener. getPositionTag exposes the flag to
     * callers.
     */
    private var isPositionTag:Boolean=false
    fun setPositionTag(isPositionTag: Boolean) {
        this.isPositionTag = isPositionTag
    }

    fun getPositionTag(): Boolean {
        return isPositionTag
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YuDingQuFRlvAdapter.ViewHoder {

        val view=LayoutInflater.from(parent.context).inflate(R.layout.yuding_quyu_item_layout,parent,false)

        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, index: Int) {
        viewHoder.yuding_quyu_tv.setText(mT[index].name)


       // Both branches set a background so a recycled view does not keep an old highlight. For
       // example, with position 1 only row 1 uses but_bak_4c.
       if (this.position==index){
           viewHoder.yuding_quyu_tv.setBackgroundResource(R.drawable.but_bak_4c)
       }else{
           viewHoder.yuding_quyu_tv.setBackgroundResource(R.drawable.but_bak_6f)

       }
        viewHoder.yuding_quyu_tv.apply {
            // Stores the whole entity so click handlers can read it back from the view.
            this.tag = mT[index]
        }
        viewHoder.yuding_quyu_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (itemClickListener != null) {
                    itemClickListener?.onItemeClick(viewHoder, index)
                }


            }
        })

//  判断是否被选中

        if (isPositionTag){
            // This call runs after the tag and click listener are set, so a handler that reads the
            // tag gets the first entity. It fires on each bind of row 0, not only on the first
            // one.
            if (index==0){
                if (this.itemClickListener!=null){
                    itemClickListener?.onItemeClick(viewHoder,index)
                }
            }
        }


    }

    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var yuding_quyu_tv: TextView=itemView.findViewById<TextView>(R.id.yuding_quyu_tv)


    }

}
