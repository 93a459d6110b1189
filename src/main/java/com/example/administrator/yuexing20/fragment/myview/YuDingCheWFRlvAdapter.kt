/*
 * Shows parking space entries as text buttons in a RecyclerView. Each button is labeled with the
 * entry's ordinal and tagged with the TingCheBaseEnt2 itself. The caller supplies the data through
 * setData and marks one index through setPosstion. Binding compares each index with that value to
 * choose the but_bak_4c or but_bak_6f background. Taps go to the registered RlvItemClickListener
 * with the holder and index, and the listener can recover the entity from the view's tag.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt2
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

class YuDingCheWFRlvAdapter(private var mContext: Context?)
    : RecyclerView.Adapter<YuDingCheWFRlvAdapter.ViewHoder>() {

    private var mT:List<TingCheBaseEnt2> = ArrayList<TingCheBaseEnt2>()
    /**
     * Highlighted index. At -1 no row matches, so no row is highlighted until setPosstion is
     * called.
     */
    private var position=-1
    private var isShowCheked=false
    fun setData(t:List<TingCheBaseEnt2>){
        this.mT=t
    }

    private var itemClickListener: RlvItemClickListener<YuDingCheWFRlvAdapter.ViewHoder>? = null
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<YuDingCheWFRlvAdapter.ViewHoder>) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Only stores the index, so the backgrounds change only after the RecyclerView rebinds the
     * rows.
     */
    fun setPosstion(position: Int) {
        this.position = position
    }

    fun isShowCheked(isShowCheked: Boolean) {
        this.isShowCheked = isShowCheked
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YuDingCheWFRlvAdapter.ViewHoder {

        val view=LayoutInflater.from(parent.context).inflate(R.layout.yuding_chewei_item_layout,parent,false)

        return ViewHoder(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, index: Int) {
       // Example: with position 2, row 2 gets but_bak_4c and rows 0, 1 and 3 get but_bak_6f. Both
       // branches set a background, so a recycled view never keeps an earlier highlight.
       if (this.position==index){
           viewHoder.yuding_chewei_tv.setBackgroundResource(R.drawable.but_bak_4c)
       }else{
           viewHoder.yuding_chewei_tv.setBackgroundResource(R.drawable.but_bak_6f)

       }
      viewHoder.yuding_chewei_tv.apply {
            // The whole entity goes into the tag so the click handler can get it back from the
            // view.
            this.tag = mT[index]
            var p : TingCheBaseEnt2=mT[index]
            viewHoder.yuding_chewei_tv.text = (p.ordinal).toString()
        }
        // The index is captured when the row is bound, and the listener field is checked at tap
        // time.
        viewHoder.yuding_chewei_tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (itemClickListener != null) {
                    itemClickListener?.onItemeClick(viewHoder, index)
                }


            }
        })

    }

    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var yuding_chewei_tv: TextView=itemView.findViewById(R.id.yuding_chewei_tv)


    }

}
