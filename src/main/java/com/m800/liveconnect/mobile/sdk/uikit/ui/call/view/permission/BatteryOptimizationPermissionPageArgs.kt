/*
 * Page arguments carrying the optional Mode that the battery-optimization screen reads.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class BatteryOptimizationPermissionPageArgs(val mode: BatteryOptimizationPermissionFragment.Mode? = null) : PageArgs()
