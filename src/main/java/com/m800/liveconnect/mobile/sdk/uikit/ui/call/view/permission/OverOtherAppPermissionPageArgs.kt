/*
 * Carries the optional Mode that tells the permission page which preference flag to record.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class OverOtherAppPermissionPageArgs(
    val mode: OverOtherAppPermissionFragment.Mode? = null,
) : PageArgs()
