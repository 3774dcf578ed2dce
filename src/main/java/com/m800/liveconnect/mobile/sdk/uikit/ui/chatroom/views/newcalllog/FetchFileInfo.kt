/*
 * Requests file info for the whole message by passing null for the file ID, and sends the answer
 * to the fragment's shared callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.message.LiveConnectMessage

internal fun NewCallLogFragment.fetchFile(message: LiveConnectMessage) {
    LiveConnectCore.getDefaultInstance()?.messageManager?.retrieveFileInfo(
        message,
        null,
        mPrivateFileRetreiveInfoCallback
    )
}
