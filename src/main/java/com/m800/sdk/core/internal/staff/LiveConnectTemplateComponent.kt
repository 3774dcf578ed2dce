package com.m800.sdk.core.internal.staff

/**
 * Read-only view of one template section: its role, media format, text and buttons.
 */
interface LiveConnectTemplateComponent {
    val type: LiveConnectTemplateComponentType?
    val format: LiveConnectTemplateFormatType?
    val text: String?
    val buttons: List<LiveConnectTemplateButton>?
}
