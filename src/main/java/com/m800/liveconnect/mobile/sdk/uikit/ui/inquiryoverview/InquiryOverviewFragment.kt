package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

/**
 * The key is used to pass the index of a tab.
 */
const val KEY_INQUIRY_TAB_INDEX = "KEY_INQUIRY_TAB_INDEX"
