package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedNameWithRptNumber
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.util.deferize
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import kotlinx.coroutines.CompletableDeferred

private const val TAG = "LC#MiscUtils"

/**
 * Builds the name, avatar and sender shown for an incoming message, based on the room type; a null
 * serviceName falls back to the current service.
 */
suspend fun getIncomingMessageProfileData(context: Context, room: LiveConnectRoom, senderEid: String? = null, serviceName: String? = null): IncomingMessageProfileData {
    val data = when (room.type) {
        M800RoomType.DIRECT -> {
            val otherSideStaffContact = getOtherSideStaffContactFromRoom(context, room, getMyEid(serviceName), serviceName)
            val roomName: String = getUserNameFromContact(otherSideStaffContact)
            val firstName: String = otherSideStaffContact?.firstName ?: ""
            val lastName: String = otherSideStaffContact?.lastName ?: ""
            val avatarUri: String? = otherSideStaffContact?.icon
            // In a direct room the sender is always the other side, so the sender name equals the
            // room name.
            val shouldCheckSenderName = false
            val senderName = roomName

            IncomingMessageProfileData(
                name = roomName,
                firstName = firstName,
                lastName = lastName,
                avatarUri = avatarUri,
                shouldCheckSenderName = shouldCheckSenderName,
                senderName = senderName
            )
        }

        M800RoomType.GROUP, M800RoomType.EXTERNAL_GROUP, M800RoomType.CONFERENCE -> {
            val subject = room.subject

            val roomName = subject ?: ""
            val firstName = ""
            val lastName = ""
            val avatarUri = room.icon?.toString()
            val shouldCheckSenderName = true

            var senderName = ""
            // Without a sender eid the group sender name stays empty.
            if (senderEid != null) {
                val senderContactName = getSenderName(serviceName = serviceName ?: getCurrentServiceName(context), eid = senderEid)
                senderName = senderContactName ?: ""
            }

            IncomingMessageProfileData(
                name = roomName,
                firstName = firstName,
                lastName = lastName,
                avatarUri = avatarUri,
                shouldCheckSenderName = shouldCheckSenderName,
                senderName = senderName
            )
        }

        M800RoomType.SMS_INBOX -> {
            val visitorEid = getCustomDataSmsInboxVisitorEid(room) ?: ""
            val visitorContact = ContactUtils.getContact(serviceName = serviceName ?: getCurrentServiceName(context), eid = visitorEid)

            // Prefers the visitor contact's name, then the virtual number, then an empty string.
            val roomName = visitorContact?.getFormattedNameWithRptNumber()
                ?: PhoneUtils.checkPhoneNumberPrefix(room.smsInboxProperties?.virtualNumber) ?: ""
            val firstName = ""
            val lastName = ""
            val avatarUri = null
            val shouldCheckSenderName = true

            // The visitor number is the sender, not the visitor contact's name.
            val senderName = getCustomDataSmsInboxVisitorNumber(room) ?: ""

            IncomingMessageProfileData(
                name = roomName,
                firstName = firstName,
                lastName = lastName,
                avatarUri = avatarUri,
                shouldCheckSenderName = shouldCheckSenderName,
                senderName = senderName
            )
        }

        M800RoomType.OFFNET -> {
            val roomName = room.subject ?: ""
            val shouldCheckSenderName = true
            val senderName = roomName

            IncomingMessageProfileData(
                name = roomName,
                firstName = "",
                lastName = "",
                avatarUri = null,
                shouldCheckSenderName = shouldCheckSenderName,
                senderName = senderName
            )
        }

        else -> {
            // The callback-based inquiry lookup is turned into a suspend call; this waits until
            // the callback completes the deferred.
            val activeInquiry: LiveConnectInquiry? =
                deferize { deferred: CompletableDeferred<LiveConnectInquiry?> ->
                    room.getActiveInquiry(true) { inquiry, _ -> deferred.complete(inquiry) }
                }.await()

            val visitorProfile: LiveConnectVisitorProfile? = activeInquiry?.visitor?.getProfile(false)

            val fromPstn: String? = visitorProfile?.fromPstn
            var roomName: String
            var avatarUri: String?
            if (fromPstn != null) {
                // A PSTN number is shown with a leading plus, e.g. "85212345678" becomes
                // "+85212345678", while "+85212345678" is kept as is.
                val fromPstnWithPlus = if (!fromPstn.startsWith("+")) {
                    "+$fromPstn"

                } else {
                    fromPstn
                }

                // When a PSTN number exists it replaces the visitor name, and no avatar is shown.
                roomName = fromPstnWithPlus
                avatarUri = null
            } else {
                roomName = getVisitorNameFromVisitorProfile(visitorProfile)
                avatarUri = visitorProfile?.avatarUri?.toString()
            }

            // The sender defaults to the visitor, shown under the room name.
            var senderName: String? = roomName
            val visitorEid = visitorProfile?.eid
            // A sender other than the visitor is looked up by eid
            if (!senderEid.isNullOrEmpty() && !visitorEid.isNullOrEmpty() && senderEid != visitorEid) {
                val senderContactName = getSenderName(serviceName = serviceName ?: getCurrentServiceName(context), eid = senderEid)
                // This can set the sender name to null when neither lookup finds the eid.
                senderName = senderContactName
            }
            val firstName = ""
            val lastName = ""
            val shouldCheckSenderName = true

            IncomingMessageProfileData(
                name = roomName,
                firstName = firstName,
                lastName = lastName,
                avatarUri = avatarUri,
                shouldCheckSenderName = shouldCheckSenderName,
                senderName = senderName,
                activeInquiry = activeInquiry
            )
        }
    }
    getLogger().i(TAG, "getIncomingMessageProfileData IncomingMessageProfileData: $data")
    return data
}

// Looks the eid up as a contact first, then as a conference visitor.
suspend fun getSenderName(serviceName: String?, eid: String?): String? {
    val contactName =
        deferize { deferred: CompletableDeferred<String?> ->
            ContactUtils.getContact(serviceName, eid) { contact -> deferred.complete(contact?.let { getUserNameFromContact(it) }) }
        }
            .await()
    // A contact match wins, and only an unknown eid is looked up as a conference visitor.
    if (contactName != null) {
        return contactName
    }

    // Returns null when the eid is not in the returned names map.
    val visitorName = deferize { deferred: CompletableDeferred<String?> ->
        ConferenceUtils.getConferenceVisitorNames(
            listOf(eid)
        ) { visitorNames -> deferred.complete(visitorNames[eid]) }
    }
        .await()
    return visitorName
}
