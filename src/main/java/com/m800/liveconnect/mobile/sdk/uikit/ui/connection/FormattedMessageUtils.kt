package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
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
}
