/*
 * Passes the nullable support location text to the fragment's setValueOrHideIfEmpty, with the main
 * content binding's supportLocation view in scope as an outer receiver.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

internal class ChatbotSupportLocationUpdate(
    private val fragment: LiveConnectStaffProfileFragment,
    private val text: String?
) {

    fun update() = with(fragment.mMainContentBinding) {
        with(supportLocation) {
            with(fragment) { setValueOrHideIfEmpty(text) }
        }
    }
}
