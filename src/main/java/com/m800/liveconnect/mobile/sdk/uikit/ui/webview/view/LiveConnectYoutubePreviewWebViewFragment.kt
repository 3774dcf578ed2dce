/*
 * Full-screen playback works by moving the player's own view, not the page. The chrome client's
 * show callback lays that view over the activity's decor view to fill it, and keeps the view and
 * its callback. The hide callback, or the page's view being destroyed, removes the view and tells
 * the callback. A non-null customView marks full screen as active.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.webview.view

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

/**
 * Web view page for a YouTube preview: like the plain web view page, and the player's full-screen
 * button shows the video over the whole window until it is left again.
 */
class LiveConnectYoutubePreviewWebViewFragment : LiveConnectWebViewFragment() {

    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    override fun createWebChromeClient(): WebChromeClient = object : WebChromeClient() {
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            // Only one full-screen view at a time: a second request is answered at once as hidden.
            if (customView != null) {
                callback?.onCustomViewHidden()
                return
            }
            val decor = activity?.window?.decorView as? ViewGroup ?: return
            customView = view
            customViewCallback = callback
            decor.addView(
                view,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }

        override fun onHideCustomView() {
            hideCustomView()
        }
    }

    private fun hideCustomView() {
        val view = customView ?: return
        (activity?.window?.decorView as? ViewGroup)?.removeView(view)
        // Cleared before the callback runs, so any repeated hide returns at the null check.
        customView = null
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onDestroyView() {
        // Runs before super so the full-screen view is not left on the window after the page goes.
        hideCustomView()
        super.onDestroyView()
    }

    override fun getPage(): Page = Page.YOUTUBE_PREVIEW_WEBVIEW
}
