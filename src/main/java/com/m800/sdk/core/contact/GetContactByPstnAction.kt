/*
 * Looks up a contact by phone number through the contact service and returns a wrapped contact or
 * an error. invoke obtains the service and enqueues the lookup. It checks the reply in order: a
 * throwable wins, then a non-null result becomes a contact, and an empty reply becomes an
 * invalid-data error.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class GetContactByPstnAction(private val impl: M800ContactManagerImpl,
                                      private val callback: (contact: M800ContactImpl?, error: Throwable?) -> Unit,
                                      private val pstnNumber: String?) {
  suspend operator fun invoke() {
    val contactService = impl.getContactService()
    if (contactService != null) {
      contactService.getContactByPstn(pstnNumber)
          .enqueue(object : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(impl.m800Context) {
            override fun onApiResponseResult(data: ApiResponse<ContactData.GetContactDataResult>?,
                                             throwable: Throwable?) {
              if (throwable != null) {
                callback(null, throwable)
              } else if (data?.result != null) {
                callback(M800ContactImpl(data.result), null)
              } else {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
              }
            }
          })
    } else {
      // Without a contact service no request is made, and the failure is reported directly from
      // invoke.
      callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
  }
}
