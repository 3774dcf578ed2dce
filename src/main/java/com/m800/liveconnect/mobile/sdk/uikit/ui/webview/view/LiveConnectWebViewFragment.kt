/*
 * Shows a web page whose title and URL come from the page arguments, with a loading spinner until
 * the page finishes. onCreate reads the arguments, onCreateView binds the spinner and the web
 * view, and onViewCreated sets up the toolbar and then configures and loads the web view.
 * onDestroyView destroys that web view. Subclasses can change the web view setup or supply their
 * own WebChromeClient.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.webview.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentWebviewBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

open class LiveConnectWebViewFragment : LiveConnectBaseFragment() {

    private var webViewPageArgs: LiveConnectWebviewPageArgs? = null
    private lateinit var loadingProgressBar: ProgressBar

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires pageArgs to be a LiveConnectWebviewPageArgs; a null or any other type throws
        // here, before any view exists.
        webViewPageArgs = pageArgs as LiveConnectWebviewPageArgs
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentWebviewBinding.inflate(inflater, container, false)
        loadingProgressBar = binding.root.findViewById(R.id.pb_loading)
        webView = binding.root.findViewById(R.id.web_view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupWebView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The destroyed instance is replaced when onCreateView runs again, because the view is
        // inflated anew each time.
        webView.destroy()
    }

    private fun setupToolbar() {
        webViewPageArgs?.let {
            // Without page arguments the toolbar is left untouched.
            setupToolbar(it.title, needCallForwardingIcon = it.needCallForwardingIcon)
        }
    }

    open fun setupWebView() {
        webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webChromeClient = createWebChromeClient()
            // Assigned before loadUrl so that the first page's finish event hides the spinner.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    loadingProgressBar.visibility = View.GONE
                    this@apply.visibility = View.VISIBLE
                }
            }
            // With no arguments nothing loads, so onPageFinished never fires and the spinner stays
            // visible.
            webViewPageArgs?.url?.let { url ->
                loadUrl(url)
            }
        }
    }

    open fun createWebChromeClient(): WebChromeClient = WebChromeClient()

    override fun applyAppearance() {
        super.applyAppearance()
        // Depends on onCreateView having assigned loadingProgressBar; calling it earlier throws
        // for an uninitialised lateinit.
        AppearanceManager.tint(loadingProgressBar)
    }

    override fun getPage(): Page = Page.WEBVIEW
}
