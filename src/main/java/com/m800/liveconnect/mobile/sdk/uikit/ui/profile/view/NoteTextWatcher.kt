/*
 * Keeps an AlertDialog's positive button and a length counter in step with the watched text. Only
 * afterTextChanged reacts; the other two callbacks do nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

internal class NoteTextWatcher(
    private val dialog: AlertDialog,
    private val textView: TextView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Non-empty text enables the button at full opacity and shows its length, so "hello" gives
        // "5/200".
        if (s.isNullOrEmpty().not()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).alpha = 1f
            textView.text = "${s?.length}/200"
        } else {
            // Empty or null text disables the button and dims it to 0.3 alpha, so an empty note
            // can't be confirmed.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).alpha = 0.3f
            textView.text = "0/200"
        }
    }
}
