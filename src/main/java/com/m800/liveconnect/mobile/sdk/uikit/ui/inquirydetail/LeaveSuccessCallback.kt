/*
 * Turns a leave result into a Boolean completion of a deferred. Any error is logged, and the
 * deferred still completes: true only when success is true, false when it is null or false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.getTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

import kotlinx.coroutines.CompletableDeferred

internal class LeaveSuccessCallback(private val deferred: CompletableDeferred<Boolean>) : (Boolean?, Throwable?) -> Unit {
    override fun invoke(success: Boolean?, error: Throwable?) {
        if (error != null) {
            logger.errorException("LC#${CompletableDeferred::class.getTag()}", "leaveCurrentSpace error ", error)
        }
        logger.i("LC#${CompletableDeferred::class.getTag()}", "leaveCurrentSpace, leaveCurrentSpace $success")
        deferred.complete(success == true)
    }
}
