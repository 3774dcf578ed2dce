package com.m800.sdk.call.internal.impl

import android.content.Context
import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.internal.api.M800CallManager
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferCallOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferCallToNumberOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferCallToStaffOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallToAccessNumberOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallToNumberOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallToStaffOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallToTagOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferCallOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferCallToNumberOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferCallToStaffOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferInquiryCallOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferInquiryCallToNumberOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferInquiryCallToStaffOptions
import com.m800.sdk.call.internal.engine.CallEngine
import com.m800.sdk.call.internal.session.CallSessionManager
import com.m800.sdk.call.internal.session.InternalCallSession
import com.m800.sdk.call.internal.util.M800PhoneStateListener
import com.m800.sdk.call.internal.util.setDeNoiseEnable
import com.m800.sdk.call.internal.util.network.NetworkStateListener
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.noti.M800NotificationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class M800CallManagerImpl(
    private val m800Core: M800Base,
    val TAG: String,
    private val context: Context,
    val m800Context: M800Context,
    val logger: M800Logger
) : M800CallManager,
    CallEngine.CallEngineListener,
    M800NotificationListener,
    CallSessionManager.CallFlowListener,
    M800PhoneStateListener.PhoneStateChangeListener,
    M800AuthenticationListener,
    NetworkStateListener,
    M800EventSubscriber {

    private fun warmTransferCall(
        warmTransferCallOptions: M800WarmTransferCallOptions,
        callEntryService: CallEntryService,
        callback: ApiResponseCallback<ApiResponse<Unit>>
    ) {
        // Staff targets are addressed by `toEid` and number targets by `TollFreeFixPstn` with a
        // null second argument. Any other option type is logged and produces no request.
        val request = when (warmTransferCallOptions) {
            is M800WarmTransferCallToStaffOptions -> CallEntryData.WarmTransferCallRequest(
                fromCallId = warmTransferCallOptions.fromCallId,
                toCallId = warmTransferCallOptions.toCallId,
                toEid = warmTransferCallOptions.toEid
            )

            is M800WarmTransferCallToNumberOptions -> CallEntryData.WarmTransferCallRequest(
                fromCallId = warmTransferCallOptions.fromCallId,
                toCallId = warmTransferCallOptions.toCallId,
                toNumber = CallEntryData.TollFreeFixPstn(
                    warmTransferCallOptions.toNumber,
                    null
                )
            )

            else -> {
                logger.e(TAG, "warmTransferCall invalid warmTransferCallOptions")
                null
            }
        }

        // Nothing is sent when the options type is not recognised.
        request?.let {
            callEntryService.warmTransferCall(it).enqueue(callback)
        }
    }

    private fun warmTransferInquiryCall(
        warmTransferInquiryCallOptions: M800WarmTransferInquiryCallOptions,
        callEntryService: CallEntryService,
        callback: ApiResponseCallback<ApiResponse<Unit>>
    ) {
        // As an expression without an else, this `when` must be exhaustive over the warm inquiry
        // option types, so a new subtype needs a branch here before it compiles.
        val request = when (warmTransferInquiryCallOptions) {
            is M800WarmTransferInquiryCallToStaffOptions -> CallEntryData.WarmTransferCallRequest(
                fromCallId = warmTransferInquiryCallOptions.fromCallId,
                toCallId = warmTransferInquiryCallOptions.toCallId,
                toEid = warmTransferInquiryCallOptions.toEid
            )

            is M800WarmTransferInquiryCallToNumberOptions -> CallEntryData.WarmTransferCallRequest(
                fromCallId = warmTransferInquiryCallOptions.fromCallId,
                toCallId = warmTransferInquiryCallOptions.toCallId,
                toNumber = CallEntryData.TollFreeFixPstn(
                    warmTransferInquiryCallOptions.toNumber,
                    null
                )
            )
        }

        // The inquiry endpoint is keyed by the provisioned service id plus the caller's inquiry
        // id.
        val svcId = m800Context.provision.serviceId
        val inquiryId = warmTransferInquiryCallOptions.inquiryId
        callEntryService.warmTransferInquiryCall(svcId, inquiryId, request)
            .enqueue(callback)
    }

    override fun blindTransferCall(
        blindTransferCallOptions: M800BlindTransferCallOptions,
        callback: Function2<Unit?, Throwable?, Unit>
    ) {
        logger.i(
            TAG,
            "blindTransferCall blindTransferCallOptions: $blindTransferCallOptions"
        )
        // Work runs on an IO-dispatcher coroutine, so the early failure callbacks below reach the
        // caller on a background thread, not the thread that called this method.
        CoroutineScope(Dispatchers.IO).launch {
            // Checks run in a fixed order: login, then staff role for inquiry transfers, then
            // session, then service. Each failure invokes the callback exactly once and returns
            // before any request is built.
            if (isUserLogin().not()) {
                callback.invoke(
                    null,
                    CinnoxCallSdkException(
                        CinnoxCallSdkError.MANAGER_USER_NOT_LOGIN,
                        "No login user to continue operation"
                    )
                )
                return@launch
            }
            // Inquiry transfers are only allowed for staff users
            if (blindTransferCallOptions is M800BlindTransferInquiryCallOptions) {
                val currentUser = m800Core.liveconnectAuthenticationManager.currentUser
                // A null current user also fails this check, so an inquiry transfer is rejected
                // unless a user is present and has the staff type.
                if (currentUser?.type != LiveConnectUserType.STAFF) {
                    callback.invoke(
                        null,
                        CinnoxCallSdkException(
                            CinnoxCallSdkError.MANAGER_INVALID_GRANT_TYPE,
                            "need to be a staff"
                        )
                    )
                    return@launch
                }
            }

            // The session is looked up by the source call id only. A target call in warm-transfer
            // options is not checked here.
            val callSession = getCallSessionByCallId(blindTransferCallOptions.fromCallId)
            // The `is` check also rejects a null session, and it lets `callEntryService` be read
            // from the smart-cast session.
            if (callSession !is InternalCallSession) {
                logger.w(TAG, "blindTransferCall no callSession is internal callSession")
                callback.invoke(
                    null,
                    CinnoxCallSdkException(
                        CinnoxCallSdkError.SDK_API_ERROR,
                        "no call session"
                    )
                )
                return@launch
            }

            // Transfers use the service owned by the source call's session, whereas rateCall uses
            // the manager-level service.
            val callEntryService = callSession.callEntryService
            if (callEntryService == null) {
                logger.e(TAG, "blindTransferCall callEntryService is null")
                callback.invoke(
                    null,
                    CinnoxCallSdkException(
                        CinnoxCallSdkError.SDK_API_ERROR,
                        "Cannot get CallEntryService..."
                    )
                )
                return@launch
            }

            // This adapts the API callback to the (result, error) pair: success yields (Unit,
            // null) and any error yields (null, throwable).
            val apiCallback = object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onSuccess(response: ApiResponse<Unit>) {
                    callback.invoke(Unit, null)
                }

                override fun onError(throwable: Throwable) {
                    callback.invoke(null, throwable)
                }
            }

            // Inquiry options go to the service-scoped inquiry endpoint with an inquiry id. All
            // other options go to the plain blind-transfer endpoint.
            when (blindTransferCallOptions) {
                is M800BlindTransferInquiryCallOptions -> blindTransferInquiryCall(
                    blindTransferCallOptions,
                    callEntryService,
                    apiCallback
                )

                else -> blindTransferCall(
                    blindTransferCallOptions,
                    callEntryService,
                    apiCallback
                )
            }
        }
    }

    private fun blindTransferCall(
        blindTransferCallOptions: M800BlindTransferCallOptions,
        callEntryService: CallEntryService,
        callback: ApiResponseCallback<ApiResponse<Unit>>
    ) {
        // Unlike the inquiry variant, this `when` has an else branch, so option types other than
        // staff and number compile here and fall through to null.
        val request = when (blindTransferCallOptions) {
            is M800BlindTransferCallToStaffOptions -> CallEntryData.BlindTransferCallRequest(
                fromCallId = blindTransferCallOptions.fromCallId,
                cliNumber = blindTransferCallOptions.cliNumber,
                toEid = blindTransferCallOptions.toEid
            )

            is M800BlindTransferCallToNumberOptions -> CallEntryData.BlindTransferCallRequest(
                fromCallId = blindTransferCallOptions.fromCallId,
                cliNumber = blindTransferCallOptions.cliNumber,
                toEid = blindTransferCallOptions.toEid,
                toNumber = CallEntryData.TollFreeFixPstn(
                    blindTransferCallOptions.toNumber,
                    blindTransferCallOptions.toEid
                )
            )

            else -> {
                logger.e(TAG, "blindTransferCall invalid blindTransferCallOptions")
                null
            }
        }

        // When the request is null, nothing is enqueued, so the caller's callback receives no
        // result from this path.
        request?.let {
            callEntryService.blindTransferCall(it).enqueue(callback)
        }
    }

    private fun blindTransferInquiryCall(
        blindTransferInquiryCallOptions: M800BlindTransferInquiryCallOptions,
        callEntryService: CallEntryService,
        callback: ApiResponseCallback<ApiResponse<Unit>>
    ) {
        // This `when` is used as an expression without an else, so it must cover every subtype.
        // Adding a new inquiry option type will fail to compile until a branch is added here.
        val request = when (blindTransferInquiryCallOptions) {
            is M800BlindTransferInquiryCallToStaffOptions -> CallEntryData.BlindTransferCallRequest(
                fromCallId = blindTransferInquiryCallOptions.fromCallId,
                cliNumber = blindTransferInquiryCallOptions.cliNumber,
                toEid = blindTransferInquiryCallOptions.toEid
            )

            is M800BlindTransferInquiryCallToNumberOptions -> CallEntryData.BlindTransferCallRequest(
                fromCallId = blindTransferInquiryCallOptions.fromCallId,
                cliNumber = blindTransferInquiryCallOptions.cliNumber,
                toNumber = CallEntryData.TollFreeFixPstn(blindTransferInquiryCallOptions.toNumber, null)
            )

            is M800BlindTransferInquiryCallToTagOptions -> CallEntryData.BlindTransferCallRequest(
                fromCallId = blindTransferInquiryCallOptions.fromCallId,
                cliNumber = blindTransferInquiryCallOptions.cliNumber,
                toTag = blindTransferInquiryCallOptions.toTag
            )

            is M800BlindTransferInquiryCallToAccessNumberOptions -> CallEntryData.BlindTransferCallRequest(
                fromCallId = blindTransferInquiryCallOptions.fromCallId,
                cliNumber = blindTransferInquiryCallOptions.cliNumber,
                toAccessNumber = blindTransferInquiryCallOptions.toAccessNumber
            )
        }

        // The service id comes from the current provision, while the inquiry id comes from the
        // options, so both must belong to the same service for the call to target the right
        // inquiry.
        val svcId = m800Context.provision.serviceId
        val inquiryId = blindTransferInquiryCallOptions.inquiryId
        callEntryService.blindTransferInquiryCall(svcId, inquiryId, request)
            .enqueue(callback)
    }

    /**
     * `ratingScore` is passed through as a string without parsing. `comment` may be null and is
     * sent as `remark`.
     */
    override fun rateCall(
        callId: String,
        ratingScore: String,
        ratingItemIds: List<String>,
        comment: String?,
        callback: Function2<Unit?, Throwable?, Unit>
    ) {
        // Rating also runs on an IO coroutine, so the callback may be invoked off the calling
        // thread.
        CoroutineScope(Dispatchers.IO).launch {
            logger.i(TAG, "rateCall")
            if (isUserLogin().not()) {
                callback.invoke(
                    null,
                    CinnoxCallSdkException(
                        CinnoxCallSdkError.MANAGER_USER_NOT_LOGIN,
                        "No login user to continue operation"
                    )
                )
                return@launch
            }

            // Unlike transfers, rating needs no call session. It uses the manager's shared
            // service, so a call id with no live session can still be rated.
            val callEntryService = getCallEntryService()
            if (callEntryService == null) {
                logger.e(TAG, "rateCall : callEntryService is null")
                callback.invoke(
                    null,
                    CinnoxCallSdkException(
                        CinnoxCallSdkError.SDK_API_ERROR,
                        "Cannot get CallEntryService..."
                    )
                )
                return@launch
            }

            val apiCallback = object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onSuccess(response: ApiResponse<Unit>) {
                    callback.invoke(Unit, null)
                }

                override fun onError(throwable: Throwable) {
                    callback.invoke(null, throwable)
                }
            }
            // `ratingItemIds` is forwarded as given. An empty list is sent as-is and duplicates
            // are not removed.
            callEntryService.sendRateCall(
                CallEntryData.RatingCallRequest(
                    callId = callId,
                    ratingScore = ratingScore,
                    ratingItemList = ratingItemIds,
                    remark = comment
                )
            ).enqueue(apiCallback)
        }
    }

    /**
     * This only reports the stored flag. It makes no network check, and rateCall does not consult
     * it before sending.
     */
    override fun isSupportRateCall(): Boolean = _isSupportRateCall

    override fun setDenoiseEnable(enabled: Boolean) {
        setDeNoiseEnable(m800Context, enabled)
    }

}
