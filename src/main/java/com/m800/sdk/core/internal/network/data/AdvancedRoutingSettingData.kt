/*
 * Holds the advanced-routing enabled flag as a nullable Boolean that can cross a Parcel with null
 * kept apart from false.
 */
package com.m800.sdk.core.internal.network.data

import android.os.Parcel
import android.os.Parcelable

class AdvancedRoutingSettingData {

    data class AdvancedRoutingSettingResult(val enabled: Boolean? = false):Parcelable{
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The inner writeInt(1) runs first as a presence marker, then the outer call writes
            // the value as 1 or 0; null writes a single 0.
            parcel.writeInt(enabled?.let {
                parcel.writeInt(1)
                if (enabled) 1 else 0
            } ?: 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AdvancedRoutingSettingResult> {
            override fun createFromParcel(parcel: Parcel): AdvancedRoutingSettingResult {

                // Reads the marker first, and reads a value only when the marker is nonzero.
                return AdvancedRoutingSettingResult( if (parcel.readInt() ==0) null else parcel.readInt() != 0)
            }

            override fun newArray(i: Int): Array<AdvancedRoutingSettingResult?> {
                return arrayOfNulls(i)
            }
        }
    }

}
