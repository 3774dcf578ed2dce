/*
 * Carries the visitor profile whose device details the device-info page displays.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

data class LiveConnectDeviceInfoPageArgs(
    val visitorProfile: LiveConnectVisitorProfile,
) : PageArgs()
