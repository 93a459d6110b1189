/*
 * Wraps a coupon list as an Android Parcelable: writeToParcel writes the list, and the Parcel
 * constructor reads it back through Coupon.CREATOR.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class couponListEnt(
    var couponList: List<Coupon>
) : Parcelable {
    /**
     * Reads must match the order writeToParcel writes, here one typed list.
     */
    constructor(source: Parcel) : this(
        source.createTypedArrayList(Coupon.CREATOR)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(couponList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<couponListEnt> = object : Parcelable.Creator<couponListEnt> {
            override fun createFromParcel(source: Parcel): couponListEnt = couponListEnt(source)
            override fun newArray(size: Int): Array<couponListEnt?> = arrayOfNulls(size)
        }
    }
}
