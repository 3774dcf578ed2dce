/*
 * Wraps a file-history object from the lower SDK layer and exposes it as LiveConnectFileInfo,
 * reading each property straight from the wrapped object on every access. Parceling writes only
 * the wrapped object. CREATOR reads it back through the wrapped implementation's creator and wraps
 * it again, so the two sides share one format.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.room.history.M800IMFileHistory
import com.m800.sdk.core.room.history.M800IMFileHistoryImpl

class LiveConnectFileInfoImpl(private val data: M800IMFileHistory) : LiveConnectFileInfo {
    override fun describeContents(): Int {
        return 0
    }

    override val downloadurl: String
        get() = data.downloadurl
    override val duration: Long?
        get() = data.duration
    override val ID: String
        get() = data.ID
    override val mimetype: String
        get() = data.mimetype
    override val name: String
        get() = data.name
    override val previewurl: String
        get() = data.previewurl
    override val size: Long
        get() = data.size
    override val type: Int
        get() = data.type
    override val isPrivate: Boolean
        get() = data.isPrivate

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectFileInfoImpl> {
        override fun createFromParcel(parcel: Parcel): LiveConnectFileInfoImpl {
            // This must mirror writeToParcel: the parcel holds only the wrapped object's data, so
            // that type's own creator has to read it.
            val facadeObj = M800IMFileHistoryImpl.CREATOR.createFromParcel(parcel)
            return LiveConnectFileInfoImpl(facadeObj)
        }

        override fun newArray(size: Int): Array<LiveConnectFileInfoImpl?> {
            return arrayOfNulls(size)
        }
    }
}
