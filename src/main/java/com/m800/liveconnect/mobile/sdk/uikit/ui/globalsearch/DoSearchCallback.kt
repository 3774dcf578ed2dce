/*
 * Handles the result of one page of a workspace search. For chat-room searches it keeps the rooms
 * that have a non-empty id in the shared chatRoomAvailableList and asks the model for the next
 * page until the paging rule below is met. It then puts the collected rooms into the result and
 * launches an IO coroutine. That coroutine prepares the result through the model and reports
 * through the callback whether any category holds records.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.search.LiveConnectWorkspaceSearchResult
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DoSearchCallback(private val callback: (Boolean) -> Unit,
                       private val searchKeyString: String,
                       private val chatRoomAvailableList: MutableList<LiveConnectRoom>,
                       private val limitValue: Int,
                       private val offsetValue: Int,
                       private val atomicReference: AtomicReference<Job>,
                       private val serviceName: String,
                       private val keyword: String,
                       private val queryTime: String,
                       private val isNewKey: Boolean,
                       private val model: OverViewSearchResultListViewModel,
                       private val searchType: List<SearchType>) : ((LiveConnectWorkspaceSearchResult?, Throwable?) -> Unit) {
    override fun invoke(result: LiveConnectWorkspaceSearchResult?, throwable: Throwable?) {
        // Any error ends the search at once with false, so no more pages are fetched and no result
        // is prepared.
        if (throwable != null) {
            callback(false)
            return
        }

        if (SearchType.CHAT_ROOM.value == searchKeyString) {

            // Keep fetching pages until at least 5 chat rooms with an id are collected
            val group = result?.chatRoom?.roomList?.filter { liveConnectRoom: LiveConnectRoom -> liveConnectRoom.id.isNotEmpty() } ?: listOf()
            chatRoomAvailableList.addAll(group)

            // A page with fewer items than the limit counts as the last one: with a limit of 20, a
            // count of 12 stops paging. A null count is read as 0, which also stops paging.
            val isLastPage = (result?.chatRoom?.count ?: 0) < limitValue
            if (chatRoomAvailableList.size < 5 && !isLastPage) {
                // The same list goes to the next call so its callback keeps adding to it, and the
                // offset moves forward by one page: 0, then 20, then 40 for a limit of 20.
                model.doSearch(
                        serviceName,
                        searchKeyString,
                        keyword,
                        queryTime,
                        isNewKey,
                        callback,
                        chatRoomAvailableList,
                        atomicReference,
                        model,
                        searchType,
                        offsetValue + limitValue,
                        limitValue
                )
                return
            }

            // This swaps the last page's list for every room collected across all pages.
            result?.chatRoom?.roomList = chatRoomAvailableList
        }

        val job = CoroutineScope(Dispatchers.IO).launch {

            // Without a context the coroutine ends early and the callback is not called.
            val context = model.mContext ?: return@launch

            model.prepareSearchResult(this@DoSearchCallback.searchType, result, context, keyword)

            // A null result makes every check true, so it counts as having no records.
            val isNoRecord = result?.chatRoom?.roomList.isNullOrEmpty() &&
                    result?.contact?.contactList.isNullOrEmpty() &&
                    result?.message?.messageList.isNullOrEmpty() &&
                    result?.file?.messageList.isNullOrEmpty() &&
                    result?.email?.messageList.isNullOrEmpty()

            callback(isNoRecord.not())
        }
        // Each call replaces the job stored before, so the reference holds only the job launched
        // most recently.
        atomicReference.set(job)
    }
}
