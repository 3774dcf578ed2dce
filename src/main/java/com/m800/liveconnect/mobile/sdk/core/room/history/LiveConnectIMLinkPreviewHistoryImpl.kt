/*
 * Adapts an M800IMLinkPreviewInfoHistory to LiveConnectIMLinkPreviewHistory and forwards each
 * property read to the wrapped object. writeToParcel emits only the wrapped object's data, and the
 * companion CREATOR reads it back with M800IMLinkPreviewInfoHistoryImpl.CREATOR and wraps the
 * result.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.room.history.M800IMLinkPreviewInfoHistory
import com.m800.sdk.core.room.history.M800IMLinkPreviewInfoHistoryImpl

internal class LiveConnectIMLinkPreviewHistoryImpl(private val data: M800IMLinkPreviewInfoHistory) : LiveConnectIMLinkPreviewHistory {

    override val title: String?
        get() = data.title

    override val description: String?
        get() = data.description

    override val imageList: List<String>
        get() = data.imageList

    override val siteName: String?
        get() = data.siteName

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    /**
     * The companion is named CREATOR so Android's Parcelable machinery finds it as the class's
     * static creator field.
     */
    companion object CREATOR : Parcelable.Creator<LiveConnectIMLinkPreviewHistory> {

        override fun createFromParcel(parcel: Parcel): LiveConnectIMLinkPreviewHistory? {
            return LiveConnectIMLinkPreviewHistoryImpl(M800IMLinkPreviewInfoHistoryImpl.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LiveConnectIMLinkPreviewHistory?> {
            return arrayOfNulls(size)
        }
    }
}
