/*
 * Callback reporting whether a contact was linked or cancelled; the contact and the cancel cause
 * may each be null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact

interface ContactAndSalesforceSuggestionListener {
	fun onLink(contact: M800Contact?)
	fun onCancelled(contact: M800Contact?, throwable: Throwable?)
}
