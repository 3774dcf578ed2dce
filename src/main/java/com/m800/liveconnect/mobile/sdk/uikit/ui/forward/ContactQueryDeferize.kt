/*
 * Suspending task that runs the view model search for the contact load type with the parent's
 * keyword and query time, and completes the deferred through ContactResultCallback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import kotlinx.coroutines.CompletableDeferred

internal class ContactQueryDeferize(
    private val parent: LoadRoomDataListBlock
) : suspend (CompletableDeferred<List<ForwardableData>>) -> Unit {
    override suspend fun invoke(deferred: CompletableDeferred<List<ForwardableData>>) {
        parent.viewModel.querySearchResult(
            parent.viewModel.mLoadContactType,
            parent.keyword,
            parent.queryTime, ContactResultCallback(deferred))
    }
}
