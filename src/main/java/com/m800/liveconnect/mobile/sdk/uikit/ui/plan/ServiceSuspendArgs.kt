/*
 * Carries the suspension reason to the suspended-service page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class ServiceSuspendArgs(
    val state: ServiceSuspendState
) : PageArgs()
