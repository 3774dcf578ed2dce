/*
 * Checks the UI kit navigator's page stack through the text preview page: two presents of the same
 * page with different arguments stack up, back returns to the earlier one, and a present without
 * arguments leaves the earlier page showing. Each test builds MainActivity, idles the main looper
 * so queued fragment work runs, then takes the navigator from LiveConnectUIManager. The page's
 * shown text is the only check that tells two instances of the same page apart.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.navigation

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.textpreview.TextPreviewPageArgs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

// Pages open in the app's MainActivity, which roots the UI kit's navigator in its content view.
@RunWith(AppTestRunner::class)
class NavigatorTest {

    /**
     * Reads the preview text of whichever fragment now holds android.R.id.content; the !! fails
     * the test when no page is there.
     */
    private fun shownText(activity: FragmentActivity): String =
        activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
            .requireView().findViewById<TextView>(R.id.tv_preview).text.toString()

    @Test
    fun pageOpensWithItsArgumentsAndBackReturns() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Fragment transactions run on the main looper, so each step is idled before the next page
        // is presented or read.
        ShadowLooper.idleMainLooper()
        val navigator = LiveConnectUIManager.getNavigator()

        navigator.presentPage(Page.TEXT_PREVIEW, TextPreviewPageArgs("Terms", "first text"))
        ShadowLooper.idleMainLooper()
        navigator.presentPage(Page.TEXT_PREVIEW, TextPreviewPageArgs("Privacy", "second text"))
        ShadowLooper.idleMainLooper()
        // getCurrentPage reports only the page type, the same for both presents, so the text check
        // below is what proves the second one is on top.
        assertEquals(Page.TEXT_PREVIEW, navigator.getCurrentPage())
        assertEquals("second text", shownText(activity))

        // Back removes the "Privacy" page, and the first page's view, with "first text", is shown
        // again.
        navigator.back()
        ShadowLooper.idleMainLooper()
        assertEquals("first text", shownText(activity))
    }

    @Test
    fun pageWithoutItsArgumentsClosesItself() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val navigator = LiveConnectUIManager.getNavigator()
        navigator.presentPage(Page.TEXT_PREVIEW, TextPreviewPageArgs("Terms", "first text"))
        ShadowLooper.idleMainLooper()

        // This page gets no arguments, and the assertion below expects the first page's text still
        // in the content view.
        navigator.presentPage(Page.TEXT_PREVIEW)
        ShadowLooper.idleMainLooper()

        assertEquals("first text", shownText(activity))
    }
}
