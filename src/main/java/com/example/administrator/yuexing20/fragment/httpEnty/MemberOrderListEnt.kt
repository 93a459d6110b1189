/*
 * Carries an invoiceable order between components as a Parcelable. writeToParcel writes the fields
 * in the order the Parcel constructor reads them, and both nullable numbers go through
 * writeValue/readValue so a null round-trips.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * An order that can be invoiced.
 */
data class MemberOrderListEnt(
        var id: Long? = -1,
        var createDate: String? = "",
        var startAddress: String? = "",
        var endAddress: String? = "",
        var favourablePrice: Double? = 0.0
) : Parcelable {
    /**
     * favourablePrice is read as a boxed Double, so a price that was null stays null instead of
     * becoming 0.0.
     */
    constructor(source: Parcel) : this(
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Double::class.java.classLoader) as Double?
    )

    override fun describeContents() = 0

    /**
     * The write order must match the reads above. A swapped pair would put one field's value into
     * another.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(createDate)
        writeString(startAddress)
        writeString(endAddress)
        writeValue(favourablePrice)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberOrderListEnt> = object : Parcelable.Creator<MemberOrderListEnt> {
            override fun createFromParcel(source: Parcel): MemberOrderListEnt = MemberOrderListEnt(source)
            override fun newArray(size: Int): Array<MemberOrderListEnt?> = arrayOfNulls(size)
        }
    }
}
