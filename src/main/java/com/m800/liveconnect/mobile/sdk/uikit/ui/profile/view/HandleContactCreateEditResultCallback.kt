/*
 * Stateless singleton callback that takes a Boolean and discards it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

object HandleContactCreateEditResultCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // no-op
    }
}
