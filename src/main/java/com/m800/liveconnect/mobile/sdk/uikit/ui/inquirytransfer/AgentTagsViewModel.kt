/*
 * Loads agent tags from the core visitor manager one page at a time and publishes the collected
 * list through LiveData. A fresh load resets the offset and drops earlier results, while a
 * load-more adds to a copy of the current list. Only enabled tags are kept, and when a channel
 * type is given, only tags of that type. The offset moves by the raw page size, so filtering never
 * shifts the paging.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.visitor.LiveConnectChannelType
import com.m800.sdk.core.visitor.LiveConnectTag

/**
 * Default page size sent as the limit when the caller gives none.
 */
private const val MAXIMUM_TAG_LIMIT = 20

class AgentTagsViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Server-side position of the next page; it is reset only by a call with isLoadMore false.
     */
    private var tagOffset = 0
    private val tagList = MutableLiveData<List<LiveConnectTag>>()

    fun loadAgentTagsList(filterType: LiveConnectChannelType? = null,
                          isLoadMore: Boolean, searchName: String? = null, limit: Int = MAXIMUM_TAG_LIMIT) {

        // This builds a new list, so the value already published is not changed before postValue
        // runs.
        val tagList = tagList.value?.toMutableList() ?: mutableListOf()

        if (!isLoadMore) {
            tagOffset = 0
            tagList.clear()
        }

        // If there is no default instance or visitor manager, no request is made and nothing is
        // posted.
        LiveConnectCore.defaultInstance?.visitorManager?.getAgentTags(searchName, limit, tagOffset) { list, error ->
            if (error != null) {
                getLogger().errorException("LC#${javaClass.simpleName}", "loadAgentTagsList fail.", error)
                // On error nothing is posted, so observers keep the previous list, even though a
                // fresh load has already reset the offset to 0.
                return@getAgentTags
            }
            list?.let { it ->

                if (filterType != null) {
                    tagList.addAll(it.filter {
                        (it.channelTypes.contains(filterType) && it.isEnabled) // only enabled tags of the requested channel type are shown
                    })
                } else {
                    tagList.addAll(it.filter {
                        (it.isEnabled) // only enabled tags are shown
                    })
                }

                // the offset follows the unfiltered page size returned by the server
                tagOffset += it.size
            }

            // This is posted even when the list is null. postValue makes it safe to call from the
            // callback's thread.
            this.tagList.postValue(tagList)
        }
    }

    fun getTagListLiveData() = tagList
}
