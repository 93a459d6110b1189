/*
 * Feeds a ListView with grouped CarRental data. Each row shows one map key as a title above a
 * nested RecyclerView that lists that key's entries through a QuCheDianRlv1Adapter. setData
 * flattens the map into two parallel lists indexed by group position. Inner item clicks are
 * forwarded, with the group index added, to the RlvItemClickListener2 set through
 * setOnMyItemClickListener.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.CarRental
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener1
import com.example.administrator.yuexing20.fragment.myview.adapter_listener.RlvItemClickListener2

class MyListAdapter(context:Context): BaseAdapter() {
    private var keys = listOf<String>()
    private var values = listOf<List<CarRental>>()
    private var mContext = context
    private var itemClickListener: RlvItemClickListener2<QuCheDianRlv1Adapter.ViewHoder,Int>? = null
    private var position: Int? = -1

    fun setOnMyItemClickListener(itemClickListener: RlvItemClickListener2<QuCheDianRlv1Adapter.ViewHoder,Int>){
        this.itemClickListener = itemClickListener
    }
    /**
     * Copies keys and values in the map's iteration order, which sets the group order on screen.
     * An empty map yields zero rows.
     */
    fun setData(t:MutableMap<String,MutableList<CarRental>>){
        val t1 = mutableListOf<String>()
        val t2 = mutableListOf<MutableList<CarRental>>()
        for((key,value) in t){
            t1.add(key)
            t2.add(value)
        }
        keys = t1
        values = t2
    }

    fun setPosstion(position:Int){
        this.position = position
    }

    private class ViewHodle(v: View) {
        var quche_list_title_tv = v.findViewById<TextView>(R.id.quche_list_title_tv)
        var quchedian_f_rlv1 = v.findViewById<RecyclerView>(R.id.quchedian_f_rlv1)
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = convertView
        var hodle:ViewHodle?= null
        // A new row is inflated once and its holder kept in the tag. A recycled row gets its
        // holder back from the tag.
        if(null == view){
          view = View.inflate(mContext, R.layout.quche_list_itme,null)
          hodle = ViewHodle(view)
          view.tag = hodle
        }else{
            hodle = convertView?.tag as ViewHodle
        }

        // A fresh layout manager and adapter are set on every call, so a recycled row's nested
        // list is rebuilt for the new group.
        hodle?.quchedian_f_rlv1?.layoutManager = LinearLayoutManager(BaseApplication.context)
        // Nested scrolling is off so the inner list does not scroll on its own inside the
        // ListView.
        hodle?.quchedian_f_rlv1?.isNestedScrollingEnabled = false
        hodle?.quche_list_title_tv?.text = keys[position]
        val adapter = QuCheDianRlv1Adapter(BaseApplication.context)
        hodle?.quchedian_f_rlv1?.adapter = adapter
        adapter.setData(values[position])
        adapter.notifyDataSetChanged()
        adapter.setOnItemClickListener(object : RlvItemClickListener1<QuCheDianRlv1Adapter.ViewHoder>{
            override fun onItemeClick(viewHolder: QuCheDianRlv1Adapter.ViewHoder, rlvposition: Int, i: Int) {
                if(itemClickListener!=null){
                    // Reorders the arguments: for example, a tap reported as (holder, 3, 1) in
                    // group 2 is forwarded as (holder, 1, 3, 2).
                    itemClickListener!!.onItemeClick(viewHolder,i,rlvposition,position)
                }
            }
        })
        return view!!
    }

    /**
     * Returns the group title, not its CarRental list.
     */
    override fun getItem(position: Int): String {
        return keys[position]
    }

    override fun getCount(): Int {
        return keys.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
