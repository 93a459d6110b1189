/*
 * Shows a single fixed row inflated from ke_fu_item and forwards taps on its kefu_lianxi_tv text
 * to a KeFuOnItemClickListner. The listener field is read at tap time rather than at bind time, so
 * setOnItmeClickListener works whether it is called before or after the row is bound. With no
 * listener set, taps do nothing.
 */
package com.example.administrator.yuexing20.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R

class KeFuAdapter : RecyclerView.Adapter<KeFuAdapter.ViewHodler>() {
    private var onItemClickListner: KeFuOnItemClickListner? = null
    /**
     * The row count is fixed at one and ignores any data, so the position passed to the listener
     * is always 0.
     */
    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeFuAdapter.ViewHodler {
        return ViewHodler(LayoutInflater.from(parent.context).inflate(R.layout.ke_fu_item, parent, false))
    }

    fun setOnItmeClickListener(onItemClickListner: KeFuOnItemClickListner) {
        this.onItemClickListner = onItemClickListner
    }

    override fun onBindViewHolder(viewHolder: KeFuAdapter.ViewHodler, position: Int) {
        viewHolder.kefu_lianxi_tv.setOnClickListener {
            if (this.onItemClickListner != null) {
                onItemClickListner?.onItemClick(viewHolder, position)
            }
        }
    }
    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var kefu_lianxi_tv: TextView
        var kefu_dianhua_tv: TextView

        init {
            kefu_lianxi_tv = itemView.findViewById(R.id.kefu_lianxi_tv)
            kefu_dianhua_tv = itemView.findViewById(R.id.kefu_dianhua_tv)
        }

    }

}
