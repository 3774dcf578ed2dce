/*
 * Data class that carries a single Boolean flag, isIncludeVideo, as PageArgs for page navigation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

internal data class LiveConnectVideoCallArgs(
    val isIncludeVideo: Boolean
) : PageArgs()
