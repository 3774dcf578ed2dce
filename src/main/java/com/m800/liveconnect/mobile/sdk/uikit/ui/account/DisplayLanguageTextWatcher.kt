/*
 * Sends each edit of a per-language display-name field to the profile view model, keyed by the
 * language stored in the row's root view tag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.text.Editable
import android.text.TextWatcher

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutEditDisplayNameBinding
import com.m800.sdk.core.internal.LiveConnectLanguage

internal class DisplayLanguageTextWatcher(
        private val binding: LayoutEditDisplayNameBinding,
        private val fragment: DetailProfileFragment
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // The cast throws if the tag is unset or of another type, so the row must be tagged before
        // its text can change. A null Editable becomes the text "null".
        val language = binding.root.tag as LiveConnectLanguage
        fragment.mViewModel.updateEditedDisplayLanguageName(language, s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
