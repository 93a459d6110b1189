/*
 * Holds one coupon record and makes it Parcelable, so it can travel inside Android Parcels such as
 * Bundles or Intent extras. writeToParcel flattens the fourteen properties in a fixed order.
 * CREATOR rebuilds an instance through the secondary constructor, which reads them back in exactly
 * that order. Adding, removing or reordering a property therefore means changing both lists
 * together.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class Coupon(
        var beginDate: String, var createDate: String, var endDate: String, var icon: String, var id: Int, var introduction: String,
        var isEnabled: Boolean, var isExchange: Boolean, var minimumPrice: Double, var modifyDate: String, var name: String,
        var point: Int, var prefix: String, var priceExpression: String) : Parcelable

{
        // Reads the fields in the same order writeToParcel writes them
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                1 == source.readInt(),
                1 == source.readInt(),
                source.readDouble(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString()
        )

        // Returns 0 because the parcel carries no file descriptors.
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(this.beginDate)
                dest.writeString(this.createDate)
                dest.writeString(this.endDate)
                dest.writeString(this.icon)
                dest.writeInt(this.id)
                dest.writeString(this.introduction)
                // Booleans are stored as ints, 1 for true and 0 for false. On reading, only a
                // value equal to 1 becomes true, so true is written as 1 and read back as 1 == 1,
                // which is true.
                dest.writeInt((if (this.isEnabled) 1 else 0))
                dest.writeInt((if (this.isExchange) 1 else 0))
                dest.writeDouble(this.minimumPrice)
                dest.writeString(this.modifyDate)
                dest.writeString(this.name)
                dest.writeInt(this.point)
                dest.writeString(this.prefix)
                dest.writeString(this.priceExpression)
        }


        companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Coupon> = object : Parcelable.Creator<Coupon>
                {
                        override fun createFromParcel(source: Parcel): Coupon = Coupon(source)
                        // Used when a whole array of coupons is unparcelled, and returns an array
                        // of size slots that all start as null.
                        override fun newArray(size: Int): Array<Coupon?> = arrayOfNulls(size)
                }
        }

}
