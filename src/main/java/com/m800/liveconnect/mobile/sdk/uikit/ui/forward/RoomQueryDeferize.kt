/*
 * Suspending task that runs the view model search for the room load type with the parent's keyword
 * and query time, and completes the deferred through RoomResultCallback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import kotlinx.coroutines.CompletableDeferred

internal class RoomQueryDeferize(
    private val parent: LoadRoomDataListBlock
) : suspend (CompletableDeferred<List<ForwardableData>>) -> Unit {
    override suspend fun invoke(deferred: CompletableDeferred<List<ForwardableData>>) {
        parent.viewModel.querySearchResult(
            parent.viewModel.mLoadRoomType,
            parent.keyword,
            parent.queryTime, RoomResultCallback(deferred))
    }
}
