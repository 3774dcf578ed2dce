/*
 * Caches sorted native contacts under the service name. Once the cache write calls back, it
 * publishes them, runs the listener and posts -1 as the sync percentage.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact

suspend fun ContactListViewModel.nativeContactCacheBlock(
    sortedResult: List<M800Contact>,
    listener: () -> Unit
) {
    (serviceName?.takeIf { it.isNotEmpty() })?.apply {
        // A null or empty serviceName skips all of this, including the listener.
        ContactCacheManager.putNativeContacts(this, sortedResult) {
            nativeContactList.postValue(sortedResult.map {
                ContactViewModel(
                    modelType = ContactViewModel.ModeType.Contact,
                    contact = it
                )
            })
            listener.invoke()
            this@nativeContactCacheBlock.nativeContactSyncPercentage.postValue(-1)
        }
    }
}
