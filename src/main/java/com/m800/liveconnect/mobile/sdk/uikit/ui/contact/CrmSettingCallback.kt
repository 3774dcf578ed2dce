/*
 * A no-op handler for the CRM link result; the linked flag is ignored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

object CrmSettingCallback : (Boolean) -> Unit {
    override fun invoke(isLinked: Boolean) {}
}
