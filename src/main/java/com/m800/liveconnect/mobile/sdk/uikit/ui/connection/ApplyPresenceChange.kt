/*
 * Applies one user's presence and staff availability change to the cached contact and to the
 * loaded connection rows. The contact is updated and stored in ContactCacheManager first. Rows for
 * that eId then get a new presence, colour and status, and any row whose last message mentions the
 * eId is reformatted. The connection cache and unread count are refreshed once, and only when some
 * row changed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getAvailabilityColor
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.contact.M800InternalContact
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability

internal suspend fun ConnectionViewModel.applyPresenceChange(eId: String, presence: M800ContactPresence, availability: LiveConnectStaffAvailability?) {
    ContactUtils.getContact(serviceName, eId)?.also { contact ->
        (contact as M800InternalContact).apply {
            setPresence(presence)
            availability?.also { setAvailability(it) }
        }

        ContactCacheManager.putContacts(serviceName, listOf(contact))
    }

    var connectionListChanged = false
    // Returning here skips the row updates, but the contact cache above has already been written.
    val connections = liveConnections.value ?: return
    connections.forEach { connectionData ->
        if (connectionData.eId == eId) {
            logger.i("LC#CoroutineScope", "ConnView presence: $presence, avail: $availability")
            connectionData.staffAvailabilityColor = getAvailabilityColor(presence, availability)
            connectionData.presence = presence
            // This is assigned even when availability is null, which clears the row's status,
            // while the contact above keeps its old availability.
            connectionData.agentStatus = availability
            connectionListChanged = true
        }

        // update mention text when presence changed
        val rawMsg = connectionData.message?.rawLastMessage
        // This is checked on every row, not only the matching one, because a mention of this eId
        // can appear in any chat's last message.
        if (mMentionUtils.getAllEids(rawMsg?.text).contains(eId)) {
            val newMsg = FormattedMessageUtils.getFormattedMessage(
                message = rawMsg,
                context = context,
                mentionUtils = mMentionUtils)
            newMsg?.also { newMsg ->
                connectionData.message = newMsg
                connectionListChanged = true
            }
        }
    }
    if (connectionListChanged) {
        updateConnectionListCacheAndRoomUnreadCount(connections)
    }
}
