/*
 * Holds the title, URL and toolbar flag for LiveConnectWebViewFragment; Java callers may omit the
 * flag, which defaults to false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.webview.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class LiveConnectWebviewPageArgs @JvmOverloads constructor(
    val title: String,
    val url: String,
    val needCallForwardingIcon: Boolean = false
) : PageArgs()
