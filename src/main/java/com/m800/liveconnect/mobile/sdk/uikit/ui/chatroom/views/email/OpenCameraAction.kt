/*
 * A zero-argument callback that forwards each invocation to the fragment's onOpenCamera.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

internal class OpenCameraAction(private val fragment: LiveConnectSendEmailFragment) : () -> Unit {
    override fun invoke() {
        fragment.onOpenCamera()
    }
}
