/*
 * Returns the given location string unchanged as its displayed CharSequence.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

internal object ChatbotLocationFormatter : (String) -> CharSequence {
    override fun invoke(it: String): CharSequence = it
}
