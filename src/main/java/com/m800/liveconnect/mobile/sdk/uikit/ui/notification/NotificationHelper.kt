package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Build

import androidx.core.graphics.drawable.toBitmap

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAvatar
import com.m800.sdk.core.internal.room.M800RoomType

/**
 * Channels, the record of displayed IM notifications and avatar loading for the UI notifications.
 */
class NotificationHelper(private val context: Context) {

    companion object {
        const val IM_CHANNEL_ID = "lc_im_notification_channel"
        const val CALL_CHANNEL_ID = "lc_call_notification_channel"
        private const val AVATAR_SIZE = 128

        /**
         * roomId -> message sequences shown for that room; kept for the life of the process.
         */
        private val displayedNotificationIds = HashMap<String, MutableSet<Long>>()
    }

    fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannel(IM_CHANNEL_ID, context.getString(R.string.lc_receive_all_msg_notificaion), NotificationManager.IMPORTANCE_HIGH)
        )
        manager.createNotificationChannel(
            NotificationChannel(CALL_CHANNEL_ID, context.getString(R.string.lc_call_text_statusIncomingAudioCall), NotificationManager.IMPORTANCE_HIGH)
        )
    }

    /**
     * Records the message as displayed. False when it was already recorded, so it is not shown twice.
     */
    fun addDisplayedNotificationId(roomId: String, messageSeq: Long): Boolean {
        synchronized(displayedNotificationIds) {
            return displayedNotificationIds.getOrPut(roomId) { HashSet() }.add(messageSeq)
        }
    }

    /**
     * Ids (roomId_messageSeq) of the room's displayed notifications the user has read up to
     * currentUserSeq; they are dropped from the record.
     */
    fun getDisplayedNotificationIdsByRoom(roomId: String, currentUserSeq: Int): List<String>? {
        synchronized(displayedNotificationIds) {
            val seqs = displayedNotificationIds[roomId] ?: return null
            val read = seqs.filter { it <= currentUserSeq }
            seqs.removeAll(read.toSet())
            if (seqs.isEmpty()) displayedNotificationIds.remove(roomId)
            return read.map { roomId + "_" + it }
        }
    }

    /**
     * Loads the avatar as a round bitmap; blocks, so call it off the main thread. Without a url, or
     * when loading fails, the room type's default avatar is used.
     */
    fun getAvatarBitmap(url: String?, roomType: M800RoomType?): Bitmap? {
        if (!url.isNullOrEmpty()) {
            try {
                return Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .submit(AVATAR_SIZE, AVATAR_SIZE)
                    .get()
            } catch (e: Exception) {
                // falls back to the default avatar
            }
        }
        return LiveConnectAvatar.getDefaultIconDrawable(roomType, true, false, context)
            .toBitmap(AVATAR_SIZE, AVATAR_SIZE)
    }
}
