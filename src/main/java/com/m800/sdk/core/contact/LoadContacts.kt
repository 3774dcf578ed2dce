/*
 * Fetches contacts from the contact service held by impl, sending each filter field as a request
 * parameter. It answers only through the callback, with either a contact list and a null throwable
 * or a null list and a throwable.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

suspend fun loadContacts(
    impl: M800ContactManagerImpl,
    callback: (contact: List<M800Contact>?, throwable: Throwable?) -> Unit,
    filter: M800ContactFilter
) {
    val service = impl.getContactService()
    if (service != null) {
        val call = service.getContacts(
            filterProviders = filter.providers,
            filterOffset = filter.offset,
            filterLimit = filter.limit,
            filterSearch = filter.search,
            filterSort = filter.sort,
            filterEIds = filter.eIds,
            filterHasPhones = filter.hasPhones,
            filterDids = filter.dids,
            accountStatus = filter.accountStatus,
            directRoute = filter.directRoute,
            botType = filter.botType
        )
        call.enqueue(object :
            ApiResponseCallback<ApiResponse<List<ContactData.GetContactDataResult>>>(
                impl.m800Context
            ) {
            override fun onApiResponseResult(
                data: ApiResponse<List<ContactData.GetContactDataResult>>?,
                throwable: Throwable?
            ) {
                // Network or API errors pass through unchanged, and the return stops the result
                // branch from also calling back.
                if (throwable != null) {
                    callback(null, throwable)
                    return
                }
                val result = data?.result
                // An empty list still counts as success; only a missing response or a null result
                // becomes the No result error.
                if (result != null) {
                    // map keeps order and size, so three results become three M800ContactImpl
                    // wrappers in the same order.
                    val contacts = result.map { M800ContactImpl(it) as M800Contact }
                    callback(contacts, null)
                } else {
                    callback(
                        null, M800ApiErrorException(
                            M800Error.INVALID_DATA, "No result"
                        )
                    )
                }
            }
        })
    } else {
        // Without a service no request is sent, but the caller still gets an INVALID_DATA error.
        callback(
            null, M800ApiErrorException(
                M800Error.INVALID_DATA, "Can not find service for csd"
            )
        )
    }
}
