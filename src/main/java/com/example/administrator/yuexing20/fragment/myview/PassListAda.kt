/*
 * Feeds a ListView with one row per FindCallContactEnt, showing its callName and callPhone. Each
 * getView call inflates a new passe_lv_adapter row.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.FindCallContactEnt

class PassListAda(context: Context?, t: List<FindCallContactEnt>) : BaseAdapter() {
    private var mT: List<FindCallContactEnt>

    init {
        this.mT = t
    }

    override fun getCount(): Int {
        return this.mT.size
    }

    /**
     * A position outside the list throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): FindCallContactEnt? {
        return this.mT.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private var mContext: Context? = null

    /**
     * Init blocks and initializers run in source order, so this runs after mContext is first set
     * to null and so keeps the context.
     */
    init {
        this.mContext = context
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = View.inflate(mContext, R.layout.passe_lv_adapter, null)
        // The template turns a null callName into the text "null".
        view.findViewById<TextView>(R.id.phoen_name).setText("${this.mT[position].callName}")
        view.findViewById<TextView>(R.id.lianxiren_tv).setText(this.mT[position].callPhone)
        return view
    }
}
