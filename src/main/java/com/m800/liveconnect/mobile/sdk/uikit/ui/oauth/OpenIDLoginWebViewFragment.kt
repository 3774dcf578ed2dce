/*
 * Shows a third-party login page in a WebView and captures the authorization code from the
 * redirect URL. onViewCreated reads the URL, login state and mode from the page args, styles the
 * toolbar, then loads the page. Its WebViewClient checks each navigation. A URL holding "code=" is
 * not loaded: its code and state are parsed and passed, by mode, to the activity-scoped
 * OAuthViewModel or to SalesForceManager, and the fragment then navigates back. Other URLs load in
 * the same WebView, and SSL errors cancel the load and show an alert.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.oauth

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.net.http.SslError
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.auth.ThirdPartyLoginMethodState
import java.net.URLDecoder
import kotlinx.coroutines.launch

class OpenIDLoginWebViewFragment : LiveConnectBaseFragment() {

	/**
	 * Scoped to the activity so the code posted here reaches other screens sharing that activity;
	 * it is assigned only when activity is non-null.
	 */
	lateinit var oauthViewModel: OAuthViewModel
	private lateinit var loadingProgressBar: ProgressBar
	private lateinit var webView: WebView
	private var loginState: ThirdPartyLoginMethodState? = null
	/**
	 * When null, a captured code is parsed but handed to no one, and the fragment still navigates
	 * back.
	 */
	var mode: Mode? = null

	override fun getPage(): Page = Page.OAUTH_THIRDPARTY_LOGIN_WEBVIEW

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_webview, container, false).apply {
			loadingProgressBar = findViewById(R.id.pb_loading)
			webView = findViewById(R.id.web_view)
			toolbar = findViewById(R.id.toolbar)
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		activity?.let {
			oauthViewModel = ViewModelProvider(it).get(OAuthViewModel::class.java)
		}
		// Throws ClassCastException if the page was opened with any other args type.
		val args = pageArgs as LiveConnectOpenIdLoginWebViewPageArgs
		loginState = args.thirdPartyLoginMethodState
		mode = args.mode
		val url = args.url

		setupToolbar(title = url)
		toolbar?.setLogo(R.drawable.ic_webview_lock)
		toolbar?.setTitleTextAppearance(context, R.style.SubTitle)
		toolbar?.setSubtitleTextAppearance(context, R.style.Overline)
		toolbar?.contentInsetStartWithNavigation = 0
		toolbar?.elevation = 5f
		toolbar?.background = context?.getDrawable(R.color.white)
		webView.settings.javaScriptEnabled = true
		webView.webViewClient = object : WebViewClient() {
			override fun onPageFinished(view: WebView?, url: String?) {
				loadingProgressBar.visibility = View.GONE
				webView.visibility = View.VISIBLE
				toolbar?.title = view?.title
			}

			override fun onReceivedSslError(
				view: WebView?,
				handler: SslErrorHandler?,
				error: SslError?
			) {
				// Cancelling stops the page from loading; the dialog only informs the user and
				// offers no way to proceed.
				handler?.cancel()
				context?.let {
					LiveConnectAlertDialogBuilder(context = it, R.style.LiveConnectAlertDialogTheme)
						.setTitle(R.string.lc_common_text_error)
						.setMessage(R.string.notification_error_ssl_cert_invalid)
						.setNegativeButton(getString(R.string.lc_common_text_cancel)) { _, _ ->
						}.show()
				}
			}

			@Deprecated("Deprecated in Java")
			override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
				logger.d(TAG, "shouldOverrideUrlLoading url = ${url.substringBefore("?")} ")

				// A match anywhere in the URL counts as the redirect, so that URL is never loaded
				// in the WebView.
				if (url.contains("code=")) {
					logger.i(TAG, "shouldOverrideUrlLoading has code ")
					val authCode = parseAuthCodeFromURL(url)
					val authState = parseAuthStateFromURL(url)

					// Runs in lifecycleScope, so it is cancelled if the fragment is destroyed;
					// back() runs only after the code has been handed off.
					lifecycleScope.launch {
						when (mode) {
							Mode.MICROSOFT -> {
								oauthViewModel.authCodeLiveData.value = authCode
							}
							Mode.SALES_FORCE -> {
								// Turns percent-escapes back into characters, e.g. "a%2Fb" becomes
								// "a/b".
								val authCodeDecoded = URLDecoder.decode(authCode,"UTF-8")
								val authStateDecoded = URLDecoder.decode(authState,"UTF-8")
								SalesForceManager.loginWithAuthCode(authCodeDecoded,authStateDecoded) {
									// Do nothing
								}
							}
							else -> {}
						}
						LiveConnectUIManager.navigator.back()
					}
				} else {
					// Loading here rather than returning false keeps every other navigation inside
					// this WebView; true is returned on both paths.
					webView.loadUrl(url)
				}
				return true
			}
		}
		webView.loadUrl(args.url)
	}

	private fun parseAuthCodeFromURL(url: String): String {
		val authCode = url.substringAfter("code=").substringBefore("&")
		logger.d(TAG, "parseAuthCodeFromURL authCode length = ${authCode.length}")
		return authCode
	}

	private fun parseAuthStateFromURL(url: String): String {
		// Takes everything after "state=", so "?state=xyz&code=abc" yields "xyz&code=abc"; with no
		// "state=" the whole URL is returned.
		val authState = url.substringAfter("state=")
		logger.d(TAG, "parseAuthStateFromURL authState = $authState")
		return authState
	}

	companion object {
		private val TAG = "LC#" + OpenIDLoginWebViewFragment::class.java.simpleName
	}

	/**
	 * Chooses where a captured code is delivered; it is set from the page args in onViewCreated.
	 */
	enum class Mode {
		MICROSOFT, SALES_FORCE
	}
}
