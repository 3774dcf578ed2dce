/*
 * Singleton with no state; invoke accepts a Boolean and ignores it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

object OnToolbarMenuClickCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // no-op
    }
}
