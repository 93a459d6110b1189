/*
 * Pairs one frequently used address with a mutable list of them and makes both Parcelable, so the
 * pair can be passed through an Android Parcel.
 */
package com.example.administrator.yuexing20.fragment.httpEnty

import android.os.Parcel
import android.os.Parcelable

data class PaoTuiBaseEnt(
	var frequentlyAddress: FrequentlyAddress,
	var frequentlyAddressList: MutableList<FrequentlyAddress>
) : Parcelable {
	constructor(source: Parcel) : this(
		source.readParcelable<FrequentlyAddress>(FrequentlyAddress::class.java.classLoader),
		source.createTypedArrayList(FrequentlyAddress.CREATOR)
	)

	override fun describeContents() = 0

	/**
	 * Writes the single address first, then the list; the Parcel constructor reads in that same
	 * order, so the two must change together.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
		writeParcelable(frequentlyAddress, 0)
		writeTypedList(frequentlyAddressList)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PaoTuiBaseEnt> = object : Parcelable.Creator<PaoTuiBaseEnt> {
			override fun createFromParcel(source: Parcel): PaoTuiBaseEnt = PaoTuiBaseEnt(source)
			override fun newArray(size: Int): Array<PaoTuiBaseEnt?> = arrayOfNulls(size)
		}
	}
}
