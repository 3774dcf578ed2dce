package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.getStringRes
import com.m800.sdk.common.network.isNetworkAvailable
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.contact.M800DisplayInfo
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.data.VisitorProfileData
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectParticipantImpl
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.history.M800DetailChannel
import com.m800.sdk.core.internal.util.deferize
import com.m800.sdk.core.visitor.LiveConnectOmniType
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import com.m800.sdk.core.visitor.LiveConnectVisitorProfileImpl

// Helpers that find contacts and display names for a room or an EID, build inquiry titles and
// visitor profiles, and check errors and network state.
suspend fun getOtherParticipantContactFromRoom(
    context: Context?,
    roomId: String?,
    currentUserEid: String?
): M800Contact? {
    if (context == null) {
        return null
    }
    if (roomId == null) {
        return null
    }
    val serviceName = getCurrentServiceName(context)
    // Only the room result is used; the callback's second value is ignored.
    val room = deferize<LiveConnectRoom?> { deferred ->
        RoomRepository.getRoom(serviceName, roomId, false) { result, _ ->
            deferred.complete(result)
        }
    }.await()
    // Takes the first participant whose EID differs from currentUserEid; if that one is not a
    // LiveConnectParticipantImpl, the result is null and later participants are not checked.
    val otherParticipant = room
        ?.participants
        ?.firstOrNull { participant -> participant.userEId != currentUserEid } as? LiveConnectParticipantImpl
        ?: return null
    return getContactByEId(context, otherParticipant.userEId)
}

internal fun genInquirySubTitle(
    context: Context,
    inquiry: BaseInquiry?,
    showWoztellPlatform: Boolean = false
): String {
    // Order matters: engagement routing wins over direct staff routing, which wins over a tag;
    // detail channel is consulted only when none of these apply.
    val via = if (inquiry?.omniType == LiveConnectOmniType.MAAIICONNECT) {
        if (inquiry.isEngagementRouting) {
            context.getString(R.string.lc_chatroom_toolbar_title_engagement_inquiry_text)
        } else if (inquiry.isDirectStaffRouting) {
            context.getString(R.string.lc_chatroom_toolbar_title_direct_inquiry_text)
        } else if (inquiry.tag != null) {
            getTagName(inquiry.tag)
        } else {
            when (inquiry.detailChannel) {
                M800DetailChannel.DIRECT_STAFF,
                M800DetailChannel.WEB_LINK ->
                    context.getString(R.string.lc_chatroom_toolbar_title_direct_inquiry_text)

                M800DetailChannel.CHANNEL_TAG ->
                    getTagName(inquiry.tag)

                M800DetailChannel.VIRTUAL_NUMBER ->
                    inquiry.accessNumber?.getFullDisplayName()

                else -> ""
            }
        }
    } else inquiry?.channel?.let {
        // The platform suffix in parentheses is added only for WOZTELL inquiries and only when the
        // caller asks for it.
        if (inquiry?.omniType == LiveConnectOmniType.WOZTELL && showWoztellPlatform) {
            "${it.displayName} (${inquiry?.vendorData?.woztel?.platformType?.let {
                context.getString(it.getStringRes())
            }})"
        } else it.displayName
    } ?: ""
    // The virtual number branch can yield null, so an empty source is passed to the format
    // instead.
    return String.format(context.getString(R.string.lc_via_source_key), via ?: "")
}

fun genProfile(eId: String, phoneNumber: String?): LiveConnectVisitorProfile {
    val result = InquiryData.GetInquiryVisitorResult()
    result.eId = eId
    result.detailProfile =
        VisitorProfileData.VisitorDetailProfile().apply {
            phone = listOf(ContactData.PhoneData(LiveConnectPhoneType.MOBILE.value, phoneNumber, false))
        }
    return LiveConnectVisitorProfileImpl(result)
}

/**
 * Null for any throwable that is not an API error.
 */
val Throwable.code: Int?
    get() {
        if (this is M800ApiErrorException) {
            return this.code
        }
        return null
    }

val Throwable.isFileDeletedError: Boolean
    get() {
        if (this is M800ApiErrorException) {
            return this.error == M800Error.FILE_DELETED
        }
        return false
    }

val Throwable.isNetworkError: Boolean
    get() {
        if (this is M800ApiErrorException) {
            return this.error == M800Error.NETWORK_ERROR
        }
        return false
    }

fun isNetworkAvailable(context: Context?): Boolean {
    // A null context counts as no network; every check is logged.
    val isAvailable = if (context != null) isNetworkAvailable(context, null) else false
    getLogger().i("isNetworkAvailable, $isAvailable")
    return isAvailable
}

fun String.isValidEmail(): Boolean {
    return Regex(pattern = "^\\w+([\\\\.-\\\\-\\\\+]?\\w+)*@\\w+([\\\\.-]?\\w+)*(\\.\\w{2,3})+$")
        .matches(input = this)
}

suspend fun getDisplayInfoForEid(eId: String?): M800DisplayInfo? {
    // Without a core instance no lookup is made; lookup errors are logged and also turn into null.
    val contactManager = LiveConnectCore.defaultInstance?.contactManager ?: return null
    val displayInfo = deferize<M800DisplayInfo?> { deferred ->
        contactManager.getDisplayInfo(listOf(eId)) { displayInfos, error ->
            if (error != null) {
                getLogger().i("getDisplayInfo failed for eid:$eId")
                deferred.complete(null)
            } else {
                // One EID is requested, so only the first returned entry is used.
                deferred.complete(displayInfos?.getOrNull(0))
            }
        }
    }.await()
    return displayInfo
}

suspend fun getNameForEid(eId: String?): String {
    // Without a core instance this returns an empty name without querying, the same value a failed
    // lookup gives.
    val contactManager = LiveConnectCore.defaultInstance?.contactManager ?: return ""
    val name = deferize<String> { deferred ->
        contactManager.getDisplayInfo(listOf(eId)) { displayInfos, error ->
            if (error != null) {
                getLogger().i("getDisplayInfo failed for eid:$eId")
                deferred.complete("")
            } else {
                deferred.complete(displayInfos?.getOrNull(0)?.displayName ?: "")
            }
        }
    }.await()
    return name
}
