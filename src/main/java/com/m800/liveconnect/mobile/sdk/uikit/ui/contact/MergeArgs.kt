package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData

/**
 * Parameters for open [LiveConnectContactListFragment] (a.k.a Contact Page) with the mode "merge".
 * @param contactData Info of contact to merge.
 * @param isFromContact A flag to indicate is this contact from already exists contacts.
 * @param isUpdateOnly A flag to indicate the contact is only updated.
 * @param isNativeContact Is this contact from phone native contacts or not.
 * @param excludeSfContacts A list of SF contacts id to exclude from list.
 */
data class MergeArgs internal constructor(
    val contactData: ContactProfileBindingData? = null,
    val isFromContact: Boolean = false,
    val isUpdateOnly: Boolean = false,
    val isNativeContact: Boolean? = false,
    val excludeSfContacts: List<String>? = null
)
