/*
 * Holds the state behind the SMS insert-tag screen: the staff member's web links and numbers, what
 * the user has picked, and the mainland China link settings. On creation it loads each list from
 * the per-service cache and posts it if present. It then fetches a fresh copy, posts it and writes
 * it back to the cache. Results reach LiveData from background threads, and each isFetched flag
 * turns true once its fetch returns, even on error. Web link fetches carry a request id so that
 * only the newest result is used.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.staff.LiveConnectNumber
import com.m800.sdk.core.internal.staff.LiveConnectStaffNumber
import com.m800.sdk.core.internal.staff.LiveConnectStaffWeblink
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.staff.LiveConnectWeblink
import java.util.concurrent.atomic.AtomicInteger

/**
 * Cache keys. The load and fetch code repeats the same strings literally, so both places must
 * change together.
 */
const val KEY_SMS_NUMBER = "sms_number"
const val KEY_SMS_WEBLINK = "sms_weblink"

class InsertSmsTagViewModel (application: Application) : AndroidViewModel(application) {
    internal val staffWeblink = MutableLiveData<LiveConnectStaffWeblink>()
    val staffNumber = MutableLiveData<LiveConnectStaffNumber>()
    val isFetchedWeblink = MutableLiveData<Boolean>()
    val isFetchedNumber = MutableLiveData<Boolean>()
    val selectedWeblinkList = MutableLiveData<List<LiveConnectWeblink>>()
    val selectedNumberList = MutableLiveData<List<LiveConnectNumber>>()
    val clearWebLinkSelected = MutableLiveData<Unit>()
    val clearNumberSelected = MutableLiveData<Unit>()
    /**
     * Cache entries are stored per service under this name.
     */
    val serviceName : String = getCurrentServiceName(application.applicationContext)
    val filterText = MutableLiveData<String>()
    /**
     * Set by callers; the link rewrite below applies only while this is true and both URLs are
     * non-empty.
     */
    var isWeblinkForMainlandChina = false
    var tidyUrl: String? = null
    var tidyUrlCn: String? = null
    /**
     * Counts web link requests; a callback whose id is no longer the latest is ignored.
     */
    private val weblinkRequestId = AtomicInteger()

    init{
        loadWeblink()
        loadNumber()
    }

    fun initTidyUrl() {
        // Resets the China flag on each call. The URLs stay as they were when the default core is
        // not an M800InternalCore.
        isWeblinkForMainlandChina = false
        (M800BaseManager.getDefaultInstance() as? M800InternalCore)?.let { core ->
            tidyUrl = core.tidyUrl
            tidyUrlCn = core.tidyUrlCn
        }
    }

    private fun loadWeblink() {
        val requestId = weblinkRequestId.incrementAndGet()
        CoroutineScope(Dispatchers.IO).launch {
            (LiveConnectCacheManager.getParcelable(
                serviceName,
                "sms_weblink",
                LiveConnectStaffWeblink::class.java.classLoader
            ) as LiveConnectStaffWeblink?)?.let {
                staffWeblink.postValue(it)
            }

            // Uses the id taken before the cache read, so if fetchWeblink(includeAllChannel) is
            // called in the meantime, this fetch's result is dropped.
            fetchWeblink(false, requestId)
        }
    }

    private fun loadNumber() {
        CoroutineScope(Dispatchers.IO).launch {
            (LiveConnectCacheManager.getParcelable(
                serviceName,
                "sms_number",
                LiveConnectStaffNumber::class.java.classLoader
            ) as LiveConnectStaffNumber?)?.let {
                staffNumber.postValue(it)
            }

            fetchNumber()
        }
    }

    fun fetchWeblink(includeAllChannel: Boolean) {
        // Taking a new id makes any fetch still in flight stale.
        fetchWeblink(includeAllChannel, weblinkRequestId.incrementAndGet())
    }

    private fun fetchWeblink(includeAllChannel: Boolean, requestId: Int) {
        LiveConnectCore.getDefaultInstance()?.myAccountDataManager?.getStaffWeblinks(includeAllChannel) { result, error ->
            if (requestId != weblinkRequestId.get()) return@getStaffWeblinks
            // Posted before any error check, so it marks completion, not success.
            isFetchedWeblink.postValue(true)
            // A null result leaves the current list and the cache as they are.
            CoroutineScope(Dispatchers.IO).launch {
                result?.let {
                    staffWeblink.postValue(it)
                    LiveConnectCacheManager.putParcelable(serviceName, "sms_weblink", it)
                }
            }

            error?.let {
                getLogger().errorException("LC#${InsertSmsTagViewModel::class.java.simpleName}", "Failed to load caller id list", it)
            }
        }
    }

    fun fetchNumber() {
        // Unlike web links there is no request id, so overlapping fetches each post their result
        // as it arrives.
        LiveConnectCore.getDefaultInstance()?.myAccountDataManager?.getMyNumber() { result, error ->
            isFetchedNumber.postValue(true)
            CoroutineScope(Dispatchers.IO).launch {
                result?.let {
                    staffNumber.postValue(it)
                    LiveConnectCacheManager.putParcelable(serviceName, "sms_number", it)
                }
            }

            error?.let {
                getLogger().errorException("LC#${InsertSmsTagViewModel::class.java.simpleName}", "Failed to load caller id list", it)
            }
        }
    }

    // Swaps the tidy URL host in each selected weblink for its mainland China counterpart
    fun getSelectedWeblinkListForMainlandChina(): List<LiveConnectWeblink> {
        // Otherwise returns the selection unchanged, or an empty list when nothing is selected.
        // Each rewritten link keeps its id, name and type.
        if (isWeblinkForMainlandChina && !tidyUrl.isNullOrEmpty() && !tidyUrlCn.isNullOrEmpty()) {
            return selectedWeblinkList.value?.map {
                LiveConnectWeblink(it.id, it.name, it.type, it.link.replace(tidyUrl!!, tidyUrlCn!!))
            } ?: emptyList()
        }
        return selectedWeblinkList.value ?: emptyList()
    }

    fun getWeblinkUrlForMainlandChina(url: String): String {
        if (isWeblinkForMainlandChina && !tidyUrl.isNullOrEmpty() && !tidyUrlCn.isNullOrEmpty()) {
            // Replaces every occurrence of the tidy URL in the string.
            return url.replace(tidyUrl!!, tidyUrlCn!!)
        }
        return url
    }
}
