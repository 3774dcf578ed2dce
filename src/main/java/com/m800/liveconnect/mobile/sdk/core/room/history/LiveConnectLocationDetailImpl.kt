/*
 * Wraps an M800LocationDetailFacade as a LiveConnectLocationDetail, parceling through the facade
 * and turning missing fields into empty strings. The companion CREATOR rebuilds the facade with
 * the facade's own CREATOR and then wraps it. It therefore reads exactly what writeToParcel lets
 * the facade write.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable

import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800LocationDetailFacade
import com.m800.sdk.core.room.history.M800RecordingEventHistoryImpl

internal class LiveConnectLocationDetailImpl(
        private val data: M800LocationDetailFacade
) : LiveConnectLocationDetail {

    //
    // Parcelable
    //

    companion object CREATOR : Parcelable.Creator<LiveConnectLocationDetail> {

        override fun createFromParcel(parcel: Parcel): LiveConnectLocationDetail {
            return LiveConnectLocationDetailImpl(M800LocationDetailFacade.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(length: Int): Array<LiveConnectLocationDetail?> {
            return arrayOfNulls(length)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    //
    // LiveConnectLocationDetail implementation
    //

    override fun getCity(): String {
        // A null city becomes "", so callers cannot tell an absent value from an empty one.
        // Province and region code below behave the same way.
        return data.city ?: ""
    }

    override fun getProvince(): String {
        return data.province ?: ""
    }

    override fun getRegionCode(): String {
        return data.regionCode ?: ""
    }
}
