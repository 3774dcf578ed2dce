/*
 * Opens the call pager page for a message through the shared navigator.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview.CallLogMediaPagerPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.internal.message.M800Message

/**
 * As a top-level function it needs no view, and the message and media path reach the page inside
 * its args object.
 */
internal fun previewMediaFile(message: M800Message, path: String) {
    LiveConnectUIManager.navigator.addPage(
        Page.CALL_PAGER,
        CallLogMediaPagerPageArgs(message, path),
        0, 0, 0, 0, true
    )
}
