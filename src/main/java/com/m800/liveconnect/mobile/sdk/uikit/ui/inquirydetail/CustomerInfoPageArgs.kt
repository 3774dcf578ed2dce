/*
 * Wraps an InquiryData value as page arguments for navigation.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class CustomerInfoPageArgs(
    val inquiryData: InquiryData
) : PageArgs()
