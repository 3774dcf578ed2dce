/*
 * Publishes a fetched staff weblink to the view model's LiveData and caches it under the service
 * name with the key "sms_weblink".
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.sdk.core.internal.staff.LiveConnectStaffWeblink
import kotlinx.coroutines.CoroutineScope

internal class SaveWeblink(private val result: LiveConnectStaffWeblink?, private val model: ConnectionViewModel) {
    suspend operator fun CoroutineScope.invoke() {
        // A null result does nothing, so the earlier LiveData value and cached entry stay.
        if (result != null) {
            // postValue lets this run off the main thread.
            model.staffWeblink.postValue(result)
            LiveConnectCacheManager.putParcelable(model.serviceName, "sms_weblink", result)
        }
    }
}
