/*
 * Lists member orders, showing each order's modification time, start and end addresses and
 * discounted amount. setData replaces the list reference, and the caller must request a redraw
 * afterwards. The list starts empty, so the count is 0 until data arrives. A
 * FankuiItemClickListener can be stored through setItemClickListenner.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.MemberOrder

class FPXgDingDAdapter(
        private var context: Context?) : RecyclerView.Adapter<FPXgDingDAdapter.ViewHodler>() {
    private var onItemeClick: FankuiItemClickListener? = null
    /**
     * Starts as an empty list so getItemCount and binding work before setData is called.
     */
    private var mT: List<MemberOrder> = ArrayList()
    fun setData(mT:List<MemberOrder>) {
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
        // Uses the constructor's context for inflation, with attachToRoot false so that
        // RecyclerView adds the row itself.
        val holder = ViewHodler(
                LayoutInflater.from(context).inflate(
                        R.layout.fpxg_ding_d2_adapter_item, parent,
                        false))
        return holder
    }

    /**
     * 获取数据条目数
     * @return Int
     */
    override fun getItemCount(): Int {
        return mT.size
    }

    /**
     * 适配数据和view
     * @param viewHoder ViewHodler
     * *
     * @param index Int
     */
    override fun onBindViewHolder(viewHoder: ViewHodler, index: Int) {
        viewHoder.fpxq_ding_shijian_tv.text=mT.get(index).modifyDate
        viewHoder.fpxq_ding_zhongdian_tv.text=mT.get(index).endAddress
        viewHoder.fpxq_ding_qidian_tv.text=mT.get(index).startAddress
        // Appends the yuan sign to the discounted price, so a price of 12.5 shows as 12.5元.
        viewHoder.fpxq_ding_jine_tv.text= StringBuilder().append(mT.get(index).favourablePrice).append("元").toString()

    }


    /**
     * 持有具体的view
     * @param itemView View
     * *
     * @constructor
     */
    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var fpxq_ding_shijian_tv: TextView
        var fpxq_ding_qidian_tv: TextView
        var fpxq_ding_zhongdian_tv: TextView
        var fpxq_ding_jine_tv: TextView
        /**
         * Each view is found once when the holder is built, so binding only has to set text.
         */
        init {
            fpxq_ding_shijian_tv=itemView.findViewById(R.id.fpxq_ding_shijian_tv) as TextView

            fpxq_ding_qidian_tv = itemView.findViewById(R.id.fpxq_ding_qidian_tv) as TextView
            fpxq_ding_zhongdian_tv = itemView.findViewById(R.id.fpxq_ding_zhongdian_tv) as TextView
            fpxq_ding_jine_tv = itemView.findViewById(R.id.fpxq_ding_jine_tv) as TextView

        }

    }

}
