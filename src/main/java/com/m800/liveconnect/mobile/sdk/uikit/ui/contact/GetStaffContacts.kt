/*
 * Delivers staff contacts to a callback, reading eids from a cached list chosen by isActiveOnly.
 * With no cached eids it queries the network and reports a null error. Otherwise it awaits a
 * contact lookup for those eids and passes on the error that lookup reported.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.util.deferize
import kotlin.jvm.internal.Ref

internal  suspend fun getStaffContacts(
    isActiveOnly: Boolean,
    serviceName: String,
    callback: (List<M800Contact>?, Throwable?) -> Unit
) {
    val cacheKey = if (isActiveOnly)
        "key_active_staff_eid_list"
    else
        "key_staff_lc"

    val eids = LiveConnectCacheManager.getStringList(serviceName, cacheKey)

    if (eids.isNullOrEmpty()) {
        if (!isActiveOnly) {
            callback(ContactUtils.getStaffContactsFromNetwork(serviceName), null)
        } else {
            callback(
                ContactUtils.getStaffContactsFromNetwork(
                    serviceName,
                    false,
                    true
                ), null
            )
        }
        return
    }

    val apiThrowable = Ref.ObjectRef<Throwable?>()
    val deferred = deferize<List<M800Contact>?> { fetchStaffContacts(serviceName, eids, apiThrowable) }

    // apiThrowable is read only after await, since ContactCompletionCallback sets it before
    // completing the deferred.
    callback.invoke(deferred.await(), apiThrowable.element)
}
