/*
 * Carries the one inquiry whose labels the inquiry label edit page edits.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.label.inquiry

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.internal.room.LiveConnectInquiry

data class InquiryLabelEditPageArgs(val inquiry: LiveConnectInquiry) : PageArgs()
