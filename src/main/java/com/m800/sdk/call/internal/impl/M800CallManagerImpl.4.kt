package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.CinnoxCallOptions
import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.CinnoxMakeCallResult
import com.m800.sdk.call.CinnoxOffnetCallOptions
import com.m800.sdk.call.CinnoxOnnetCallOptions
import com.m800.sdk.call.internal.api.M800CallManager
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxConferenceCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxInquiryEngagementOffnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxInquiryOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxStaffRepresentativeOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxVisitorOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.M800CallOptions
import com.m800.sdk.call.internal.api.makecalloptions.M800OffnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.M800StaffOnnetCallOptions
import com.m800.sdk.call.internal.engine.CallEngine
import com.m800.sdk.call.internal.session.CallSessionManager
import com.m800.sdk.call.internal.session.EXTRA_KEY_FROM_EID
import com.m800.sdk.call.internal.session.InternalCallSession
import com.m800.sdk.call.internal.util.M800PhoneStateListener
import com.m800.sdk.call.internal.util.network.NetworkStateListener
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.noti.M800NotificationListener

class M800CallManagerImpl(
    private val m800Context: M800Context,
    private val logger: M800Logger,
    private val callEngine: CallEngine
) : M800CallManager, CallEngine.CallEngineListener, M800NotificationListener,
    CallSessionManager.CallFlowListener, M800PhoneStateListener.PhoneStateChangeListener, M800AuthenticationListener,
    NetworkStateListener, M800EventSubscriber {

    private val TAG = M800CallManagerImpl::class.java.simpleName

    override suspend fun makeCall(callOptions: CinnoxCallOptions): CinnoxMakeCallResult {
        // Public options are mapped onto internal option types and then dispatched through the
        // overload below, so every call passes the same main-thread check.
        return when (callOptions) {
            is CinnoxOnnetCallOptions -> {
                makeCall(
                    M800StaffOnnetCallOptions(callOptions.toEId)
                )
            }

            is CinnoxOffnetCallOptions -> {
                makeCall(
                    M800OffnetCallOptions(
                        toNumber = callOptions.toNumber,
                        cliNumber = callOptions.cliNumber
                    )
                )
            }

            else -> {
                logger.e(TAG, "makeCall invalid callOptions")
                CinnoxMakeCallResult(
                    error = CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN, "invalid callOptions")
                )
            }
        }
    }

    override suspend fun makeCall(callOptions: M800CallOptions): CinnoxMakeCallResult {
        // Room lookup or creation and the engine call may block, so this must not run on the main
        // thread.
        checkNotInMainThread("makeCall")

        return when (callOptions) {
            is M800StaffOnnetCallOptions -> {
                makeStaffOnnetCall(callOptions)
            }

            is CinnoxStaffRepresentativeOnnetCallOptions -> {
                makeStaffRepresentativeOnnetCall(callOptions)
            }

            is CinnoxInquiryOnnetCallOptions -> {
                makeInquiryOnnetCall(callOptions)
            }

            is CinnoxVisitorOnnetCallOptions -> {
                makeVisitorOnnetCall(callOptions)
            }

            is M800OffnetCallOptions -> {
                makeOffnetCall(callOptions)
            }

            is CinnoxInquiryEngagementOffnetCallOptions -> {
                makeInquiryEngagementOffnetCall(callOptions)
            }

            is CinnoxConferenceCallOptions -> {
                makeConferenceCall(callOptions)
            }

            else -> {
                logger.e(TAG, "makeCall invalid callOptions")
                CinnoxMakeCallResult(
                    error = CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN, "invalid callOptions")
                )
            }
        }
    }

    suspend fun makeConferenceCall(
        callOptions: CinnoxConferenceCallOptions,
        pushCallId: String? = null
    ): CinnoxMakeCallResult {
        logger.i(TAG, "makeConferenceCall callOptions: $callOptions, pushCallId: $pushCallId")

        // Pre-check failures are reported through notifyMakeCallError before returning, so
        // listeners hear about the failure as well as the caller of makeCall.
        makeCallPreChecking(callOptions.roomId, callOptions.config.includeVideo)?.also {
            notifyMakeCallError(it, false, true)
            return CinnoxMakeCallResult(error = it)
        }

        val callEntryService = getCallEntryService()
        val extra = genCallExtraInfo(
            fakeCallSession = null,
            callType = CinnoxCallSession.CallType.ONNET,
            roomId = callOptions.roomId,
            config = callOptions.config
        )
        // Conference calls are marked through the call's extra info; no outgoing session is created here
        extra["call_is_conf"] = "true"
        extra["conference_id"] = callOptions.conferenceId
        // The push call id is only added when present, so a conference started without a push
        // keeps no stale key in the extra map.
        if (pushCallId != null) {
            extra["call_conf_push_call_id"] = pushCallId
        }

        // The SIP URI travels in the extra map rather than as the callee argument, which stays
        // empty for conference calls.
        extra["sipNumber"] = callOptions.toSipUri

        // The empty string is the caller number argument; only offnet calls pass a real CLI number
        // here.
        callEngine.makeCall(m800Context.provision.serviceId, callEntryService, "", extra)
        return CinnoxMakeCallResult()
    }

    private suspend fun makeStaffRepresentativeOnnetCall(callOptions: CinnoxStaffRepresentativeOnnetCallOptions): CinnoxMakeCallResult {
        logger.i(TAG, "makeStaffRepresentativeOnnetCall callOptions: $callOptions")

        // A room id from the options wins; otherwise a staff room for the target EID is looked up
        // or created. If neither yields an id, the call fails with UNKNOWN before any pre-check or
        // session is created.
        val roomId = callOptions.roomId ?: queryOrCreateStaffRoom(callOptions.toEId)?.id
        ?: return CinnoxMakeCallResult(
            error = CinnoxCallSdkException(
                CinnoxCallSdkError.UNKNOWN,
                "roomId is null"
            )
        )

        makeCallPreChecking(roomId, callOptions.config.includeVideo)?.also {
            notifyMakeCallError(it)
            return CinnoxMakeCallResult(error = it)
        }

        val callEntryService = getCallEntryService(callOptions.config.isRedirect)
        // The placeholder outgoing session is created before the engine call so the caller gets a
        // session object at once, even though the engine has not dialled yet.
        val fakeCallSession =
            createFakeOutgoingCall(callEntryService, CinnoxCallSession.CallType.ONNET, roomId, config = callOptions.config)
        // A session already canceled at creation is reported through callError and returned as the
        // call, not as an error, and the engine is never asked to dial.
        if (fakeCallSession is InternalCallSession && fakeCallSession.isCanceled()) {
            callError(fakeCallSession)
            return CinnoxMakeCallResult(call = fakeCallSession)
        }
        val extra = genCallExtraInfo(
            fakeCallSession = fakeCallSession,
            callType = CinnoxCallSession.CallType.ONNET,
            roomId = roomId,
            config = callOptions.config
        )
        // The representative number rides in the extra info while the callee argument stays empty,
        // so the engine routes by room and extra data.
        extra["rnNumber"] = callOptions.representativeNumber

        callEngine.makeCall(m800Context.provision.serviceId, callEntryService, "", extra)
        return CinnoxMakeCallResult(fakeCallSession)
    }

    private suspend fun makeOffnetCall(callOptions: M800OffnetCallOptions): CinnoxMakeCallResult {
        logger.i(TAG, "makeOffnetCall callOptions: $callOptions")

        // Same room resolution as the staff path, but an offnet room is looked up or created by
        // the dialled number.
        val roomId = callOptions.roomId ?: queryOrCreateOffnetRoom(callOptions.toNumber)?.id
        ?: return CinnoxMakeCallResult(
            error = CinnoxCallSdkException(
                CinnoxCallSdkError.UNKNOWN,
                "roomId is null"
            )
        )

        makeCallPreChecking(roomId, callOptions.config.includeVideo)?.also {
            // The offnet path passes true to notifyMakeCallError, unlike the onnet path, so the
            // failure is reported with the offnet flag.
            notifyMakeCallError(it, true)
            return CinnoxMakeCallResult(error = it)
        }

        val callEntryService = getCallEntryService(callOptions.config.isRedirect)
        val fakeCallSession =
            createFakeOutgoingCall(
                callEntryService,
                CinnoxCallSession.CallType.OFFNET,
                roomId,
                callOptions.toNumber,
                config = callOptions.config
            )
        if (fakeCallSession is InternalCallSession && fakeCallSession.isCanceled()) {
            callError(fakeCallSession)
            return CinnoxMakeCallResult(call = fakeCallSession)
        }

        val extra = genCallExtraInfo(
            fakeCallSession = fakeCallSession,
            callType = CinnoxCallSession.CallType.OFFNET,
            roomId = roomId,
            config = callOptions.config
        )

        // The dialled number doubles as the remote display name, since an offnet callee has no
        // profile name here.
        extra["remote_display_name"] = callOptions.toNumber
        // The from EID is only set when given; otherwise the key is left out of the extra map
        // rather than set to null.
        callOptions.fromEid?.also {
            extra[EXTRA_KEY_FROM_EID] = it
        }

        // Offnet calls pass the CLI number as the caller argument, the only path shown that sends
        // a non-empty value there.
        callEngine.makeCall(
            m800Context.provision.serviceId,
            callEntryService,
            callOptions.cliNumber,
            extra
        )
        return CinnoxMakeCallResult(fakeCallSession)
    }
}
