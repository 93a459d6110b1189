/*
 * Carries a shared car's nine price fields as a Parcelable. Every field is a nullable String moved
 * with writeString/readString, so the values stay text, never numbers. Nothing but the order tells
 * the fields apart in the Parcel, so the constructor and writeToParcel must list them in the same
 * sequence.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * What a shared car costs: start price, per kilometre and minute, fees and deposit.
 */
data class ShareCarPriceRule(
        var price: String? = "",
        var coverCharge: String? = "",
        var kilometres: String? = "",
        var basicLength: String? = "",
        var excessMileagePrice: String? = "",
        var overTimePrice: String? = "",
        var dispatchFee: String? = "",
        var carInsurance: String? = "",
        var cashPledge: String? = ""
) : Parcelable {
    /**
     * All nine reads are the same type, so a wrong order is not caught and would silently move
     * values into other fields.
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

    /**
     * Same sequence as the constructor: price first, cashPledge last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(price)
        writeString(coverCharge)
        writeString(kilometres)
        writeString(basicLength)
        writeString(excessMileagePrice)
        writeString(overTimePrice)
        writeString(dispatchFee)
        writeString(carInsurance)
        writeString(cashPledge)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareCarPriceRule> = object : Parcelable.Creator<ShareCarPriceRule> {
            override fun createFromParcel(source: Parcel): ShareCarPriceRule = ShareCarPriceRule(source)
            override fun newArray(size: Int): Array<ShareCarPriceRule?> = arrayOfNulls(size)
        }
    }
}
