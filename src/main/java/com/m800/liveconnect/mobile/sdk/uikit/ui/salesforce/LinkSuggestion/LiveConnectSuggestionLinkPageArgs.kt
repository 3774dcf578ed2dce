/*
 * Carries a current M800Contact, its suggestion contacts and a merge listener as PageArgs for a
 * page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion

import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.MergeContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.contact.M800Contact

/**
 * All three properties are required and non-null, and an empty suggestion list is accepted
 * unchecked.
 */
data class LiveConnectSuggestionLinkPageArgs(
    val currentContact: M800Contact,
    val suggestionContacts: List<M800Contact>,
    val listener: MergeContactFragment.ContactMergeListener
) : PageArgs() {

}
