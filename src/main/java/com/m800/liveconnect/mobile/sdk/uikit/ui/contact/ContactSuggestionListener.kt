/*
 * Receives the outcome of a contact suggestion: either cancelled, with a sync flag and optional
 * error, or merged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact

interface ContactSuggestionListener {

	fun onCancelled(isSync: Boolean, e: Throwable?)
	fun onMerged(m800Contact: M800Contact?)

}
