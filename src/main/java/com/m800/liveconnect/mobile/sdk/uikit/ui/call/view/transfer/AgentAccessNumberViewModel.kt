/*
 * Fetches access numbers page by page from the core visitor manager and publishes the accumulated
 * list through LiveData. A fresh load clears the offset and the list, while a load-more appends to
 * a copy of the current list. Only the reply to the latest request is applied.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumber

internal class AgentAccessNumberViewModel(application: Application) : AndroidViewModel(application) {

    private var accessNumberOffset = 0
    @Volatile
    private var latestRequestId = 0
    private val accessNumberList = MutableLiveData<List<LiveConnectAccessNumber>>()

    fun loadAgentAccessNumberList(searchName: String? = null, isLoadMore: Boolean, limit: Int = MAXIMUM_LIMIT) {
        var temp = accessNumberList.value?.toMutableList() ?: mutableListOf()
        if (!isLoadMore) {
            accessNumberOffset = 0
            temp = mutableListOf()
        }

        // Each call claims a new id, so a reply is dropped if another load started after it was
        // sent; @Volatile makes the newest id visible to whichever thread runs the callback.
        val requestId = ++latestRequestId
        LiveConnectCore.defaultInstance?.visitorManager?.getAccessNumber(limit, accessNumberOffset, searchName, null) { result, e ->
            if (requestId != latestRequestId) return@getAccessNumber
            // On error nothing is posted, so observers keep the previous list.
            if (e != null) {
                logger.errorException("LC#${javaClass.simpleName}", "loadAgentAccessNumberList fail.", e)
            } else {
                if (result != null) {
                    temp.addAll(result)
                    // The offset grows by what actually came back, e.g. replies of 20 and then 7
                    // leave it at 27 for the next load-more.
                    accessNumberOffset += result.size
                }
                accessNumberList.postValue(temp)
            }
        }
    }

    fun getAccessNumberListLiveData(): MutableLiveData<List<LiveConnectAccessNumber>> {
        return accessNumberList
    }
}
