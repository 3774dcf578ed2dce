/*
 * Turns a fetched note list into display notes, each with a resolved title and its text, and
 * publishes them to the profile view model. The work runs on the IO dispatcher.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.NoteUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getNoteDisplayTitle
import com.m800.sdk.core.contact.M800Note
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LoadNotesCallback(
        private val context: Context?,
        private val model: VisitorProfileViewModel) : NoteUtils.FetchNoteListCallback {

    override fun onGotNoteList(notes: List<M800Note>) {
        // A new scope is made on each call and is tied to no lifecycle, so closing the screen does
        // not cancel this work.
        CoroutineScope(Dispatchers.IO).launch {
            // Build display notes with their resolved titles
            val noteList = mutableListOf<NoteUtils.DisplayNote>()
            for (note in notes) {
                val displayNote = NoteUtils.DisplayNote()
                displayNote.title = getNoteDisplayTitle(context, note)
                // Null note text becomes an empty string, so content is never null.
                displayNote.content = note.note ?: ""
                noteList.add(displayNote)
            }
            // postValue is used because this runs off the main thread; an empty input posts an
            // empty list.
            model.displayNoteList.postValue(noteList)
        }
    }
}
