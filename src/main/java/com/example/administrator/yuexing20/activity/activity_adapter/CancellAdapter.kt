/*
 * Fills a list with radio buttons, one per cancel reason, using each reason's causeType as the
 * label and its id as the button's tag. A row is drawn checked only when its position equals the
 * value passed to setPosition. setPosition does not redraw anything itself, so the list must be
 * refreshed after calling it before getView shows the new check.
 */
package com.example.administrator.yuexing20.activity.activity_adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RadioButton

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FindCancellReasonList

class CancellAdapter(private var context: Context, private var findCancelReasonList: List<FindCancellReasonList>?) : BaseAdapter() {

    class ViewHolder {
        var rd: RadioButton ?=null
    }

    /**
     * Starts at -1, which matches no row, so nothing is checked until setPosition is called.
     */
    private var mPosition:Int? = -1

    fun setPosition(position:Int) {
        mPosition = position
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val view: View = View.inflate(context, R.layout.cancell_itme, null)
        val holder = ViewHolder()
        holder.rd = view.findViewById<RadioButton>(R.id.cancell_radio4)
        view.tag = holder

        holder.rd?.text = findCancelReasonList!![position].causeType
        holder.rd?.tag = findCancelReasonList!![position].id

        // For example, after setPosition(2) row 2 is checked and all other rows are unchecked.
        if (mPosition == position){
            holder.rd?.isChecked = true
        }else{
            holder.rd?.isChecked = false
        }

        return view
    }

    override fun getItem(position: Int): Any {
        return findCancelReasonList!![position]
    }

    override fun getItemId(position: Int): Long {
        return findCancelReasonList!!.size.toLong()
    }

    override fun getCount(): Int {
        return findCancelReasonList!!.size
    }
}
