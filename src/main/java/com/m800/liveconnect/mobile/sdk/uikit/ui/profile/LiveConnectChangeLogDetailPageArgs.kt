/*
 * Navigation arguments for the change-log detail page, carrying one M800ContactTrail.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.contact.M800ContactTrail

data class LiveConnectChangeLogDetailPageArgs(
        val data: M800ContactTrail
) : PageArgs()
