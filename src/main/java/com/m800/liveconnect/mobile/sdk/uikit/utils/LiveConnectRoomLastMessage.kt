/*
 * Holds a room's last-message summary and passes it between components as a Parcelable. The raw
 * message is kept outside the parcel. toString leaves out the message text unless the logger
 * allows sensitive data.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.os.Parcelable
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class LiveConnectRoomLastMessage(
    var message: String?,
    val messageColor: Int,
    val messageSeq: Long?,
    val systemMessageType: String? = null,
    val messageDate: Date?,
    var translatedMessage: String? = null
): Parcelable {
    /**
     * Not written to the parcel, so it is null again after the object is recreated from one.
     */
    @IgnoredOnParcel
    var rawLastMessage: M800Message? = null

    override fun toString(): String {
        // translatedMessage and rawLastMessage are left out in both branches.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectRoomLastMessage(" +
                    "message='$message', " +
                    "messageColor='$messageColor', " +
                    "messageSeq=$messageSeq, " +
                    "systemMessageType=${systemMessageType}, " +
                    "messageDate=$messageDate)"
        } else {
            "LiveConnectRoomLastMessage(" +
                    "messageColor='$messageColor', " +
                    "messageSeq=$messageSeq, " +
                    "systemMessageType=${systemMessageType}, " +
                    "messageDate=$messageDate)"
        }
    }
}
