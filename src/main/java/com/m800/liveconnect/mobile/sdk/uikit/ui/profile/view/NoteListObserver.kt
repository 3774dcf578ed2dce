/*
 * Passes each note list emitted by the observed LiveData straight to the note adapter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.NoteUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.note.NoteAdapter

internal class NoteListObserver(
    private val adapter: NoteAdapter
) : Observer<List<NoteUtils.DisplayNote>?> {

    override fun onChanged(list: List<NoteUtils.DisplayNote>?) {
        // A null emission throws NullPointerException here, so the source must only post non-null
        // lists.
        adapter.setNoteList(list!!)
    }
}
