/*
 * Starts five searches in the calling scope, one for each of contacts, chat rooms, messages, files
 * and emails, and wraps each one as a Deferred Boolean through deferize. It then waits for all of
 * them and reports through the callback whether any search found results.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.globalsearch

import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

suspend fun CoroutineScope.getAllSearchResult(callback: (Boolean) -> Unit,
                                              model: OverViewSearchResultListViewModel,
                                              serviceName: String,
                                              keyword: String,
                                              queryTime: String,
                                              isNewKey: Boolean) {
    // Every block gets the same model, service name, keyword, query time and new-key flag, so the
    // five searches run on identical inputs.
    getAllSearchResult(deferize<Boolean> { ContactSearchBlock(model, serviceName, keyword, queryTime, isNewKey)(this) },
            deferize<Boolean> {
                ChatRoomSearchBlock(model, serviceName, keyword, queryTime, isNewKey)(this)
            },
            deferize<Boolean> {
                MessageSearchBlock(model, serviceName, keyword, queryTime, isNewKey)(this)
            },
            deferize<Boolean> {
                FileSearchBlock(model, serviceName, keyword, queryTime, isNewKey)(this)
            },
            deferize<Boolean> {
                EmailSearchBlock(model, serviceName, keyword, queryTime, isNewKey)(this)
            },
            callback)
}

private suspend fun getAllSearchResult(searchUser: Deferred<Boolean>,
                                       searchChat: Deferred<Boolean>,
                                       searchMessage: Deferred<Boolean>,
                                       searchFile: Deferred<Boolean>,
                                       searchEmail: Deferred<Boolean>,
                                       callback: (Boolean) -> Unit) {
    // The awaits run in a fixed order, so the callback fires only once all five are done. If any
    // await throws, the callback is never reached.
    val user = searchUser.await()
    val chat = searchChat.await()
    val message = searchMessage.await()
    val file = searchFile.await()
    val email = searchEmail.await()
    // True if at least one search returned true. For example, if only the file search returns
    // true, the callback still gets true.
    callback(user || chat || message || file || email)
}
