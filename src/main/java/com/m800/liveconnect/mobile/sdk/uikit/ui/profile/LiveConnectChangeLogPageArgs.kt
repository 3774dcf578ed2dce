/*
 * Navigation arguments for the change-log page, carrying one M800ContactTrailDetail.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.contact.M800ContactTrailDetail

data class LiveConnectChangeLogPageArgs(
        val data: M800ContactTrailDetail
) : PageArgs()
