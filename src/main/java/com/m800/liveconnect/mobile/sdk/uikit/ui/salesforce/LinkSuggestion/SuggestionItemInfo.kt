/*
 * Row data for one suggestion; isLastPhoneNumber shows the separator line.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.LinkSuggestion

data class SuggestionItemInfo(
    val title: String?,
    val subTitle: String?,
    val value: String?,
    val isLastPhoneNumber: Boolean = false
)
