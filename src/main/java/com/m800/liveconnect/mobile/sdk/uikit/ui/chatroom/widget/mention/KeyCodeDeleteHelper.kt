/*
 * On DEL, finds a DataBindingSpan that ends exactly at the selection start and widens the
 * selection to cover that whole span.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.text.Selection
import android.text.Spannable

internal object KeyCodeDeleteHelper {
    fun onDelDown(text: Spannable): Boolean {
        val selectionStart = Selection.getSelectionStart(text)
        val selectionEnd = Selection.getSelectionEnd(text)

        val dataSpan = text.getSpans(selectionStart, selectionEnd, DataBindingSpan::class.java).firstOrNull { span ->
            text.getSpanEnd(span) == selectionStart
        }

        return dataSpan?.let {
            // Returns true only when the cursor was collapsed; if a range was already selected,
            // the span is still selected but false comes back.
            val isCollapsed = selectionStart == selectionEnd

            Selection.setSelection(text, text.getSpanStart(it), text.getSpanEnd(it))

            isCollapsed
        } ?: false
    }
}
