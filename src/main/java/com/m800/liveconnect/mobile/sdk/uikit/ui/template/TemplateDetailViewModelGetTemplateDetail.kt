/*
 * Turns the staff manager's callback-based template-detail fetch into a CompletableDeferred: the
 * caller awaits the receiver, which completes with the fetched data or fails with the callback's
 * error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.template

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.staff.LiveConnectTemplateDetail
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<LiveConnectTemplateDetail?>.getTemplateDetailInto(
    omniType: String,
    sourceId: String,
    templateId: String,
) {
    // With no default core, this throws before any request is made, and the deferred is left
    // incomplete.
    val staffManager = LiveConnectCore.defaultInstance?.staffManager
        ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "LiveConnectCore is null")

    staffManager.getTemplateDetail(
        omniType,
        sourceId,
        templateId
    ) { data, error ->
        when {
            // A non-null error wins even if data also arrived; null data with no error completes
            // with null.
            error != null -> completeExceptionally(error)
            else -> complete(data)
        }
    }
}
