/*
 * Carries sixteen nullable, mutable values through an Android Parcel: ten strings, two Bundles,
 * two CarRental objects, a CarModel and a RentalCars. Defaults are empty strings and fresh empty
 * objects, but a parceled copy keeps any nulls that were set. The Parcel constructor must read
 * fields in the order writeToParcel writes them, and CREATOR ties both together for the platform.
 */
package com.example.administrator.yuexing20.fragment.fragment.data_model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.example.administrator.yuexing20.fragment.httpEnty.CarModel
import com.example.administrator.yuexing20.fragment.httpEnty.CarRental
import com.example.administrator.yuexing20.fragment.httpEnty.RentalCars

data class XuanCheXinXiEnt(
    var zucheTiem: String? = "",
    var huancheTime: String? = "",
    var zuCheRiQi: String? = "",
    var zuCheShiJian: String? = "",
    var huancheRiQi: String? = "",
    var huancheShiJian: String? = "",
    var quCheCity: String? = "",
    var huanCheCity: String? = "",
    var quCheDiZhi: Bundle? = Bundle(),
    var huanCheDiZhi: Bundle? = Bundle(),
    var quCheMenDian: CarRental? = CarRental(),
    var zuCheMenDian: CarRental? = CarRental(),
    var carModel: CarModel? = CarModel(),
    var rentalCars: RentalCars? = RentalCars(),
    var collectioServiceStatus: String? = "",
    var returnServiceStatus: String? = ""
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes; moving a field on one side only would shift
     * every later value into the wrong property or fail on type. Each class loader lets the nested
     * object's class be found.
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
        source.readParcelable<Bundle>(Bundle::class.java.classLoader),
        source.readParcelable<Bundle>(Bundle::class.java.classLoader),
        source.readParcelable<CarRental>(CarRental::class.java.classLoader),
        source.readParcelable<CarRental>(CarRental::class.java.classLoader),
        source.readParcelable<CarModel>(CarModel::class.java.classLoader),
        source.readParcelable<RentalCars>(RentalCars::class.java.classLoader),
        source.readString(),
        source.readString()
    )

    /**
     * Zero flags no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(zucheTiem)
        writeString(huancheTime)
        writeString(zuCheRiQi)
        writeString(zuCheShiJian)
        writeString(huancheRiQi)
        writeString(huancheShiJian)
        writeString(quCheCity)
        writeString(huanCheCity)
        // Nested objects go out with flags 0, each preceded by its class name, which is why the
        // reads pass a class loader.
        writeParcelable(quCheDiZhi, 0)
        writeParcelable(huanCheDiZhi, 0)
        writeParcelable(quCheMenDian, 0)
        writeParcelable(zuCheMenDian, 0)
        writeParcelable(carModel, 0)
        writeParcelable(rentalCars, 0)
        writeString(collectioServiceStatus)
        writeString(returnServiceStatus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<XuanCheXinXiEnt> = object : Parcelable.Creator<XuanCheXinXiEnt> {
            override fun createFromParcel(source: Parcel): XuanCheXinXiEnt = XuanCheXinXiEnt(source)
            override fun newArray(size: Int): Array<XuanCheXinXiEnt?> = arrayOfNulls(size)
        }
    }
}
