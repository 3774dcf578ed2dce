/*
 * Renames the phonebook registered for a device through the contact service and reports success as
 * a boolean with an optional error. invoke wraps the name in the request body and enqueues the
 * edit. A throwable maps to failure, and anything else maps to success whatever the response body
 * holds.
 */
package com.m800.sdk.core.contact

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.SyncContactData

internal class EditNativePhonbookAction(private val impl: M800ContactManagerImpl,
                                        private val callback: (success: Boolean, error: Throwable?) -> Unit,
                                        private val existingDeviceName: String?,
                                        private val deviceId: String?) {
  suspend operator fun invoke() {
    val contactService = impl.getContactService()
    if (contactService != null) {
      // The name may be null and is wrapped as is. Only deviceId decides whether a request is
      // made, and a null id sends nothing and calls no callback.
      val deviceName = SyncContactData.DeviceName(existingDeviceName)
      deviceId?.let {
        contactService.editNativePhonebooks(it, deviceName)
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
