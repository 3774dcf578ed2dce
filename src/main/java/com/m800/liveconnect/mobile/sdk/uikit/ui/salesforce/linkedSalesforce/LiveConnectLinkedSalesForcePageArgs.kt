/*
 * Bundles a current M800Contact with a MergeContactFragment.ContactMergeListener as PageArgs, and
 * as a data class its equality compares both fields.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.linkedSalesforce

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.contact.M800Contact

data class LiveConnectLinkedSalesForcePageArgs(
    val currentContact: M800Contact,
    val listener: MergeContactFragment.ContactMergeListener
) : PageArgs() {
}
