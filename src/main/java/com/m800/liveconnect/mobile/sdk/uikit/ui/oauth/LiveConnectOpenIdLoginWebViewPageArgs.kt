/*
 * Bundles the title, URL, third-party login state and mode passed as navigation arguments to an
 * OpenID login web view page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.oauth

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.sdk.core.auth.ThirdPartyLoginMethodState

data class LiveConnectOpenIdLoginWebViewPageArgs @JvmOverloads constructor(
    val title: String,
    val url: String,
    val needCallForwardingIcon: Boolean = false,
    val thirdPartyLoginMethodState: ThirdPartyLoginMethodState,
    val mode: OpenIDLoginWebViewFragment.Mode
) : PageArgs()
