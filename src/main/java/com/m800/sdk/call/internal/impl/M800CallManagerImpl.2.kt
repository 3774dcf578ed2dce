package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallInfo
import com.m800.sdk.call.internal.api.M800CallManager
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.RingtoneController
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxCallConfig
import com.m800.sdk.call.internal.engine.CallEngine
import com.m800.sdk.call.internal.session.CallSessionManager
import com.m800.sdk.call.internal.session.InternalCallSession
import com.m800.sdk.call.internal.session.EXTRA_KEY_CALL_TYPE
import com.m800.sdk.call.internal.session.EXTRA_KEY_FROM_EID
import com.m800.sdk.call.internal.session.EXTRA_KEY_LCC5_REMOTE_TRACK_NUM
import com.m800.sdk.call.internal.session.EXTRA_KEY_LCC5_SIP_CALLID
import com.m800.sdk.call.internal.session.EXTRA_KEY_ROOM_ID
import com.m800.sdk.call.internal.util.CallLogUtils
import com.m800.sdk.call.internal.util.M800PhoneStateListener
import com.m800.sdk.call.internal.util.network.NetworkStateListener
import com.m800.sdk.call.internal.util.network.NetworkStateMoniter
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.common.eventbus.M800CallSharedEventBusImpl
import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.internal.noti.M800NotificationPolicy
import com.m800.sdk.core.internal.noti.M800NotificationSource
import org.webrtc.PeerConnection
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 管理通话相关 session
 */
internal class M800CallManagerImpl(core: M800Base) : M800CallManager,
        CallEngine.CallEngineListener,
        CallSessionManager.CallFlowListener,
        M800PhoneStateListener.PhoneStateChangeListener,
        M800AuthenticationListener,
        NetworkStateListener,
        M800NotificationListener,
        M800EventSubscriber {

    private val m800Core: M800Base = core
    private var networkStateMonitor: NetworkStateMoniter? = null
    private lateinit var logger: M800Logger
    private lateinit var callSessionManager: CallSessionManager
    private lateinit var callEngine: CallEngine
    private lateinit var m800Context: M800Context
    private var ringtoneController: RingtoneController? = null
    private lateinit var mSharedEventBus: M800CallSharedEventBusImpl

    private var phoneStateListener: M800PhoneStateListener? = null
    private lateinit var TAG: String
    private lateinit var autoPlayRingtone: AtomicBoolean

    /**
     * Logs which channel delivered the incoming call: MQTT, or FCM for any other source.
     */
    private fun sendIncomingCallNotificationLog(data: M800Notification, callId: String) {
        if (data.source == M800NotificationSource.MQTT) {
            CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callId, CallLogUtils.CallLogState.CALL_IN_MQTT, null)
        } else {
            CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callId, CallLogUtils.CallLogState.CALL_IN_FCM, null)
        }
    }

    /**
     * Same channel split as the incoming log, for conference call-out pushes.
     */
    private fun sendConfOutNotficationLog(data: M800Notification, callId: String) {
        if (data.source == M800NotificationSource.MQTT) {
            CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callId, CallLogUtils.CallLogState.CONF_CALL_OUT_MQTT, null)
        } else {
            CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callId, CallLogUtils.CallLogState.CONF_CALL_OUT_FCM, null)
        }
    }

    private fun handlePushIncomingCall(callEntryService: CallEntryService, cid: String, type: String?, callType: String?, roomId: String, isWarmTransfer: Boolean, isTransferred: Boolean,
                                       iceServer: PeerConnection.IceServer?, iceTransportType: String?,
                                       callInfo: M800CallInfo, createTime: Date) {
        // If no wrapper can be made for this cid the whole push is dropped without creating a
        // session.
        createCallWrapper(callEntryService, cid)?.let { fakeCall ->
            logger.i(TAG, "incomingCallNotiHandler : createAndAddCallSession($cid)")
            val callFromType = CinnoxCallSession.CallFromType.fromString(callInfo.callerType)
            fakeCall.addExtraInfo(EXTRA_KEY_ROOM_ID, roomId)
            val isConference = (callType == "conference")
            fakeCall.addExtraInfo("call_is_conf", isConference.toString())
            // A conference starts with one remote track recorded in the extras; one-to-one calls
            // leave the key unset.
            if (isConference) {
                fakeCall.addExtraInfo(EXTRA_KEY_LCC5_REMOTE_TRACK_NUM, "1")
            }

            // SIP call id, caller type and ICE transport type are only attached for
            // "lc.call.remote.call.in" pushes; other incoming push types leave these extras unset.
            if (type == "lc.call.remote.call.in") {
                val callerType = callInfo.callerType
                logger.i(TAG, "incomingCallNotiHandler : callerType = $callerType")
                callerType?.let {
                    fakeCall.addExtraInfo(EXTRA_KEY_CALL_TYPE, it)
                }
                callInfo.callId?.let { lcc5SipCallId ->
                    fakeCall.addExtraInfo(EXTRA_KEY_LCC5_SIP_CALLID, lcc5SipCallId)
                }

                iceTransportType?.let { transportType ->
                    fakeCall.addExtraInfo("ice_transport_type", transportType)
                }
            }

            // Incoming sessions never auto-record and never start with local video; only callType
            // "video_call" marks the call as video, so a "conference" call is treated as audio
            // here.
            val callSession = createAndAddCallSession(fakeCall, callEntryService, false, false,
                    callType == "video_call",
                    iceServer,
                    callFromType,
                    isWarmTransfer = isWarmTransfer,
                    isTransferredCall = isTransferred)
            val callId = callSession.callInfo.callId
            // A push can arrive after the call already ended remotely; the session is still
            // created so the hangup goes through the normal session path with CANCEL, and the UI
            // is never told of the incoming call.
            if (isAlreadyEndCall(callId, createTime)) {
                logger.i(TAG, "handlePushIncomingCall call end callId: $callId")
                (callSession as InternalCallSession).hangup("cancel", CinnoxCallResult.CANCEL)
            } else {
                (callSession as? InternalCallSession)?.setIceTransportType(iceTransportType)
                // Listeners hear of the session before the wrapper moves to established, so they
                // see the session while the wrapper is still in its initial state.
                notifyIncomingCall(callSession)
                fakeCall.transitToEstablished()
            }
        }
    }

    override fun onHandleEvent(event: M800Event<*>) {
        when (event.topic) {
            "com.m800.base.event.is.app.in.foreground" -> {
                // A missing or non-Boolean value counts as background; moving to background never
                // turns the monitor off here, only the idle event does.
                val isOnActivity = event.value as? Boolean ?: false
                if (isOnActivity) {
                    networkStateMonitor?.enableMonitor(true)
                }

            }
            "com.m800.base.event.app.in.idle.state" -> {
                handleCallIdleEvent()
            }

        }

    }

    /**
     * App 進入閒置時, 若沒有通話則關閉網路監測器
     */
    private fun handleCallIdleEvent() {
        val sessions = callSessionManager.getCallSessions()
        logger.i(TAG, "App is in idle, stop watch dog. sessions size =  ${sessions.size}")
        // The network monitor keeps running while any call session exists, so an idle app in a
        // call still tracks network changes.
        if (sessions.isEmpty()) {
            networkStateMonitor?.enableMonitor(false)
        }
    }

    fun loadDenoiseNative() {
        try {
            System.loadLibrary("Denoise")
        } catch (e: UnsatisfiedLinkError) {
            logger.w(TAG, "loadDenoiseNative UnsatisfiedLinkError")
        }
    }

    private fun initialize() {
        // The denoise library is loaded before the engine starts; a missing native library is only
        // logged, so the engine still starts without it.
        loadDenoiseNative()

        mSharedEventBus.subscribe("com.m800.base.event.is.app.in.foreground", this)
        mSharedEventBus.subscribe("com.m800.base.event.app.in.idle.state", this)
        callEngine.setM800Context(m800Context)
        // The context is handed to the engine before it starts, and the engine listener is
        // registered only after start.
        callEngine.startCallEngine()

        //registe call engine listener
        callEngine.registerEngineListener(this)
        //register m800 notification listener
        val shortExpiredPolicy = M800NotificationPolicy.Builder().expiredDuration(60000).build() // 1min

        // Every topic registered here has a matching unregister in release(); adding a topic in
        // one place without the other leaves this object registered after deinit.
        val firebaseNotificationManager = m800Core.notificationManager
        firebaseNotificationManager.registerListener("c_wakeup", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.remote.call.in", this, M800NotificationPolicy.Builder().expiredDuration(90000).build()) // 1m30s
        firebaseNotificationManager.registerListener("c_miss", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("c_cancel", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("c_rpt_number", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("c_record_start", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("c_record_error", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("conf_callout", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("conf_callout_cancel", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("conf_callout_reject", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("c_video", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("conf_video", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("r_del_ppl", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("c_attxfer", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("c_blindxfer", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("c_3pcc.start", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("c_3pcc.end", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.remote.answer", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.remote.cancel", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.remote.hangup", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.remote.offer", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.remote.off.net.ringing", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.remote.ringing", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.recording", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.transfer", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.ask.reInvite", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.remote.transfer", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.remote.candidate", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.alive", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("lc.call.to.conference", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("conf_transfer_start", this, shortExpiredPolicy)
        firebaseNotificationManager.registerListener("ocs_out_of_balance", this, shortExpiredPolicy)


        m800Core.m800AuthenticationManager.registerListener(this)
        callSessionManager.setCallFlowListener(this)

        networkStateMonitor?.registerNetworkListener(this)

        networkStateMonitor?.enableMonitor(true)

        // A missing preference reads as 1, so ringtone autoplay is on by default; any non-zero
        // value counts as on.
        val autoPlay = (m800Core as M800InternalCore).m800Context.preference.getInt("autoplay_ringtone", 1) != 0
        autoPlayRingtone.set(autoPlay)
        // The flag is kept both locally and in the session manager, so a later change must update
        // both to stay consistent.
        callSessionManager.setAutoPlayRingtone(autoPlay)
    }

    private fun release() {
        val firebaseNotificationManager = m800Core.notificationManager
        firebaseNotificationManager.unregisterListener("c_wakeup", this)
        firebaseNotificationManager.unregisterListener("lc.call.remote.call.in", this)
        firebaseNotificationManager.unregisterListener("c_miss", this)
        firebaseNotificationManager.unregisterListener("c_cancel", this)
        firebaseNotificationManager.unregisterListener("c_rpt_number", this)
        firebaseNotificationManager.unregisterListener("c_record_start", this)
        firebaseNotificationManager.unregisterListener("c_record_error", this)
        firebaseNotificationManager.unregisterListener("conf_callout", this)
        firebaseNotificationManager.unregisterListener("conf_callout_cancel", this)
        firebaseNotificationManager.unregisterListener("conf_callout_reject", this)
        firebaseNotificationManager.unregisterListener("c_video", this)
        firebaseNotificationManager.unregisterListener("conf_video", this)
        firebaseNotificationManager.unregisterListener("r_del_ppl", this)
        firebaseNotificationManager.unregisterListener("c_attxfer", this)
        firebaseNotificationManager.unregisterListener("c_blindxfer", this)
        firebaseNotificationManager.unregisterListener("c_3pcc.start", this)
        firebaseNotificationManager.unregisterListener("c_3pcc.end", this)
        firebaseNotificationManager.unregisterListener("lc.call.remote.answer", this)
        firebaseNotificationManager.unregisterListener("lc.call.remote.cancel", this)
        firebaseNotificationManager.unregisterListener("lc.call.remote.hangup", this)
        firebaseNotificationManager.unregisterListener("lc.call.remote.offer", this)
        firebaseNotificationManager.unregisterListener("lc.call.remote.off.net.ringing", this)
        firebaseNotificationManager.unregisterListener("lc.call.remote.ringing", this)
        firebaseNotificationManager.unregisterListener("lc.call.recording", this)
        firebaseNotificationManager.unregisterListener("lc.call.transfer", this)
        firebaseNotificationManager.unregisterListener("lc.call.ask.reInvite", this)
        firebaseNotificationManager.unregisterListener("lc.call.remote.transfer", this)
        firebaseNotificationManager.unregisterListener("lc.call.remote.candidate", this)
        firebaseNotificationManager.unregisterListener("lc.call.alive", this)
        firebaseNotificationManager.unregisterListener("lc.call.to.conference", this)
        firebaseNotificationManager.unregisterListener("conf_transfer_start", this)
        firebaseNotificationManager.unregisterListener("ocs_out_of_balance", this)


        m800Core.m800AuthenticationManager.unregisterListener(this)
        // Calls are hung up after the auth listener is removed but while the engine and flow
        // listeners are still attached, so those hangups still report through this object.
        terminateAllCalls()
        callEngine.unregisterEngineListener()
        callSessionManager.setCallFlowListener(null)
        phoneStateListener?.removeListener(this)
        phoneStateListener?.release()
        networkStateMonitor?.unregisterNetworkListener(this)
        networkStateMonitor?.enableMonitor(false)
        mSharedEventBus.unsubscribe("com.m800.base.event.is.app.in.foreground", this)
        mSharedEventBus.unsubscribe("com.m800.base.event.app.in.idle.state", this)
        // Stopping the ringtone comes last, after all calls have been hung up, so a ringtone
        // started during teardown is still silenced.
        ringtoneController?.stopRingtone()
    }

    override fun deinit() {
        release()
    }

    private fun terminateAllCalls() {
        val callSessions = getCallSessions()
        logger.i(TAG, "terminateAllCalls : number of calls = ${callSessions.size}")
        for (callSession in callSessions) {
            // Each session is hung up with false, the same value for every call, during teardown.
            callSession.hangup(false)
        }
    }

    /**
     * A redirect reuses the entry service of the first existing session instead of fetching a new
     * one; with no session, or one whose entry service is null, this returns null.
     */
    private suspend fun getCallEntryService(isRedirect: Boolean): CallEntryService? {
        return if (!isRedirect) {
            getCallEntryService()
        } else {
            (callSessionManager.getCallSessions().firstOrNull() as InternalCallSession?)?.callEntryService
        }
    }

    /**
     * Builds an outgoing session around a placeholder call, records room and caller details as
     * extras, notifies listeners, then marks the placeholder established.
     */
    private fun createFakeOutgoingCall(callEntryService: CallEntryService, callType: CinnoxCallSession.CallType, roomId: String, toNumber: String? = null, customInfoKey: String? = null, config: CinnoxCallConfig): M800CallSession {
        val fakeCall = createCallOutFakeCall(callType)
        fakeCall.addExtraInfo(EXTRA_KEY_ROOM_ID, roomId)
        // The room id is stored twice; "original_room_id" keeps the starting value even if the
        // room id extra is later replaced.
        fakeCall.addExtraInfo("original_room_id", roomId)
        m800Core.m800AuthenticationManager.currentUser?.eId?.let { eid ->
            fakeCall.addExtraInfo(EXTRA_KEY_FROM_EID, eid)
        }
        toNumber?.let {
            fakeCall.addExtraInfo("remote_display_name", toNumber)
        }
        customInfoKey?.let {
            fakeCall.addExtraInfo("custom_info_key", it)
        }
        logger.i(TAG, "createFakeOutgoingCall : createAndAddCallSession(${fakeCall.callId})")
        // Only CallType.ONNET maps to an on-net caller; every other call type is treated as
        // off-net.
        val callFromType = if (callType == CinnoxCallSession.CallType.ONNET)
            CinnoxCallSession.CallFromType.ONNET
        else
            CinnoxCallSession.CallFromType.OFFNET

        // For outgoing calls, a redirect is passed on as a warm transfer, and the call is never
        // marked as transferred.
        val callSession = createAndAddCallSession(fakeCall, callEntryService, config.autoRecord, config.includeVideo, false, null, callFromType, isWarmTransfer = config.isRedirect, isTransferredCall = false)

        notifyOutgoingCall(callSession)
        fakeCall.transitToEstablished()
        return callSession
    }
}
