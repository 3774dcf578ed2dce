/*
 * Writes native contacts into LiveConnectCacheManager for a service and logs how many were written
 * and how long the write took. The optional listener is passed on through
 * putNativeListenerCallback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.os.SystemClock
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.M800Contact

internal suspend fun putNativeContactsCoroutine(
    serviceName: String,
    contacts: List<M800Contact>,
    listener: (() -> Unit)?
) {
    // elapsedRealtime is monotonic, so the measured time does not jump when the wall clock
    // changes.
    val start = SystemClock.elapsedRealtime()
    LiveConnectCacheManager.putContactList(
        serviceName,
        contacts,
        putNativeListenerCallback(listener)
    )
    val end = SystemClock.elapsedRealtime()
    logger.i("ContactCM", "write Native Contact cache size: ${contacts.size}, time: ${end - start}")
}
