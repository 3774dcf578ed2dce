package com.m800.sdk.core.internal.staff

/**
 * Read-only view of a detailed template button: its kind, label, link and phone number.
 */
interface LiveConnectTemplateDetailComponentButton {
    val type: LiveConnectTemplateButtonType?
    val text: String?
    val url: String?
    val phoneNumber: String?
}
