/*
 * Builds a closed-inquiry notification, choosing between two wordings by whether isVisitor()
 * returns true. The name is inserted into the body, the caller's PendingIntent is returned
 * unchanged, and roomId is passed to IMBaseUINotification, which supplies any behaviour not
 * overridden here.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.IMBaseUINotification
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor

class ClosedInquiryUiNotification(
    context: Context,
    private val name: String?,
    private val pendingIntent: PendingIntent? = null,
    roomId: String? = null
) :
    IMBaseUINotification(context, roomId = roomId) {

    /**
     * If the chosen string has a %s placeholder, format puts name there, and a null name prints as
     * "null".
     */
    override fun getText(): String = when {
        isVisitor() -> {
            context.getString(R.string.lc_system_event_room_leaves).format(name)
        }
        else -> {
            context.getString(R.string.lc_terminateInquiry_noti_message).format(name)
        }
    }

    override fun getTitle(): String = when {
        isVisitor() -> {
            context.getString(R.string.lc_visitor_close_Inquiry_notification_title)
        }
        else -> {
            context.getString(R.string.lc_terminateInquiry_visitorLeft)
        }
    }

    override fun getIntent(): PendingIntent? = pendingIntent

    /**
     * The protected title repeats getTitle's choice, but the protected body is one shared string
     * without the name.
     */
    override fun getProtectTitle(): String = when {
        isVisitor() -> {
            context.getString(R.string.lc_visitor_close_Inquiry_notification_title)
        }
        else -> {
            context.getString(R.string.lc_terminateInquiry_visitorLeft)
        }
    }
    override fun getProtectText(): String = context.getString(R.string.lc_terminateInquiry_noti_common_message)

}
