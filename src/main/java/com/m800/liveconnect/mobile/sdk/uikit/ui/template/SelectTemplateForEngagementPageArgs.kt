/*
 * Bundles the channel, sender and visitor identifiers with an OperationInfo into immutable
 * PageArgs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

/**
 * Only visitorEid may be omitted, in which case it defaults to null; every other field must be
 * given.
 */
data class SelectTemplateForEngagementPageArgs(
    val channelId: String,
    val senderEid: String,
    val visitorPhoneNumber: String,
    val visitorEid: String? = null,
    val operationInfo: OperationInfo
) : PageArgs()
