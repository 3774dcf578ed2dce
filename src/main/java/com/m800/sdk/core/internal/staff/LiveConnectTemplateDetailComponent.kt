package com.m800.sdk.core.internal.staff

/**
 * Read-only view of one section of a detailed template: its role, text, format and buttons.
 */
interface LiveConnectTemplateDetailComponent {
    val type: LiveConnectTemplateComponentType?
    val text: String?
    val format: LiveConnectTemplateFormatType?
    val buttons: List<LiveConnectTemplateDetailComponentButton>?
}
