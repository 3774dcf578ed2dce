package com.m800.liveconnect.mobile.sdk.uikit.ui.oauth

import android.view.View
import android.webkit.WebView
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.auth.ThirdPartyLoginMethodState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppTestRunner::class)
class OpenIdLoginTest {

    @Test
    fun loginPageReturnsItsCodeToTheSetupPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val navigator = LiveConnectUIManager.navigator
        navigator.presentPage(Page.OAUTH_SETUP)
        ShadowLooper.idleMainLooper()
        // As the setup page's continue button opens the identity provider's login page.
        navigator.presentPage(
            Page.OAUTH_THIRDPARTY_LOGIN_WEBVIEW,
            LiveConnectOpenIdLoginWebViewPageArgs("", "https://login.example/authorize", true,
                ThirdPartyLoginMethodState.BIND, OpenIDLoginWebViewFragment.Mode.MICROSOFT)
        )
        ShadowLooper.idleMainLooper()
        val login = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        val webView = login.requireView().findViewById<WebView>(R.id.web_view)
        assertEquals("https://login.example/authorize", shadowOf(webView).lastLoadedUrl)

        // The provider redirects back with the authorisation code.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://app.example/callback?code=c0de-42&state=s1")
        ShadowLooper.idleMainLooper()

        assertEquals(Page.OAUTH_SETUP, navigator.getCurrentPage())
        // The setup page starts binding the staff with the code.
        val setup = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        assertEquals(View.VISIBLE, setup.requireView().findViewById<View>(R.id.progressbar).visibility)
    }
}
