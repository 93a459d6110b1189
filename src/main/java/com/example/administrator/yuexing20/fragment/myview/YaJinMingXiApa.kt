/*
 * A BaseAdapter whose row count and items come from the string list mT, while every row shown is a
 * new inflation of the yajin_ming_xi_item layout with no data bound to it.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.example.administrator.yuexing20.R

/**
 * @faction  压金明细的适配器
 * @param mT
 */
class YaJinMingXiApa(private val context: Context?, private val mT: List<String>)
    : BaseAdapter() {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflated with no parent on each call and without using convertView, so position and the
        // strings in mT do not change what the row shows.
        val view=View.inflate(context,R.layout.yajin_ming_xi_item,null)

        return view
    }

    /**
     * An index outside 0 until mT.size throws from List.get.
     */
    override fun getItem(position: Int): String {
        return mT.get(position)
    }

    override fun getCount(): Int {
        return mT.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
