/*
 * Turns a TextView into a terms-and-privacy sentence with one tappable part. applyClickBehavior
 * builds a clickable span over the whole red link string and gives it the alert colour with no
 * underline. It then expands the gray sentence template with that span in place of its
 * placeholder. Taps reach the caller's LinkClickListener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.verification

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

object TermsHelper {
    interface LinkClickListener {
        fun onLinkClick()
    }

    fun applyClickBehavior(textView: TextView, listener: LinkClickListener) {
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onLinkClick()
            }

            // Styling is applied here rather than with a separate colour span, so the link keeps
            // the alert colour and loses the default link underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = CustomManager.getColorAlert()
                ds.isUnderlineText = false
            }
        }
        val hyperlinkText =
            SpannableString(textView.resources.getString(R.string.lc_common_text_redTermsAndPrivacy))
        val endIndex = hyperlinkText.length
        // The span runs from 0 to the full length, so the entire red string is tappable;
        // EXCLUSIVE_EXCLUSIVE keeps it from growing over text inserted at either edge.
        hyperlinkText.setSpan(
            clickableSpan,
            0,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val stringId = textView.resources.getString(R.string.lc_common_text_grayTermsAndPrivacy)
        // The company name fills the format argument. Any "%s" still left afterwards becomes the
        // "^1" marker that TextUtils.expandTemplate swaps for the styled link text.
        val text = String.format(stringId, CustomManager.getStringCompanyName())
            .replace("%s", "^1")
        // expandTemplate puts hyperlinkText in place of "^1" and keeps its span. If the gray
        // string has no leftover placeholder, the link text does not appear.
        textView.text = TextUtils.expandTemplate(text, hyperlinkText)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
