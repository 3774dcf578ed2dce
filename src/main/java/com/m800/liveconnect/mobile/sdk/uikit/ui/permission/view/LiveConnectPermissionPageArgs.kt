/*
 * Carries optional permission ids for the permission page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.permission.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class LiveConnectPermissionPageArgs(
    val permissions: List<String>?
) : PageArgs()
