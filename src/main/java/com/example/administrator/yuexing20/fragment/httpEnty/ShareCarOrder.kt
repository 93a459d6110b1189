/*
 * Carries one shared-car order as a data class of nullable fields, mostly strings, so it can be
 * passed inside an Android Parcel. writeToParcel writes the id with writeValue and then each
 * string property in declaration order. The Parcel constructor reads them back in that same order,
 * and CREATOR builds instances through that constructor. Adding, removing or reordering a field
 * needs matching changes in both places, or values land in the wrong properties.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * Every parameter has a default, so an order can be built with no arguments: id becomes -1 and
 * each string becomes empty. Values read from a parcel may still be null.
 */
data class ShareCarOrder(
        var id: Long? = -1,
        var orderNum: String? = "",
        var carOrderStatus: String? = "",
        var startPoint: String? = "",
        var endPoint: String? = "",
        var startAddress: String? = "",
        var endAddress: String? = "",
        var transportWay: String? = "",
        var refundTime: String? = "",
        var appointmentTime: String? = "",
        var taximeterTime: String? = "",
        var startTotalMileage: String? = "",
        var endTotalMileage: String? = "",
        var mileage: String? = "",
        var mileageTime: String? = "",
        var amount: String? = "",
        var favourablePrice: String? = "",
        var paymentStatus: String? = "",
        var userName: String? = "",
        var userPhone: String? = "",
        var coupon: String? = "",
        var integral: String? = "",
        var closeAnAccount: String? = "",
        var isfault: String? = "",
        var nvoice: String? = "",
        var source: String? = "",
        var distance: String? = "",
        var carPhoneUrl: String? = "",
        var returnCarArea: String? = "",
        var remark: String? = ""
) : Parcelable {
    /**
     * readValue pairs with writeValue for id, so a null id survives the round trip. The 29
     * readString calls that follow fill the string parameters by position.
     */
    constructor(source: Parcel) : this(
            source.readValue(Long::class.java.classLoader) as Long?,
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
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

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(orderNum)
        writeString(carOrderStatus)
        writeString(startPoint)
        writeString(endPoint)
        writeString(startAddress)
        writeString(endAddress)
        writeString(transportWay)
        writeString(refundTime)
        writeString(appointmentTime)
        writeString(taximeterTime)
        writeString(startTotalMileage)
        writeString(endTotalMileage)
        writeString(mileage)
        writeString(mileageTime)
        writeString(amount)
        writeString(favourablePrice)
        writeString(paymentStatus)
        writeString(userName)
        writeString(userPhone)
        writeString(coupon)
        writeString(integral)
        writeString(closeAnAccount)
        writeString(isfault)
        writeString(nvoice)
        // Inside with(dest) the method has no parameter named source, so this resolves to the
        // order's own source property.
        writeString(source)
        writeString(distance)
        writeString(carPhoneUrl)
        writeString(returnCarArea)
        writeString(remark)
    }

    /**
     * Zero flags that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareCarOrder> = object : Parcelable.Creator<ShareCarOrder> {
            override fun createFromParcel(source: Parcel): ShareCarOrder = ShareCarOrder(source)
            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<ShareCarOrder?> = arrayOfNulls(size)
        }
    }
}
