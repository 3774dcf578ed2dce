/*
 * Adds a suspend action to KeypadViewModel that finds or creates an SMS inbox room for the sender
 * and recipient numbers, optionally sends a first SMS there, then opens that chatroom on the main
 * thread or shows an error dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import android.app.Activity
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.getStringRes
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataSmsInboxVisitorEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateSmsInboxRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.showGeneralErrorDialog
import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.message.M800MessageFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun KeypadViewModel.switchToSmsInboxChatroomAction(
    activity: Activity,
    senderId: CinnoxCli,
    recipientNumber: String,
    message: String?,
    recipientInfo: String?
) {
    // An empty service name ends the action silently, before any room lookup.
    val serviceName = activity.getCurrentServiceName().takeIf {
        it.isNotEmpty()
    } ?: return

    val room = queryOrCreateSmsInboxRoom(senderId.number, recipientNumber)

    // A missing room is only logged; no error dialog is shown.
    if (room == null) {
        getLogger().e("LC#CoroutineScope", "room is null")
        return
    }

    // The message is sent only into rooms with SMS inbox properties, labelled with recipientInfo
    // or the OTHER phone type string.
    if (message != null && room.smsInboxProperties != null) {
        M800MessageFactory.createSmsMessage(
            room.id,
            null,
            "",
            senderId.number,
            recipientInfo ?: activity.getString(LiveConnectPhoneType.OTHER.getStringRes()),
            recipientNumber,
            message,
            room.getCustomDataSmsInboxVisitorEid()
        ).let {
            LiveConnectCore.getDefaultInstance()?.messageManager?.sendMessage(it)
        }
    }

    // A null result from data preparation shows the general error dialog instead of opening the
    // chatroom.
    ConnectionUtils.prepareDataForRecentConnectionParallel(activity, room, serviceName)?.let {
        withContext(Dispatchers.Main) {
            presentSmsInboxChatroom(it)
        }
    } ?: run {
        showGeneralErrorDialog(activity)
    }
}
