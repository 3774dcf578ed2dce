/*
 * Represents a chat notification tied to a group. The base class receives groupId, notificationID,
 * the groupId hash (0 when there is no group) and a true flag. A null title or text becomes an
 * empty string, and the protected title and text fall back to string resources. Cancelling also
 * removes the posted system notification.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap

import androidx.core.app.NotificationManagerCompat

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.IMBaseUINotification

class ChatUiNotification(
    context: Context,
    private val title: String? = null,
    private val text: String? = null,
    private val avatar: Bitmap? = null,
    private val intent: PendingIntent? = null,
    groupId: String? = null,
    notificationID: String? = null,
    private val protectedTitle: String? = null,
    private val protectedText: String? = null,
) : IMBaseUINotification(context, groupId, notificationID, groupId?.hashCode() ?: 0, true) {


    override fun getTitle(): String {
        return title ?: ""
    }

    override fun getText(): String {
        return text ?: ""
    }

    override fun getLargeIcon(): Bitmap? {
        return avatar
    }

    override fun getIntent(): PendingIntent? {
        return intent
    }

    override fun getProtectTitle(): String {
        return protectedTitle ?: context.getString(R.string.lc_receive_all_msg_notificaion)
    }
    override fun getProtectText(): String {
        return protectedText ?: context.getString(R.string.mc_chat_room_new_message_indicator_content)
    }

    /**
     * Runs the base cancel first, then removes the system notification tagged with groupId under
     * the id that genNotifyId derives from notificationId. A null groupId cancels the untagged
     * notification with that id.
     */
    override fun cancel() {
        super.cancel()
        val notifyId = genNotifyId(notificationId)
        NotificationManagerCompat.from(context).cancel(groupId, notifyId)
    }

    override fun canShow(): Boolean = true

}
