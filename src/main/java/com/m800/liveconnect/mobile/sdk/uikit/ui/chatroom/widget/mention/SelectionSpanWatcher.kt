package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.text.NoCopySpan
import android.text.Selection
import android.text.SpanWatcher
import android.text.Spannable
import kotlin.math.abs
import kotlin.reflect.KClass

/**
 * Keeps the cursor out of the inside of a tag span of the given class: a selection edge that
 * lands inside one is moved to the nearer end of the tag, so a tag is selected and deleted as a
 * whole.
 */
class SelectionSpanWatcher<T : Any>(private val kClass: KClass<T>) : SpanWatcher, NoCopySpan {
    private var selStart = 0
    private var selEnd = 0

    override fun onSpanChanged(text: Spannable, what: Any, ostart: Int, oend: Int, nstart: Int, nend: Int) {
        if (what === Selection.SELECTION_END && selEnd != nstart) {
            selEnd = nstart
            nearestTagEdge(text, nstart)?.let { index ->
                Selection.setSelection(text, Selection.getSelectionStart(text), index)
            }
        }
        if (what === Selection.SELECTION_START && selStart != nstart) {
            selStart = nstart
            nearestTagEdge(text, nstart)?.let { index ->
                Selection.setSelection(text, index, Selection.getSelectionEnd(text))
            }
        }
    }

    /** The nearer end of the tag strictly containing position, or null when there is none. */
    private fun nearestTagEdge(text: Spannable, position: Int): Int? {
        val span = text.getSpans(position, position, kClass.java).firstOrNull { span ->
            text.getSpanStart(span) < position && position < text.getSpanEnd(span)
        } ?: return null
        val spanStart = text.getSpanStart(span)
        val spanEnd = text.getSpanEnd(span)
        return if (abs(position - spanEnd) > abs(position - spanStart)) spanStart else spanEnd
    }

    override fun onSpanAdded(text: Spannable, what: Any, start: Int, end: Int) {}

    override fun onSpanRemoved(text: Spannable, what: Any, start: Int, end: Int) {}
}
