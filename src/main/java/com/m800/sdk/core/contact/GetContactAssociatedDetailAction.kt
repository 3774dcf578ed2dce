/*
 * Fetches the associated detail of one contact for a given association type and returns either a
 * wrapped detail or an error. invoke resolves the contact service from the manager and enqueues
 * the request with the type's value. It turns the reply into one callback call: the throwable if
 * present, a detail built from a non-null result, or an invalid-data error otherwise.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class GetContactAssociatedDetailAction(private val impl: M800ContactManagerImpl,
                                                private val callback: (detail: MaaiiConnectContactAssociatedDetailImpl?, error: Throwable?) -> Unit,
                                                private val contactId: String?,
                                                private val associateType: MaaiiConnectContactAssociateType) {
  suspend operator fun invoke() {
    val contactService = impl.getContactService()
    if (contactService != null) {
      // contactId is passed through even when null, because this action has no local null check on
      // it.
      contactService.getRequestContactAssociatedDetail(contactId, associateType.value)
          .enqueue(object : ApiResponseCallback<ApiResponse<ContactData.ContactAssociatedDetailData>>(impl.m800Context) {
            override fun onApiResponseResult(data: ApiResponse<ContactData.ContactAssociatedDetailData>?,
                                             throwable: Throwable?) {
              if (throwable != null) {
                callback(null, throwable)
              } else if (data?.result != null) {
                callback(MaaiiConnectContactAssociatedDetailImpl(data.result), null)
              } else {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
              }
            }
          })
    } else {
      callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
  }
}
