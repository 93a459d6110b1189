/*
 * Holds one nullable string, haha, for store-creation info as a Parcelable; writeToParcel writes
 * that string and the Parcel constructor reads it back.
 */
package com.example.administrator.yuexing20.fragment.fragment.data_model

import android.os.Parcel
import android.os.Parcelable

/**
 * 门店创建的相应信息
 */
data class MenDianInfoEnt(var haha:String? = "") : Parcelable {
    constructor(source: Parcel) : this(
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(haha)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MenDianInfoEnt> = object : Parcelable.Creator<MenDianInfoEnt> {
            override fun createFromParcel(source: Parcel): MenDianInfoEnt = MenDianInfoEnt(source)
            override fun newArray(size: Int): Array<MenDianInfoEnt?> = arrayOfNulls(size)
        }
    }
}
