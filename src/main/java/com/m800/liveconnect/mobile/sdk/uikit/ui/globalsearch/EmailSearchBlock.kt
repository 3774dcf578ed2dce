/*
 * Wraps an email-only search as a suspend function value, so a caller can hold it and run it later
 * with a CompletableDeferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import kotlinx.coroutines.CompletableDeferred

class EmailSearchBlock(private val model: OverViewSearchResultListViewModel,
                       private val serviceName: String,
                       private val keyword: String,
                       private val queryTime: String,
                       private val isNewKey: Boolean) : suspend (CompletableDeferred<Boolean>) -> Unit {
    override suspend fun invoke(reloadResultChannel: CompletableDeferred<Boolean>) {
        // The list holds just EMAIL, paired with the model's prepareEmailJob.
        model.getSearchResult(serviceName, keyword, queryTime, isNewKey, listOf(SearchType.EMAIL), model.prepareEmailJob) {
            reloadResultChannel.complete(it)
        }
    }
}
