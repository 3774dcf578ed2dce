/*
 * A singleton zero-argument callback whose invocation does nothing at all.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

internal object DeleteDataNoOpAction : () -> Unit {
    override fun invoke() {}
}
