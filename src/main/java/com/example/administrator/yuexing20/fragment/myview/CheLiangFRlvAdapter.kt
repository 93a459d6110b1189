/*
 * Shows a member's cars as a list of cards, each with the plate number and a check box that marks
 * one selected row. The caller passes the car list to setData, the selected row to setPosstion and
 * a RlvItemClickListener to setOnItemClickListener. RecyclerView then calls onCreateViewHolder and
 * onBindViewHolder, and a tap on a card hands the holder and its row index back to that listener.
 * Neither setter notifies the RecyclerView, so the caller has to request a refresh for a change to
 * be drawn.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.findMemberCarByMemberInfoEnt
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener
import com.example.administrator.yuexing20.utils.uiutils.UiUtils

class CheLiangFRlvAdapter(context: Context?) :RecyclerView.Adapter<CheLiangFRlvAdapter.ViewHoder>() {

    /**
     * Holds the caller's list itself, not a copy, and starts empty so getItemCount returns 0
     * before setData is called.
     */
    private var mT: List<findMemberCarByMemberInfoEnt> = ArrayList()
    private var mContext: Context? = context
    /**
     * Row whose check box is ticked; -1 matches no row because indexes start at 0, so nothing is
     * checked by default.
     */
    private var position: Int = -1
    //是否显示选中状态
    private var isShowCheked: Boolean = false


    fun setData(t: List<findMemberCarByMemberInfoEnt>) {
        mT=t
    }

    /**
     * For example, setPosstion(2) ticks row 2 and clears every other row, but only for rows bound
     * after the call.
     */
    fun setPosstion(position:Int){
        this.position=position
    }


    fun isShowCheked(isShowCheked:Boolean){
        this.isShowCheked=isShowCheked
    }

    fun getShowCheked():Boolean{
        return isShowCheked
    }


    private var itemClickListener: RlvItemClickListener<ViewHoder>? = null
    fun setOnItemClickListener(itemClickListener: RlvItemClickListener<ViewHoder>) {
        this.itemClickListener = itemClickListener
    }
    /**
     * 加载布局
     * @param parent ViewGroup
     * *
     * @param viewType Int
     * *
     * @return ViewHoder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoder {
        // Passing false for attachToRoot lets RecyclerView attach the row itself, while the parent
        // still supplies the layout params.
        val holder = ViewHoder(
                LayoutInflater.from(parent.context).inflate(
                        R.layout.cheliang_item_layout, parent,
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
     * @param viewHoder ViewHoder
     * *
     * @param index Int
     */
    override fun onBindViewHolder(viewHoder: ViewHoder, index: Int) {
        viewHoder.cheliang_chepai_tv.text=mT.get(index).memberCar.carNum
        //存入数据
        viewHoder.cheliang_chepai_tv.tag=mT.get(index).memberCar
        viewHoder.cheliang_cardview.setBackgroundColor(UiUtils.getColor(R.color
                .mainTopBg))

        // Both the checked state and the visibility are set on every bind, because a recycled
        // holder keeps the state of the row it showed before.
        viewHoder.cheliang_item_cheked.isChecked=(position==index)
        viewHoder.cheliang_item_cheked.visibility=View.VISIBLE

        // The listener is read at tap time, so one registered after binding still gets clicks;
        // index is the row number from the last bind.
        viewHoder.cheliang_cardview.setOnClickListener {
            if (itemClickListener != null) {
                itemClickListener!!.onItemeClick(viewHoder,index)
            }            }

    }

    /**
     * 持有具体的view
     * @param itemView View
     * *
     * @constructor
     */
    class ViewHoder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var cheliang_item_cheked: CheckBox
        var cheliang_cardview: CardView
        var cheliang_chepai_tv: TextView

        init {

            cheliang_item_cheked = itemView.findViewById(R.id.cheliang_item_cheked) as CheckBox
            cheliang_cardview = itemView.findViewById(R.id.cheliang_cardview) as CardView
            cheliang_chepai_tv = itemView.findViewById(R.id.cheliang_chepai_tv) as TextView


        }

    }

}
