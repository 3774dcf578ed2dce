/*
 * Adapts an M800IMMentionHistory to LiveConnectIMMentionHistory, reading the mentioned eid list
 * and the mention room from the wrapped object on each access. Writing to a parcel delegates
 * entirely to that object. The companion CREATOR restores it through
 * M800IMMentionHistoryImpl.CREATOR before wrapping it, so both directions rely on that class's
 * parcel layout.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.sdk.core.room.history.M800IMMentionHistory
import com.m800.sdk.core.room.history.M800IMMentionHistoryImpl

internal class LiveConnectIMMentionHistoryImpl(private val data: M800IMMentionHistory) : LiveConnectIMMentionHistory {

    override val mentionEidList: List<String>
            get() = data.mentionEidList

    override val mentionRoom: String?
        get() = data.mentionRoom

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        return data.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<LiveConnectIMMentionHistory> {
        override fun createFromParcel(parcel: Parcel): LiveConnectIMMentionHistory? {
            return LiveConnectIMMentionHistoryImpl(M800IMMentionHistoryImpl.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<LiveConnectIMMentionHistory?> {
            return arrayOfNulls(size)
        }
    }

}
