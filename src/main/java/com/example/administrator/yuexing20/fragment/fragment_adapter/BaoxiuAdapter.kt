/*
 * Supplies a RecyclerView with a fixed four rows. Each row is inflated from baoxiu_item_view and
 * bound to nothing, so every row shows the layout exactly as it is defined.
 */
package com.example.administrator.yuexing20.fragment.fragment_adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.administrator.yuexing20.R

class BaoxiuAdapter : RecyclerView.Adapter<BaoxiuAdapter.ViewHodler>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        return ViewHodler(LayoutInflater.from(parent.context).inflate(R.layout.baoxiu_item_view, parent, false))
    }

    override fun getItemCount(): Int {
        // The count is hard-coded, so the list always has four rows and no data source changes it.
        return 4
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {

    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
