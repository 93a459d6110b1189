/*
 * Car model record that can pass between Android components as a Parcelable. writeToParcel writes
 * its eight fields in declaration order, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class CarModel(
        var carModelName:String?="",                   //车型的 名字
        var constructions:Boolean?=false,
        var createDate:String?="",
        var engine:String?="",                            //引擎型号
        var id:Long?=-1,
        var modifyDate:String?="",
        var quantity:Int?=-1,                              //车型数量
        var seat:Int?=-1):Parcelable{                             //座位数量（车型）

    /**
     * Reads must match the order and kind of the writes below: strings use readString, while the
     * nullable Boolean, Long and Int use readValue, so a null written by writeValue comes back as
     * null.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readValue(Boolean::class.java.classLoader) as Boolean?,
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readValue(Int::class.java.classLoader) as Int?,
            source.readValue(Int::class.java.classLoader) as Int?
    )

    /**
     * Changing, adding or reordering a write here needs the same change in the Parcel constructor,
     * or later fields land in the wrong property.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(carModelName)
        writeValue(constructions)
        writeString(createDate)
        writeString(engine)
        writeValue(id)
        writeString(modifyDate)
        writeValue(quantity)
        writeValue(seat)
    }

    /**
     * 0 means no file descriptors are flattened into the parcel.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarModel> = object : Parcelable.Creator<CarModel> {
            override fun createFromParcel(source: Parcel): CarModel = CarModel(source)
            override fun newArray(size: Int): Array<CarModel?> = arrayOfNulls(size)
        }
    }
}
