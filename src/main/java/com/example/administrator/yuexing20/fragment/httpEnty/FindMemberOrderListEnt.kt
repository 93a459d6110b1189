/*
 * Holds one member order from the server together with its service type, driver, car, driver
 * rating and car-rental entries, and lets the whole group be passed between Android components as
 * a Parcelable. The outer class writes each nested object with writeParcelable and the rental list
 * with writeTypedList, and its Parcel constructor reads them back in that same order. Each nested
 * class follows the same pattern for its own fields. Every reader must mirror its writer exactly
 * in order and type, so adding or moving a field means editing both methods together.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

class FindMemberOrderListEnt() : Parcelable {
     /**
      * Each part starts as an empty instance, but the Parcel constructor replaces it with whatever
      * was written, so a part written as null comes back null, not empty.
      */
     var memberOrder: MemberOrderEnt? = MemberOrderEnt()
     var serviceType: ServiceTypeEnt? = ServiceTypeEnt()
     var driverInfo: DriverInfoEnt? = DriverInfoEnt()
     var carInfo: CarInfoEnt? = CarInfoEnt()
     var driverTop: DriverTopEnt? = DriverTopEnt()
     /**
      * Starts as an empty list; a null list survives parcelling as null, while an empty one comes
      * back as an empty ArrayList.
      */
     var carRentalOrderList: List<CarRentalOrder>? = mutableListOf()
    /**
     * Calls this() first, so the defaults above are set and then overwritten; the six reads follow
     * writeToParcel's order exactly, and any shift makes every later read decode the wrong bytes.
     */
    constructor(parcel: Parcel) : this() {
        memberOrder = parcel.readParcelable(MemberOrderEnt::class.java.classLoader)
        serviceType = parcel.readParcelable(ServiceTypeEnt::class.java.classLoader)
        driverInfo = parcel.readParcelable(DriverInfoEnt::class.java.classLoader)
        carInfo = parcel.readParcelable(CarInfoEnt::class.java.classLoader)
        driverTop = parcel.readParcelable(DriverTopEnt::class.java.classLoader)
        // createTypedArrayList reads the count that writeTypedList stored, then builds one entry
        // per element through CarRentalOrder.CREATOR; a count of -1 marks a null list and yields
        // null.
        carRentalOrderList = parcel.createTypedArrayList(CarRentalOrder.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable stores the class name before the object's own fields, which is why each
        // matching read supplies a class loader; flags are handed down unchanged to the nested
        // writes.
        parcel.writeParcelable(memberOrder, flags)
        parcel.writeParcelable(serviceType, flags)
        parcel.writeParcelable(driverInfo, flags)
        parcel.writeParcelable(carInfo, flags)
        parcel.writeParcelable(driverTop, flags)
        parcel.writeTypedList(carRentalOrderList)
    }

    /**
     * Zero means no special contents such as file descriptors; every nested class returns the
     * same.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Carries the order's own fields; most are strings, while memberNum, estAmount and
     * callContactState are non-null primitives written with fixed-width calls.
     */
    class MemberOrderEnt() : Parcelable {
        /**
         * -1 is only the default for a fresh instance; a parcelled null id stays null after
         * reading.
         */
        var id: Long? = -1
        var startAddress: String? = ""      //沿途起点
        var endAddress: String? = ""        //沿途终点
        var orderTime: String? = ""         //约车日期和时间( server只返回约车日期 进行处理)
        var orderStatus: String? = ""       // 订单状态("5":"已取消订单", "6":"已拒绝", "1":"待服务", "2":"待支付", "3":"已完成", "4":"无效订单")
        var transportWay: String? = ""      //运输方式：1：摩的，2：网约车
        var motorcycleType: String? = ""    //摩的运输类型：0：客运，1货运
        var carpoolingState: String? = ""  // 拼车选择状态否，0，默认否；1，是
        var startPoint: String? = ""       // 拼车地点起点

        var endPoint: String? = ""        //拼车地点终点
        var appointment: String? = ""
        var driverAmount: String? = ""     //"5.6司机费用",

        var favourablePrice: String? = ""  //"1.0优惠价格",
        var memberNum: Int = 1           //"0载客数量",

        var estAmount: Double = 0.0      // 预估费用
        var callContactState: Int = 0  // 是否显示呼叫联系",

        var orderNum: String? = ""   // 订单号
        var itemInformation: String? = ""   //物品信息",
        var isErrands: Int? = -1   //是否跑腿 0：否  1：是
        var remarks: String? = ""


        /**
         * Reads all twenty fields in the order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this() {
            // readValue pairs with writeValue, which writes a type tag before the value; a null id
            // was written as a null tag and reads back as null, so as? Long gives null rather than
            // -1.
            id = parcel.readValue(Long::class.java.classLoader) as? Long
            startAddress = parcel.readString()
            endAddress = parcel.readString()
            orderTime = parcel.readString()
            orderStatus = parcel.readString()
            transportWay = parcel.readString()
            motorcycleType = parcel.readString()
            carpoolingState = parcel.readString()
            startPoint = parcel.readString()
            endPoint = parcel.readString()
            appointment = parcel.readString()
            driverAmount = parcel.readString()
            favourablePrice = parcel.readString()
            // These three use readInt, readDouble and readInt with no null marker, matching the
            // fixed-width writes at the same positions.
            memberNum = parcel.readInt()
            estAmount = parcel.readDouble()
            callContactState = parcel.readInt()
            orderNum = parcel.readString()
            itemInformation = parcel.readString()
            // Same tagged-value scheme as id, so a null isErrands stays null instead of becoming
            // -1.
            isErrands = parcel.readValue(Int::class.java.classLoader) as? Int
            remarks = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeValue rather than writeLong because id is nullable; the reader must use
            // readValue at this position.
            parcel.writeValue(id)
            parcel.writeString(startAddress)
            parcel.writeString(endAddress)
            parcel.writeString(orderTime)
            parcel.writeString(orderStatus)
            parcel.writeString(transportWay)
            parcel.writeString(motorcycleType)
            parcel.writeString(carpoolingState)
            parcel.writeString(startPoint)
            parcel.writeString(endPoint)
            parcel.writeString(appointment)
            parcel.writeString(driverAmount)
            parcel.writeString(favourablePrice)
            // memberNum, estAmount and callContactState are written as raw primitives here, so
            // their reads must use the same primitive types.
            parcel.writeInt(memberNum)
            parcel.writeDouble(estAmount)
            parcel.writeInt(callContactState)
            parcel.writeString(orderNum)
            parcel.writeString(itemInformation)
            parcel.writeValue(isErrands)
            parcel.writeString(remarks)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcel locates this companion through its CREATOR name when the outer class calls
         * readParcelable; newArray returns an all-null array, e.g. size 3 gives three nulls.
         */
        companion object CREATOR : Parcelable.Creator<MemberOrderEnt> {
            override fun createFromParcel(parcel: Parcel): MemberOrderEnt {
                return MemberOrderEnt(parcel)
            }

            override fun newArray(size: Int): Array<MemberOrderEnt?> {
                return arrayOfNulls(size)
            }
        }


    }

    //服务类型
    class ServiceTypeEnt() : Parcelable {
        /**
         * Parcelled order is serviceImageUrl, createDate, then id, which differs from the
         * declaration order; both methods must keep that same order.
         */
        var id: Long? = -1
        var createDate: String? = ""
        var serviceImageUrl: String? = ""   // 服务类型图片地址

        constructor(parcel: Parcel) : this() {
            serviceImageUrl = parcel.readString()
            createDate = parcel.readString()
            // Tagged read, so a null id written by writeToParcel comes back null.
            id = parcel.readValue(Long::class.java.classLoader) as? Long
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(serviceImageUrl)
            parcel.writeString(createDate)
            parcel.writeValue(id)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ServiceTypeEnt> {
            override fun createFromParcel(parcel: Parcel): ServiceTypeEnt {
                return ServiceTypeEnt(parcel)
            }

            override fun newArray(size: Int): Array<ServiceTypeEnt?> {
                return arrayOfNulls(size)
            }
        }
    }

    class DriverInfoEnt() : Parcelable {
        var driverName: String? = ""
        var driverPhone: String? = ""
        /**
         * Name is read before phone, matching writeToParcel.
         */
        constructor(parcel: Parcel) : this() {
            driverName = parcel.readString()
            driverPhone = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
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

    class CarInfoEnt() : Parcelable {
        var vehicleNo: String? = ""
        var plateColor: String? = ""
        var model: String? = ""

        /**
         * Reads plate number, plate colour, then model, the order writeToParcel uses.
         */
        constructor(parcel: Parcel) : this() {
            vehicleNo = parcel.readString()
            plateColor = parcel.readString()
            model = parcel.readString()

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(vehicleNo)
            parcel.writeString(plateColor)
            parcel.writeString(model)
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

    class DriverTopEnt() : Parcelable {
        /**
         * grade travels as a 32-bit float with no null marker, so it always reads back as a
         * number, 0f when never set.
         */
        var grade: Float = 0f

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

    //租车
    class CarRentalOrder() : Parcelable {
        /**
         * carRentalOrder is written with writeSerializable, so CarRentalOrderEnt has to be
         * Serializable for this class to compile.
         */
        var carRentalOrder: CarRentalOrderEnt? = CarRentalOrderEnt()
        var carModel: CarModelEnt? = CarModelEnt()

        /**
         * carRentalOrder travels as a Serializable, carModel as a Parcelable, in the order
         * writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this() {
            // The nullable cast accepts a null written object; a non-null object of another class
            // would throw ClassCastException.
            carRentalOrder = parcel.readSerializable() as CarRentalOrderEnt?
            carModel = parcel.readParcelable(CarModelEnt::class.java.classLoader)

        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(carRentalOrder)
            // carModel goes through writeParcelable with its class name, so the reader needs
            // CarModelEnt's class loader.
            parcel.writeParcelable(carModel, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * writeTypedList and createTypedArrayList in the outer class use this creator for each
         * list entry.
         */
        companion object CREATOR : Parcelable.Creator<CarRentalOrder> {
            override fun createFromParcel(parcel: Parcel): CarRentalOrder {
                return CarRentalOrder(parcel)
            }

            override fun newArray(size: Int): Array<CarRentalOrder?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Describes the rented car's model; its fields travel in declaration order, id first.
     */
    class CarModelEnt() : Parcelable {
        var id: Long? = -1
        var createDate: String? = ""
        var modifyDate: String? = ""
        var carModelName: String? = ""
        var engine: String? = ""   //发动机
        var constructions: String? = ""     //结构
        var quantity: String? = ""   // 汽车数量
        var seat: String? = ""    // 座次

        constructor(parcel: Parcel) : this() {
            // Tagged read of the nullable id; null stays null rather than reverting to -1.
            id = parcel.readValue(Long::class.java.classLoader) as? Long
            createDate = parcel.readString()
            modifyDate = parcel.readString()
            carModelName = parcel.readString()
            engine = parcel.readString()
            constructions = parcel.readString()
            quantity = parcel.readString()
            seat = parcel.readString()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Must stay first, because the constructor reads id before the seven strings.
            parcel.writeValue(id)
            parcel.writeString(createDate)
            parcel.writeString(modifyDate)
            parcel.writeString(carModelName)
            parcel.writeString(engine)
            parcel.writeString(constructions)
            parcel.writeString(quantity)
            parcel.writeString(seat)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CarModelEnt> {
            override fun createFromParcel(parcel: Parcel): CarModelEnt {
                return CarModelEnt(parcel)
            }

            override fun newArray(size: Int): Array<CarModelEnt?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Rebuilds the outer class through its Parcel constructor when callers read it back from a
     * Parcel, Intent or Bundle.
     */
    companion object CREATOR : Parcelable.Creator<FindMemberOrderListEnt> {
        override fun createFromParcel(parcel: Parcel): FindMemberOrderListEnt {
            return FindMemberOrderListEnt(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, for callers that read arrays
         * of this type.
         */
        override fun newArray(size: Int): Array<FindMemberOrderListEnt?> {
            return arrayOfNulls(size)
        }
    }
}
