/*
 * Loads the schedule conference list page by page, ten items per call, by offset, and publishes
 * the merged list and a loading, success or error state through LiveData. The first page is
 * requested as soon as the view model is created. While a fetch job is active, a load-more call is
 * dropped and any other call is rescheduled three seconds later on the main looper. A page that
 * comes back empty or null marks the list as fully loaded and stops all further fetches. Clearing
 * the view model cancels the job and any pending retry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class ScheduleConferenceListViewModel : ViewModel() {
    /**
     * Resolved on first use; if no default core instance exists this is null, the list call and
     * the wait are both skipped, and the job ends after posting Loading.
     */
    private val conversationManager: LiveConnectConversationManager? by lazy {
        LiveConnectCore.getDefaultInstance()?.converstationManager
    }

    private val _scheduleConferenceList =
        MutableLiveData<MutableList<ScheduleConferenceData>>()
    val scheduleConferenceList: MutableLiveData<MutableList<ScheduleConferenceData>>
        get() = _scheduleConferenceList

    private val _apiState = MutableLiveData<ScheduleConferenceApiState>()
    val apiState: MutableLiveData<ScheduleConferenceApiState>
        get() = _apiState

    /**
     * The fetch in flight; while it is active, further calls are dropped or delayed instead of
     * starting a second request.
     */
    private var jobGetList: Job? = null
    /**
     * Posts delayed retries on the main thread; it is set to null in onCleared so later safe calls
     * on it do nothing.
     */
    private var getScheduleConferenceHandler: Handler? = Handler(Looper.getMainLooper())
    private val getScheduleConferenceTimeoutRunnable = Runnable {
        getScheduleConferenceList()
    }

    /**
     * Once true, every later call returns at once, first-page ones included; nothing in this class
     * sets it back to false.
     */
    private var allDataLoaded = false
    /**
     * Offset for the next request, advanced by the size of each non-empty page: after two full
     * pages it is 0, then 10, then 20.
     */
    private var currentOffset = 0

    companion object {
        const val TAG = "ScheduleConferenceListViewModel"
        private const val SCHEDULE_CONFERENCE_LIST_LIMIT = 10
        private const val DEBOUNCE_DURATION = 3000L
        // Bounds the wait for the list callback, so a reply that never arrives cannot keep the job
        // active for good.
        private const val GET_LIST_TIMEOUT = 30000L
    }

    init {
        getScheduleConferenceList()
    }

    fun getScheduleConferenceList(loadMore: Boolean = false) {
        getLogger().i(TAG, "getScheduleConferenceList, loadMore = $loadMore")
        if (allDataLoaded) {
            getLogger().i(TAG, "getScheduleConferenceList, all data loaded, no need to call the api")
            return
        }

        // A load-more made while a fetch is running is dropped; the scroll asks again when needed.
        // Any other call is not dropped: it is retried 3000 ms later, and each further call pushes
        // that retry back again. The retry always runs as a first-page fetch.
        if (jobGetList?.isActive == true) {
            getLogger().i(TAG, "getScheduleConferenceList job is already running")
            if (loadMore) return
            getScheduleConferenceHandler?.removeCallbacks(getScheduleConferenceTimeoutRunnable)
            getScheduleConferenceHandler?.postDelayed(
                getScheduleConferenceTimeoutRunnable,
                DEBOUNCE_DURATION
            )
            return
        }

        // Assigned before the coroutine body runs, so a call arriving during the request already
        // sees an active job.
        jobGetList = viewModelScope.launch {
            // A first-page fetch restarts from offset 0; a load-more keeps the offset the previous
            // pages left.
            if (!loadMore) {
                currentOffset = 0
            }
            getLogger().i(TAG, "getScheduleConferenceList, currentOffset = $currentOffset")

            _apiState.value = ScheduleConferenceApiState.Loading

            // Completed by the callback on every path, so the job stays active for the whole round
            // trip and the guard above covers it.
            val done = CompletableDeferred<Unit>()
            conversationManager?.getScheduleConferenceList(
                currentOffset,
                SCHEDULE_CONFERENCE_LIST_LIMIT
            ) { result, error ->
                if (error != null) {
                    // The error is posted without returning, so a result delivered with it is
                    // still processed below.
                    _apiState.postValue(
                        ScheduleConferenceApiState.Error(
                            "getScheduleConferenceList error",
                            error
                        )
                    )
                }

                if (result != null) {
                    getLogger().i(
                        TAG,
                        "get ${if (loadMore) "more" else ""} schedule conference list, size = ${result.scheduleConferenceList?.size}"
                    )

                    //if result is empty, there is no more data to load
                    if (result.scheduleConferenceList.isNullOrEmpty()) {
                        getLogger().i(TAG, "getScheduleConferenceList, All data loaded")
                        allDataLoaded = true
                        // The size already shown is reported, e.g. 20 if two full pages came
                        // before the empty one.
                        val dataSize = _scheduleConferenceList.value?.size
                        _apiState.postValue(
                            ScheduleConferenceApiState.Success(
                                msg = "getScheduleConferenceList success, list size = ${dataSize}, fetch result = $result",
                                scheduleConferenceApi = ScheduleConferenceApi.GETLIST,
                                size = dataSize ?: 0
                            )
                        )
                        done.complete(Unit)
                        return@getScheduleConferenceList
                    }

                    currentOffset += result.scheduleConferenceList?.size ?: 0

                    val newList = mutableListOf<ScheduleConferenceData>()
                    // A load-more appends the new page to the current list; a first-page fetch
                    // replaces it with just the new items.
                    if (loadMore) {
                        _scheduleConferenceList.value?.let { newList.addAll(it) }
                    }
                    result.scheduleConferenceList?.forEach {
                        newList.add(ScheduleConferenceData(it))
                    }

                    // postValue is used because the callback's thread is not fixed by this class;
                    // a new list is posted each time.
                    _scheduleConferenceList.postValue(newList)
                    _apiState.postValue(
                        ScheduleConferenceApiState.Success(
                            "getScheduleConferenceList success, list size = ${newList.size}, fetch result = $result",
                            ScheduleConferenceApi.GETLIST,
                            newList.size
                        )
                    )
                }
                // Also reached when the result is null, so an error-only reply still ends the
                // wait.
                done.complete(Unit)
            }
            // If the timeout passes first, the job finishes anyway and the next call may start a
            // new request.
            if (conversationManager != null) withTimeoutOrNull(GET_LIST_TIMEOUT) { done.await() }
        }
    }

    /**
     * Drops any pending retry before nulling the handler, then cancels the running fetch.
     */
    override fun onCleared() {
        super.onCleared()
        currentOffset = 0
        getScheduleConferenceHandler?.removeCallbacksAndMessages(null)
        getScheduleConferenceHandler = null
        jobGetList?.cancel()
    }
}
