package com.m800.liveconnect.mobile.sdk.uikit.ui.oauth

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.KitOnBackendStub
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
class OpenIdLoginTest : KitOnBackendStub() {

    @Test
    fun loginPageReturnsItsCodeToTheSetupPage() {
        signIn("alice@demo.example", "alice-pass-1")
        // The kit's pages in an activity the navigator is rooted in, as MainActivity roots it.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val navigator = LiveConnectUIManager.navigator
        navigator.setRoot(activity, android.R.id.content)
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

        // The provider redirects back with the authorisation code: the login page returns it to the setup page, which
        // binds the staff with it at the account service and goes on to the success page.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://app.example/callback?code=c0de-42&state=s1")
        waitUntil("the setup success page") { navigator.getCurrentPage() == Page.OAUTH_SETUP_SUCCESS }
        assertEquals("c0de-42", stub.windowsAdBindings["eid-alice"])
    }
}
