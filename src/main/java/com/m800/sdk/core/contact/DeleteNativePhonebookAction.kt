/*
 * Asks the contact service to delete the phonebook registered for one device and reports the
 * outcome as a success flag with an optional error. invoke looks up the service on the manager,
 * enqueues the request and turns the response into a callback call. When no service is available
 * it reports an error at once instead.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback

internal class DeleteNativePhonebookAction(private val impl: M800ContactManagerImpl,
                                           private val callback: (success: Boolean, error: Throwable?) -> Unit,
                                           private val deviceId: String?) {
  suspend operator fun invoke() {
    val contactService = impl.getContactService()
    if (contactService != null) {
      // A null deviceId skips the let block, so no request is sent and the callback is never
      // called.
      deviceId?.let {
        contactService.deleteNativePhonebooks(it)
            .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(impl.m800Context) {
              override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                if (throwable != null) {
                  callback(false, throwable)
                } else {
                  callback(true, null)
                }
              }
            })
      }
    } else {
      callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
    }
  }
}
