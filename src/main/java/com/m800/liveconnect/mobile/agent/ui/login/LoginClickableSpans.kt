package com.m800.liveconnect.mobile.agent.ui.login

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.webview.view.LiveConnectWebviewPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

/**
 * Link colour of the login page's spans: the secondary colour, without underline.
 */
private fun TextPaint.applyLoginLinkStyle() {
    color = CustomManager.getColorSecondary()
    isUnderlineText = false
}

/**
 * Opens the terms of service in the web view page.
 */
internal class TermsClickableSpan(private val textView: TextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        LiveConnectUIManager.navigator.presentPage(
            Page.WEBVIEW,
            LiveConnectWebviewPageArgs(
                textView.resources.getString(UikitR.string.lc_terms_service_title),
                CustomManager.getStringUrlTermsAndCondition()
            )
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.applyLoginLinkStyle()
    }
}

/**
 * Opens the privacy policy in the web view page.
 */
internal class PrivacyClickableSpan(private val textView: TextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        LiveConnectUIManager.navigator.presentPage(
            Page.WEBVIEW,
            LiveConnectWebviewPageArgs(
                textView.resources.getString(UikitR.string.lc_privacy_policy_title),
                CustomManager.getStringUrlPrivacyPolicy()
            )
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.applyLoginLinkStyle()
    }
}

/**
 * Starts an e-mail app addressed to the support address.
 */
internal class EmailClickableSpan(
    private val email: String,
    private val fragment: Fragment,
    private val textView: TextView
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // ACTION_SENDTO with a mailto URI leaves the choice to apps that handle e-mail.
        val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:$email"))
        if (intent.resolveActivity(textView.context.packageManager) != null) {
            fragment.startActivity(intent)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.applyLoginLinkStyle()
    }
}
