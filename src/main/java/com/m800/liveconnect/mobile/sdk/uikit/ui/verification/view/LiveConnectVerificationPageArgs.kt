/*
 * Immutable argument bundle passed between the verification pages by the navigator. Only isGlobal
 * is required, and @JvmOverloads gives Java callers constructors that omit trailing defaults.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.OnAutoCliFinishListener

data class LiveConnectVerificationPageArgs @JvmOverloads constructor(
    val isGlobal: Boolean,
    val phoneNumber: String? = null,
    val countryCode: String? = null,
    val isVerificationSuccess: Boolean? = null,
    val cliId: String? = null,
    val onAutoCliFinishListener: OnAutoCliFinishListener? = null,
) : PageArgs()
