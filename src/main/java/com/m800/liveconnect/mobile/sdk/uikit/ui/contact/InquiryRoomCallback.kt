/*
 * Hands an inquiry-start result back to coroutine code: the error goes into a shared Ref, the
 * operation into a deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.room.CinnoxInquiryInitOperation
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class InquiryRoomCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<CinnoxInquiryInitOperation?>,
) : (CinnoxInquiryInitOperation?, Throwable?) -> Unit {
    override fun invoke(
        operation: CinnoxInquiryInitOperation?,
        throwable: Throwable?,
    ) {
        // The error is set before completion, so the resumed caller already sees it; a null
        // operation still completes the deferred.
        apiThrowable.element = throwable
        deferred.complete(operation)
    }
}
