/*
 * Rental shop record, with address, hours, contact and position fields, that can pass between
 * Android components as a Parcelable. Eleven of its twelve fields are strings and only id is a
 * Long. writeToParcel writes them in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in exactly that order.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class CarRental(
        var address:String?="",                                     //地址
        var createDate:String?="",
        var endopeningtime:String?="",                        //结束营业时间
        var id:Long?=-1,
        var indates:String?="",
        var modifyDate:String?="",
        var openingtime:String?="",                               //开始营业时间
        var phone:String?="",                                     //负责人电话
        var principal:String?="",                                 //负责人
        var shopName:String?="",                                  //门店名字
        var urbanDistrict:String?="",
        var latitude:String?="")                           //位置点纬度
    :Parcelable {

    /**
     * Position matters: each readString takes the next written string, so a shift of one slot
     * would put, for example, phone into principal.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    /**
     * This order is the parcel layout and must stay in step with the constructor above.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(address)
        writeString(createDate)
        writeString(endopeningtime)
        // writeValue is used because id is a nullable Long, which writeLong cannot take.
        writeValue(id)
        writeString(indates)
        writeString(modifyDate)
        writeString(openingtime)
        writeString(phone)
        writeString(principal)
        writeString(shopName)
        writeString(urbanDistrict)
        writeString(latitude)
    }

    /**
     * 0 means no file descriptors are flattened into the parcel.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CarRental> = object : Parcelable.Creator<CarRental> {
            override fun createFromParcel(source: Parcel): CarRental = CarRental(source)
            override fun newArray(size: Int): Array<CarRental?> = arrayOfNulls(size)
        }
    }
}
