/*
 * Keeps a phonebook rename dialog in step with its text field. Each edit stores the text in a
 * shared ref and sets the shared allow flag. It also restyles the confirm button and the character
 * counter. Because both refs are shared, whoever created them sees the latest text and flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ViewHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

import kotlin.jvm.internal.Ref

class EditPhonebookNameTextWatcher(
    private val topic: Ref.ObjectRef<String?>,
    private val mIsRenamePhonebookSubjectAllow: Ref.BooleanRef,
    private val confirmBtn: Button,
    private val topicTextCount: TextView
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Calling toString on a null Editable gives the string "null", so topic is never null here
        // and the !! below cannot throw.
        topic.element = s.toString()
        if (topic.element!!.isNotEmpty()) {
            // Non-empty text allows the rename and paints the button with the secondary color on
            // the blue drawable.
            mIsRenamePhonebookSubjectAllow.element = true
            confirmBtn.background = CustomManager.getColorRippleWithDrawable(
                CustomManager.getColorBodyBlack(),
                CustomManager.getColorShape(
                    R.drawable.btn_alert_dialog_blue, CustomManager.getColorSecondary(),
                    ViewHelper.convertDpToPx(1f),
                    ContextCompat.getColor(confirmBtn.context, R.color.transparent)
                )
            )
        } else {
            // Empty text blocks the rename and paints the button light grey on the light blue
            // drawable.
            mIsRenamePhonebookSubjectAllow.element = false
            confirmBtn.background = CustomManager.getColorRippleWithDrawable(
                CustomManager.getColorBodyBlack(),
                CustomManager.getColorShape(
                    R.drawable.btn_alert_dialog_lightblue,
                    CustomManager.getColorLightGrey(),
                    ViewHelper.convertDpToPx(1f),
                    ContextCompat.getColor(confirmBtn.context, R.color.transparent)
                )
            )
        }
        // Shows the current length against 20, for example 7/20; this watcher does not cap the
        // length itself.
        topicTextCount.text = String.format("%s/20", s.toString().length)
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
