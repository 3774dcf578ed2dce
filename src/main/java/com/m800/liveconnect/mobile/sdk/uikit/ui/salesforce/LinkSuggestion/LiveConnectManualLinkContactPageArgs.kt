/*
 * Bundles the values handed over as PageArgs when a page opens, pairing an optional contact with a
 * mode, several flags and a required merge listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.bindingData.ContactProfileBindingData

/**
 * Only contact and listener must be given; omitted values default to ONLY_EXTERNAL_CONTACT mode,
 * false flags and null exclusions, and the listener takes part in data-class equality.
 */
data class LiveConnectManualLinkContactPageArgs(
    val contact: ContactProfileBindingData?,
    val mode: ManualMergeOrLinkContactFragment.Mode = ManualMergeOrLinkContactFragment.Mode.ONLY_EXTERNAL_CONTACT,
    val isFromContact: Boolean = false,
    val isUpdateOnly: Boolean = false,
    val isNativeContact: Boolean? = false,
    val excludeContacts: List<String>? = null,
    val listener: MergeContactFragment.ContactMergeListener
) : PageArgs()
