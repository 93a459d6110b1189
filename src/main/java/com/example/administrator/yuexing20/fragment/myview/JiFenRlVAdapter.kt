/*
 * Shows a list of Data entries in a RecyclerView, one jifen_adapter_item row each, filling three
 * TextViews with the entry's integral, modifyDate and accountfor strings. setData stores the list
 * by reference without notifying, and the view holder caches each row's TextView lookups.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.Data

class JiFenRlVAdapter(context: Context):RecyclerView.Adapter<JiFenRlVAdapter.ViewHodler>(){
    private var mT:List<Data> = mutableListOf()
    private var context:Context = context

    fun setData(mT:List<Data>){
        this.mT = mT
    }
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHodler {
        // Inflates from the parent's context with attachToRoot false, as RecyclerView requires.
        val view = LayoutInflater.from(p0.context).inflate(R.layout.jifen_adapter_item,p0,false)
        return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    /**
     * Binds by index p1, which RecyclerView keeps within 0 until getItemCount, so no bounds check
     * is made here.
     */
    override fun onBindViewHolder(p0: ViewHodler, p1: Int) {
        p0.jifen_f_tv.text = mT[p1].integral
        p0.jifen_shijian_tv.text = mT[p1].modifyDate
        p0.jifen_xianshi_ada_tv.text = mT[p1].accountfor
    }

    class ViewHodler(itemView: View):RecyclerView.ViewHolder(itemView){
        var jifen_f_tv = itemView.findViewById<TextView>(R.id.jifen_f_tv)
        var jifen_shijian_tv = itemView.findViewById<TextView>(R.id.jifen_shijian_tv)
        var jifen_xianshi_ada_tv = itemView.findViewById<TextView>(R.id.jifen_xianshi_ada_tv)
    }
}
