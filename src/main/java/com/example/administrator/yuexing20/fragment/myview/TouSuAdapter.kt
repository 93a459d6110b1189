/*
 * Shows local image files as RecyclerView rows. Each path string is wrapped in a File and handed
 * to GlideUtils along with the row's ImageView. A tap on the image goes to a TouSuItemListener
 * with the holder and position. The path list comes from the constructor and can be swapped later
 * with setData.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.ComplainActivity
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils

import java.io.File

class TouSuAdapter :RecyclerView.Adapter<TouSuAdapter.ViewHodelr> {
    private var filePath : List<String>
    private val complainActivity:ComplainActivity
    private var  onClickListener:TouSuItemListener? = null
    /**
     * Both arguments are required, so the adapter always has a list and an activity to pass to
     * GlideUtils.
     */
    constructor(complainActivity: ComplainActivity, pathList: List<String>) {
        this.complainActivity = complainActivity
        this.filePath = pathList
    }

    /**
     * Swaps the path list by reference without notifying the RecyclerView, so the caller must
     * trigger the refresh.
     */
    fun setData(filePath: List<String>) {
        this.filePath = filePath
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodelr {
        val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tousu_item, parent, false)
        val viewHoder = ViewHodelr(view!!)
        return viewHoder
    }
    fun setOnItemtClickListener(onClickListener: TouSuItemListener) {
        this.onClickListener = onClickListener
    }
    override fun getItemCount(): Int {
        return filePath.size
    }
    override fun onBindViewHolder(viewHolder: ViewHodelr, position: Int) {
        // The listener field is read at click time, so one registered after binding still receives
        // taps; position is the value captured at this bind.
        viewHolder.tousu_image_view.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (onClickListener != null){
                    onClickListener?.onItemeClick(viewHolder, position)
                }
            }
        })
        //加载glide
        GlideUtils.uplodeLocalImage1(complainActivity,File(filePath[position]), viewHolder.tousu_image_view, 200, 200)
    }
    class ViewHodelr : RecyclerView.ViewHolder{
        var tousu_image_view:ImageView
        constructor(itemView: View):super(itemView){
            tousu_image_view = itemView.findViewById<ImageView>(R.id.tousu_image_view)
        }
    }
}
