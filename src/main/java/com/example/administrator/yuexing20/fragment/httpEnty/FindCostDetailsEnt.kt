/*
 * Carries a cost breakdown together with points, a price, a service type and an order, all as one
 * Parcelable. The outer object writes its three numbers first and then its three nested
 * Parcelables. The Parcel constructor must read them back in that same sequence, not in
 * declaration order. Each nested class has its own CREATOR, which readParcelable finds through the
 * class loader passed to it.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

class FindCostDetailsEnt() : Parcelable {
    var costDetails: CostDetailsEnt? = CostDetailsEnt()
    var needIntegrate:Int=-1
    var memberIntegration:Double=-1.0
    var serviceType: ServiceTypeEnt? = ServiceTypeEnt()
    var favourablePrice: Double=-1.0
    var memberOrder: FindMemberOrderListEnt.MemberOrderEnt? = FindMemberOrderListEnt.MemberOrderEnt()

    /**
     * A nested field written as null reads back as null, which is why these three properties are
     * nullable. The primitive int and doubles always come back as numbers.
     */
    constructor(parcel: Parcel) : this() {
        needIntegrate = parcel.readInt()
        memberIntegration = parcel.readDouble()
        favourablePrice = parcel.readDouble()
        costDetails = parcel.readParcelable(CostDetailsEnt::class.java.classLoader)
        serviceType = parcel.readParcelable(ServiceTypeEnt::class.java.classLoader)
        memberOrder = parcel.readParcelable(FindMemberOrderListEnt.MemberOrderEnt::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(needIntegrate)
        parcel.writeDouble(memberIntegration)
        parcel.writeDouble(favourablePrice)
        // flags is handed on unchanged to each nested writeParcelable. memberOrder here and
        // costDetails.memberOrder are written separately, so one shared instance comes back as two
        // distinct objects after a round trip.
        parcel.writeParcelable(costDetails, flags)
        parcel.writeParcelable(serviceType, flags)
        parcel.writeParcelable(memberOrder, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class CostDetailsEnt() : Parcelable {
        var initiatePrice:Double=-1.0
        var mileagePrice:Double=-1.0
        var durationPrice:Double=-1.0
        var preferentialPrice:Double=-1.0
        var memberOrder: FindMemberOrderListEnt.MemberOrderEnt? = FindMemberOrderListEnt.MemberOrderEnt()
        /*积分抵扣金额*/
        var integralPrice:Double=-1.0
        var tip: Double = -1.0
        var carInsurance: Double = -1.0
        var dispatchFee: Double = -1.0

        /**
         * Here memberOrder is read last, after the prices, matching the write order below and not the
         * declaration order.
         */
        constructor(parcel: Parcel) : this() {
            initiatePrice = parcel.readDouble()
            mileagePrice = parcel.readDouble()
            durationPrice = parcel.readDouble()
            preferentialPrice = parcel.readDouble()
            integralPrice = parcel.readDouble()
            tip = parcel.readDouble()
            carInsurance = parcel.readDouble()
            dispatchFee = parcel.readDouble()
            memberOrder = parcel.readParcelable(FindMemberOrderListEnt.MemberOrderEnt::class.java.classLoader)
        }


        /**
         * Writes eight prices in a fixed sequence and then memberOrder. Adding a price means
         * putting its write here and its read in the constructor at the same position.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeDouble(initiatePrice)
            parcel.writeDouble(mileagePrice)
            parcel.writeDouble(durationPrice)
            parcel.writeDouble(preferentialPrice)
            parcel.writeDouble(integralPrice)
            parcel.writeDouble(tip)
            parcel.writeDouble(carInsurance)
            parcel.writeDouble(dispatchFee)
            parcel.writeParcelable(memberOrder, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CostDetailsEnt> {
            override fun createFromParcel(parcel: Parcel): CostDetailsEnt {
                return CostDetailsEnt(parcel)
            }

            override fun newArray(size: Int): Array<CostDetailsEnt?> {
                return arrayOfNulls(size)
            }
        }

    }

    class ServiceTypeEnt() : Parcelable {
        /**
         * Written with writeValue, so a null id survives a round trip as null.
         */
        var id:Long?=-1

        constructor(parcel: Parcel) : this() {
            id = parcel.readValue(Long::class.java.classLoader) as? Long
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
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

    /**
     * The platform looks up this CREATOR to rebuild the outer object; createFromParcel delegates
     * to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<FindCostDetailsEnt> {
        override fun createFromParcel(parcel: Parcel): FindCostDetailsEnt {
            return FindCostDetailsEnt(parcel)
        }

        override fun newArray(size: Int): Array<FindCostDetailsEnt?> {
            return arrayOfNulls(size)
        }
    }


}
