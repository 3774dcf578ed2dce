/*
 * Builds a private selector that yields whether a contact's eId equals the given one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact

private fun eIdSelector(eid: String): (M800Contact) -> Comparable<*> = { it.eId == eid }
