/*
 * Refreshes each live connection after the busy list changes: busy statuses are rebuilt from the
 * new list and last messages holding mentions are reformatted, then the changed list goes to
 * updateConnectionListCacheAndRoomUnreadCount.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability

suspend fun ConnectionViewModel.applyBusyListChange(newBusyList: List<BusyData>) {
    // With no connections loaded there is nothing to refresh or cache.
    val currentValue = liveConnections.value ?: return

    currentValue.forEach { connectionData ->
        if (connectionData.agentStatus is LiveConnectStaffAvailability.Busy ||
            connectionData.agentStatus is LiveConnectStaffAvailability.CustomBusy) {

            val currentBusyId = when (val status = connectionData.agentStatus) {
                is LiveConnectStaffAvailability.Busy -> status.id
                is LiveConnectStaffAvailability.CustomBusy -> status.id
                else -> ""
            }

            // An id missing from the new list falls back to the default busy entry; if neither
            // matches, null is passed on.
            val matchedBusy = newBusyList.firstOrNull { it.id == currentBusyId }
                ?: newBusyList.firstOrNull { it.isDefaultBusy }

            connectionData.agentStatus = LiveConnectStaffAvailability.genAgentStatus("BUSY", matchedBusy)
        }

        val rawMessage = connectionData.message?.rawLastMessage
        // Only messages that contain mentions are reformatted, and a null result keeps the old
        // message.
        if (mMentionUtils.getAllEids(rawMessage?.text).isNotEmpty()) {
            FormattedMessageUtils.getFormattedMessage(
                message = rawMessage,
                context = context,
                mentionUtils = mMentionUtils
            )?.let { formattedMessage ->
                connectionData.message = formattedMessage
            }
        }
    }

    updateConnectionListCacheAndRoomUnreadCount(currentValue)
}
