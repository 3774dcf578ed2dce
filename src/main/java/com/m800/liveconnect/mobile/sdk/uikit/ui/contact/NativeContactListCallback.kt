/*
 * Receives the result of a native contact load: a non-empty list is filtered, sorted and passed to
 * the view model's cache block on an IO coroutine, while a null or empty list posts an empty list
 * and calls the empty listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeContactListCallback(
    private val viewModel: ContactListViewModel,
    private val emptyContactListener: () -> Unit,
    private val listener: () -> Unit
) : (
    List<M800Contact>?,
    Throwable?
) -> Unit {
    override fun invoke(
        list: List<M800Contact>?,
        e: Throwable?
    ) {
        if (!list.isNullOrEmpty()) {
            val sortedList = list
                .filter { it.id != null }
                .sortedWith(
                    compareBy(String.CASE_INSENSITIVE_ORDER) {
                        it.getFormattedNameWithRptNumber(true)
                    }
                )
            CoroutineScope(Dispatchers.IO).launch {
                viewModel.nativeContactCacheBlock(sortedList, listener)
            }
        } else {
            viewModel.nativeContactList.postValue(emptyList())
            emptyContactListener.invoke()
        }
        // Cleared on both paths, before the launched cache block has finished.
        viewModel.isSyncingNativeContact = false
    }
}
