/*
 * Carries one service option (a type id, a vehicle class, a timely or appointment mode and a
 * service name) and lets it travel through Android Parcels, such as Intent extras or Bundles.
 */
package com.example.administrator.yuexing20.utils.uiutils

import android.os.Parcel
import android.os.Parcelable

class LeiXingEnt() : Parcelable {
    var servceTypeId: Int? = -1          //	服务类型id
    var motorcycleType: String? = ""     //	车型
    var transportWay: String? = ""      //	运输方式（实时即使timely,预约appointment）
    var serviceName: String? = ""        //服务类型(专车出租车等)

    /**
     * Reads fields in exactly the order writeToParcel writes them; the id goes through writeValue
     * and readValue, so a null id comes back as null through the safe cast.
     */
    constructor(parcel: Parcel) : this() {
        servceTypeId = parcel.readValue(Int::class.java.classLoader) as? Int
        motorcycleType = parcel.readString()
        transportWay = parcel.readString()
        serviceName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(servceTypeId)
        parcel.writeString(motorcycleType)
        parcel.writeString(transportWay)
        parcel.writeString(serviceName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LeiXingEnt> {
        override fun createFromParcel(parcel: Parcel) = LeiXingEnt(parcel)

        override fun newArray(size: Int): Array<LeiXingEnt?> = arrayOfNulls(size)
    }

}
