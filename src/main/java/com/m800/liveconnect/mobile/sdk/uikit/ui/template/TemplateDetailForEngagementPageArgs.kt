/*
 * Navigation arguments for a template detail page in an engagement; visitorEid alone is optional
 * and defaults to null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class TemplateDetailForEngagementPageArgs(
    val sourceId: String,
    val templateId: String,
    val visitorPhoneNumber: String,
    val visitorEid: String? = null,

    val channelId: String,
    val senderEid: String,
    val operationInfo: OperationInfo
): PageArgs()
