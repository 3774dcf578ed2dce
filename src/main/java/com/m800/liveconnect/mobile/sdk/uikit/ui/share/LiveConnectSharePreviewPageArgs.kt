package com.m800.liveconnect.mobile.sdk.uikit.ui.share

import android.content.Intent
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

/**
 * What is shared (as in LiveConnectSharePageArgs) and the rooms picked to receive it.
 */
data class LiveConnectSharePreviewPageArgs(
    val data: Any,
    val mainIntent: Intent,
    val targets: List<ConnectionData>
) : PageArgs()
