/*
 * Pages through staff inquiry destinations in the QUEUE category, using the default
 * LiveConnectCore's inquiry manager, and publishes them as id and display-name pairs through
 * queueList. Each call copies the current list and works on that copy. The callback adds to the
 * copy and posts it, so the LiveData value is replaced, not changed in place. queueOffset is the
 * paging state shared across calls.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.lcTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.LiveConnectInquiryDestinationType

internal class TransferQueueViewModel : ViewModel() {

    companion object {
        private const val TAG = "TransferQueueViewModel"
    }

    private val _queueList: MutableLiveData<List<Pair<String, String>>?> = MutableLiveData()
    private var queueOffset = 0

    val queueList: LiveData<List<Pair<String, String>>?> = _queueList

    /**
     * A call without isLoadMore restarts at offset 0 from an empty list. If there is no core or no
     * inquiry manager, nothing is posted, although the offset has already been reset.
     */
    fun loadQueueList(isLoadMore: Boolean, searchName: String? = null, limit: Int = MAXIMUM_QUEUE_LIMIT) {

        val list = _queueList.value?.toMutableList() ?: mutableListOf()
        if (!isLoadMore) {
            queueOffset = 0
            list.clear()
        }

        LiveConnectCore.defaultInstance?.inquiryManager?.getInquiryDestinations(
            ALLOW_DESTINATIONS,
            searchName,
            limit,
            queueOffset,
            CATEGORY_QUEUE
        ) { data, e ->
            e?.let {
                // On error nothing is posted, and the list and offset keep their values.
                logger.errorException(lcTag(), "loadQueueList fail", it)
                return@getInquiryDestinations
            }

            logger.i(TAG, "loadQueueList, data size = ${data?.size}")
            data ?: return@getInquiryDestinations
            data.forEach { value ->
                val id = value.id
                val name = value.displayName
                if (!id.isNullOrEmpty() && !name.isNullOrEmpty()) {
                    list.add(Pair(id, name))
                }

            }
            // The offset grows by every returned entry, dropped ones included. For example, 20
            // returned with 2 unnamed gives 18 pairs but offset 20, so the next page starts at 20.
            queueOffset += data.size

            // postValue lets this callback run off the main thread.
            _queueList.postValue(list)
        }
    }
}

private const val CATEGORY_QUEUE = "QUEUE"
private const val MAXIMUM_QUEUE_LIMIT = 20

private val ALLOW_DESTINATIONS = setOf(LiveConnectInquiryDestinationType.STAFF)
