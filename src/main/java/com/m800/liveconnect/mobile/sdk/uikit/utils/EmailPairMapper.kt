/*
 * Turns a contact into a (formatted name, first email) pair. It returns null when the contact has
 * no emails or the first one has no value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.sdk.core.internal.contact.M800Contact

object EmailPairMapper : (M800Contact) -> Pair<String, String>? {
    override fun invoke(contact: M800Contact): Pair<String, String>? {
        val primaryEmail = contact.emails?.firstOrNull()?.value
        return if (primaryEmail != null) {
            Pair(contact.getFormattedName(), primaryEmail)
        } else {
            null
        }
    }
}
