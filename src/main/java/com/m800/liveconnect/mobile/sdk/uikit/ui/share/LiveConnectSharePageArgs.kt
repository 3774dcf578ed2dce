package com.m800.liveconnect.mobile.sdk.uikit.ui.share

import android.content.Intent
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

/**
 * What is shared into the app (a text, one file or a list of files) and the intent that opens the
 * app's main screen once it is sent.
 */
data class LiveConnectSharePageArgs(
    val data: Any,
    val mainIntent: Intent
) : PageArgs()
