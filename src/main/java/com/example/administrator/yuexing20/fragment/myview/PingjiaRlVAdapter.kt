/*
 * Shows a list of PingJiaEnt evaluation names as rows, each with a checkbox, and tracks one
 * selected row. The caller supplies the list through setData and a callback through
 * setOnItemClickListener. A row click forwards the holder and index to the callback and then
 * records that index. On each bind, only the row matching the recorded index is checked. The
 * adapter never asks RecyclerView to rebind, so the caller must do that for the checkboxes to
 * change.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt

class PingjiaRlVAdapter :RecyclerView.Adapter<PingjiaRlVAdapter.ViewHolder>(){
    private var pingjiaList:List<PingJiaEnt> = ArrayList()
    private var onItemclckListener:RLVItemClockListener? = null
    /**
     * -1 matches no index, so every checkbox starts unchecked.
     */
    private var position:Int = -1
    fun setOnItemClickListener(onItemclckListener:RLVItemClockListener){
        this.onItemclckListener = onItemclckListener
    }
    /**
     * Stores the reference as given and does not notify RecyclerView, so the caller triggers the
     * refresh.
     */
    fun setData(pingjiaList:List<PingJiaEnt>){
        this.pingjiaList = pingjiaList
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = View.inflate(parent.context,R.layout.pingjia_adapter_item,null)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return pingjiaList.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        // The captured position is the index at bind time. When no listener is set, a click does
        // nothing and the selection is not recorded.
        viewHolder.pingjia_rl.setOnClickListener(View.OnClickListener {
            if(onItemclckListener != null){
                onItemclckListener!!.onItemeClick(viewHolder,position)
                // This runs after the callback, so during the callback the previous selection is
                // still stored.
                this.position = position
            }
        })
        viewHolder.pingjia_neirong_tv.text=pingjiaList[position].evaluationName
        // The row carries its entity so the listener can read it back from the holder's views.
        viewHolder.pingjia_rl.tag =pingjiaList[position]
        // Rebinding gives exactly one checked row. For example, after row 2 is clicked and the
        // list is rebound, only row 2 shows a tick.
        viewHolder.pingjia_cheked.isChecked=this.position==position
    }

    class ViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        var pingjia_rl:RelativeLayout = itemView.findViewById(R.id.pingjia_rl) as RelativeLayout
        var pingjia_cheked:CheckBox = itemView.findViewById(R.id.pingjia_cheked) as CheckBox
        var pingjia_neirong_tv:TextView = itemView.findViewById(R.id.pingjia_neirong_tv) as TextView

    }
}
