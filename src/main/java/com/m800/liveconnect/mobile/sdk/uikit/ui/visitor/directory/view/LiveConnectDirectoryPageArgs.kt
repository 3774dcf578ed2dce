/*
 * Bundles the values handed to the directory page as navigation PageArgs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

/**
 * Equality compares all three fields as a data class.
 */
data class LiveConnectDirectoryPageArgs(
    val replyInquiryId: String,
    val pickedUpStaffEId: String,
    val metaTags: List<String>): PageArgs()
