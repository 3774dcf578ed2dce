/*
 * Wraps the inquiry whose case id is edited, passed to the edit page as its navigation arguments.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirycaseid

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.room.LiveConnectInquiry

data class InquiryCaseIdEditPageArgs(
    val inquiry: LiveConnectInquiry
): PageArgs()
