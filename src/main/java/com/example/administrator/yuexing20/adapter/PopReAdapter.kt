/*
 * Shows each FindListEnt in the given array as a row holding its serviceName text and an image
 * loaded from its serviceImageUrl through GlideUtils. Row clicks are forwarded to an
 * OnRecycleritmeClickListener.
 */
package com.example.administrator.yuexing20.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FindListEnt
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils

class PopReAdapter(mainActivity: MainActivity, private val imageRarr: Array<FindListEnt>) : RecyclerView.Adapter<PopReAdapter.ViewHolder>() {

    var onRecycleritmeClickListener: OnRecycleritmeClickListener? = null

    var mContext: Context? = null

    init {
        mContext = mainActivity
    }

    fun setOnItemClickListener(onRecycleritmeClickListener: OnRecycleritmeClickListener) {
        this.onRecycleritmeClickListener = onRecycleritmeClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view=View.inflate(mContext,R.layout.relc_adapter,null)
        // The listener is checked only when a row view is created. A listener set after rows
        // already exist never reaches those rows, so setOnItemClickListener must be called before
        // the RecyclerView first creates them.
        if (onRecycleritmeClickListener != null) {
            view.setOnClickListener {
                onRecycleritmeClickListener!!.onItemClickListener(it)
            }
        }
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
       return imageRarr.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mText.text = imageRarr[position].serviceName
        // mContext and serviceImageUrl are both forced with !!, so an entry with a null
        // serviceImageUrl throws during binding.
        GlideUtils.uplodeImage1(mContext!!, imageRarr[position].serviceImageUrl!!, holder.imageView, 80, 80, R.mipmap.head)
    }
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder. Each must exist in relc_adapter, or the !!
         * makes construction throw.
         */
        var mText = itemView.findViewById<TextView>(R.id.textView)!!
        var imageView = itemView.findViewById<ImageView>(R.id.image_style)!!
    }
}
