/*
 * Loads native contacts via the cache manager and completes the deferred with them sorted
 * case-insensitively by formatted name; a null result completes it with an empty list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred

suspend fun loadNativeContacts(deferred: CompletableDeferred<List<M800Contact>>, name: String) {
    ContactCacheManager.getOrLoadNativeContacts(
        name,
        { list: List<M800Contact>?, _ ->
            val sortedList = list
                ?.sortedWith(
                    compareBy(String.CASE_INSENSITIVE_ORDER) {
                        it.getFormattedNameWithRptNumber(true)
                    }
                ) ?: emptyList()
            deferred.complete(sortedList)
        }
    )
}
