/*
 * Bridges a tag-or-error callback into a CompletableDeferred, logging any error and resolving it
 * to null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.visitor.LiveConnectTag
import kotlinx.coroutines.CompletableDeferred

internal class TagCallback(
    private val deferred: CompletableDeferred<LiveConnectTag?>
) : (LiveConnectTag?, Throwable?) -> Unit {
    override fun invoke(tag: LiveConnectTag?, e: Throwable?) {
        if (e != null) {
            logger.e("LC#CompletableDeferred", "getTagFromInquiry, get tag error:$e")
            deferred.complete(null)
        }
        // After an error this has no effect, since the deferred already completed with null.
        deferred.complete(tag)
    }
}
