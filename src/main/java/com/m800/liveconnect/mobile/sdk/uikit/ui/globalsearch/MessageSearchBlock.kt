/*
 * Wraps a message-only search as a suspend function value, whose callback Boolean completes the
 * caller's CompletableDeferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import kotlinx.coroutines.CompletableDeferred

class MessageSearchBlock(private val model: OverViewSearchResultListViewModel,
                         private val serviceName: String,
                         private val keyword: String,
                         private val queryTime: String,
                         private val isNewKey: Boolean) : suspend (CompletableDeferred<Boolean>) -> Unit {
    override suspend fun invoke(reloadResultChannel: CompletableDeferred<Boolean>) {
        // Only MESSAGE is requested, with the model's prepareMessageJob passed alongside.
        model.getSearchResult(serviceName, keyword, queryTime, isNewKey, listOf(SearchType.MESSAGE), model.prepareMessageJob) {
            // A repeat callback cannot overwrite the first completed value.
            reloadResultChannel.complete(it)
        }
    }
}
