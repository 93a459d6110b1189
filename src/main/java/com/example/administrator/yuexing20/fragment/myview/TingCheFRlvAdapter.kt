/*
 * Binds TingCheBaseEnt items into tingche_pop_item rows, filling the fee, name, free time and
 * free-space count from each item's park. The reserve text view carries that park as its tag and
 * passes taps to the RlvItemClickListener with the holder and position. The listener can therefore
 * read the chosen park from the tapped view.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.actvity_ent.TingCheBaseEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener

/**
 * Silences the lint warning about building text by concatenation in setText, which the unit labels
 * below do.
 */
@SuppressLint("SetTextI18n")
class TingCheFRlvAdapter :RecyclerView.Adapter<TingCheFRlvAdapter.ViewHoder>//停车RecycleViewAdapter
{
    private  var itemClickListener: RlvItemClickListener<ViewHoder>? = null
    private var mT:List<TingCheBaseEnt> = ArrayList()
    private val mContext:Context
    constructor(context: Context){
        mContext = context
    }
    fun setData( t:List<TingCheBaseEnt>){
        this.mT = t
    }

    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHoder>){
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        // Inflated against the parent without attaching, so the root's XML layout params are
        // applied and RecyclerView adds the view itself.
        val  view = LayoutInflater.from(parent.context).inflate(R.layout.tingche_pop_item,
                parent, false)

        return ViewHoder(view!!)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHoder: ViewHoder, position: Int) {
        // For example, an overtimeFee of 5 shows as 5元/小时, and a freeTime of 30 below shows as
        // 免费时长：30分钟.
        viewHoder.tingche_pop_danjia_tv.text = "${mT[position].park?.overtimeFee}元/小时"
        viewHoder.tingche_pop_name_tv.text = "${mT[position].park?.parkName}"
        viewHoder.tingche_pop_mianfei_tv.text = "免费时长："+"${mT[position].park?.freeTime}分钟"
        viewHoder.tingche_pop_kongchewei_tv.text =  "${mT[position].park?.freeParkSpace}"
        // The park object rides on the view as its tag, so a click handler can fetch it from the
        // tapped view.
        viewHoder.tingche_pop_yuding_tv.setTag(mT[position].park)
        // Each bind replaces the recycled holder's previous listener, and the field is read at
        // click time, so a listener set after binding still gets taps.
        viewHoder.tingche_pop_yuding_tv.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (itemClickListener != null){
                    itemClickListener?.onItemeClick(viewHoder, position)
                }
            }
        })

    }

    class ViewHoder : RecyclerView.ViewHolder{
        var tingche_pop_yuding_tv:TextView
        var tingche_pop_mianfei_tv:TextView
        var tingche_pop_danjia_tv:TextView
        var tingche_pop_kongchewei_tv:TextView
        var tingche_pop_name_tv:TextView

        constructor(itemView: View) :super(itemView){
            tingche_pop_yuding_tv = itemView.findViewById<TextView>(R.id.tingche_pop_yuding_tv)
            tingche_pop_mianfei_tv = itemView.findViewById<TextView>(R.id.tingche_pop_mianfei_tv)
            tingche_pop_danjia_tv = itemView.findViewById<TextView>(R.id.tingche_pop_danjia_tv)
            tingche_pop_kongchewei_tv = itemView.findViewById<TextView>(R.id.tingche_pop_kongchewei_tv)
            tingche_pop_name_tv = itemView.findViewById<TextView>(R.id.tingche_pop_name_tv)
        }
    }


}
