package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MentionUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectRoomLastMessage
import com.m800.sdk.core.internal.message.M800Message
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName

/**
 * Names shown beside a message: the sender's contact name, or "You" for the current user.
 */
object FormattedMessageUtils {

    /**
     * The current user's own messages read "You"; anyone else's the contact's formatted name, or
     * an empty string when the eId is null or no contact is found.
     */
    suspend fun getUserNameByEid(context: Context, eid: String?, currentEid: String?): String {
        if (eid != null && eid == currentEid) {
            return context.getString(R.string.lc_common_text_you)
        }
        eid ?: return ""
        val contact = ContactUtils.getContacts(getCurrentServiceName(context), eid)
        return contact?.getFormattedName() ?: ""
    }

    /**
     * The row's last message with its mentions resolved again, so a changed name, presence or
     * busy status shows in the row; null when there is no message.
     */
    fun getFormattedMessage(
        message: M800Message?,
        context: Context,
        mentionUtils: MentionUtils
    ): LiveConnectRoomLastMessage? {
        message ?: return null
        return LiveConnectRoomLastMessage(
            message = mentionUtils.retrieveMentionText(context, message.text),
            messageColor = CustomManager.getColorBodyBlack(),
            messageSeq = message.sequence,
            messageDate = message.date
        ).apply { rawLastMessage = message }
    }
}
