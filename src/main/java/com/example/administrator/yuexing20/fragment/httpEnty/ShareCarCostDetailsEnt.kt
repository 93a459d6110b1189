/*
 * Holds a shared-car order's id, order number and status, and parcels them in the fixed order id,
 * number, status.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class ShareCarCostDetailsEnt(

    var id: Long? = -1,
    var orderNum: String? = "",
    var carOrderStatus: String? = ""
) :Parcelable{
    /**
     * readValue returns an untyped object, so it is cast back to Long?; a null id written by
     * writeValue comes back as null instead of failing.
     */
    constructor(source: Parcel) : this(
        source.readValue(Long::class.java.classLoader) as Long?,
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(orderNum)
        writeString(carOrderStatus)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareCarCostDetailsEnt> = object : Parcelable.Creator<ShareCarCostDetailsEnt> {
            override fun createFromParcel(source: Parcel): ShareCarCostDetailsEnt = ShareCarCostDetailsEnt(source)
            override fun newArray(size: Int): Array<ShareCarCostDetailsEnt?> = arrayOfNulls(size)
        }
    }
}
