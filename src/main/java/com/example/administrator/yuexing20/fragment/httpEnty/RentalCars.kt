/*
 * Holds a rental car record and makes it Parcelable so Android can pass it between components.
 * writeToParcel writes the five fields in declaration order, and CREATOR rebuilds the object
 * through the Parcel constructor, which reads them back in that same order.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class RentalCars(
        var basicPrice: Double? = -1.0,
        var createDate: String? = "",
        var id: Long? = -1,
        var modifyDate: String? = "",
        var name: String? = "") : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly; readValue brings back a null Double or Long
     * as null.
     */
    constructor(source: Parcel) : this(
            source.readValue(Double::class.java.classLoader) as Double?,
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readString()
    ) {
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeValue rather than writeDouble keeps a null basicPrice intact across the round trip.
        writeValue(basicPrice)
        writeString(createDate)
        writeValue(id)
        writeString(modifyDate)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RentalCars> = object : Parcelable.Creator<RentalCars> {
            override fun createFromParcel(source: Parcel): RentalCars {
                return RentalCars(source)
            }

            override fun newArray(size: Int): Array<RentalCars?> {
                return arrayOfNulls(size)
            }
        }
    }
}
