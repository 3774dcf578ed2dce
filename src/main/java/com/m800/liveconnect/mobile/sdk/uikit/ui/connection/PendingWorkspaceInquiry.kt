/*
 * Fetches workspace inquiries from the default LiveConnectCore instance and passes both the data
 * and any error back to a coroutine caller. The data goes into the deferred and the error into the
 * shared apiThrowable reference.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.room.LiveConnectInquiryManager
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class PendingWorkspaceInquiry(private val apiThrowable: Ref.ObjectRef<Throwable?>) {
    suspend operator fun invoke(deferred: CompletableDeferred<LiveConnectInquiryManager.WorkspaceInquiryDataStructure?>) {
        val inquiryManager =  LiveConnectCore.getDefaultInstance()?.inquiryManager
        inquiryManager?.getWorkspaceInquiries(10) { data, throwable ->
            apiThrowable.element = throwable
            deferred.complete(data)
        }
    }
}
