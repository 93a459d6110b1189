/*
 * Lists feedback entries with their time, content and service type, plus a details view in each
 * row that reports taps through FankuiItemClickListener. The list comes from the constructor or
 * from setData. It must not be null when RecyclerView asks for the count, because getItemCount
 * dereferences it with !!. The tag on the details view carries the whole entry, so the listener
 * can recover it from the holder.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FindFeedEnts

class FPXGfrgRLVAdapter(
        private var mT: List<FindFeedEnts.FindFeedEnt>?,
        private var context: Context?) : RecyclerView.Adapter<FPXGfrgRLVAdapter.ViewHodler>() {
    private var onItemeClick: FankuiItemClickListener? = null
    fun setData(mT:List<FindFeedEnts.FindFeedEnt>) {
        this.mT=mT
    }
    fun setItemClickListenner(onItemeClick: FankuiItemClickListener){
        this.onItemeClick=onItemeClick
    }
    /**
     * 加载布局
     * @param parent ViewGroup
     * *
     * @param viewType Int
     * *
     * @return ViewHodler
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        // Inflates with the context given to the constructor rather than the parent's.
        val holder = ViewHodler(
                LayoutInflater.from(context).inflate(
                        R.layout.fpxg_ding_d_adapter_item, parent,
                        false))
        return holder
    }

    /**
     * 获取数据条目数
     * @return Int
     */
    override fun getItemCount(): Int {
        return mT!!.size
    }

    /**
     * 适配数据和view
     * @param viewHoder ViewHodler
     * *
     * @param index Int
     */
    override fun onBindViewHolder(viewHoder: ViewHodler, index: Int) {
        viewHoder.fankui_shijian_tv.text=mT!!.get(index).createDate
        viewHoder.fankui_neirong_tv.text=mT!!.get(index).content
        //存入数据
        viewHoder.fankui_xiangqing_tv.tag=mT!!.get(index)
        // A missing serviceType yields null text, which a TextView shows as empty.
        viewHoder.fankui_leixing_tv.text=mT!!.get(index).serviceType?.serviceName

        // Only the details view is clickable; the listener receives the holder and the row index
        // as of this bind.
        viewHoder.fankui_xiangqing_tv.setOnClickListener (View.OnClickListener {
            if (onItemeClick!=null){
                onItemeClick?.onItemeClick(viewHoder,index)
            }
        })
    }


    /**
     * 持有具体的view
     * @param itemView View
     * *
     * @constructor
     */
    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var fankui_xiangqing_tv: TextView
        var fankui_neirong_tv: TextView
        var fankui_shijian_tv: TextView
        var fankui_leixing_tv: TextView
        /**
         * Finds the four views once per holder; a missing id or a different view type makes the
         * cast throw.
         */
        init {
            fankui_leixing_tv=itemView.findViewById(R.id.fankui_leixing_tv) as TextView

            fankui_xiangqing_tv = itemView.findViewById(R.id.fankui_xiangqing_tv) as TextView
            fankui_neirong_tv = itemView.findViewById(R.id.fankui_neirong_tv) as TextView
            fankui_shijian_tv = itemView.findViewById(R.id.fankui_shijian_tv) as TextView

        }

    }
}
