/*
 * Carries one shared car as a Parcelable: its id, model, plate, seats, fuel and remaining range.
 * id goes through writeValue/readValue so a null survives, and the nine text fields use
 * writeString/readString. The fields are read back strictly in the order they are written.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 * A shared car: model, plate and what it can still run on.
 */
data class ShareCarX(
        var id: Long? = -1,
        var sn: String? = "",
        var carModelName: String? = "",
        var vehicleColor: String? = "",
        var seat: String? = "",
        var vehicleNo: String? = "",
        var fuelType: String? = "",
        var power: String? = "",
        var oilmass: String? = "",
        var enduranceMileage: String? = ""
) : Parcelable {
    /**
     * After id come nine String reads of the same type, so only their position decides which field
     * each value fills.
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
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * Must mirror the constructor order, from id through enduranceMileage.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(id)
        writeString(sn)
        writeString(carModelName)
        writeString(vehicleColor)
        writeString(seat)
        writeString(vehicleNo)
        writeString(fuelType)
        writeString(power)
        writeString(oilmass)
        writeString(enduranceMileage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareCarX> = object : Parcelable.Creator<ShareCarX> {
            override fun createFromParcel(source: Parcel): ShareCarX = ShareCarX(source)
            override fun newArray(size: Int): Array<ShareCarX?> = arrayOfNulls(size)
        }
    }
}
