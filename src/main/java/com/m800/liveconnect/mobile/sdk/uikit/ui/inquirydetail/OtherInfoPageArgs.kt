/*
 * Carries the visitor profile and the optional metadata map that OtherInfoFragment reads when it
 * is created. The metadata defaults to null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

internal data class OtherInfoPageArgs(
    val profile: LiveConnectVisitorProfile,
    val metadata: Map<String, String>? = null
) : PageArgs()
