/*
 * Carries the recipient number, originating page, optional recipient data, a mutable message and
 * an optional callback between pages.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class SmsInboxSenderIdPageArgs(
    val recipientNumber: String,
    val fromPage: Page,
    val recipientData: String? = null,
    var message: String? = null,
    val callBack: (() -> Unit)? = null
) : PageArgs()
