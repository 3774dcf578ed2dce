package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

/**
 * Row payload for a section title of the inquiry info list.
 */
internal data class Header(
    val title: String
)
