/*
 * Runs canned-message searches off the main thread and publishes the results through LiveData for
 * observers. searchCannedMessages records the keyword, then queries the DAO on a single-thread
 * dispatcher. It orders the matches and converts each one with genCannedMessage before posting.
 * The dispatcher lives as long as the view model and is closed in onCleared.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.cannedmessage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.data.persistence.LiveconnectDaoManager
import com.m800.sdk.core.internal.cannedmessage.M800CannedMessage
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class CannedMessageViewModel : ViewModel() {
    private val TAG = "CannedMessageViewModel"

    val mSelectedCannedMessage: MutableLiveData<M800CannedMessage?> = MutableLiveData(null)
    val mSearchedCannedMessages: MutableLiveData<List<M800CannedMessage>?> = MutableLiveData(null)
    var mSearchKeyword: String? = null
    /**
     * The single worker thread runs searches in the order they are submitted, so a later keyword's
     * result is posted after an earlier one's.
     */
    private val mSearchDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    public fun searchCannedMessages(keyword: String?) {
        mSearchKeyword = keyword

        CoroutineScope(mSearchDispatcher).launch {
            // Shortcut matches come first, then message-only matches, each ordered by match position
            var foundList: List<M800CannedMessage>? = if (keyword.isNullOrEmpty()) {
                // A null or empty keyword skips filtering and queries with Integer.MAX_VALUE.
                LiveconnectDaoManager.getCannedMessageDao().queryCannedMessage(Integer.MAX_VALUE)
            } else {
                val shortCutSearchList = LiveconnectDaoManager.getCannedMessageDao()
                    .queryCannedMessageBySearchShortcut(keyword) ?: listOf()
                val messageSearchList = LiveconnectDaoManager.getCannedMessageDao()
                    .queryCannedMessageBySearchMessageAndNotShortcut(keyword) ?: listOf()
                // indexOf ignores case here, so keyword "hi" puts shortcut "hi-all" (index 0)
                // before "say hi" (index 4).
                shortCutSearchList.sortedBy { it.shortcut.indexOf(keyword, 0, true) } +
                        messageSearchList.sortedBy { it.message.indexOf(keyword, 0, true) }
            }?.map { it.genCannedMessage() }

            mSearchedCannedMessages.postValue(foundList)
        }
    }

    override fun onCleared() {
        super.onCleared()
        mSearchDispatcher.close()
    }
}
