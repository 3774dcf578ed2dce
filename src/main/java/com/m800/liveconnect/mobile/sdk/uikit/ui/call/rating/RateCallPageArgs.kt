/*
 * Gives the rating page the id of the call being rated.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.rating

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

internal data class RateCallPageArgs(
    val callId: String
) : PageArgs()
