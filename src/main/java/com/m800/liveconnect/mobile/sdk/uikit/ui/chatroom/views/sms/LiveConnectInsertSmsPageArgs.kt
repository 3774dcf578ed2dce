/*
 * Carries navigation arguments for an SMS tag-insertion page: tag type, selection listener and
 * optional single-selection flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class LiveConnectInsertSmsPageArgs(
    val selectType: SmsTagType,
    val listener: InsertSmsTagFragment.TagSelectListener,
    val isSingleSelectionEnabled: Boolean? = false
) : PageArgs()
