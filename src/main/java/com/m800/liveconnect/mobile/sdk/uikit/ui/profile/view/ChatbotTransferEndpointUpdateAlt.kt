/*
 * Runs the same steps as ChatbotTransferEndpointUpdate, passing the nullable text to the
 * fragment's setValueOrHideIfEmpty with transferEndpoint in scope.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

internal class ChatbotTransferEndpointUpdateAlt(
    private val fragment: LiveConnectStaffProfileFragment,
    private val text: String?
) {

    fun update() = with(fragment.mMainContentBinding) {
        with(transferEndpoint) {
            with(fragment) { setValueOrHideIfEmpty(text) }
        }
    }
}
