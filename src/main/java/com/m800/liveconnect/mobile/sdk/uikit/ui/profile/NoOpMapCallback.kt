/*
 * Callback that takes a map of external custom fields and discards it, for callers needing no
 * follow-up.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField

internal object NoOpMapCallback : (Map<String, LiveConnectExternalCustomField>) -> Unit {
    override fun invoke(p1: Map<String, LiveConnectExternalCustomField>) {}
}
