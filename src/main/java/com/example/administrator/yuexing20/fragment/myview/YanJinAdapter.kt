/*
 * Shows at most two deposit cards in a RecyclerView, and each card's RelativeLayout takes its
 * background from the drawable id at the same index in backgrads. The constructor stores the list
 * and the array. getItemCount caps the size of mT at two, and onBindViewHolder reads backgrads by
 * position, so backgrads needs at least as many entries as the count returned.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.utils.uiutils.UiUtils

/**
 * 押金适配器
 */
class YanJinAdapter : RecyclerView.Adapter<YanJinAdapter.ViewHodler> {
    private var context: Context? = null
    private var mT: List<String>
    /**
     * Drawable resource ids indexed by row position; passed to UiUtils.getDrawable when binding.
     */
    private var backgrads: Array<Int>? = null

    constructor(context: Context?, mT: List<String>, backgrads:Array<Int>) {
        this.context = context
        this.mT = mT
        this.backgrads = backgrads
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.yanjin_item, parent, false)
        val viewHolder = ViewHodler(view)

        return viewHolder
    }


    override fun getItemCount(): Int {
        // Example: five strings give 2, one string gives 1, an empty list gives 0.
        return if (mT.size <= 2) {
            mT.size
        } else {
            2
        }
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // setBackground exists only from API 16, so on older versions the card keeps the
        // background set in the layout.
        if (Build.VERSION.SDK_INT >= 16) {
            holder.yajin_back_rl.setBackground(UiUtils.getDrawable(backgrads!![position]))
        }
    }


    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var yajin_back_rl:RelativeLayout=itemView.findViewById(R.id.yajin_back_rl)

    }

}
