package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.data.FeedbackData
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.staff.CinnoxStaffManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiveConnectStaffManagerImpl(
    private val authenticationManager: M800AuthenticationManager,
    private val m800Context: M800Context
) : LiveConnectStaffManager, CinnoxStaffManager {

    /**
     * Reads the login on the IO thread, so both the error and the result reach the callback off
     * the caller's thread.
     */
    private fun getTrunkOutDisplayNumbers(
        type: CinnoxCallerIdType?,
        callback: LiveConnectStaffDisplayNumberCallback
    ) {
        // A new scope is created for every call and nothing keeps it, so the work cannot be
        // cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            val eId = authenticationManager.currentUser?.eId
            if (eId == null) {
                callback(
                    null, M800ApiErrorException(M800Error.NO_LOGIN_USER)
                )
                return@launch
            }
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }
            apiService.getStaffCli(
                m800Context.provision.serviceId,
                eId,
                type?.value
            ).enqueue(GetTrunkOutDisplayNumbersCallback(callback, m800Context))
        }
    }

    /**
     * No login check here: the OTP request needs only the service id and the number.
     */
    override fun requestDisplayNumberOtpCode(number: String, callback: M800BooleanCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            val serviceId = m800Context.provision.serviceId
            val apiService = getLiveConnectService()

            if (apiService == null) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }
            apiService.requestStaffCliOtp(serviceId, number)
                .enqueue(RequestDisplayNumberOtpCodeCallback(callback, m800Context))
        }
    }

    override fun getStaffCallForwardingSetting(
        callback: LiveConnectStaffCallForwardSettingCallback
    ) {
        val serviceId = m800Context.provision.serviceId
        // Checked before launching, so a missing login is reported synchronously on the caller's
        // thread, while a missing service is reported later from the IO thread.
        val eId = authenticationManager.currentUser?.eId ?: run {
            callback(
                null, M800ApiErrorException(M800Error.NO_LOGIN_USER)
            )
            return
        }

        // The eId and serviceId were read before the launch, so a logout after this call still
        // sends the request for the earlier user.
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }
            apiService.getStaffCallForwardingSetting(
                serviceId,
                eId
            ).enqueue(GetStaffCallForwardingSettingCallback(callback, m800Context))
        }
    }

    override fun updateStaffCallForwardingSetting(
        enabled: Boolean?,
        target: String?,
        type: LiveConnectCallForwardType?,
        callback: M800BooleanCallback
    ) {
        val serviceName = m800Context.provision.serviceName
        val serviceId = m800Context.provision.serviceId
        // Like the read settings call, a missing login fails here on the caller's thread before
        // any background work starts.
        val eId = authenticationManager.currentUser?.eId ?: run {
            callback(
                null, M800ApiErrorException(M800Error.NO_LOGIN_USER)
            )
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(
                    null,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }
            // Null arguments are copied into the request as null; the enum is sent as its value.
            val data = StaffProfileData.StaffCallForwardSettingData().apply {
                this.enabled = enabled
                this.target = target
                this.type = type?.value
            }
            apiService.updateStaffCallForwardingSetting(
                serviceId,
                eId,
                data
            ).enqueue(UpdateStaffCallForwardingSettingCallback(callback, m800Context))
        }
    }

    override fun sendFeedback(feedbackData: FeedbackData, callback: M800BooleanCallback) {
        val serviceName = m800Context.provision.serviceName
        val serviceId = m800Context.provision.serviceId
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                // Reports false rather than null, unlike the other methods, so callers may receive
                // either shape of failure.
                callback(
                    false,
                    M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }
            apiService.sendFeedback(
                serviceId,
                feedbackData
            ).enqueue(SendFeedbackCallback(callback, m800Context))
        }
    }
}
