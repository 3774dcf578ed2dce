package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.CinnoxMakeCallResult
import com.m800.sdk.call.internal.api.M800CallManager
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxInquiryEngagementOffnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxInquiryOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxVisitorOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.M800StaffOnnetCallOptions
import com.m800.sdk.call.internal.engine.CallEngine
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import com.m800.sdk.call.internal.session.CallSessionManager
import com.m800.sdk.call.internal.session.EXTRA_KEY_CALL_CID
import com.m800.sdk.call.internal.session.EXTRA_KEY_FROM_EID
import com.m800.sdk.call.internal.session.EXTRA_KEY_LCC5_MEDIA_TYPE
import com.m800.sdk.call.internal.session.EXTRA_KEY_LCC5_REMOTE_TRACK_NUM
import com.m800.sdk.call.internal.session.EXTRA_KEY_LCC5_SIP_CALLID
import com.m800.sdk.call.internal.session.EXTRA_KEY_ROOM_ID
import com.m800.sdk.call.internal.session.InternalCallSession
import com.m800.sdk.call.internal.util.M800PhoneStateListener
import com.m800.sdk.call.internal.util.network.NetworkStateListener
import com.m800.sdk.call.internal.util.sipuri.SipUri
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.noti.M800NotificationListener
import org.json.JSONObject

internal class M800CallManagerImpl(
    private val m800Core: M800Base
) : M800CallManager, CallEngine.CallEngineListener,
    M800NotificationListener, CallSessionManager.CallFlowListener,
    M800PhoneStateListener.PhoneStateChangeListener, M800AuthenticationListener,
    NetworkStateListener,
    M800EventSubscriber {

    companion object

    private val TAG = javaClass.simpleName
    private val m800Context = M800Context.getCurrentContext()
    private val callEngine = (m800Core as M800Base).callEngine
    private val logger = m800Context.m800Logger

    private suspend fun makeStaffOnnetCall(callOptions: M800StaffOnnetCallOptions): CinnoxMakeCallResult {
        logger.i(TAG, "makeStaffOnnetCall callOptions: $callOptions")
        // Without a room id, look up or create the direct room with the target staff
        val roomId = callOptions.roomId ?: queryOrCreateStaffRoom(callOptions.toEId)?.id
            ?: return CinnoxMakeCallResult(
                exception = CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN, "roomId is null")
            )

        // Pre-checks run before any session is created, so a failed check leaves no placeholder
        // session behind and only notifies the error.
        val e = makeCallPreChecking(roomId, callOptions.config.includeVideo)
        if (e != null) {
            notifyMakeCallError(e, includeVideo = callOptions.config.includeVideo)
            return CinnoxMakeCallResult(exception = e)
        }

        val service = getCallEntryService(callOptions.config.isRedirect)
        val session = createFakeOutgoingCall(
            service,
            CinnoxCallSession.CallType.ONNET,
            roomId,
            config = callOptions.config
        )
        // A placeholder session may already be canceled before the engine is asked to dial; it is
        // reported through callError and returned as the result instead of placing the call.
        if (session is InternalCallSession && session.isCanceled()) {
            callError(session)
            return CinnoxMakeCallResult(session)
        }

        val map = genCallExtraInfo(session, CinnoxCallSession.CallType.ONNET, roomId, callOptions.config)
        // The target eId is added after genCallExtraInfo so it overrides any to_eId that helper
        // may set.
        map["to_eId"] = callOptions.toEId
        callEngine.makeCall(m800Context.provision.serviceId, service, "", map)
        return CinnoxMakeCallResult(session)
    }

    private suspend fun makeInquiryOnnetCall(callOptions: CinnoxInquiryOnnetCallOptions): CinnoxMakeCallResult {
        logger.i(TAG, "makeInquiryOnnetCall callOptions: $callOptions")
        val e = makeCallPreChecking(callOptions.roomId, callOptions.config.includeVideo)
        if (e != null) {
            notifyMakeCallError(e, includeVideo = callOptions.config.includeVideo)
            return CinnoxMakeCallResult(exception = e)
        }

        val service = getCallEntryService(callOptions.config.isRedirect)
        val session = createFakeOutgoingCall(
            service,
            CinnoxCallSession.CallType.ONNET,
            callOptions.roomId,
            config = callOptions.config
        )
        if (session is InternalCallSession && session.isCanceled()) {
            callError(session)
            return CinnoxMakeCallResult(session)
        }

        val map = genCallExtraInfo(
            session,
            CinnoxCallSession.CallType.ONNET,
            callOptions.roomId,
            callOptions.config
        )
        map["to_eId"] = callOptions.toEId
        callEngine.makeCall(m800Context.provision.serviceId, service, "", map)
        return CinnoxMakeCallResult(session)
    }

    private suspend fun makeVisitorOnnetCall(callOptions: CinnoxVisitorOnnetCallOptions): CinnoxMakeCallResult {
        logger.i(TAG, "makeVisitorOnnetCall callOptions: $callOptions")
        val e = makeCallPreChecking(callOptions.roomId, callOptions.config.includeVideo)
        if (e != null) {
            notifyMakeCallError(e, includeVideo = callOptions.config.includeVideo)
            return CinnoxMakeCallResult(exception = e)
        }

        val service = getCallEntryService(callOptions.config.isRedirect)
        val session = createFakeOutgoingCall(
            service,
            CinnoxCallSession.CallType.ONNET,
            callOptions.roomId,
            config = callOptions.config
        )
        if (session is InternalCallSession && session.isCanceled()) {
            callError(session)
            return CinnoxMakeCallResult(session)
        }

        // The SIP URI is parsed only after the placeholder session exists, so a parse failure
        // returns an exception without calling callError on that session; the error carries GA
        // info tagged with the caller's cid.
        val uri = try {
            SipUri.createSipUri(callOptions.toSipUri)
        } catch (e: CinnoxCallSdkException) {
            logger.errorException(TAG, "makeVisitorOnnetCall createSipUri error", e)
            e.gaInfo = CallSessionGAInfo(
                CallSessionGAInfo.Status.Error,
                CallSessionGAInfo.ErrorType.UnknownFail,
                "Failed to create call",
                callOptions.cid
            )
            return CinnoxMakeCallResult(exception = e)
        }

        // Unlike the other call paths, the session is not passed here, so session-derived extras
        // are written explicitly below, including the placeholder call id as call_out_fake_id.
        val map = genCallExtraInfo(null, CinnoxCallSession.CallType.ONNET, callOptions.roomId, callOptions.config)
        m800Core.m800AuthenticationManager.currentUser?.eId?.let {
            map[EXTRA_KEY_FROM_EID] = it
        }
        map["sipNumber"] = uri.toString()
        map[EXTRA_KEY_CALL_CID] = callOptions.cid
        // The same cid is sent both as the call cid and as the LCC5 SIP call id, so the two values
        // always match for visitor calls.
        map[EXTRA_KEY_LCC5_SIP_CALLID] = callOptions.cid
        map["call_out_fake_id"] = session.callInfo.callId
        if (callOptions.config.autoRecord) {
            map["auto_record"] = "true"
        }
        map[EXTRA_KEY_LCC5_MEDIA_TYPE] = if (callOptions.config.includeVideo) "video" else "audio"
        callOptions.cliNumber?.let {
            map["cli_number"] = it
        }
        // Conference targets are recognised by their SIP number prefix
        val isConf = uri.sipNumber.startsWith("conf", ignoreCase = true)
        map["call_is_conf"] = isConf.toString()
        if (isConf) {
            map[EXTRA_KEY_LCC5_REMOTE_TRACK_NUM] = "1"
        }
        // Only this path passes callOptions.callConfig on to the engine.
        callEngine.makeCall(m800Context.provision.serviceId, service, "", map, callOptions.callConfig)
        return CinnoxMakeCallResult(session)
    }

    private suspend fun makeInquiryEngagementOffnetCall(
        callOptions: CinnoxInquiryEngagementOffnetCallOptions
    ): CinnoxMakeCallResult {
        logger.i(TAG, "makeInquiryEngagementOffnetCall callOptions: $callOptions")
        val converter = MSON.getConverter(CallEntryData.PrepareCallResult::class.java)
        val prepareCallResultData = callOptions.prepareCallResultData
        val jsonObject =
            if (prepareCallResultData != null) JSONObject(prepareCallResultData) else JSONObject()
        // A missing prepareCallResultData is parsed as an empty JSON object, so only a null
        // converter or a null conversion result ends the call with UNKNOWN; absent fields simply
        // leave their extra keys unset.
        val prepareCallResult = converter?.fromJsonValue(jsonObject)
            ?: return CinnoxMakeCallResult(
                exception = CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN, "gen prepareCallResult error")
            )

        val e = makeCallPreChecking(callOptions.roomId, callOptions.config.includeVideo)
        if (e != null) {
            // Here the error is always notified as a video call, whatever config.includeVideo
            // says.
            notifyMakeCallError(e, true)
            return CinnoxMakeCallResult(exception = e)
        }

        val service = getCallEntryService(callOptions.config.isRedirect)
        val session = createFakeOutgoingCall(
            service,
            CinnoxCallSession.CallType.OFFNET,
            callOptions.roomId,
            callOptions.toNumber,
            callOptions.customInfoKey,
            callOptions.config
        )
        if (session is InternalCallSession && session.isCanceled()) {
            callError(session)
            return CinnoxMakeCallResult(session)
        }

        val map = genCallExtraInfo(
            session,
            CinnoxCallSession.CallType.OFFNET,
            callOptions.roomId,
            callOptions.config
        )
        // The call id from the prepare step overrides the cid written by genCallExtraInfo and is
        // flagged as the real call id.
        prepareCallResult.callId?.let {
            map[EXTRA_KEY_CALL_CID] = it
            map["real_call_id"] = it
            map["has_real_call_id"] = "true"
        }
        // The prepared room id, when present, overrides the room id from the options in the
        // extras.
        prepareCallResult.roomId?.let {
            map[EXTRA_KEY_ROOM_ID] = it
            map["original_room_id"] = it
        }
        map["remote_display_name"] = callOptions.toNumber
        val customInfoKey = callOptions.customInfoKey
        // Both null and empty keys are left out, so the extra is only sent when it has content.
        if (!customInfoKey.isNullOrEmpty()) {
            map["custom_info_key"] = customInfoKey
        }
        // Offnet calls pass the caller's CLI number as the dial target argument, where onnet calls
        // pass an empty string.
        callEngine.makeCall(m800Context.provision.serviceId, service, callOptions.cliNumber, map)
        return CinnoxMakeCallResult(session)
    }
}
