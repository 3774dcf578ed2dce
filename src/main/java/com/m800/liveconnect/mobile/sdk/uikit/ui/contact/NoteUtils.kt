/*
 * Loads a contact's notes from the backend and builds note titles. The suspend fetchNoteList first
 * checks for a service name, then fetchNoteListFromBackend pages through contactManager.getNotes.
 * deferize turns each callback into an awaited value, and paging stops at an empty page. The
 * callback overload runs the same work on an IO coroutine and hands over the list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.DateUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.contact.M800Note

/**
 * Returns an empty string when context is null; a null note still yields a title with empty name
 * and an empty date.
 */
suspend fun getNoteDisplayTitle(context: Context?, note: M800Note?): String {
    // Returns before any resource or contact lookup. A null note gives an empty reporter, and the
    // name falls back to empty when no contact is found.
    if (context == null) return ""
    val serviceName = context.getCurrentServiceName()
    val dateUtils = DateUtils(context)
    val reporter = note?.reporter ?: ""
    val contact = ContactUtils.getContact(serviceName, reporter)
    val lastModifiedBy = contact?.getFormattedName() ?: ""
    val updateTime = note?.updateAt
    val dateString = updateTime?.let { dateUtils.getNoteFormattedDate(it) } ?: ""
    val from = context.resources?.getString(R.string.lc_inquiryOverview_text_from)
    // With label L, name N and date D the result is "L N, D". When no name or date is found, the
    // label, a space and a comma remain.
    val titleDate = "$from $lastModifiedBy, $dateString"

    return titleDate
}

object NoteUtils {
    /**
     * Get the note list of the contact, queried from backend.
     */
    @JvmOverloads
    suspend fun fetchNoteList(refresh: Boolean = false, contactId: String): List<M800Note> {
        getLogger().i(TAG, "fetchNoteList, refresh=$refresh")
        val lcCore = LiveConnectCore.getDefaultInstance()
        val serviceName = getCurrentServiceName(lcCore?.context)
        // Without a service name no backend query is made and an empty list is returned.
        if (serviceName.isEmpty()) {
            getLogger().e(TAG, "fetchNoteList, serviceName is empty")
            return emptyList()
        }

        return fetchNoteListFromBackend(contactId)
    }

    @JvmOverloads
    fun fetchNoteList(refresh: Boolean = false, contactId: String, callback: FetchNoteListCallback) {
        // Each call starts a fresh coroutine scope that nothing cancels. The callback runs on an
        // IO dispatcher thread, so callers must switch threads before touching UI.
        CoroutineScope(Dispatchers.IO).launch {
            val noteList = fetchNoteList(refresh, contactId)
            callback.onGotNoteList(noteList)
        }
    }

    interface FetchNoteListCallback {
        fun onGotNoteList(notes: List<M800Note>)
    }

    private suspend fun fetchNoteListFromBackend(contactId: String): List<M800Note> {
        val lcCore = LiveConnectCore.getDefaultInstance()
        val contactMgr = lcCore?.contactManager
        // A missing core or contact manager gives the same empty list as a contact with no notes.
        if (lcCore == null || contactMgr == null) {
            getLogger().e(TAG, "fetchNoteListFromBackend, lcCore or contactMgr is null")
            return emptyList()
        }
        getLogger().i(TAG, "fetchNoteListFromBackend")

        val noteList = mutableListOf<M800Note>()
        var reachEnd = false
        var queryOffset = 0
        // With NOTE_QUERY_LIMIT 200 and 450 notes, pages return 200, 200 and 50, then an empty
        // page at offset 450 ends the loop. The offset advances by each page's real size, not by
        // the limit.
        while (!reachEnd) {
            // query note list from backend page by page
            val notes = deferize {
                contactMgr.getNotes(contactId, queryOffset, NOTE_QUERY_LIMIT) { notes: List<M800Note>?, error: Throwable? ->
                    if (error != null) {
                        getLogger().errorException(TAG, "fetchNoteListFromBackend, failed to load note list", error)
                        // On error reachEnd is set and the page completes with null, so nothing is
                        // added for that page.
                        reachEnd = true
                        complete(null)
                    }
                    // an empty page marks the end of the query
                    reachEnd = notes.isNullOrEmpty()
                    queryOffset += notes?.size ?: 0

                    complete(notes)
                }
            }.await()

            // Null pages, as completed on error, are skipped.
            if (notes != null) {
                noteList.addAll(notes)
            }
        }

        getLogger().i(TAG, "fetchNoteListFromBackend, NoteList.size=${noteList.size}")
        return noteList
    }

    /**
     * Note data structure for display
     */
    class DisplayNote {
        var title = ""
        var content = ""
    }

    /**
     * Maximum notes requested per getNotes page.
     */
    private const val NOTE_QUERY_LIMIT = 200
}
