/*
 * Holds the channel, target and room ids as immutable PageArgs, and all three are required and
 * non-null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class SelectTemplatePageArgs(
    val channelId: String,
    val targetId: String,
    val roomId: String
) : PageArgs()
