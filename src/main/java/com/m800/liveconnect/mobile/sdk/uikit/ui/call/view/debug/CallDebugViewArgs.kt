package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

/**
 * Arguments of the call debug page: the view model whose debug list the page shows while the call
 * lasts.
 */
data class CallDebugViewArgs(
    val viewModel: CallDebugViewModel?
) : PageArgs()
