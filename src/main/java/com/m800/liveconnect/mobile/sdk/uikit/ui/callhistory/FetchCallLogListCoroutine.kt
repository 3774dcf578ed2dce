package com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800HistoryType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Log tag derived from the launching scope's type
private val LOG_TAG = "LC#${CoroutineScope::class.java.simpleName}"

class FetchCallLogListCoroutine(
    private val cvsMgr: LiveConnectConversationManager,
    private val myEid: String,
    private val viewModel: LiveConnectCallHistoryViewModel
) {
    /**
     * Requests up to 30 call history entries. The delay afterwards keeps this call suspended for
     * the debounce duration, so callers awaiting it cannot start another fetch sooner.
     */
    suspend fun run() {
        cvsMgr.getEntityHistory(
            myEid,
            30,
            M800HistoryType.CALL
        ) { list: List<M800History>?, error: Throwable? ->
            error?.let {
                getLogger().errorException(LOG_TAG, "fetchCallLogList, getEntityHistory error", it)
                // The list shown so far is posted again, so observers stop their refresh indicator.
                viewModel.callLogList.postValue(viewModel.callLogList.value ?: viewModel.callLogListCache)
                return@getEntityHistory
            }

            // An error is logged and stops processing, keeping the current list; a null list
            // without an error still clears the cache and publishes an empty list.
            getLogger().i(LOG_TAG, "fetchCallLogList, size=${list?.size}")
            val context = viewModel.getApplication<Application>().applicationContext
            // Mapping and caching run on the IO dispatcher in the view model's scope, so the work
            // is cancelled when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.clearCache()
                // Entries that toItemData maps to null are dropped.
                val newList = list?.mapNotNull { data ->
                    viewModel.toItemData(
                        context,
                        data
                    )
                } ?: listOf<CallLogListAdapter.ItemData>()
                // postValue is used because this runs off the main thread.
                viewModel.callLogList.postValue(newList)
                viewModel.callLogListCache = newList
                LiveConnectCacheManager.putParcelableList(
                    viewModel.serviceName,
                    "key_call_log_list",
                    newList
                )
            }
        }

        delay(viewModel.DEBOUNCE_DURATION)
    }
}
