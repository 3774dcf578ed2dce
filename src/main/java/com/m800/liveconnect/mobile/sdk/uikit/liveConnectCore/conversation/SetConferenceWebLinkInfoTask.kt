/*
 * Runs the web link update through SetConferenceWebLinkInfoDeferred and reports the info and error
 * to the callback once.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.conversation

import com.m800.sdk.core.conversation.LiveConnectConferenceWebLinkInfoImpl

internal class SetConferenceWebLinkInfoTask(
    private val manager: LiveConnectConversationManagerImpl,
    private val originalRoomId: String,
    private val refreshLink: Boolean?,
    private val smsVerifyRequired: Boolean?,
    private val enable: Boolean?,
    private val callback: (
        webLinkInfo: LiveConnectConferenceWebLinkInfoImpl?,
        error: Throwable?
    ) -> Unit
) {
    suspend fun run() {

        // Set by setApiThrowable inside the SDK callback. It stays null when the SDK reported no
        // error.
        var apiThrowable: Throwable? = null

        val webLinkInfo = SetConferenceWebLinkInfoDeferred(
            manager = manager,
            originalRoomId = originalRoomId,
            refreshLink = refreshLink,
            smsVerifyRequired = smsVerifyRequired,
            enable = enable,
            setApiThrowable = { throwable ->
                apiThrowable = throwable
            }
        )()

        // Both values are passed together. A null info with a null error means the SDK returned no
        // info without failing.
        callback(
            webLinkInfo,
            apiThrowable
        )
    }
}
