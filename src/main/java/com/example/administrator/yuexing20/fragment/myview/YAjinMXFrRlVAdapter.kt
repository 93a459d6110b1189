/*
 * Lists deposit records and marks each row by its type field. Type 0 shows as paid, with a refund
 * action. Type 1 shows as a refund in progress, with a progress action. For each of these two
 * types the bind sets the status text, its colour, the action label and a tag. The action view's
 * tag holds the same 0 or 1, so code holding that view can read the row's state.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.fragment.data_model.YaJinItemDataEnt
import com.example.administrator.yuexing20.utils.uiutils.UiUtils

class YAjinMXFrRlVAdapter(private var mT: List<YaJinItemDataEnt>, private var context: Context?) : RecyclerView.Adapter<YAjinMXFrRlVAdapter.ViewHodler>() {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHodler {
        val view = LayoutInflater.from(context).inflate(R.layout.yajin_mx_rlv_item, p0, false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(viewHolder: ViewHodler, itemPosition: Int) {
        // A type other than 0 or 1 matches neither branch, so a recycled row keeps whatever the
        // previous item wrote.
        if (mT[itemPosition].type == 0) {
            viewHolder.yanjin_mi_type_tv!!.text = "已支付"
            viewHolder.yanjin_mx_tuiyanjin_tv!!.tag = 0
            viewHolder.yanjin_mi_type_tv!!.setTextColor(UiUtils.getColor(R.color.F75))
            // findViewById on the view itself returns that view because its own id matches, so
            // this sets the action label.
            viewHolder.yanjin_mx_tuiyanjin_tv!!.findViewById<TextView>(R.id.yanjin_mx_tuiyanjin_tv).text = "退押金"
        }
        if (mT[itemPosition].type == 1) {
            viewHolder.yanjin_mx_tuiyanjin_tv!!.tag = 1
            viewHolder.yanjin_mi_type_tv!!.text = "退款中"
            viewHolder.yanjin_mi_type_tv!!.setTextColor(UiUtils.getColor(R.color.e01b))
            viewHolder.yanjin_mx_tuiyanjin_tv!!.findViewById<TextView>(R.id.yanjin_mx_tuiyanjin_tv).text = "查看进度"
        }

    }


    /**
     * Both views start as null and are filled in init. The bind uses !!, so it throws if the
     * layout lacks either id.
     */
    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var yanjin_mi_type_tv: TextView? = null
        var yanjin_mx_tuiyanjin_tv: TextView? = null

        init {
            yanjin_mi_type_tv = itemView.findViewById(R.id.yanjin_mi_type_tv)
            yanjin_mx_tuiyanjin_tv = itemView.findViewById(R.id.yanjin_mx_tuiyanjin_tv)
        }
    }
}
