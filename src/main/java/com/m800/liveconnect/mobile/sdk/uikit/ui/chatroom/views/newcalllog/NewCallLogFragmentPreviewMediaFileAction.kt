/*
 * Opens the call pager for one message by pushing Page.CALL_PAGER onto the navigator, with the
 * message wrapped in CallLogMediaPagerPageArgs; run does nothing else.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.mediapreview.CallLogMediaPagerPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.message.LiveConnectMessage

internal class NewCallLogFragmentPreviewMediaFileAction(
    private val message: LiveConnectMessage
) {

    fun run() {
        LiveConnectUIManager.navigator.addPage(
            Page.CALL_PAGER,
            CallLogMediaPagerPageArgs(message),
            0,
            0,
            true
        )
    }

}
