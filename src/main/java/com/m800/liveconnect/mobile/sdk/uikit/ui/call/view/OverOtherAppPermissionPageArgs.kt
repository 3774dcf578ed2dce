/*
 * Carries the screen's mode; a null mode means no flag is written.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class OverOtherAppPermissionPageArgs(
    val mode: OverOtherAppPermissionFragment.Mode? = null,
) : PageArgs()
