/*
 * Navigation arguments for the battery optimization permission page; mode defaults to null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class BatteryOptimizationPermissionPageArgs(
    val mode: BatteryOptimizationPermissionFragment.Mode? = null
) : PageArgs()
