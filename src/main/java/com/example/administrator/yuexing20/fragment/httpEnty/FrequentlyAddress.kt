/*
 * Carries a saved address and its contact between Android components as a Parcelable. The Parcel
 * constructor reads the fields in the same order writeToParcel writes them, so any field added
 * must go in at the same place on both sides.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * A saved address with its point ("lat,lng") and contact.
 */
data class FrequentlyAddress(
        var id: Long? = -1,
        var detailAddress: String? = "",
        var address: String? = "",
        var point: String? = "",
        var userName: String? = "",
        var phone: String? = ""
) : Parcelable {
    /**
     * id is read with readValue so that a null written by writeValue comes back as null rather
     * than as a number.
     */
    constructor(source: Parcel) : this(
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * The order here must match the constructor above: id, detailAddress, address, point,
     * userName, phone.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(detailAddress)
        writeString(address)
        writeString(point)
        writeString(userName)
        writeString(phone)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FrequentlyAddress> = object : Parcelable.Creator<FrequentlyAddress> {
            override fun createFromParcel(source: Parcel): FrequentlyAddress = FrequentlyAddress(source)
            override fun newArray(size: Int): Array<FrequentlyAddress?> = arrayOfNulls(size)
        }
    }
}
