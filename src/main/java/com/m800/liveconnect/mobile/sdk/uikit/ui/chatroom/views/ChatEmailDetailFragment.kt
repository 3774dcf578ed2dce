/*
 * Shows an email's HTML body in a WebView. onCreate stores the page args, and onCreateView
 * registers an inflate listener on the detail stub. onViewCreated then either inflates the stub,
 * which fires that listener, or loads the HTML itself if the stub is already inflated. Both paths
 * pass the content through getResponsiveHtml.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentChatEmailDetailBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomEmailDetailPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

internal class ChatEmailDetailFragment : LiveConnectBaseFragment() {

    private lateinit var mBinding: FragmentChatEmailDetailBinding

    override fun getPage(): Page? = Page.CHAT_EMAIL_DETAIL

    private var mPageArgs: LiveConnectChatRoomEmailDetailPageArgs? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing or mistyped args are logged and the back stack is popped; mPageArgs stays null,
        // so neither loading path shows anything.
        val pageArgs = pageArgs as? LiveConnectChatRoomEmailDetailPageArgs

        if (pageArgs == null) {
            getLogger().e("LC#${ChatEmailDetailFragment::class.java.simpleName}", "No PageArgs!!")
            fragmentManager?.popBackStack()
            return
        }

        mPageArgs = pageArgs
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = FragmentChatEmailDetailBinding.inflate(inflater, container, false).apply {

            // The listener reads mPageArgs when the stub inflates, so content appears only if
            // onCreate stored args.
            detail.setOnInflateListener { stub, inflated ->
                mPageArgs?.let {
                    val webView = inflated.findViewById<WebView>(R.id.html_viewer)
                    webView.showHtml(it.htmlContent)
                }
            }
        }

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(
            getString(R.string.lc_email_detail_title)
        )

        // An already-inflated stub will not fire the listener again, so that branch loads the HTML
        // directly.
        if (!mBinding.detail.isInflated) {
            mBinding.detail.viewStub?.inflate()
        } else {
            mPageArgs?.let {
                val webView = mBinding.detail.root.findViewById<WebView>(R.id.html_viewer)
                webView.showHtml(it.htmlContent)
            }
        }
    }

    private fun WebView.showHtml(html: String) {
        settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
        }
        isVerticalScrollBarEnabled = true
        isHorizontalScrollBarEnabled = true

        settings.setSupportZoom(true)
        settings.setBuiltInZoomControls(true)
        // Scale 1 together with wide viewport and overview mode starts the page zoomed out to fit;
        // the zoom controls let the user enlarge it.
        setInitialScale(1)

        loadDataWithBaseURL("", getResponsiveHtml(html), "text/html; charset=utf-8", "UTF-8", "")
    }

    // Adds a viewport meta tag when the HTML has none, so the content fits the device width.
    private fun getResponsiveHtml(htmlBody: String): String {
        // The text "viewport" anywhere, even in body text, counts as present and leaves the HTML
        // unchanged.
        return if (!htmlBody.contains("viewport")) {
            if (htmlBody.contains("<head>")) {
                val headTag = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                // Splits at the first "<head>" only; any later occurrence stays in the second
                // part.
                val parts: List<String> = htmlBody.split("<head>", limit = 2)
                // For "<html><head><title>", the result is "<html>" followed by the new
                // head-and-meta text and then "<title>", so the meta tag comes first inside the
                // existing head.
                parts[0] + headTag + parts[1]
            } else if (htmlBody.contains("<html>")) {
                // Every "<html>" occurrence is replaced, and only the exact lowercase tag without
                // attributes matches.
                htmlBody.replace(
                    "<html>",
                    "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>"
                )
            } else {
                "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head>$htmlBody</html>"
            }
        } else {
            htmlBody
        }
    }
}
