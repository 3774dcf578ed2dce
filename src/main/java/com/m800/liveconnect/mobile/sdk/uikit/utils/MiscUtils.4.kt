package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.LayerDrawable
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedNameWithRptNumber
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectStaffProfilePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectStaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectParticipant
import com.m800.sdk.core.internal.room.LiveConnectParticipantImpl
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectOmniType

// Dialog shown on the UI thread by showCallOrChatFailGeneralErrorDialog
private fun showCallOrChatFailErrorDialog(
    channelType: LiveConnectChannelType,
    activity: Activity,
    target: Activity
) {
    // Call failures take their title from CustomManager, while other channels use a string
    // resolved from activity even though the dialog is built on target.
    val title = if (channelType == LiveConnectChannelType.CALL) {
        CustomManager.getPlanCallTimeCallErrorAppName()
    } else {
        activity.getString(R.string.lc_visitor_chat_common_error_dialog_title)
    }

    LiveConnectAlertDialogBuilder(target, R.style.LiveConnectAlertDialogSingleButtonTheme)
        .setTitle(title)
        .setMessage(R.string.lc_error_text_unexpectedError)
        .setPositiveButton(R.string.lc_common_text_OK, null)
        .show()
}

fun showNoChannelToast(context: Context?) {
    // A null context shows nothing.
    context?.let { ctx ->
        // show no channel error
        val displayName =
            ctx.resources.getString(R.string.lc_notification_no_sender_email_title)
        val drawable = ctx.resources.getDrawable(R.drawable.lc_toast_delete, null)
        // This cast throws ClassCastException if the drawable resource is not a layer list.
        val layerDrawable = drawable as LayerDrawable
        layerDrawable.setLayerList()

        val snackBar = LiveConnectSnackBar.makeText(
            ctx,
            displayName,
            layerDrawable,
            Snackbar.LENGTH_SHORT
        )
        snackBar?.show()
    }
}

fun showNoNetworkDialog(context: Context) {
    val title = context.resources.getString(R.string.lc_connect_lost_title)
    val msg = context.resources.getString(R.string.lc_connect_lost_message)

    LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
        .setNoNetworkView(title, msg)
        .setPositiveButton(R.string.lc_common_text_OK, null)
        .show()
}

fun showVisitorNoNetworkErrorDialog(activity: Activity?) {
    activity?.run {
        // Posting to the UI thread lets background callers use this. A null activity is a no-op.
        this.runOnUiThread {
            val view = View.inflate(this, R.layout.layout_visitor_connection_lost_dialog, null)

            LiveConnectAlertDialogBuilder(this, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.connection_lost)
                .setView(view)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        }
    }
}

fun showEmailInBlockListDialog(activity: Activity?, hour: Int) {
    activity?.run {
        this.runOnUiThread {
            val part1 = activity.getString(R.string.lc_email_visitor_request_bounce)
            val part2 = activity.getString(R.string.lc_email_visitor_send_again)
            // The second string takes the hour as its format argument and is formatted with the
            // default locale.
            val part2String = String.format(part2, hour)
            val msg = "$part1\n$part2String"

            LiveConnectAlertDialogBuilder(this, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setTitle(R.string.lc_email_visitor_request_bounce)
                .setMessage(msg)
                .setPositiveButton(R.string.lc_common_text_OK, null)
                .show()
        }
    }
}

fun showStaffProfile(context: Context, eid: String, isMonitorMode: Boolean? = null) {
    val serviceName = getCurrentServiceName(context)
    val user = ContactUtils.getContact(serviceName, eid)
    // An eid with no contact opens nothing.
    if (user != null) {
        when (user.provider) {
            LiveConnectContactProviderType.STAFF -> {
                val args = LiveConnectStaffProfilePageArgs(
                    mode = LiveConnectStaffProfileFragment.Mode.FROM_CONTACT_LIST,
                    staffContact = user,
                )
                LiveConnectUIManager.getNavigator().addPage(Page.STAFF_PROFILE, args)
            }
            LiveConnectContactProviderType.SALESFORCE -> {
                val args = LiveConnectSalesForceContactPageArgs(user)
                // Salesforce contacts are presented, while staff and every other provider are
                // added to the navigation stack.
                LiveConnectUIManager.getNavigator().presentPage(Page.SALES_FORCE_CONTACT, args)
            }
            else -> {
                val args = LiveConnectVisitorContactPageArgs(user)
                LiveConnectUIManager.getNavigator().addPage(Page.VISITOR_CONTACT, args)
            }
        }
    }
}

fun showPublicSpace(room: LiveConnectRoom) {
    val args = LiveConnectChatRoomPageArgs(
        ChatRoomInfo(roomId = room.id, room = room),
        ChatProfileInfo(name = room.subject.toString(), icon = room.room.icon?.toString())
    )
    LiveConnectUIManager.getNavigator().presentPage(Page.CHAT, args)
}
/**
 * Order is contact name, then a name derived from the room's custom-data phone number, then an
 * empty string.
 */
private fun getUserNameForVisitorOffnet(contact: M800Contact?, room: LiveConnectRoom): String {
    contact?.let { return getUserNameFromContact(it) }
    getCustomDataPhoneNumber(room)?.let {
        getUserNameByPhoneNumber(it)?.let { phone -> return phone }
    }
    return ""
}

fun getRoomTitle(context: Context, room: LiveConnectRoom?, forceRefresh: Boolean = false): String? {
    return when (room?.type) {
        M800RoomType.DIRECT -> {
            // Yields null when the other side has no known contact.
            val user = getOtherSideStaffUserFromRoomParallel(
                context, room!!,
                LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            ) ?: return null
            getUserNameFromContact(user)
        }
        M800RoomType.INQUIRY -> {
            /**
             * 0.1. Priority is display name
             * 1. Prefer email address if display name not exists
             * 2. Prefer phone number if email address & display name not exists
             */
            getInquiryFromRoom(room!!, forceRefresh)?.run {
                return getVisitorNameFromVisitorProfile(getVisitorProfileFromInquiry(this))
                    .let {
                        // Each fallback applies only while the name is still empty and only for
                        // its own omni type.
                        if (it.isEmpty() && omniType == LiveConnectOmniType.EMAIL)
                            vendorData?.email?.visitorEmailAddress.orEmpty()
                        else it
                    }.let {
                        if (it.isEmpty() && omniType == LiveConnectOmniType.WHATSAPP)
                            PhoneUtils.checkPhoneNumberPrefix(vendorData?.whatsapp?.senderID).orEmpty()
                        else it
                    }
            }
        }
        M800RoomType.GENERAL -> {
            return room!!.subject ?: ""
        }
        M800RoomType.SMS_OFFNET -> {
            val user = getOtherSideStaffUserFromRoomParallel(
                context, room!!,
                LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            )
            return getUserNameForVisitorOffnet(user, room)
        }
        M800RoomType.SMS_INBOX -> {
            // A missing visitor eid is looked up as an empty eid. When no formatted name results,
            // the prefixed visitor number is used.
            val visitorEid = room!!.getCustomDataSmsInboxVisitorEid() ?: ""
            val contact = ContactUtils.getContact(getCurrentServiceName(context), visitorEid)
            contact?.let {
                it.getFormattedNameWithRptNumber()?.let { name -> return name }
            }

            return PhoneUtils.checkPhoneNumberPrefix(getCustomDataSmsInboxVisitorNumber(room)).orEmpty()
        }
        else -> {
            return null
        }
    }
}

/**
 * The result always has two entries, first name then last name. Both stay empty unless the room is
 * DIRECT with a known contact.
 */
fun getFirstAndLastName(context: Context, room: LiveConnectRoom?): Array<String> {
    var firstName = ""
    var lastName = ""

    if (room?.type == M800RoomType.DIRECT) {
        val user = getOtherSideStaffUserFromRoomParallel(
            context, room!!,
            LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
        )
        if (user != null) {
            firstName = user.firstName
            lastName = user.lastName
        }
    }

    return arrayOf(firstName, lastName)
}

fun getChar(string: String, start: Int, length: Int): String {
    // An empty input is returned as is, whatever start and length ask for.
    if (string.isEmpty()) return string
    val result = StringBuilder()
    var i = 0
    while (i < length) {
        // Each pass appends the code point at char index start + i, so length counts char
        // positions from start. For example, "abc" with start 1 and length 2 gives "bc". An index
        // at or past the end makes codePointAt throw.
        val pointToCharArray = Character.toChars(string.codePointAt(start + i))
        result.append(pointToCharArray)
        i++
    }
    return result.toString()
}

fun getSubString(string: String, start: Int, length: Int): String {
    if (string.isEmpty()) return string
    // start is a char index, but length counts code points, so an emoji spans two chars. For
    // example, "a😀b" with start 0 and length 2 ends at char 3 and gives "a😀". Fewer remaining code
    // points than length makes this throw IndexOutOfBoundsException.
    val stringLength = string.offsetByCodePoints(start, length)
    return string.substring(start, stringLength)
}

fun getLimitLengthSubstring(text: String?, limitLength: Int, needAddEllipsis: Boolean = false): String? {
    // The limit counts UTF-16 chars, and the ellipsis is added after the cut. For example,
    // "abcdef" with limit 4 gives "abcd...", which is seven chars. Null and short text come back
    // unchanged.
    if (text != null && text.length > limitLength)
        return text.substring(0, limitLength) + if (needAddEllipsis) "..." else ""
    return text
}

// The other side is the first participant that isn't the current user
fun getOtherSideStaffUserFromRoomParallel(context: Context, room: LiveConnectRoom, currentUserEid: String?): M800Contact? {
    // When currentUserEid is null, the first participant with a non-null eid matches. Null is
    // returned when nobody else is present or the match isn't a LiveConnectParticipantImpl.
    val participant = room.participants.firstOrNull { it.userEId != currentUserEid }
    val participantImpl = participant as? LiveConnectParticipantImpl ?: return null
    val participantEId = participantImpl.userEId
    return ContactUtils.getContact(getCurrentServiceName(context), participantEId)
}

fun getOtherSideParticipant(
    room: LiveConnectRoom,
    currentUserEid: String?
): LiveConnectParticipant? = room.participants.firstOrNull { it.userEId != currentUserEid }
