/*
 * Carries a car number, an id and two date strings through Android Parcelable; the secondary
 * constructor rebuilds the object from what writeToParcel wrote.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class MemberCar(
        var carNum:String? ="",  //": "serbian",
        var createDate:String? ="",  //": "cras",
        var id:Long? =-1,  //": 52,
        var modifyDate:String? =""  //": "et"
        ):Parcelable{
    /**
     * Fields are read in the same order writeToParcel writes them; any mismatch puts values into
     * the wrong properties.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(carNum)
        writeString(createDate)
        // writeValue keeps a null id apart from a number, and readValue with the Long? cast
        // restores it.
        writeValue(id)
        writeString(modifyDate)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberCar> = object : Parcelable.Creator<MemberCar> {
            override fun createFromParcel(source: Parcel): MemberCar = MemberCar(source)
            override fun newArray(size: Int): Array<MemberCar?> = arrayOfNulls(size)
        }
    }
}
