/*
 * Sends an edited customer contact to the contact service and maps the reply to a contact, a list
 * of validation errors, or an error. invoke picks the id and enqueues the edit. The response
 * handler then separates four paths: plain errors, a validation rejection carrying field errors, a
 * successful result and an empty reply, each ending in one callback call.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.service.data.ContactData

internal class EditCustomerContactAction(private val impl: M800ContactManagerImpl,
                                         private val callback: (utcImpl: M800ContactImpl?, validationError: List<M800ValidationErrorImpl>?, error: Throwable?) -> Unit,
                                         private val contact: ContactData.GetContactDataResult) {
  suspend operator fun invoke() {
    val contactService = impl.getContactService()
    if (contactService != null) {
      // masterId takes precedence and eId is the fallback, so a contact that has only eId is still
      // edited under that id.
      val masterId = contact.masterId ?: contact.eId
      if (masterId != null) {
        contactService.editCustomerContact(masterId, contact)
            .enqueue(object : ApiResponseCallback<ApiResponse<ContactData.GetContactDataResult>>(impl.m800Context) {
              override fun onApiResponseResult(data: ApiResponse<ContactData.GetContactDataResult>?,
                                               throwable: Throwable?) {
                if (throwable != null) {
                  // For error code 6020907 the exception may carry an acceptableResult parcelable
                  // holding a contact with validation errors. Those errors are mapped and passed
                  // along with the exception, while the contact slot stays null.
                  if (throwable is M800ApiErrorException && throwable.code == 6020907) {
                    val acceptableResult = throwable.acceptableResult?.getParcelable<ContactData.GetContactDataResult>("acceptableResult")
                    if (acceptableResult != null) {
                      callback(null, acceptableResult.validationError?.map { M800ValidationErrorImpl(it) }, throwable)
                    } else {
                      callback(null, null, throwable)
                    }
                  } else {
                    callback(null, null, throwable)
                  }
                } else if (data?.result != null) {
                  callback(M800ContactImpl(data.result), null, null)
                } else {
                  callback(null, null, M800ApiErrorException(M800Error.INVALID_DATA, "No result"))
                }
              }
            })
      } else {
        callback(null, null, M800ApiErrorException(M800Error.INVALID_DATA, "No contact id"))
      }
    } else {
      callback(null, null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
  }
}
