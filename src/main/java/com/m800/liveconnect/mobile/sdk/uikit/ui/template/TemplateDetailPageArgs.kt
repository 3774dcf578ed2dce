/*
 * Navigation arguments for the template detail page: the source, template, room and target
 * identifiers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class TemplateDetailPageArgs(
    val sourceId: String,
    val templateId: String,
    val roomId: String,
    val targetId: String
) : PageArgs()
