/*
 * Carries one evaluation option as a Parcelable. id goes through writeValue/readValue so a null
 * survives, and the two fields are read back in the order they are written.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * One evaluation text a member can pick.
 */
data class PingJiaEnt(
        var id: Long? = -1,
        var evaluationName: String? = ""
) : Parcelable {
    constructor(source: Parcel) : this(
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * The order must stay id, then evaluationName, to match the constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(evaluationName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PingJiaEnt> = object : Parcelable.Creator<PingJiaEnt> {
            override fun createFromParcel(source: Parcel): PingJiaEnt = PingJiaEnt(source)
            override fun newArray(size: Int): Array<PingJiaEnt?> = arrayOfNulls(size)
        }
    }
}
