/*
 * Keeps a shared topic reference in step with a text field, and after each edit updates the create
 * button and the character count.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView
import com.m800.liveconnect.mobile.sdk.uikit.R
import kotlin.jvm.internal.Ref

class ConferenceTopicTextWatcher(
    private val topic: Ref.ObjectRef<String>,
    private val createBtn: Button,
    private val topicTextCount: TextView,
    private val helper: ToolbarHelper
): TextWatcher
{
    override fun afterTextChanged(s: Editable?) {
        topic.element = s.toString()
        // The create button is enabled only for a non-empty topic; clearing the field gives length
        // 0 and disables it.
        createBtn.isEnabled = (topic.element!!.length > 0)
        // The count shown is the raw character length of the text, put into the word-count string
        // resource.
        topicTextCount.text = java.lang.String.format(
            helper.context.getString(R.string.lc_new_space_subject_wordCount),
            s.toString().length
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
}
