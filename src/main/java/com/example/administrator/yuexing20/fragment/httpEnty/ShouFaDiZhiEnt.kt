/*
 * Holds nine nullable String fields and moves them through an Android Parcel: writeToParcel writes
 * them in declaration order, and CREATOR rebuilds the object through the Parcel constructor, which
 * reads them back in that same order.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class ShouFaDiZhiEnt(
        var startPoint: String? = "",
        var endPoint: String? = "",
        var startAddress: String? = "",
        var endAddress: String? = "",
        var shouhuoPhone: String? = "",
        var shouhuoName: String? = "",
        var fahuoPhone: String? = "",
        var shangpin: String? ="",
        var fahuoName:String?=""
) : Parcelable {
    /**
     * Each readString fills the next constructor parameter in turn, so this order must match
     * writeToParcel exactly; reordering a field in only one place shifts every later value.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(startPoint)
        writeString(endPoint)
        writeString(startAddress)
        writeString(endAddress)
        writeString(shouhuoPhone)
        writeString(shouhuoName)
        writeString(fahuoPhone)
        writeString(shangpin)
        writeString(fahuoName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShouFaDiZhiEnt> = object : Parcelable.Creator<ShouFaDiZhiEnt> {
            override fun createFromParcel(source: Parcel): ShouFaDiZhiEnt = ShouFaDiZhiEnt(source)
            override fun newArray(size: Int): Array<ShouFaDiZhiEnt?> = arrayOfNulls(size)
        }
    }
}
