/*
 * Backs a list widget with PoiSearchEntry rows, each showing the entry's key and address in the
 * poi_adapter layout. Every read goes through mAllPoi, which setData replaces as a whole. A
 * position indexes that list directly and also serves as the item id. Row views are recycled
 * through convertView, with a ViewHolder kept in each view's tag.
 */
package com.example.administrator.yuexing20.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.activity.SearchActivity

class MyPoiSearchAdapter(searchActivity: SearchActivity) : BaseAdapter(), Filterable {
    private var mSearchActivity: SearchActivity

    private var mList: List<PoiSearchEntry>? = null

    private var mLock: Any

    private var mFilter: ArrayFilter? = null

    /**
     * Starts as an empty list, so the count is 0 before setData is called. It must stay non-null,
     * because every reader dereferences it with !!.
     */
    var mAllPoi: List<PoiSearchEntry>? = kotlin.collections.ArrayList()

    fun setData(mAllPoi: List<PoiSearchEntry>) {
        this.mAllPoi = mAllPoi
    }

    inner class ViewHolder {
        var key: TextView? = null
        var address: TextView? = null
    }
    init {
        mSearchActivity = searchActivity
        mLock = Object()
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View
        val holder: ViewHolder
        // A fresh row is inflated and gets its holder stored in the tag. A recycled row reuses
        // that holder, so the tag must only ever hold a ViewHolder from this adapter.
        if (convertView == null) {
            view = View.inflate(mSearchActivity, R.layout.poi_adapter, null)
            holder = ViewHolder()
            holder.key = view.findViewById(R.id.text1)
            holder.address = view.findViewById(R.id.text2)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        //获取item中存储的POI对象
        holder.key!!.text = mAllPoi!![position].key
        holder.address!!.text = mAllPoi!![position].address
        return view
    }

    override fun getItem(position: Int): Any? {
        return mAllPoi!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mAllPoi!!.size
    }

    /**
     * Builds one ArrayFilter lazily and returns that same instance on every later call.
     */
    override fun getFilter(): Filter {
        if (mFilter == null) {
            mFilter = ArrayFilter()
        }
        return mFilter as ArrayFilter
    }

    // Filtering does nothing: it returns empty results and publishes nothing.
    private inner class ArrayFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {

            return Filter.FilterResults()
        }

        override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults?) {
        }
    }
}
