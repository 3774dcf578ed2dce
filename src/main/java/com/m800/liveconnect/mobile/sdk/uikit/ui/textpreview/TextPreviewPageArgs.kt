/*
 * Carries the toolbar title and body text the text preview page shows.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.textpreview

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class TextPreviewPageArgs(
    val title: String,
    val text: String
) : PageArgs()
