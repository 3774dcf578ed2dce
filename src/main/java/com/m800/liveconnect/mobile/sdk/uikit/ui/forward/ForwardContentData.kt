/*
 * Bundles a message to forward with its file ids and any invalid file ids.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.core.message.LiveConnectMessage

data class ForwardContentData(
        val fileIds: List<String>?,
        val message: LiveConnectMessage,
        val invalidFileIds:List<String>? = null
)
