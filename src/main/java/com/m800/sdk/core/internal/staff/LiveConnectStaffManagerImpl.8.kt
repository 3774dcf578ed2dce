package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.auth.M800AuthenticationManager
import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.core.call.CinnoxCliImpl
import com.m800.sdk.core.call.CinnoxCliType
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.contact.LiveConnectAccessNumberImpl
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.label.M800Label
import com.m800.sdk.core.internal.label.M800LabelImpl
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.await
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.ServiceData
import com.m800.sdk.core.internal.network.service.data.LabelData
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.staff.CinnoxStaffManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Staff operations with callbacks. Each call looks up the API service when it runs and reports an
 * unavailable service as INVALID_DATA instead of calling the API.
 */
internal class LiveConnectStaffManagerImpl(
    private val m800Core: M800Base?,
    private val m800Context: M800Context,
    private val authenticationManager: M800AuthenticationManager,
) : LiveConnectStaffManager, CinnoxStaffManager {

    private var busyListFlow: StateFlow<List<BusyData>>? = null

    override fun getTranslationSetting(callback: (LiveConnectTranslationSetting?, Throwable?) -> Unit) {
        // The unavailable-service error is delivered on an IO dispatcher thread, not the caller's
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }

            apiService.getTranslationSetting(m800Context.provision.serviceId)
                .enqueue(object : ApiResponseCallback<ServiceData.TranslationSettingResult>(m800Context) {
                    override fun onSuccess(result: ServiceData.TranslationSettingResult) {
                        callback(LiveConnectTranslationSettingImpl(result), null)
                    }

                    override fun onFailure(throwable: Throwable) {
                        callback(null, throwable)
                    }
                })
        }
    }

    override fun createLabel(labelName: String, labelColor: String, callback: (M800Label?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            if (apiService == null) {
                callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
                return@launch
            }
            val body = LabelData.CreateLabelBody(
                name = labelName,
                color = labelColor
            )
            apiService.createLabel(
                serviceId = m800Context.provision.serviceId,
                body = body
            ).enqueue(object : ApiResponseCallback<LabelData.LabelResult>(m800Context) {
                override fun onSuccess(result: LabelData.LabelResult) {
                    callback(M800LabelImpl(result), null)
                }

                override fun onFailure(throwable: Throwable) {
                    callback(null, throwable)
                }
            })
        }
    }

    override fun triggerCopilot(inquiryId: String, callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val apiService = getLiveConnectService()
            // This path reports false with the error, not null, matching onFailure below.
            if (apiService == null) {
                callback(
                    false, M800ApiErrorException(
                        M800Error.INVALID_DATA,
                        "Api service is not available"
                    )
                )
                return@launch
            }
            apiService.triggerCopilot(inquiryId)
                .enqueue(object : ApiResponseCallback<Unit>(m800Context) {
                    override fun onSuccess(result: Unit) {
                        callback(true, null)
                    }

                    override fun onFailure(throwable: Throwable) {
                        callback(false, throwable)
                    }
                })
        }
    }

    override fun getBusyList(): List<BusyData> {
        // This is a snapshot of the current value, or empty until busyListFlow is set.
        return busyListFlow?.value ?: emptyList()
    }

    override fun fetchCliList(callback: (List<CinnoxCli>?, Throwable?) -> Unit) {
        // This overload always asks for CALL numbers and passes the list and error through
        // together, unlike the typed overload.
        val type = CinnoxCallerIdType.CALL
        getTrunkOutDisplayNumbers(type) { list, throwable ->
            callback(list?.map { CinnoxCliImpl(it) }, throwable)
        }
    }

    override fun fetchCliList(cliType: CinnoxCliType, callback: (List<CinnoxCli>?, Throwable?) -> Unit) {
        // An error always wins over a (possibly partial) list
        fun handleResult(list: List<CinnoxCli>?, e: Throwable?) {
            e?.let { callback(null, it) } ?: callback(list, null)
        }

        when (cliType) {
            CinnoxCliType.ENGAGEMENT -> {
                // Only the first 200 engagement access numbers are fetched, with no number filter.
                getAccessNumbers(
                    limit = 200,
                    offset = 0,
                    number = null,
                    onlyEngagement = true
                ) { list, throwable ->
                    handleResult(list?.map { CinnoxCliImpl(it) }, throwable)
                }
            }
            CinnoxCliType.CALL, CinnoxCliType.SMS -> {
                // CALL and SMS map one-to-one onto the caller ID type of the same name.
                val callerIdType = if (cliType == CinnoxCliType.CALL) CinnoxCallerIdType.CALL else CinnoxCallerIdType.SMS
                getTrunkOutDisplayNumbers(callerIdType) { list, throwable ->
                    handleResult(list?.map { CinnoxCliImpl(it) }, throwable)
                }
            }
            else -> {
                // Unsupported
            }
        }
    }

    override fun fetchSmsInboxCliList(callback: (List<CinnoxCli>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Every failure in this block, including the two thrown below, ends in callback(null,
            // e), so the callback runs once on either path.
            try {
                val apiService = getLiveConnectService()
                    ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "No active service")

                val currentUser = authenticationManager.currentUser
                // A missing user and a user without an eId both fail with NO_LOGIN_USER.
                val eId = currentUser?.eId
                    ?: throw M800ApiErrorException(M800Error.NO_LOGIN_USER)

                // Only the first page is requested: offset 0, at most 200 entries.
                val response = apiService.getSmsInboxCliList(
                    serviceId = m800Context.provision.serviceId,
                    eId = eId,
                    limit = 200,
                    offset = 0
                ).await(m800Context)

                // Each entry is wrapped as an access number first, then as a CLI.
                val smsInboxCliList = response.map { CinnoxCliImpl(LiveConnectAccessNumberImpl(it)) }
                callback(smsInboxCliList, null)
            } catch (e: Exception) {
                callback(null, e)
            }
        }
    }

    /**
     * A null result means no service is available, and callers report that to their callback.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? = (m800Core as M800InternalCore)
        .getRetrofitService(LiveConnectApiService::class.java)
}
