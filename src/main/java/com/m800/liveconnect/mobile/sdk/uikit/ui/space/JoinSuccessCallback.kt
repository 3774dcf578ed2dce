/*
 * Completes a deferred with the result of a room join, logging any error first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import kotlinx.coroutines.CompletableDeferred

private val TAG = "LC#${CompletableDeferred::class.java.simpleName}"

internal class JoinSuccessCallback(private val deferred: CompletableDeferred<Boolean>) :
    (Boolean?, Throwable?) -> Unit {

    override fun invoke(success: Boolean?, exception: Throwable?) {
        if (exception != null) {
            getLogger().errorException(
                TAG,
                "joinCurrentSpace error ",
                exception
            )
        }
        getLogger().i(TAG, "joinCurrentSpace, joinCurrentSpace $success")
        // A null success completes with false; the result comes only from success, so an exception
        // alone does not force false.
        deferred.complete(success ?: false)
    }
}
