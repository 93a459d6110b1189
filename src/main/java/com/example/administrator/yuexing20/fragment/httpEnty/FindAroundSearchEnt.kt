/*
 * Holds two lists of dataArrayEnt entries, each starting as an empty ArrayList. Each entry can
 * travel through a Parcel, but the outer class cannot, so entries or lists of them are what get
 * passed between components. An entry is rebuilt by reading its fields in exactly the order
 * writeToParcel wrote them.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class FindAroundSearchEnt {
    var findShareCarNearbyList: List<dataArrayEnt> = ArrayList()
    var dataArray: List<dataArrayEnt> = ArrayList()
    class dataArrayEnt() : Parcelable {
        // Nullable so that writeValue and readValue can carry a null. A null id is written as a
        // null value and reads back as null, not -1.
        var id:Long?=-1
        var latitude:String?=""
        var longitude:String?=""
        var parkName:String?=""
        var lonAndLat:String?=""
        var freeParkSpace:Int?=-1
        var overtimeFee: String? = ""
        var freeTime: String? = ""
        var distance: String? = ""
        var coordinatePoint: String? = ""
        var sn: String? = ""


        // Reads the eleven fields in the same order writeToParcel writes them; adding or moving a
        // field on one side only shifts every later read. A string written as null reads back as
        // null, replacing the empty default.
        constructor(parcel: Parcel) : this() {
            id = parcel.readValue(Long::class.java.classLoader) as? Long
            latitude = parcel.readString()
            longitude = parcel.readString()
            parkName = parcel.readString()
            lonAndLat = parcel.readString()
            freeParkSpace = parcel.readValue(Int::class.java.classLoader) as? Int
            overtimeFee = parcel.readString()
            freeTime = parcel.readString()
            distance = parcel.readString()
            coordinatePoint = parcel.readString()
            sn = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(id)
            parcel.writeString(latitude)
            parcel.writeString(longitude)
            parcel.writeString(parkName)
            parcel.writeString(lonAndLat)
            parcel.writeValue(freeParkSpace)
            parcel.writeString(overtimeFee)
            parcel.writeString(freeTime)
            parcel.writeString(distance)
            parcel.writeString(coordinatePoint)
            parcel.writeString(sn)
        }

        override fun describeContents(): Int {
            return 0
        }

        // Named CREATOR so the platform can find it when unparcelling. newArray returns an array
        // of nulls of the requested size.
        companion object CREATOR : Parcelable.Creator<dataArrayEnt> {
            override fun createFromParcel(parcel: Parcel): dataArrayEnt {
                return dataArrayEnt(parcel)
            }

            override fun newArray(size: Int): Array<dataArrayEnt?> {
                return arrayOfNulls(size)
            }
        }

    }

}
