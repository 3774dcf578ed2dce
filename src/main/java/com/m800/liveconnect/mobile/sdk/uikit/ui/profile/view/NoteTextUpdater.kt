/*
 * Writes the given title and note text into the card's note title and description views when
 * execute runs.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcVisitorProfileCardContentBinding
import com.m800.sdk.core.contact.M800Note

internal class NoteTextUpdater(
    private val binding: LcVisitorProfileCardContentBinding,
    private val title: String,
    private val liveConnectNote: M800Note?
) {
    fun execute() {
        binding.tvNoteTitle.text = title
        // A null note sets the description to null, which a TextView shows as empty.
        binding.tvNoteDescription.text = liveConnectNote?.note
    }
}
