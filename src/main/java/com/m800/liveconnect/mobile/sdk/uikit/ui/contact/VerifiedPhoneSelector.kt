/*
 * Provides a selector that yields whether a contact has a verified phone.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact

/**
 * Any one verified phone gives true; a contact with no phones gives false.
 */
val verifiedPhoneSelector: (M800Contact) -> Comparable<*> get() = { contact: M800Contact ->
    contact.phones.any { it.verified == true }
}
