/*
 * Carries the details of a chartered-ride order as a Parcelable: coordinates, addresses, transport
 * way, appointment, member count, price and IDs. writeToParcel and the Parcel constructor handle
 * all sixteen fields in the same fixed order. Adding, removing or reordering a field on only one
 * side makes every later read take the wrong bytes.
 */
package com.example.administrator.yuexing20.fragment.fragment.data_model

import android.os.Parcel
import android.os.Parcelable
import com.baidu.mapapi.model.LatLng

/**
 * 包车下单的基本信息
 */
class TailoredEnt() : Parcelable {

    //开始位置经度纬度
    var startLatLng:LatLng? =LatLng(0.0,0.0)
    //结束位置经度纬度
    var endLatLng:LatLng? =LatLng(0.0,0.0)
    //开始地址
    var startAddress:String?=""
    //结束地址
    var endAddress:String?=""
    //交通方式
    var transportWay:String?=""
    //摩托车型
    var motorcycleType:String = ""
    //预约时间
    var appointment:String?=""
    //预约人数
    var memberNum:Int?=-1
    //拼车状态
    var carpoolingState:String?=""
    //预约价格
    var estAmount:Double?=0.0
    //是否需要呼叫联系人，回门店
    var callContactState:Int?=-1
    //备注
    var remark:Int?=-1
    //人员的id
    var merberInfoId:String?=""
    //服务类型的id
    var serviceTypeId:String?=""
    //区域的id
    var areaId:String?=""
    //时间标签
    var fragmentTag:Int?=-1

    /**
     * Delegates to the no-arg constructor first, so every field starts at its default before being
     * overwritten in write order.
     */
    constructor(parcel: Parcel) : this() {
        startLatLng = parcel.readParcelable(LatLng::class.java.classLoader)
        endLatLng = parcel.readParcelable(LatLng::class.java.classLoader)
        startAddress = parcel.readString()
        endAddress = parcel.readString()
        transportWay = parcel.readString()
        motorcycleType = parcel.readString()
        appointment = parcel.readString()
        // readValue returns whatever type tag was written, so as? yields null rather than throwing
        // if the stored value is not an Int.
        memberNum = parcel.readValue(Int::class.java.classLoader) as? Int
        carpoolingState = parcel.readString()
        estAmount = parcel.readValue(Double::class.java.classLoader) as? Double
        callContactState = parcel.readValue(Int::class.java.classLoader) as? Int
        remark = parcel.readValue(Int::class.java.classLoader) as? Int
        merberInfoId = parcel.readString()
        serviceTypeId = parcel.readString()
        areaId = parcel.readString()
        fragmentTag = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the LatLng class name, which readParcelable resolves with
        // LatLng's class loader; a null coordinate round-trips as null.
        parcel.writeParcelable(startLatLng, flags)
        parcel.writeParcelable(endLatLng, flags)
        parcel.writeString(startAddress)
        parcel.writeString(endAddress)
        parcel.writeString(transportWay)
        parcel.writeString(motorcycleType)
        parcel.writeString(appointment)
        // writeValue tags each boxed number with its type, so a null memberNum reads back as null,
        // not -1.
        parcel.writeValue(memberNum)
        parcel.writeString(carpoolingState)
        parcel.writeValue(estAmount)
        parcel.writeValue(callContactState)
        parcel.writeValue(remark)
        parcel.writeString(merberInfoId)
        parcel.writeString(serviceTypeId)
        parcel.writeString(areaId)
        parcel.writeValue(fragmentTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<TailoredEnt> {
        override fun createFromParcel(parcel: Parcel): TailoredEnt {
            return TailoredEnt(parcel)
        }

        override fun newArray(size: Int): Array<TailoredEnt?> {
            return arrayOfNulls(size)
        }
    }
}
