/*
 * Bundles a visitor phone number, an optional visitorEid that defaults to null, and an
 * OperationInfo into a PageArgs subclass.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class SelectWhatsappEngagementChannelPageArgs(
    val visitorPhoneNumber: String,
    val visitorEid: String? = null,
    val operationInfo: OperationInfo
) : PageArgs()
