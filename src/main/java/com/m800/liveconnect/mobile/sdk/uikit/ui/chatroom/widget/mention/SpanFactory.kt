package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

/**
 * Utility class for creating Spans.
 */
internal object SpanFactory {

    /**
     * Creates a [Spannable] from a [CharSequence] to act as the text to which the given
     * [Any] spans will be attached as parts of the text.
     *
     */
    fun newSpannable(source: CharSequence, vararg spans: Any): Spannable {
        val mentionText = SpannableString.valueOf(source)
        // Every span covers the whole text, so an empty source gives zero length spans.
        spans.forEach {
            // NOTE Use "Spanned.SPAN_INCLUSIVE_EXCLUSIVE" if focus in front to apply IME composition instead of SPAN_EXCLUSIVE_EXCLUSIVE.
            mentionText.setSpan(it, 0, mentionText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return mentionText
    }
}
