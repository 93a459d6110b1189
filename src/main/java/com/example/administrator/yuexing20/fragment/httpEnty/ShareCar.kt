/*
 * Carries a shared car's coordinates, distance, photo URL, nested car object and price rule, and
 * lets Android pass it between components as a Parcelable. The Parcel constructor rebuilds an
 * instance by reading the values in exactly the order writeToParcel writes them.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class ShareCar (

    var coordinatePoint: String? = "",
    var distance: String? = "",
    var carPhoneUrl: String? = "",
    var shareCar: ShareCarX? = ShareCarX(),
    var shareCarPriceRule: ShareCarPriceRule? = ShareCarPriceRule()
) :Parcelable{
    /**
     * Read order must mirror writeToParcel, or each value lands in the wrong field; each nested
     * read gets its own class's loader so Android can find that type's CREATOR.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readParcelable<ShareCarX>(ShareCarX::class.java.classLoader),
        source.readParcelable<ShareCarPriceRule>(ShareCarPriceRule::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(coordinatePoint)
        writeString(distance)
        writeString(carPhoneUrl)
        writeParcelable(shareCar, 0)
        writeParcelable(shareCarPriceRule, 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareCar> = object : Parcelable.Creator<ShareCar> {
            override fun createFromParcel(source: Parcel): ShareCar = ShareCar(source)
            override fun newArray(size: Int): Array<ShareCar?> = arrayOfNulls(size)
        }
    }


}
