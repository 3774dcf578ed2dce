/*
 * Keeps the note counter in step with the text: after each change it writes the current length
 * over 200, such as "42/200", into the counter view.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.text.Editable
import android.text.TextWatcher
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentSfVisitorProfileEditBinding

class NoteCounterTextWatcher(private val binding: LcFragmentSfVisitorProfileEditBinding):TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as zero.
        val count = s?.length ?: 0
        binding.layoutNote.tvCount.text = "$count/200"
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
