/*
 * Wraps a single MemberCar so it can travel as a Parcelable: writeToParcel stores it, and CREATOR
 * rebuilds the wrapper through the Parcel constructor.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class findMemberCarByMemberInfoEnt(
    var memberCar: MemberCar
) :Parcelable {
    /**
     * Reads back the MemberCar written by writeToParcel, which requires MemberCar to be Parcelable
     * itself; the !! throws if the parcel held null.
     */
    constructor(source: Parcel) : this(
        source.readParcelable<MemberCar>(MemberCar::class.java.classLoader)!!
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(memberCar, 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<findMemberCarByMemberInfoEnt> =
            object : Parcelable.Creator<findMemberCarByMemberInfoEnt> {
                override fun createFromParcel(source: Parcel): findMemberCarByMemberInfoEnt =
                    findMemberCarByMemberInfoEnt(source)
                override fun newArray(size: Int): Array<findMemberCarByMemberInfoEnt?> = arrayOfNulls(size)
            }
    }
}
