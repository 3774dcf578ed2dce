/*
 * Provides a selector that yields whether a contact's provider is STAFF.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact

/**
 * A Boolean result is Comparable, with false ordering before true, so this selector can be used
 * for sorting.
 */
val staffProviderSelector: (M800Contact) -> Comparable<*>
    get() =  {
        it.provider == LiveConnectContactProviderType.STAFF
    }
