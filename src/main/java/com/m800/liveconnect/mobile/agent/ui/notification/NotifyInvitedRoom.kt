/*
 * Builds and shows a conference-call invitation notification for a room. The room is fetched from
 * RoomRepository by suspending on its callback, and nothing happens if none comes back. The room's
 * origin room id, conference id and dial string, plus the room id and a request code, go into a
 * Bundle that makePendingIntent turns into the tap action. The conference id is then recorded as
 * ongoing on the call controller before the notification is shown.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import android.os.Bundle
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_CONFERENCE_INVITE
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_KEY
import com.m800.liveconnect.mobile.agent.KEY_CONFERENCE_CALL_CONFERENCE_ID
import com.m800.liveconnect.mobile.agent.KEY_CONFERENCE_CALL_CONFERENCE_ROOM_ID
import com.m800.liveconnect.mobile.agent.KEY_CONFERENCE_CALL_DIAL_STRING
import com.m800.liveconnect.mobile.agent.KEY_CONFERENCE_CALL_ORIGINAL_ROOM_ID
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataConferenceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataDialString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataOriginRoomId
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.room.LiveConnectRoomEventAction

suspend fun MainNotificationManager.notifyInvitedRoom(
    eventAction: LiveConnectRoomEventAction,
    roomId: String
) {
    // Suspends until the repository callback completes the deferred; a null room returns early, so
    // no ongoing conference id is set and no notification appears.
    val room = deferize<LiveConnectRoom?> {
        RoomRepository.getRoom(mServiceName, roomId, false) { result, _ -> complete(result) }
    }.await() ?: return

    val title: String =
        context.getString(R.string.lc_common_text_Conference_Call)
    // The invitation text substitutes the event subject into the localized format string.
    val text: String =
        String.format(
            context.getString(R.string.lc_invite_conference_notificaion_text),
            eventAction.subject
        )

    // The same request code is stored in the bundle under INTENT_REQUEST_KEY and passed to
    // makePendingIntent.
    val requestCode: Int =
        INTENT_REQUEST_CONFERENCE_INVITE
    val data = Bundle()
    data.putInt(
        INTENT_REQUEST_KEY,
        requestCode
    )
    data.putString(
        KEY_CONFERENCE_CALL_ORIGINAL_ROOM_ID,
        room.getCustomDataOriginRoomId()
    )
    data.putString(
        KEY_CONFERENCE_CALL_CONFERENCE_ID,
        room.getCustomDataConferenceId()
    )
    data.putString(
        KEY_CONFERENCE_CALL_CONFERENCE_ROOM_ID,
        roomId
    )
    data.putString(
        KEY_CONFERENCE_CALL_DIAL_STRING,
        room.getCustomDataDialString()
    )
    val pendingIntent = makePendingIntent(requestCode, data)
    LiveConnectCallController.getInstance()
        .setOngoingConferenceId(room.getCustomDataConferenceId())

    // If getInstance returns null, the safe call skips the notification, though the ongoing
    // conference id has already been set.
    val uiNotificationCenterImpl = LiveConnectUINotificationCenterImpl.getInstance(context)
    uiNotificationCenterImpl?.showConferenceActionUINotification(
        room.id, title, text, pendingIntent,
        context.getString(R.string.lc_invite_conference_notificaion_common_title),
        context.getString(R.string.lc_invite_conference_notificaion_common_text)
    )
}
