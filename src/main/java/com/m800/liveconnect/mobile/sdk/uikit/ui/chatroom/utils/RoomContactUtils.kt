/*
 * Wraps the getFormattedName extension in a companion function, so callers can format an
 * M800Contact's name statically.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.sdk.core.internal.contact.M800Contact

class RoomContactUtils {
    companion object {
        fun getContactFormattedName(contact: M800Contact): String {
            return contact.getFormattedName()
        }
    }
}
