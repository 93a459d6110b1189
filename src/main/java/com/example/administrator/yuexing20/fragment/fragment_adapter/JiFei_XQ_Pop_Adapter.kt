/*
 * Fills one row per string given to setData, using the jifei_xq_pop_view layout. Each string is
 * split on commas: the first field goes to the jifei_xq_mingcheng_tv text and the second to the
 * jifei_xq_feiyong_tv text.
 */
package com.example.administrator.yuexing20.fragment.fragment_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.administrator.yuexing20.R

class JiFei_XQ_Pop_Adapter(context: Context?) : RecyclerView.Adapter<JiFei_XQ_Pop_Adapter.ViewHodler>() {
    private var mContext = context
    private var mT: List<String> = ArrayList<String>()
    private var position: Int = -1
    private var isShowCheked: Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        return ViewHodler(LayoutInflater.from(parent.context).inflate(R.layout.jifei_xq_pop_view, parent, false))
    }

    fun setData(t: List<String>) {
        // Only the reference is kept, and the RecyclerView sees new data only after a notify call.
        mT = t
    }

    fun setPosstion(position: Int) {
        this.position = position
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        try{
            // For example, "A,300" shows A and 300. Without a comma, list[1] throws after the
            // first text is set, and the empty catch leaves the second text as the recycled row
            // had it.
            val list=mT.get(position).split(",")
            holder.feiyong_xq_mingcheng_tv.setText(list[0])
            holder.feiyong_xq_feiyong_tv.setText(list[1])
        }catch (e:Exception){
        }
    }


    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var feiyong_xq_mingcheng_tv = itemView.findViewById(R.id.jifei_xq_mingcheng_tv) as TextView
        var feiyong_xq_feiyong_tv = itemView.findViewById(R.id.jifei_xq_feiyong_tv) as TextView

    }
}
