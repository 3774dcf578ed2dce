/*
 * Adapts a stored system-event history record to SystemHistoryFacade by forwarding each getter to
 * the wrapped M800SystemHistory. The sender becomes a UserFacade when present, and the type
 * becomes its value string. Parceling writes only the wrapped record, and the CREATOR companion
 * reads it back with M800SystemHistoryImpl's creator before wrapping it again.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.facade.SystemHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.UserFacade
import com.m800.sdk.core.room.history.M800SystemHistory
import com.m800.sdk.core.room.history.M800SystemHistoryImpl
import java.util.Date

class M800SystemHistoryFacade(private val data: M800SystemHistory) : SystemHistoryFacade{

    override fun getContent(): Map<String, Any> {
        return data.content
    }

    override fun getCreatedTime(): Date {
        return data.createdTime
    }

    override fun getEventKey(): String {
        return data.eventKey
    }

    override fun getEventType(): String {
        return data.eventType
    }

    /**
     * A missing sender stays null; otherwise each call wraps it in a new M800UserFacade.
     */
    override fun getFromUser(): UserFacade? {
        return data.fromUser?.let {M800UserFacade(it)}
    }

    override fun getId(): String {
        return data.id
    }

    override fun getMessageSeq(): Long {
        return data.messageSeq
    }

    override fun getRoomId(): String {
        return data.roomId
    }

    override fun getType(): String {
        return data.type.value
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel?, flags: Int) {
        return data.writeToParcel(dest, flags)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable mechanism looks up; newArray returns an array filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<SystemHistoryFacade>{
        override fun createFromParcel(source: Parcel?): SystemHistoryFacade {
            return M800SystemHistoryFacade(M800SystemHistoryImpl.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<out SystemHistoryFacade?> {
            return arrayOfNulls<SystemHistoryFacade>(size)
        }

    }
}
