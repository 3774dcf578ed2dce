/*
 * Mirrors each edit of the instant conference topic field into a shared reference, which a setter
 * can later write back to the field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import com.m800.liveconnect.mobile.sdk.uikit.R
import kotlin.jvm.internal.Ref

class InstantConferenceTopicTextWatcher(
    private val topic: Ref.ObjectRef<String>,
    private val createBtn: Button,
    private val topicTextCount: TextView,
    private val helper: ToolbarHelper
): TextWatcher
{
    override fun afterTextChanged(s: Editable?) {
        topic.element = s.toString()
        // For example, typing "a" gives length 1 and enables creation, while deleting it gives
        // length 0 and disables it.
        createBtn.isEnabled = (topic.element!!.length > 0)
        // The counter shows the length of the current text, formatted with the word-count string
        // resource.
        topicTextCount.text = java.lang.String.format(
            helper.context.getString(R.string.lc_new_space_subject_wordCount),
            s.toString().length
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
}
