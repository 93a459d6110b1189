/*
 * Holds an order's actual-price response and moves it between Android components as a Parcel. The
 * outer class flattens its scalar fields and then its four nested objects in one fixed sequence:
 * writeToParcel emits them, and the Parcel constructor, reached through CREATOR.createFromParcel,
 * reads them back in that same sequence. Each nested class follows the same pattern for its own
 * fields, and the outer write and read hand off to them through writeParcelable and
 * readParcelable. Nullable numbers travel through writeValue/readValue so that a null survives the
 * round trip.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

/**
 *
 * 实际费用
 */
class getActualPriceEnt : Parcelable {
    /**
     * Numeric fields default to -1 or 0.0 and text fields to an empty string, so a freshly built
     * object has no nulls; unparceling can still set any of these nullable fields to null.
     */
    var id:Long?=-1 //约车主id
    var createDate:String?="" //创建时间
    var specialFreeCharge:String?="" //是否特殊免费
    var modifyDate:String?=""  //修改时间
    var orderNum:String?=""   //订单号
    var startPoint:String?="" //起点经纬度
    var endPoint:String?=""  //终点经纬度
    var transportWay:String?=""
    var motorcycleType:String?=""  //车类型
    var appointment:String?=""  //约车星期
    var memberNum:Int?=-1    //乘车人数
    var carpoolingState:String?="" //是否拼车
    var mileage:String?=""  //里程
    var estAmount:String?=""   //预约金额 单位：元
    var duration:Double?=0.0  //时长(单位：小时）
    var amount:Double?=0.0    //实际金额现单位 分
    var orderStatus:String?=""   //订单状态
    var sumCount:String?=""   //优惠 用 *满*减 这种格式
    var specialCount:String?=""
    var nvoice:String?=""     //发票类型
    var callContactState:Int?=-1  //是否是呼叫联系人下单(1：是，2：否)
    var remark:String?=""
    var center:String?=""     //地图中心坐标
    var distance:Double?=0.0

    /**
     * The four nested objects start as empty instances and are written last, after every scalar
     * field.
     */
    var carInfo:CarInfoEnt? = CarInfoEnt()
    var driverInfo:DriverInfoEnt? = DriverInfoEnt()
    var memberOrder:MemberOrderEnt = MemberOrderEnt()
    var driverTop:DriverTopEnt = DriverTopEnt()

    /**
     * Field initializers run first through this(), and then every field is overwritten from the
     * parcel. Reads must follow writeToParcel's order one for one; adding or moving a field on
     * only one side shifts every later read onto the wrong data.
     */
    constructor(parcel: Parcel) : this() {
        // readValue returns whatever writeValue stored with its type tag, including null, and as?
        // turns a value of any other type into null instead of throwing.
        id = parcel.readValue(Long::class.java.classLoader) as? Long
        createDate = parcel.readString()
        specialFreeCharge = parcel.readString()
        modifyDate = parcel.readString()
        orderNum = parcel.readString()
        startPoint = parcel.readString()
        endPoint = parcel.readString()
        transportWay = parcel.readString()
        motorcycleType = parcel.readString()
        appointment = parcel.readString()
        memberNum = parcel.readValue(Int::class.java.classLoader) as? Int
        carpoolingState = parcel.readString()
        mileage = parcel.readString()
        estAmount = parcel.readString()
        duration = parcel.readValue(Double::class.java.classLoader) as? Double
        amount = parcel.readValue(Double::class.java.classLoader) as? Double
        orderStatus = parcel.readString()
        sumCount = parcel.readString()
        specialCount = parcel.readString()
        nvoice = parcel.readString()
        callContactState = parcel.readValue(Int::class.java.classLoader) as? Int
        remark = parcel.readString()
        center = parcel.readString()
        distance = parcel.readValue(Double::class.java.classLoader) as? Double
        // Each nested object is rebuilt by its own CREATOR, which is located through the class
        // loader passed here.
        carInfo = parcel.readParcelable(CarInfoEnt::class.java.classLoader)
        driverInfo = parcel.readParcelable(DriverInfoEnt::class.java.classLoader)
        memberOrder = parcel.readParcelable(MemberOrderEnt::class.java.classLoader)
        driverTop = parcel.readParcelable(DriverTopEnt::class.java.classLoader)
    }

    /**
     * This no-argument constructor builds an empty entity and is also the delegation target of the
     * Parcel constructor.
     */
    constructor()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue is used for the nullable Long, Int and Double fields because the primitive
        // writers cannot store null, while writeString accepts a null string directly.
        parcel.writeValue(id)
        parcel.writeString(createDate)
        parcel.writeString(specialFreeCharge)
        parcel.writeString(modifyDate)
        parcel.writeString(orderNum)
        parcel.writeString(startPoint)
        parcel.writeString(endPoint)
        parcel.writeString(transportWay)
        parcel.writeString(motorcycleType)
        parcel.writeString(appointment)
        parcel.writeValue(memberNum)
        parcel.writeString(carpoolingState)
        parcel.writeString(mileage)
        parcel.writeString(estAmount)
        parcel.writeValue(duration)
        parcel.writeValue(amount)
        parcel.writeString(orderStatus)
        parcel.writeString(sumCount)
        parcel.writeString(specialCount)
        parcel.writeString(nvoice)
        parcel.writeValue(callContactState)
        parcel.writeString(remark)
        parcel.writeString(center)
        parcel.writeValue(distance)
        // writeParcelable writes the class name followed by the object's own writeToParcel output,
        // so each nested class must also keep its own reads and writes in matching order.
        parcel.writeParcelable(carInfo, flags)
        parcel.writeParcelable(driverInfo, flags)
        parcel.writeParcelable(memberOrder, flags)
        parcel.writeParcelable(driverTop, flags)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that the
     * Android framework looks up when it unparcels this type.
     */
    companion object CREATOR : Parcelable.Creator<getActualPriceEnt> {
        override fun createFromParcel(parcel: Parcel): getActualPriceEnt {
            return getActualPriceEnt(parcel)
        }

        override fun newArray(size: Int): Array<getActualPriceEnt?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }

    /**
     * Carries a single float score that is written and read with the primitive float methods, so
     * it cannot be null and defaults to 0.0.
     */
    class DriverTopEnt():Parcelable{
        var grade=0.0f    //评分

        constructor(parcel: Parcel) : this() {
            grade = parcel.readFloat()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(grade)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DriverTopEnt> {
            override fun createFromParcel(parcel: Parcel): DriverTopEnt {
                return DriverTopEnt(parcel)
            }

            override fun newArray(size: Int): Array<DriverTopEnt?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * id and estAmount are non-null and use writeLong/writeDouble, while isErrands is nullable and
     * goes through writeValue so that a null value is kept.
     */
    class MemberOrderEnt() :Parcelable{
        var id=-1L  //约车id
        var estAmount=0.0  //金额
        var startAddress:String?=""
        var startPoint:String?=""
        var endAddress:String?=""
        var orderTime:String?=""
        var orderNum:String?=""
        var endPoint:String?=""
        var favourablePrice:String?=""   //优惠价
        var isErrands:Int?=-1   //是否接机，等 0 接机，1送机，2包车

        /**
         * Reads back in the same order that writeToParcel below writes: two primitives, then seven
         * strings, then the tagged Int.
         */
        constructor(parcel: Parcel) : this() {
            id=parcel.readLong()
            estAmount=parcel.readDouble()
            startAddress = parcel.readString()
            startPoint = parcel.readString()
            endAddress = parcel.readString()
            orderTime = parcel.readString()
            orderNum = parcel.readString()
            endPoint = parcel.readString()
            favourablePrice = parcel.readString()
            isErrands = parcel.readValue(Int::class.java.classLoader) as? Int
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeDouble(estAmount)
            parcel.writeString(startAddress)
            parcel.writeString(startPoint)
            parcel.writeString(endAddress)
            parcel.writeString(orderTime)
            parcel.writeString(orderNum)
            parcel.writeString(endPoint)
            parcel.writeString(favourablePrice)
            parcel.writeValue(isErrands)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<MemberOrderEnt> {
            override fun createFromParcel(parcel: Parcel): MemberOrderEnt {
                return MemberOrderEnt(parcel)
            }

            override fun newArray(size: Int): Array<MemberOrderEnt?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Holds a driver id plus two text fields, parceled as one long followed by two strings.
     */
    class DriverInfoEnt(): Parcelable {
        var id=-1L  //id
        var driverName=""
        var driverPhone=""

        constructor(parcel: Parcel) : this() {
            id = parcel.readLong()
            driverName = parcel.readString()
            driverPhone = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(driverName)
            parcel.writeString(driverPhone)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<DriverInfoEnt> {
            override fun createFromParcel(parcel: Parcel): DriverInfoEnt {
                return DriverInfoEnt(parcel)
            }

            override fun newArray(size: Int): Array<DriverInfoEnt?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Five string fields are parceled in declaration order, so the constructor and writeToParcel
     * must list them in the same sequence.
     */
    class CarInfoEnt() :Parcelable{
        var vehicleNo=""
        var plateColor:String?=""
        var seats:String?=""
        var model:String?=""
        var vehicleType:String?=""

        constructor(parcel: Parcel) : this() {
            vehicleNo = parcel.readString()
            plateColor = parcel.readString()
            seats = parcel.readString()
            model = parcel.readString()
            vehicleType = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(vehicleNo)
            parcel.writeString(plateColor)
            parcel.writeString(seats)
            parcel.writeString(model)
            parcel.writeString(vehicleType)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CarInfoEnt> {
            override fun createFromParcel(parcel: Parcel): CarInfoEnt {
                return CarInfoEnt(parcel)
            }

            override fun newArray(size: Int): Array<CarInfoEnt?> {
                return arrayOfNulls(size)
            }
        }
    }
}
