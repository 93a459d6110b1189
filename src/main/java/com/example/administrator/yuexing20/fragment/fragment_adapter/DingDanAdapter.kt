/*
 * Supplies a RecyclerView with a fixed four rows. Each row is inflated from dingdan_item and bound
 * to nothing, so every row looks identical to the raw layout.
 */
package com.example.administrator.yuexing20.fragment.fragment_adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.administrator.yuexing20.R

class DingDanAdapter : RecyclerView.Adapter<DingDanAdapter.ViewHodler>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        return ViewHodler(LayoutInflater.from(parent.context).inflate(R.layout.dingdan_item, parent, false))
    }

    override fun getItemCount(): Int {
        // The count is hard-coded, so four rows appear however the adapter is used.
        return 4
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
