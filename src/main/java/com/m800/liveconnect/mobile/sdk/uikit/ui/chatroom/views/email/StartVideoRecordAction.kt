/*
 * A zero-argument callback that forwards each invocation to the fragment's startVideoRecord
 * method.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

internal class StartVideoRecordAction(
        private val fragment: LiveConnectSendEmailFragment
) : () -> Unit {

    override fun invoke() {
        fragment.startVideoRecord()
    }
}
