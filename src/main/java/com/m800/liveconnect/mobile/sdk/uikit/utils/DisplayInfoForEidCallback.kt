/*
 * Completes a deferred with the display info keyed by one eId in a callback's map.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.contact.M800DisplayInfo
import kotlinx.coroutines.CompletableDeferred

internal class DisplayInfoForEidCallback(private val deferred: CompletableDeferred<M800DisplayInfo?>, private val eId: String): (Map<String, M800DisplayInfo>?, Throwable?) -> Unit {
   override fun invoke(map: Map<String, M800DisplayInfo>?, error: Throwable?) {
       if (error != null) {
           // Errors are only logged, and the deferred still completes: a null map or a missing eId
           // completes it with null.
           logger.errorException("LC#${CompletableDeferred::class.java.simpleName}", "getDisplayInfoForEid, getDisplayInfo error", error)
       }

       deferred.complete(map?.get(eId))
   }
}
