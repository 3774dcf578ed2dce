package com.m800.liveconnect.mobile.sdk.uikit.ui.oauth

import android.webkit.WebView
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.auth.ThirdPartyLoginMethodState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class OpenIdLoginTest : AppOnBackendStub(signedIn = true) {

    @Test
    fun loginPageReturnsItsCodeToTheSetupPage() {
        host()
        val navigator = LiveConnectUIManager.navigator
        navigator.presentPage(Page.OAUTH_SETUP)
        idle()
        // As the setup page's continue button opens the identity provider's login page.
        navigator.presentPage(
            Page.OAUTH_THIRDPARTY_LOGIN_WEBVIEW,
            LiveConnectOpenIdLoginWebViewPageArgs("", "https://login.example/authorize", true,
                ThirdPartyLoginMethodState.BIND, OpenIDLoginWebViewFragment.Mode.MICROSOFT)
        )
        idle()
        val login = currentPage()!!
        val webView = login.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals("https://login.example/authorize", shadowOf(webView).lastLoadedUrl)

        // The provider redirects back with the authorisation code: the login page returns it to the setup page, which
        // binds the staff with it at the account service and goes on to the success page.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://app.example/callback?code=c0de-42&state=s1")
        waitUntil("the setup success page") { navigator.getCurrentPage() == Page.OAUTH_SETUP_SUCCESS }
        assertEquals("c0de-42", stub.windowsAdBindings["eid-alice"])
    }

    @Test
    fun codeFollowedByClientInfoReachesTheSetupPageAlone() {
        host()
        val navigator = LiveConnectUIManager.navigator
        navigator.presentPage(Page.OAUTH_SETUP)
        idle()
        navigator.presentPage(
            Page.OAUTH_THIRDPARTY_LOGIN_WEBVIEW,
            LiveConnectOpenIdLoginWebViewPageArgs("", "https://login.example/authorize", true,
                ThirdPartyLoginMethodState.BIND, OpenIDLoginWebViewFragment.Mode.MICROSOFT)
        )
        idle()
        val webView = currentPage()!!.requireView().findViewById<WebView>(R.id.web_view)

        // Microsoft's redirect puts client_info between the code and the state: the code bound is the code alone.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView,
            "https://app.example/callback?code=c0de-42&client_info=eyJ1aWQiOiJ4In0&state=s1")
        waitUntil("the setup success page") { navigator.getCurrentPage() == Page.OAUTH_SETUP_SUCCESS }
        assertEquals("c0de-42", stub.windowsAdBindings["eid-alice"])
    }
}
