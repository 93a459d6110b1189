/*
 * Feeds a ListView with one row per HistoryDriverEntry, showing driver name, plate, rating, car
 * model and colour, and an avatar. A null list is treated as empty. Each getView call inflates a
 * new row, and any failure while filling it is swallowed, so a row may come back partly filled.
 */
package com.example.administrator.yuexing20.fragment.myview

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.fragment.httpEnty.HistoryDriverEntry
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils

class OrederListAda(context: Context?, t: List<HistoryDriverEntry>?) : BaseAdapter() {
    private var mT: List<HistoryDriverEntry>
    private var mContext: Context? = null

    init {
        this.mContext = context
        // A null list becomes an empty one, so getCount returns 0 rather than failing.
        this.mT = t ?: arrayListOf()
    }

    override fun getItem(position: Int): HistoryDriverEntry? {
        return this.mT[position]
    }

    override fun getCount(): Int {
        return this.mT.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    @SuppressLint("ResourceAsColor", "ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is ignored, so a new row is inflated for every call.
        val view = View.inflate(mContext, R.layout.order1_adapter, null)
        try {
            view?.findViewById<TextView>(R.id.siji_mingcheng_tv)?.setText(this.mT?.get(position)?.driverInfo?.driverName)
            // Uses carInfo.vehicleNo when it is non-empty, otherwise driverInfo.vehicleNo. A
            // template shows null as text, so a blank car plate together with a null driver plate
            // displays "null".
            view?.findViewById<TextView>(R.id.siji_chepai_tv)?.setText(if ((this.mT?.get(position)?.carInfo?.vehicleNo == null || (this.mT?.get(position)?.carInfo?.vehicleNo?.length == 0))) "${this.mT?.get(position)?.driverInfo?.vehicleNo}" else "${this.mT?.get(position)?.carInfo?.vehicleNo}")
            // A grade of 0.0 shows nothing. If driverTop is null, the grade is null, which does
            // not equal 0.0, so the row shows "null".
            view?.findViewById<TextView>(R.id.car_pingfen_tv)?.setText(if (this.mT?.get(position)?.driverTop?.grade == 0.0) "" else "${this.mT?.get(position)?.driverTop?.grade}")
            // The text is model and plateColor joined by a dot, for example "X.blue"; a missing
            // carInfo yields "null.null".
            view?.findViewById<TextView>(R.id.car_info_tv)?.setText("${this.mT?.get(position)?.carInfo?.model}.${this.mT?.get(position)?.carInfo?.plateColor}")
            // The driver phone is kept as the name view's tag for code that reads it from the row.
            view?.findViewById<TextView>(R.id.siji_mingcheng_tv)?.setTag(this.mT?.get(position)?.driverInfo?.driverPhone)
            // An empty head passes "" to GlideUtils.uplodeImage1 along with 80, 80 and
            // R.mipmap.head. A null mContext throws here and ends up in the catch below.
            GlideUtils.uplodeImage1(mContext!!, if (this.mT?.get(position)?.driverInfo?.head == null || this.mT?.get(position)?.driverInfo?.head?.length == 0) "" else this.mT?.get(position)?.driverInfo?.head, view.findViewById<ImageView>(R.id.siji_touxiang_tv), 80, 80, R.mipmap.head)
        } catch (e: Exception) {
        }
        return view!!
    }
}
