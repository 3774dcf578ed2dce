/*
 * Holds an optional message text, so null is allowed as its value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

internal data class InquiryMessage(
    val message: String?
)
