/*
 * Lists LeiXingEnt items in a RecyclerView, one TextView row each, and hands row taps to a
 * YuYueItemClickListener. The caller supplies the list with setData and the listener with
 * setYuYueItemClick before rows are bound.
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

class YuYueJiFeiRLVAdapter(private val context: Context) : RecyclerView.Adapter<YuYueJiFeiRLVAdapter.ViewHodler>() {
    private var mT: MutableList<LeiXingEnt> = arrayListOf()

    /**
     * Only the reference is replaced and nothing is notified, so the caller must refresh the
     * adapter itself for rows to change.
     */
    fun setData(mT: MutableList<LeiXingEnt>) {
        this.mT = mT
    }

    private var onItemClickLisrner: YuYueItemClickListener? = null
    fun setYuYueItemClick(onItemClickLisrner: YuYueItemClickListener) {
//        接口的实现传进来
        this.onItemClickLisrner = onItemClickLisrner
    }

    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var yuyue_jifei_item_tv = itemView.findViewById<TextView>(R.id.yuyue_jifei_item_tv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YuYueJiFeiRLVAdapter.ViewHodler {
        val inflate = LayoutInflater.from(context).inflate(R.layout.yuyue_jifei_item, parent, false)
        return ViewHodler(inflate)
    }

    override fun getItemCount(): Int = mT.size

    /**
     * Row text is Config.leiXing of transportWay, then serviceName, a dash and Config.leiXing of
     * motorcycleType; a null in any of these three fields throws during binding.
     */
    override fun onBindViewHolder(holder: YuYueJiFeiRLVAdapter.ViewHodler, position: Int) {
//        获取数据
        holder.yuyue_jifei_item_tv.text = "${Config.leiXing(mT[position].transportWay!!)}${mT[position].serviceName!!}-${Config.leiXing(mT[position].motorcycleType!!)}"
        // The item kept as the tag can be read back through the holder that the listener receives.
        holder.yuyue_jifei_item_tv.tag = mT[position]
        holder.yuyue_jifei_item_tv.setOnClickListener {
//                        在点击的地方要实现的功能
            if (onItemClickLisrner != null) {
                onItemClickLisrner?.onItemeClick(holder, position)
            }
        }

    }
}
