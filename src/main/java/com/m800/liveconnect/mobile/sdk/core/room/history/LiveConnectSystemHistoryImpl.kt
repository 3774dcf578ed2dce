/*
 * Wraps a SystemHistoryFacade as a system history entry and forwards most getters straight to it.
 * The type getter is the exception: it converts the raw value to a history type and throws when no
 * type matches. Parcelling writes only the facade, and the CREATOR reads a facade back and wraps
 * it again, so the facade's own format is the whole parcel format.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import android.os.Parcel
import android.os.Parcelable
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.facade.SystemHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800SystemHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.room.RoomUserImpl
import java.util.Date

class LiveConnectSystemHistoryImpl(private val data: SystemHistoryFacade) :
    LiveConnectSystemHistory {
    override fun getEventKey() = data.getEventKey()

    override fun getEventType() = data.getEventType()

    override fun getContent() = data.getContent()

    /**
     * A new RoomUserImpl is built on every call, so two calls of getFromUser do not give the same
     * instance.
     */
    override fun getFromUser(): LiveConnectUserBase<*>? = data.getFromUser()?.let {
        RoomUserImpl(it)
    }

    override val roomId: String
        get() = data.roomId

    override val id: String
        get() = data.id

    override val type: LiveConnectHistoryType
        get() {

            val type = data.type
            // fromValue gives null for an unrecognised raw value, and the getter turns that into
            // an INVALID_DATA exception instead of returning null, so every read of type can throw
            // on unexpected data.
            return LiveConnectHistoryType.fromValue(type)
                ?: throw LiveConnectApiErrorException(error = LiveConnectError.INVALID_DATA, message = "Not know type $type")
        }

    override val createdTime: Date
        get() = data.createdTime

    override val messageSeq: Long get() = data.messageSeq

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The facade is this object's only state, so the parcel holds exactly what the facade
        // writes.
        data.writeToParcel(dest, flags)
    }


    companion object CREATOR : Parcelable.Creator<LiveConnectSystemHistory> {
        override fun createFromParcel(source: Parcel): LiveConnectSystemHistory {
            // Reads the facade in the format that writeToParcel wrote it, then wraps it exactly as
            // the constructor does.
            val facade: SystemHistoryFacade = M800SystemHistoryFacade.CREATOR.createFromParcel(source)

            return LiveConnectSystemHistoryImpl(facade)
        }

        override fun newArray(size: Int): Array<LiveConnectSystemHistory?> {
            return arrayOfNulls(size)
        }
    }
}
