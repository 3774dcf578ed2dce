/*
 * Carries the number to prefill and the callback that receives the confirmed "+"-prefixed number.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class LiveConnectPhoneNumberConfirmPageArgs(
    val phoneNumber: String?,
    val listener: ((String) -> Unit)?
): PageArgs()
