/*
 * Holds one response payload for the shared-car screens: a car list, price rule, car, order, cost
 * details, evaluations, cancel reasons and a set of string flags and values. Every field is
 * nullable and defaults to an empty list, an empty object or "". It implements Parcelable so it
 * can be passed between Android components. writeToParcel and the Parcel constructor form a
 * matched pair, and CREATOR links them for the framework.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class GongXiangBaseEnt(
    var shareCarList: List<ShareCar>? = mutableListOf(),
    var shareCarPriceRule: ShareCarPriceRule? = ShareCarPriceRule(),
    var shareCar: ShareCarX? = ShareCarX(),
    var evaluationContentList: MutableList<PingJiaEnt>? = mutableListOf(),
    var shareCarOrder: ShareCarOrder? = ShareCarOrder(),
    var costDetails: CostDetailsEnt? = CostDetailsEnt(),
    var cancelReasonList: MutableList<FindCancellReasonList>? = mutableListOf(),
    var shareCarCostDetails: ShareCarCostDetailsEnt? = ShareCarCostDetailsEnt(),
    var distance: String? = "",
    var memberIntegration: String? = "",
    var needIntegrate: String? = "",
    var bzzzik: String? = "",
    var cashPledgeAuthentication: String? = "",
    var driversAuthentication: String? = "",
    var authentication: String? = "",
    var carPhoneUrl: String? = "",
    var carInsurance: String? = "",
    var favourablePrice: String? = "",
    var coordinatePoint: String? = "",

    ) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Any change to one side must be
     * mirrored in the other, or every later read gets the wrong data. The two MutableList fields
     * are filled into fresh ArrayLists.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(ShareCar.CREATOR),
        parcel.readParcelable(ShareCarPriceRule::class.java.classLoader),
        parcel.readParcelable(ShareCarX::class.java.classLoader),
        ArrayList<PingJiaEnt>().also { parcel.readList(it, PingJiaEnt::class.java.classLoader) },
        parcel.readParcelable(ShareCarOrder::class.java.classLoader),
        parcel.readParcelable(CostDetailsEnt::class.java.classLoader),
        ArrayList<FindCancellReasonList>().also { parcel.readList(it, FindCancellReasonList::class.java.classLoader) },
        parcel.readParcelable(ShareCarCostDetailsEnt::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeTypedList pairs with createTypedArrayList(ShareCar.CREATOR), so elements are
        // rebuilt without writing their class names.
        parcel.writeTypedList(shareCarList)
        parcel.writeParcelable(shareCarPriceRule, 0)
        parcel.writeParcelable(shareCar, 0)
        // writeList records each element's type, so list entries must be types Parcel can write.
        parcel.writeList(evaluationContentList)
        parcel.writeParcelable(shareCarOrder, 0)
        parcel.writeParcelable(costDetails, 0)
        parcel.writeList(cancelReasonList)
        parcel.writeParcelable(shareCarCostDetails, 0)
        // The strings follow in declaration order, and readString gives back null where null was
        // written.
        parcel.writeString(distance)
        parcel.writeString(memberIntegration)
        parcel.writeString(needIntegrate)
        parcel.writeString(bzzzik)
        parcel.writeString(cashPledgeAuthentication)
        parcel.writeString(driversAuthentication)
        parcel.writeString(authentication)
        parcel.writeString(carPhoneUrl)
        parcel.writeString(carInsurance)
        parcel.writeString(favourablePrice)
        parcel.writeString(coordinatePoint)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GongXiangBaseEnt> = object : Parcelable.Creator<GongXiangBaseEnt> {
            override fun createFromParcel(source: Parcel): GongXiangBaseEnt {
                return GongXiangBaseEnt(source)
            }

            // Returns empty slots for the framework to fill.
            override fun newArray(size: Int): Array<GongXiangBaseEnt?> {
                return arrayOfNulls(size)
            }
        }
    }
}
