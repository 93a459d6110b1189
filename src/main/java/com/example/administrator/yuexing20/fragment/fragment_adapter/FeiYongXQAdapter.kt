/*
 * Shows one row per string handed to setData, and the row count follows that list's size. Each
 * string is split on commas: the first field fills feiyong_xq_mingcheng_tv and the second fills
 * feiyong_xq_feiyong_tv.
 */
package com.example.administrator.yuexing20.fragment.fragment_adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.administrator.yuexing20.R

class FeiYongXQAdapter(context: Context?) : RecyclerView.Adapter<FeiYongXQAdapter.ViewHodler>() {
    private var mContext = context
    private var mT: List<String> = ArrayList<String>()
    private var position: Int = -1
    private var isShowCheked: Boolean = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        return ViewHodler(LayoutInflater.from(parent.context).inflate(R.layout.feiyong_xq_item_view, parent, false))
    }

    public fun setData(t: List<String>) {
        // Only the list reference is stored and the RecyclerView is not notified, so the caller
        // must trigger a refresh before new rows appear.
        mT = t
    }

    public fun setPosstion(position: Int) {
        this.position = position
    }

    override fun getItemCount(): Int {
        return mT.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        try{
            // For example, "A,12" splits into ["A", "12"]. A string with no comma yields one
            // field, so list[1] throws after the first text is set, and the catch logs it.
            val list=mT.get(position).split(",")
            holder.feiyong_xq_mingcheng_tv.setText(list[0])
            holder.feiyong_xq_feiyong_tv.setText(list[1])
        }catch (e:Exception){
            Log.i("Exception",e.toString())
        }
    }


    class ViewHodler(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var feiyong_xq_mingcheng_tv = itemView.findViewById(R.id.feiyong_xq_mingcheng_tv) as TextView
        var feiyong_xq_feiyong_tv = itemView.findViewById(R.id.feiyong_xq_feiyong_tv) as TextView

    }
}
