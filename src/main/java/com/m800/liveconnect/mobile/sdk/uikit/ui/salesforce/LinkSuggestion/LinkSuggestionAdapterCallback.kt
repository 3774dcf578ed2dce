/*
 * A single callback: implementers receive the M800Contact passed to onLink.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion

import com.m800.sdk.core.internal.contact.M800Contact

interface LinkSuggestionAdapterCallback {

    fun onLink(data: M800Contact)
}
