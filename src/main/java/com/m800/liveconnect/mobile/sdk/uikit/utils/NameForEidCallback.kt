/*
 * Completes a deferred with one eId's display name from a callback's map, only logging errors.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.contact.M800DisplayInfo
import kotlinx.coroutines.CompletableDeferred

internal class NameForEidCallback( private val deferred: CompletableDeferred<String>, private val eId: String ) : (Map<String, M800DisplayInfo>?, Throwable?) -> Unit {

    override fun invoke(map: Map<String, M800DisplayInfo>?, error: Throwable?) {
        if (error != null) {
            logger.errorException("LC#${CompletableDeferred::class.java.simpleName}", "getNameForEid, getDisplayInfo error", error)
        }

        // A null map, a missing eId or a null displayName all give an empty string, since the
        // deferred holds a non-null String.
        val result = map?.get(eId)?.displayName.orEmpty()
        deferred.complete(result)
    }

}
