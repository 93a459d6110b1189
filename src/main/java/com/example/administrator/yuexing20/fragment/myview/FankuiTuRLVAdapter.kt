/*
 * Shows images read from local file paths. Each row is inflated from fankui_tu_item, and its
 * ImageView gets a 200 by 200 load of the file at that position. A tap on the image goes to the
 * registered FanKuitemListener with the holder and position. The path list is held by reference
 * and swapped by setData.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import java.io.File

class FankuiTuRLVAdapter (
    private var context: Context?
    ,fliepath:List<String>
) : RecyclerView.Adapter<FankuiTuRLVAdapter.ViewHodler>() {
    private var pathList= fliepath
    /**
     * This only replaces the list reference. The caller must refresh the adapter afterwards before
     * getItemCount and binding use the new paths.
     */
    fun setData(pathList:List<String>){
        this.pathList=pathList
    }
    private var onClickListener:FanKuitemListener?=null
    fun setOnItemtClickListener(onClickListener:FanKuitemListener){
        this.onClickListener=onClickListener
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHodler {
        val view =
            LayoutInflater.from(context).inflate(R.layout.fankui_tu_item, parent, false); return ViewHodler(view)
    }

    override fun getItemCount(): Int {
        return pathList.size
    }

    override fun onBindViewHolder(holder: ViewHodler, position: Int) {
        // The lambda captures the position from this bind, so the listener gets the index the row
        // had when it was last bound. With no listener set, a tap does nothing.
        holder.fankui_tupian_id.setOnClickListener {
            if (onClickListener!=null){
                onClickListener?.let { it1 ->
                    it1.onItemeClick(holder , position)
                }
            }
        }
        val s = pathList[position];
        val file = File(s)
        // context must be non-null by now, or the !! throws.
        GlideUtils.uplodeLocalImage1(context!!, file, holder.fankui_tupian_id, 200, 200);
    }

    class ViewHodler //自定义ViewHolder
    (itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        //初始化布局控件
        var fankui_tupian_id: ImageView


        init {
            fankui_tupian_id=itemView.findViewById(R.id.fankui_tupian_id)

        }

    }
}
