/*
 * Coordinates every voice and video call session for the SDK. Construction wires a call engine, a
 * call session manager, ringtone and audio controllers, and a network monitor together, then
 * registers this object as the listener for push notifications, engine callbacks, network changes,
 * phone state, authentication and app events. Outgoing calls first register a placeholder session
 * under a generated call-out id and pass that id through the engine's extra-info map, so
 * onCallCreated can swap the real call wrapper into the placeholder. Incoming pushes build a
 * wrapper from the call entry service and register a session directly; an end-call map keyed by
 * call id discards call-in pushes older than a recorded miss or cancel. Transfers, rating and
 * conference switching run on IO coroutines against a CallEntryService and report through
 * callbacks. release undoes the registrations and hangs up every session; it runs on deinit and
 * when authorisation is lost.
 */
package com.m800.sdk.call.internal.impl

import android.content.Context
import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.AudioController
import com.m800.sdk.call.internal.api.CinnoxRingtoneType
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.M800CallManagerListener
import com.m800.sdk.call.internal.activeCallSession
import com.m800.sdk.call.internal.callSessions
import com.m800.sdk.call.internal.api.RingtoneController
import com.m800.sdk.call.internal.audiocontroller.M800BluetoothAudioMonitor
import com.m800.sdk.call.internal.engine.CallEngine
import com.m800.sdk.call.internal.engine.CallEngineFactory
import com.m800.sdk.call.internal.factory.CallSdkFactory
import com.m800.sdk.call.noti.NotificationConstants
import com.m800.sdk.call.internal.CallSessionManager
import com.m800.sdk.call.internal.EXTRA_KEY_LCC5_REMOTE_TRACK_NUM
import com.m800.sdk.call.internal.EXTRA_KEY_ROOM_ID
import com.m800.sdk.call.internal.InternalCallSession
import com.m800.sdk.call.internal.impl.IceServerHelper
import com.m800.sdk.call.internal.M800PhoneStateListener
import com.m800.sdk.call.internal.util.network.M800NetWorkManager
import com.m800.sdk.call.internal.util.network.NetworkStateListener
import com.m800.sdk.call.internal.util.network.NetworkStateMoniter
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.call.internal.wrapper.callout.CallOutCallWrapper
import com.m800.sdk.common.eventbus.M800CallSharedEventBusImpl
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.call.internal.service.PrepareCallRequestPurpose
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.internal.remoteconfig.M800WhiteListFeature
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.call.internal.api.M800CallInfo
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxCallConfig
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_TYPE
import com.m800.sdk.call.internal.EXTRA_KEY_FROM_EID
import com.m800.sdk.call.internal.EXTRA_KEY_LCC5_SIP_CALLID
import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.core.internal.noti.M800NotificationPolicy
import com.m800.sdk.core.internal.noti.M800NotificationSource
import org.webrtc.PeerConnection
import java.util.Date
import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.CinnoxMakeCallResult
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxInquiryEngagementOffnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxInquiryOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxVisitorOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.M800StaffOnnetCallOptions
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import com.m800.sdk.call.internal.EXTRA_KEY_CALL_CID
import com.m800.sdk.call.internal.EXTRA_KEY_LCC5_MEDIA_TYPE
import com.m800.sdk.call.internal.util.sipuri.SipUri
import com.m800.sdk.core.internal.MSON
import com.m800.sdk.core.internal.call.service.CallEntryData
import org.json.JSONObject
import com.m800.sdk.call.CinnoxCallOptions
import com.m800.sdk.call.CinnoxOffnetCallOptions
import com.m800.sdk.call.CinnoxOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxConferenceCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxStaffRepresentativeOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.M800CallOptions
import com.m800.sdk.call.internal.api.makecalloptions.M800OffnetCallOptions
import com.m800.sdk.call.CinnoxAudioController
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferCallOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferInquiryCallOptions
import com.m800.sdk.call.internal.engine.LCWebRTCTransmission
import com.m800.sdk.call.internal.EXTRA_KEY_LCC5_REDIRECT
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.M800RoomOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferCallOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferCallToNumberOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferCallToStaffOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallToAccessNumberOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallToNumberOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallToStaffOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallToTagOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferCallToNumberOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferCallToStaffOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferInquiryCallToNumberOptions
import com.m800.sdk.call.internal.api.warmtransfercalloptions.M800WarmTransferInquiryCallToStaffOptions
import com.m800.sdk.call.internal.impl.setDeNoiseEnable
import com.m800.sdk.call.internal.session.CallSessionImpl
import com.m800.sdk.call.internal.wrapper.CallWrapper
import android.telephony.TelephonyManager
import com.m800.sdk.call.lccall.CallSignalHandler
import com.m800.sdk.call.lccall.CallSignalType
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.call.internal.util.getMissingPermissions
import com.m800.sdk.call.internal.wrapper.LCCallWrapperImpl
import com.m800.sdk.call.internal.wrapper.callout.CallOutCallWrapperImpl
import com.m800.sdk.call.internal.wrapper.callout.ConferenceCallOutCallWrapperImpl
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import kotlinx.coroutines.delay
import com.m800.sdk.call.internal.track.TrackController
import android.os.Bundle
import com.m800.sdk.call.internal.api.SwitchConferenceTarget
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.await
import com.m800.sdk.core.internal.room.SwitchConferenceResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.call.internal.service.PrepareCallRequestMediaType
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.util.LiveConnectDateUtil

/**
 * Implements eight listener interfaces, so the engine, session manager, notification manager,
 * authentication manager, network monitor, phone-state listener and shared event bus all call back
 * into this one object. initialize registers it with each source and release unregisters it again.
 * loadWebRTC is passed unchanged to the call engine factory, and callEngineFactory is used only
 * during construction, which is why it is not stored as a property.
 */
internal class M800CallManagerImpl(
    private val m800Core: M800Base,
    private val callSdkFactory: CallSdkFactory,
    callEngineFactory: CallEngineFactory,
    loadWebRTC: Boolean = true
) : M800CallManager, CallSessionManager.CallFlowListener, M800NotificationListener, CallEngine.CallEngineListener,
    M800AuthenticationListener, NetworkStateListener, M800PhoneStateListener.PhoneStateChangeListener, M800EventSubscriber {

    /**
     * Log constants shared by the call module; PERFORMANCE_TAG holds the same text that
     * onNetworkLost writes its warning under.
     */
    companion object {
        const val PERFORMANCE_TAG = "M800CallPerformance"
        const val LOG_EXTRA_DATA_KEY_SESSION_ID = "sessionId"
    }

    internal val TAG = M800CallManagerImpl::class.java.simpleName

    /**
     * The core's application context is used for network state queries, the Bluetooth monitor,
     * permission checks and the phone-state listener.
     */
    override val context: Context = m800Core.context
    /**
     * The core passed in must be an M800InternalCore; this cast and the similar casts in later
     * methods throw ClassCastException at construction or at call time otherwise.
     */
    internal val m800Context: M800Context = (m800Core as M800InternalCore).m800Context
    private val callSessionManager: CallSessionManager
    /**
     * Nullable because the factory may return no monitor; every use goes through a safe call, so
     * without a monitor, network callbacks simply never arrive.
     */
    private var networkStateMonitor: NetworkStateMoniter?
    private val callListeners = CopyOnWriteArrayList<CinnoxCallManagerListener>()
    private val callEngine: CallEngine
    /**
     * Starts as true and is overwritten in initialize from the stored preference; it gates the
     * missed-call tone in missedCallNotiHandler and is changed through compareAndSet in
     * setAutoPlayRingtone.
     */
    private val autoPlayRingtone = AtomicBoolean(true)
    internal val logger: M800Logger = (m800Core as M800InternalCore).logger
    /**
     * Created in the first init block and handed to each CallSessionImpl built by
     * createAndAddCallSession, so all sessions share one audio controller.
     */
    override val audioController: AudioController
    /**
     * One controller is shared by the session manager, the audio controller and the missed-call
     * handler; it may be null, and each use is a safe call.
     */
    private val ringtoneController: RingtoneController?
    private val _isSupportRateCall by lazy {
        (m800Core as M800InternalCore).remoteConfigManager?.isFeatureEnable(
            M800WhiteListFeature.RATE_CALL
        )?.value == true
    }

    /**
     * Subscriptions to the foreground and idle topics are added in initialize and removed in
     * release; events arrive in onHandleEvent.
     */
    private val mSharedEventBus = M800CallSharedEventBusImpl()

    /**
     * Assigned from the current network state in the second init block, which Kotlin requires
     * because the property has no initializer. It is updated by onNetworkLost and
     * onNetworkAvailable, and is read when GA error types are chosen.
     */
    private var isNetworkOff: Boolean
    /**
     * Entries are removed the moment isAlreadyEndCall finds them, so each recorded miss or cancel
     * can suppress at most one later call-in for that id.
     */
    private val endCallMap = mutableMapOf<String, Long>() // key=cid, value=notification timestamp of the ended call
    /**
     * Set to the current wall-clock milliseconds when the last network is lost and reset to 0 as
     * soon as any network becomes available.
     */
    private var lastNetworkDisconnectTime: Long = 0

    /**
     * Created lazily on the main thread the first time a remote offer notification arrives;
     * release removes this manager from it and releases it.
     */
    private var phoneStateListener: M800PhoneStateListener? = null

    /**
     * Kotlin runs initializers top to bottom, so this block runs before the two notification
     * handler lambdas are assigned and before the second init block calls initialize. The ringtone
     * controller is created first because the session manager and the audio controller both
     * receive it.
     */
    init {
        ringtoneController = callSdkFactory.createRingtoneController(context, logger)
        callSessionManager =
            callSdkFactory.createCallSessionManager(m800Core, ringtoneController)
        networkStateMonitor = callSdkFactory.createNetworkStateMonitor(context, logger)
        callEngine = callEngineFactory.createCallEngine(logger, loadWebRTC)
        audioController = callEngineFactory.createAudioController(m800Context, logger, ringtoneController)
    }

    /**
     * Handles "lc.call.remote.call.in" and "conf_callout" pushes. The label lets early returns
     * leave only this lambda. A push with no roomId, or of any other type, produces nothing beyond
     * the first log line.
     */
    private val incomingCallNotiHandler: (String, M800Notification) -> Unit = incomingCallNotiHandler@{ type: String, data: M800Notification ->
        logger.i(TAG, "incomingCallNotiHandler : type = $type,  data = ${data.data}")

        // A var, because the call-in branch replaces the notification's callId with its sessionId
        // after the end-call check and the logging have used the original value.
        var cid = data.data["callId"] as? String
        if (cid != null) {
            // Example: a c_miss for "A" stored at 1,000,000 ms, followed by a call-in for "A"
            // stamped 900,000 ms, is dropped because 1,000,000 > 900,000. A call-in stamped
            // 1,100,000 ms passes through. Either way the entry is removed.
            val notificationTime = getNotificationTimestamp(data)
            if (isAlreadyEndCall(cid, notificationTime)) {
                logger.i(TAG, "incomingCallNotiHandler : endCall cid = $cid")
                return@incomingCallNotiHandler
            }
        }
        val roomId =
            data.data["roomId"] as? String
        val originRoomId =
            data.data["originRoomId"] as? String
        val callType =
            data.data["callType"] as? String
        val confId =
            data.data["conferenceId"] as? String
        val turnInfoJsonString =
            data.data["turnServerInfo"] as? Map<String, Any>
        val turnInfo = IceServerHelper.fromMap(turnInfoJsonString)
        // The purpose string decides whether the call-in is set up as an attended or a blind
        // transfer; any other purpose leaves both flags false.
        val purpose = PrepareCallRequestPurpose.fromValue(
            data.data["purpose"] as? String
        )
        val isAttendedTransfer = PrepareCallRequestPurpose.ATTEND_TRANSFER == purpose
        val isBlindTransfer = PrepareCallRequestPurpose.BLIND_TRANSFER == purpose
        var hasHungUpInCallSession = false

        // iceTransportsType sits inside the nested customData map, not at the top level of the
        // notification.
        val customDataMap =
            data.data["customData"] as? Map<String, Any>
        val iceTransportsType =
            customDataMap?.get("iceTransportsType") as? String

        logger.i(TAG, "incomingCallNotiHandler iceTransportType = $iceTransportsType ")
        // Every branch below needs a room id, because sessions are matched and de-duplicated by
        // room.
        if (roomId != null) {
            if (type == "lc.call.remote.call.in") {
                // The log is written with the callId read from the notification, before cid is
                // swapped to the session id.
                sendIncomingCallNotificationLog(data, cid)
                // from here on the incoming push call is identified by its session id
                cid =
                    data.data["sessionId"] as? String
                // A session already bound to this room is hung up with "auto_reject" before the
                // new push call is built, and the flag tells createIncomingPushCall that this
                // happened.
                val currentCallSession = getCallSessionByRoomId(roomId)
                if (currentCallSession != null && currentCallSession is InternalCallSession) {
                    logger.i(TAG, " find roomId has already in call, hang up current.")
                    currentCallSession.hangup(
                        "auto_reject"
                    )
                    hasHungUpInCallSession = true
                }
                // The push call is built on a fresh IO scope, so this handler returns at once and
                // the work is not tied to release or to any other lifecycle.
                CoroutineScope(Dispatchers.IO).launch {
                    createIncomingPushCall(
                        hasHungUpInCallSession = hasHungUpInCallSession,
                        callManagerImpl = this@M800CallManagerImpl,
                        cid = cid,
                        type = type,
                        callType = callType,
                        roomId = roomId,
                        isAttendedTransfer = isAttendedTransfer,
                        isBlindTransfer = isBlindTransfer,
                        turnInfo = turnInfo,
                        iceTransportType = iceTransportsType,
                        notification = data
                    )
                }
            } else if (type == "conf_callout") {
                // The log uses the notification's callId; the session itself is keyed by the dummy
                // id generated from the dial string.
                sendConfOutNotficationLog(data, cid)
                val dialString =
                    data.data["dialString"] as? String
                // The placeholder id is derived from the dial string, with an empty string used
                // when none was sent; no session is created without a dial string anyway.
                val conferenceCallId = CallOutCallWrapper.generateDummyCallId(
                    dialString ?: "",
                    true
                )
                // Unlike the call-in branch, an existing session in the same room makes this
                // conference push be ignored rather than replacing that session.
                val currentCallSession = getCallSessionByRoomId(roomId)
                if (currentCallSession != null) {
                    logger.i(
                        TAG,
                        "incomingCallNotiHandler : conf call already has same roomId call session, return"
                    )
                    return@incomingCallNotiHandler
                }
                // Both the conference id and the dial string must be present; otherwise the push
                // is dropped after logging.
                if (confId != null && dialString != null) {
                    createConferencePushCall(conferenceCallId)?.apply {
                        logger.i(
                            TAG,
                            "incomingCallNotiHandler : conf call createAndAddCallSession($conferenceCallId)"
                        )
                        // The wrapper receives the manager, the conference data and its room ids
                        // before connecting, so createAndConnectConferencePushCall can rely on
                        // them.
                        setCallManager(this@M800CallManagerImpl)
                        setConferenceData(confId, dialString, roomId)
                        addExtraInfo(EXTRA_KEY_ROOM_ID, roomId)
                        if (originRoomId != null) {
                            addExtraInfo("original_room_id", originRoomId)
                        }
                        // Marks the call as a conference with one remote track, the same pair of
                        // extras handlePushIncomingCall and makeVisitorOnnetCall set for
                        // conference calls.
                        addExtraInfo("call_is_conf", "true")
                        addExtraInfo(
                            EXTRA_KEY_LCC5_REMOTE_TRACK_NUM,
                            "1"
                        )
                        // Connecting runs on its own IO coroutine, with the configured wrapper,
                        // the call type and the TURN info passed along.
                        CoroutineScope(Dispatchers.IO).launch {
                            createAndConnectConferencePushCall(
                                this@M800CallManagerImpl, this@apply, callType, turnInfo
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles c_miss, c_cancel and conf_callout_cancel, always through handleMissCallNotification,
     * so any exception thrown here is caught there and reported through notifyError.
     */
    private val missedCallNotiHandler: (String, M800Notification) -> Unit = { type: String, data: M800Notification ->
        logger.i(TAG, "missedCallNotiHandler : type = $type")
        if (autoPlayRingtone.get() && (type == "c_miss")) {
            // The miss tone is played for c_miss before any session lookup, so it sounds even when
            // no matching session exists; c_cancel and conf_callout_cancel never play it.
            ringtoneController?.playRingtone(CinnoxRingtoneType.MISS_CALL_TONE)
        }
        val cid = if (type == "conf_callout_cancel") {
            val dialString = data.data["dialString"] as? String
            CallOutCallWrapper.generateDummyCallId(dialString ?: "")
        } else {
            data.data["callId"] as? String
        }
        val reasonCode = if (data.data.containsKey("reasonCode")) {
            // The raw value is turned into text and parsed, so the Int 5 becomes 5, while a Double
            // value such as 5.0 becomes "5.0" and toInt throws NumberFormatException, which
            // handleMissCallNotification reports.
            NotificationConstants.CallEndReasonCode.fromValue(
                data.data["reasonCode"].toString().toInt()
            )
        } else {
            null
        }


        val callSession = if (cid != null) {
            logger.i(TAG, "missedCallNotiHandler : endCall cid = $cid")
            // Only c_miss or c_cancel with one of these three reasons is remembered;
            // conf_callout_cancel and other reasons never enter endCallMap.
            if ((type == "c_miss" || (type == "c_cancel")) && // put in endCallMap for handle case: same callId received again after call miss.
                (reasonCode == NotificationConstants.CallEndReasonCode.NO_ANSWER || reasonCode == NotificationConstants.CallEndReasonCode.ORIGINAL_TO_CANCEL || reasonCode == NotificationConstants.CallEndReasonCode.REJECT_BY_OTHERS)
            ) {
                endCallMap[cid] = getNotificationTimestamp(data).time
            }

            // Matches by substring, so cid "abc" also matches a session whose callId is "xabcx";
            // the first match in session order wins.
            callSessionManager.getCallSessions().firstOrNull {
                it.callInfo.callId?.contains(cid) == true
            }
        } else {
            null
        }

        callSession?.apply {
            // Relies on the declaration order of State: sessions at ANSWERING or any later state
            // are left running, while earlier states are cancelled. Reordering the enum changes
            // this rule.
            if (state.ordinal >= CinnoxCallSession.State.ANSWERING.ordinal) {
                logger.i(TAG, "Call($cid) is answering..")
            } else {
                logger.i(
                    TAG,
                    "missedCallNotiHandler cancel call reason code = $reasonCode "
                )
                // Only ANSWER_BY_OTHERS is split further; every other reason code, including none,
                // ends the session as CANCEL.
                val callResult: CinnoxCallResult = when {
                    reasonCode == NotificationConstants.CallEndReasonCode.ANSWER_BY_OTHERS -> {
                        val eid =
                            data.data["answeredByEID"] as String?
                        val currentEid = m800Core.m800AuthenticationManager.currentUser?.eId
                        // If the answering EID is the signed-in user's own EID, the call was taken
                        // on another device of the same user; otherwise another person took it.
                        if (currentEid == eid) {
                            CinnoxCallResult.CANCEL_BY_OTHER_DEVICE
                        } else {
                            CinnoxCallResult.CANCEL_BY_OTHER_PERSON
                        }
                    }
                    else -> {
                        CinnoxCallResult.CANCEL
                    }
                }
                logger.i(
                    TAG,
                    "missedCallNotiHandler cancel call reason callResult = $callResult "
                )
                (this as InternalCallSession).hangup(
                    "cancel",
                    callResult
                )
            }
        }
    }

    /**
     * Runs after both handler lambdas are assigned, so a notification delivered right after
     * initialize registers this listener can already reach them.
     */
    init {
        M800BluetoothAudioMonitor.initialize(context)

        // update default network state, init state for first network state change event
        val currentNetworkState: M800NetWorkManager.NetworkState =
            M800NetWorkManager.getCurrentNetworkState(context)
        // Airplane mode and no network both count as off; any other state counts as on until the
        // first network callback.
        isNetworkOff = currentNetworkState == M800NetWorkManager.NetworkState.AirplaneMode ||
                currentNetworkState == M800NetWorkManager.NetworkState.None
        // Called last, because it registers listeners that may call back into fields assigned
        // above.
        initialize()
    }


    /**
     * Tags the call-in log by delivery path: MQTT when the notification came over MQTT, and the
     * FCM state for any other source.
     */
    private fun sendIncomingCallNotificationLog(data: M800Notification, callId: String?) {
        if (data.source == M800NotificationSource.MQTT) {
            CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callId, CallLogUtils.CallLogState.CALL_IN_MQTT, null)
        } else {
            CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callId, CallLogUtils.CallLogState.CALL_IN_FCM, null)
        }
    }

    private fun sendConfOutNotficationLog(data: M800Notification, callId: String?) {
        if (data.source == M800NotificationSource.MQTT) {
            CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callId, CallLogUtils.CallLogState.CONF_CALL_OUT_MQTT, null)
        } else {
            CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callId, CallLogUtils.CallLogState.CONF_CALL_OUT_FCM, null)
        }
    }

    /**
     * Builds the incoming session for a push. A wrapper is created from the call entry service; if
     * that fails, notifyError has already run and nothing else happens. Extras are added, the
     * session is registered, and it is either cancelled as already ended or announced to
     * listeners. isWarmTransfer and isTransferred are passed to the session as isWarmTransfer and
     * isTransferredCall.
     */
    internal fun handlePushIncomingCall(callEntryService: CallEntryService?, cid: String?, type: String?, callType: String?, roomId: String, isWarmTransfer: Boolean, isTransferred: Boolean,
                                       iceServer: PeerConnection.IceServer?, iceTransportType: String?,
                                       callInfo: M800CallInfo, createTime: Date) {
        createCallWrapper(callEntryService, cid)?.let { fakeCall ->
            logger.i(TAG, "incomingCallNotiHandler : createAndAddCallSession($cid)")
            val callFromType = CinnoxCallSession.CallFromType.fromString(callInfo.callerType)
            fakeCall.addExtraInfo(EXTRA_KEY_ROOM_ID, roomId)
            // Only the exact callType "conference" marks a conference, and only "video_call" turns
            // on remote video at session creation.
            val isConference = (callType == "conference")
            fakeCall.addExtraInfo("call_is_conf", isConference.toString())
            if (isConference) {
                fakeCall.addExtraInfo(EXTRA_KEY_LCC5_REMOTE_TRACK_NUM, "1")
            }

            // The caller type, SIP call id and ICE transport extras are added only for the call-in
            // notification type.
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

            // The session is registered with the manager before the end check, so an already-ended
            // call briefly exists and is then hung up rather than never created.
            val callSession = createAndAddCallSession(fakeCall, callEntryService, false, false,
                    callType == "video_call",
                    iceServer,
                    callFromType,
                    isWarmTransfer = isWarmTransfer,
                    isTransferredCall = isTransferred)
            val callId = callSession.callInfo.callId
            // Uses the session's own call id and the call's creation time; a miss or cancel
            // recorded later than createTime ends it with CANCEL instead of ringing.
            if (isAlreadyEndCall(callId, createTime)) {
                logger.i(TAG, "handlePushIncomingCall call end callId: $callId")
                (callSession as InternalCallSession).hangup("cancel", CinnoxCallResult.CANCEL)
            } else {
                (callSession as? InternalCallSession)?.setIceTransportType(iceTransportType)
                // Listeners hear about the session before the wrapper moves to established, so
                // they see it in its starting state.
                notifyIncomingCall(callSession)
                fakeCall.transitToEstablished()
            }
        }
    }

    /**
     * Only two topics are handled: a true foreground flag re-enables network monitoring, and the
     * idle event may disable it. A false foreground flag changes nothing.
     */
    override fun onHandleEvent(event: M800Event<*>) {
        when (event.topic) {
            "com.m800.base.event.is.app.in.foreground" -> {
                // A value that is not a Boolean counts as false, so it does not enable monitoring.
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
        // Monitoring turns back on through the foreground event or initialize, not through this
        // method.
        val sessions = callSessionManager.getCallSessions()
        logger.i(TAG, "App is in idle, stop watch dog. sessions size =  ${sessions.size}")
        if (sessions.isEmpty()) {
            networkStateMonitor?.enableMonitor(false)
        }
    }

    /**
     * A library that cannot be linked is logged as a warning and construction continues.
     */
    fun loadDenoiseNative() {
        try {
            System.loadLibrary("Denoise")
        } catch (e: UnsatisfiedLinkError) {
            logger.w(TAG, "loadDenoiseNative UnsatisfiedLinkError")
        }
    }

    /**
     * Order matters: the native library is loaded and event-bus topics are subscribed, the engine
     * gets its context before it starts, and then this object is registered as engine,
     * notification, authentication, call-flow and network listener. The ringtone preference is
     * applied last.
     */
    private fun initialize() {
        loadDenoiseNative()

        mSharedEventBus.subscribe("com.m800.base.event.is.app.in.foreground", this)
        mSharedEventBus.subscribe("com.m800.base.event.app.in.idle.state", this)
        // The engine receives the core context before startCallEngine is called; keep this order.
        callEngine.setM800Context(m800Context)
        callEngine.startCallEngine()

        //registe call engine listener
        callEngine.registerEngineListener(this)
        //register m800 notification listener
        val shortExpiredPolicy = M800NotificationPolicy.Builder().expiredDuration(60000).build() // 1min

        // Each type registered here appears in release as well; a type added here must also be
        // removed there, or the notification manager keeps calling this object after release.
        val firebaseNotificationManager = m800Core.notificationManager
        firebaseNotificationManager.registerListener("c_wakeup", this, shortExpiredPolicy)
        // Call-in pushes get a 90,000 ms expiry, while every other type shares the 60,000 ms
        // policy.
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


        // Authentication changes lead to release when the user becomes unauthorised or
        // authorisation is revoked.
        m800Core.m800AuthenticationManager.registerListener(this)
        // Call-flow events such as onCallCreated, onCallTerminated and onCallDestroyed come from
        // the session manager through this registration.
        callSessionManager.setCallFlowListener(this)

        networkStateMonitor?.registerNetworkListener(this)

        networkStateMonitor?.enableMonitor(true)

        // A stored 0 turns autoplay off; a missing key defaults to 1, so autoplay is on by
        // default.
        val autoPlay = (m800Core as M800InternalCore).m800Context.preference.getInt("autoplay_ringtone", 1) != 0
        autoPlayRingtone.set(autoPlay)
        callSessionManager.setAutoPlayRingtone(autoPlay)
    }

    /**
     * Undoes initialize. Notification and authentication listeners go first so no new pushes
     * arrive, then the calls are hung up, and only afterwards are the engine, call-flow,
     * phone-state, network and event-bus listeners removed and the ringtone stopped.
     */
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
        // Runs while the engine and call-flow listeners are still registered, so callbacks raised
        // while hanging up can still reach this object.
        terminateAllCalls()
        callEngine.unregisterEngineListener()
        callSessionManager.setCallFlowListener(null)
        phoneStateListener?.removeListener(this)
        phoneStateListener?.release()
        networkStateMonitor?.unregisterNetworkListener(this)
        networkStateMonitor?.enableMonitor(false)
        mSharedEventBus.unsubscribe("com.m800.base.event.is.app.in.foreground", this)
        mSharedEventBus.unsubscribe("com.m800.base.event.app.in.idle.state", this)
        ringtoneController?.stopRingtone()
    }

    /**
     * Public teardown; everything is delegated to release.
     */
    override fun deinit() {
        release()
    }

    /**
     * Hangs up a list taken from the session manager at the time of the call.
     */
    private fun terminateAllCalls() {
        val callSessions = callSessionManager.getCallSessions()
        logger.i(TAG, "terminateAllCalls : number of calls = ${callSessions.size}")
        for (callSession in callSessions) {
            callSession.hangup(false)
        }
    }

    /**
     * A normal call fetches a new service from the core. A redirect reuses the service of the
     * first existing session, giving null with no sessions and throwing ClassCastException if that
     * session is not an InternalCallSession.
     */
    private suspend fun getCallEntryService(isRedirect: Boolean): CallEntryService? {
        return if (!isRedirect) {
            getCallEntryService()
        } else {
            (callSessionManager.getCallSessions().firstOrNull() as InternalCallSession?)?.callEntryService
        }
    }

    /**
     * Creates the outgoing placeholder session. A call-out wrapper with a generated fake id gets
     * the room ids, the caller's EID and optional display name and custom key, and is then
     * registered, announced and moved to established. Remote video is always off, and
     * isWarmTransfer follows config.isRedirect.
     */
    private fun createFakeOutgoingCall(callEntryService: CallEntryService?, callType: CinnoxCallSession.CallType, roomId: String, toNumber: String? = null, customInfoKey: String? = null, config: CinnoxCallConfig): M800CallSession {
        val fakeCall = createCallOutFakeCall(callType)
        fakeCall.addExtraInfo(EXTRA_KEY_ROOM_ID, roomId)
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
        // ONNET maps to an ONNET origin; every other call type is treated as OFFNET.
        val callFromType = if (callType == CinnoxCallSession.CallType.ONNET)
            CinnoxCallSession.CallFromType.ONNET
        else
            CinnoxCallSession.CallFromType.OFFNET

        // Registration here makes the placeholder visible to later room and call-id lookups; its
        // call id is what genCallExtraInfo later sends as call_out_fake_id.
        val callSession = createAndAddCallSession(fakeCall, callEntryService, config.autoRecord, config.includeVideo, false, null, callFromType, isWarmTransfer = config.isRedirect, isTransferredCall = false)

        // Listeners get the outgoing session before the wrapper is moved to established.
        notifyOutgoingCall(callSession)
        fakeCall.transitToEstablished()
        return callSession
    }

    /**
     * Places a staff on-net call: the room is resolved, pre-checks run, a placeholder is created,
     * and the engine is asked to dial with the placeholder id in the extras. The engine's result
     * later arrives in onCallCreated.
     */
    private suspend fun makeStaffOnnetCall(callOptions: M800StaffOnnetCallOptions): CinnoxMakeCallResult {
        logger.i(TAG, "makeStaffOnnetCall callOptions: $callOptions")
        // Without a room id, look up or create the direct room with the target staff
        val roomId = callOptions.roomId ?: queryOrCreateStaffRoom(callOptions.toEId)?.id
            ?: return CinnoxMakeCallResult(
                exception = CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN, "roomId is null")
            )

        // A null result means the checks passed. A permission failure is thrown rather than
        // returned, so it leaves makeCall as an exception.
        val e = makeCallPreChecking(roomId, callOptions.config.includeVideo)
        if (e != null) {
            notifyMakeCallError(e, includeVideo = callOptions.config.includeVideo)
            return CinnoxMakeCallResult(exception = e)
        }

        // Redirect calls reuse the first existing session's service, which may be null.
        val service = getCallEntryService(callOptions.config.isRedirect)
        val session = createFakeOutgoingCall(
            service,
            CinnoxCallSession.CallType.ONNET,
            roomId,
            config = callOptions.config
        )
        // If the placeholder was already cancelled, it is hung up with "error" and returned
        // without asking the engine to dial.
        if (session is InternalCallSession && session.isCanceled()) {
            callError(session)
            return CinnoxMakeCallResult(session)
        }

        // Carries the placeholder id and the room into the engine call; the target's EID is added
        // under to_eId.
        val map = genCallExtraInfo(session, CinnoxCallSession.CallType.ONNET, roomId, callOptions.config)
        map["to_eId"] = callOptions.toEId
        // An empty string is passed in the position where the offnet calls pass their CLI number.
        callEngine.makeCall(m800Context.provision.serviceId, service, "", map)
        return CinnoxMakeCallResult(session)
    }

    /**
     * Same flow as makeStaffOnnetCall, except the room id must already be known, so no room lookup
     * happens.
     */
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

    /**
     * Visitor calls dial a SIP URI. The placeholder is created first, the URI is parsed, and the
     * extras are built by hand, using the caller's cid as both the call cid and the SIP call id
     * instead of the placeholder id.
     */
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
        // hangs that session up through callError and returns an exception; the error carries GA
        // info tagged with the caller's cid.
        val uri = try {
            SipUri.createSipUri(callOptions.toSipUri)
        } catch (e: CinnoxCallSdkException) {
            logger.errorException(TAG, "makeVisitorOnnetCall createSipUri error", e)
            callError(session)
            e.gaInfo = CallSessionGAInfo(
                CallSessionGAInfo.Status.Error,
                CallSessionGAInfo.ErrorType.UnknownFail,
                "Failed to create call",
                callOptions.cid
            )
            return CinnoxMakeCallResult(exception = e)
        }

        // Passing null skips the session-derived keys, so relay transmission is not set here even
        // when autoRecord is on, and the cid keys are filled explicitly below.
        val map = genCallExtraInfo(null, CinnoxCallSession.CallType.ONNET, callOptions.roomId, callOptions.config)
        m800Core.m800AuthenticationManager.currentUser?.eId?.let {
            map[EXTRA_KEY_FROM_EID] = it
        }
        map["sipNumber"] = uri.toString()
        map[EXTRA_KEY_CALL_CID] = callOptions.cid
        map[EXTRA_KEY_LCC5_SIP_CALLID] = callOptions.cid
        // The placeholder id is still sent so onCallCreated can find the placeholder and swap the
        // real wrapper into it.
        map["call_out_fake_id"] = session.callInfo.callId
        // onCallCreated reads this key back with toBoolean, so only the text "true" turns on
        // recording for a session it has to create itself.
        if (callOptions.config.autoRecord) {
            map["auto_record"] = "true"
        }
        map[EXTRA_KEY_LCC5_MEDIA_TYPE] = if (callOptions.config.includeVideo) "video" else "audio"
        callOptions.cliNumber?.let {
            map["cli_number"] = it
        }
        // Conference targets are recognised by their SIP number prefix
        val isConf = uri.sipNumber.startsWith("conf", ignoreCase = true)
        // Example: a SIP number "conf123" or "CONF9" is treated as a conference with one remote
        // track; "1234conf" is not.
        map["call_is_conf"] = isConf.toString()
        if (isConf) {
            map[EXTRA_KEY_LCC5_REMOTE_TRACK_NUM] = "1"
        }
        // Unlike the other call types, the visitor's callConfig is passed to the engine as well.
        callEngine.makeCall(m800Context.provision.serviceId, service, "", map, callOptions.callConfig)
        return CinnoxMakeCallResult(session)
    }

    /**
     * Engagement off-net calls reuse a server prepare-call result. Its JSON is parsed first, so a
     * parse problem returns an error result before any pre-check or listener notification;
     * afterwards the flow matches makeOffnetCall, with the prepared call id and room overriding
     * the generated values.
     */
    private suspend fun makeInquiryEngagementOffnetCall(
        callOptions: CinnoxInquiryEngagementOffnetCallOptions
    ): CinnoxMakeCallResult {
        logger.i(TAG, "makeInquiryEngagementOffnetCall callOptions: $callOptions")
        val converter = MSON.getConverter(CallEntryData.PrepareCallResult::class.java)
        val prepareCallResultData = callOptions.prepareCallResultData
        // No data gives an empty JSON object; a malformed string makes the JSONObject constructor
        // throw JSONException out of this method.
        val jsonObject =
            if (prepareCallResultData != null) JSONObject(prepareCallResultData) else JSONObject()
        // A missing converter or a failed conversion produces an UNKNOWN error result with no
        // notifyError.
        val prepareCallResult = converter?.fromJsonValue(jsonObject)
            ?: return CinnoxMakeCallResult(
                exception = CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN, "gen prepareCallResult error")
            )

        // Pre-check failures are reported as off-net through the second argument.
        val e = makeCallPreChecking(callOptions.roomId, callOptions.config.includeVideo)
        if (e != null) {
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
        // The server's call id replaces the placeholder id in EXTRA_KEY_CALL_CID and is flagged as
        // a real id, while call_out_fake_id still names the placeholder for the swap.
        prepareCallResult.callId?.let {
            map[EXTRA_KEY_CALL_CID] = it
            map["real_call_id"] = it
            map["has_real_call_id"] = "true"
        }
        // The prepared room, when present, overrides both room keys that genCallExtraInfo set from
        // callOptions.roomId.
        prepareCallResult.roomId?.let {
            map[EXTRA_KEY_ROOM_ID] = it
            map["original_room_id"] = it
        }
        map["remote_display_name"] = callOptions.toNumber
        val customInfoKey = callOptions.customInfoKey
        // An empty key is not sent to the engine, although createFakeOutgoingCall already stored
        // any non-null key on the placeholder.
        if (!customInfoKey.isNullOrEmpty()) {
            map["custom_info_key"] = customInfoKey
        }
        callEngine.makeCall(m800Context.provision.serviceId, service, callOptions.cliNumber, map)
        return CinnoxMakeCallResult(session)
    }

    /**
     * Public entry point. Onnet options become staff on-net options carrying only the target EID,
     * so a direct room is looked up or created. Offnet options carry the number and CLI. Any other
     * option type returns an UNKNOWN error result.
     */
    override suspend fun makeCall(callOptions: CinnoxCallOptions): CinnoxMakeCallResult {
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
                    exception = CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN, "invalid callOptions")
                )
            }
        }
    }

    /**
     * Dispatches each internal option type to its own make function; an unknown type yields an
     * UNKNOWN error result without notifying listeners.
     */
    override suspend fun makeCall(callOptions: M800CallOptions): CinnoxMakeCallResult {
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
                    exception = CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN, "invalid callOptions")
                )
            }
        }
    }

    /**
     * Starts a conference leg without creating a placeholder session, so the returned result
     * carries no session. When pushCallId is given, onCallCreated later swaps the engine's call
     * into the existing session with that id.
     */
    suspend fun makeConferenceCall(
        callOptions: CinnoxConferenceCallOptions,
        pushCallId: String? = null
    ): CinnoxMakeCallResult {
        logger.i(TAG, "makeConferenceCall callOptions: $callOptions, pushCallId: $pushCallId")

        makeCallPreChecking(callOptions.roomId, callOptions.config.includeVideo)?.also {
            notifyMakeCallError(it, false, true)
            return CinnoxMakeCallResult(exception = it)
        }

        // The service always comes from the core here; config.isRedirect is not consulted.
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
        // onCallCreated compares this id with existing session ids to find the pending conference
        // push session.
        if (pushCallId != null) {
            extra["call_conf_push_call_id"] = pushCallId
        }

        extra["sipNumber"] = callOptions.toSipUri

        callEngine.makeCall(m800Context.provision.serviceId, callEntryService, "", extra)
        // Returns a result with neither session nor exception; the outcome is learnt through
        // onCallCreated and listener callbacks.
        return CinnoxMakeCallResult()
    }

    /**
     * Same flow as makeStaffOnnetCall, except the representative number is sent as rnNumber and
     * the target EID is only used to find the room.
     */
    private suspend fun makeStaffRepresentativeOnnetCall(callOptions: CinnoxStaffRepresentativeOnnetCallOptions): CinnoxMakeCallResult {
        logger.i(TAG, "makeStaffRepresentativeOnnetCall callOptions: $callOptions")

        val roomId = callOptions.roomId ?: queryOrCreateStaffRoom(callOptions.toEId)?.id
        ?: return CinnoxMakeCallResult(
            exception = CinnoxCallSdkException(
                CinnoxCallSdkError.UNKNOWN,
                "roomId is null"
            )
        )

        makeCallPreChecking(roomId, callOptions.config.includeVideo)?.also {
            // Called with default flags, so a failure is classified as on-net audio, or as
            // LocalNoNetwork when offline.
            notifyMakeCallError(it)
            return CinnoxMakeCallResult(exception = it)
        }

        val callEntryService = getCallEntryService(callOptions.config.isRedirect)
        val fakeCallSession =
            createFakeOutgoingCall(callEntryService, CinnoxCallSession.CallType.ONNET, roomId, config = callOptions.config)
        if (fakeCallSession is InternalCallSession && fakeCallSession.isCanceled()) {
            callError(fakeCallSession)
            return CinnoxMakeCallResult(callSession = fakeCallSession)
        }
        val extra = genCallExtraInfo(
            fakeCallSession = fakeCallSession,
            callType = CinnoxCallSession.CallType.ONNET,
            roomId = roomId,
            config = callOptions.config
        )
        // No to_eId is sent for this call type, only the representative number.
        extra["rnNumber"] = callOptions.representativeNumber

        callEngine.makeCall(m800Context.provision.serviceId, callEntryService, "", extra)
        return CinnoxMakeCallResult(fakeCallSession)
    }

    /**
     * Places an off-net call to a phone number, resolving a room for that number when none is
     * given. The number doubles as the placeholder's display name, and the CLI number goes to the
     * engine.
     */
    private suspend fun makeOffnetCall(callOptions: M800OffnetCallOptions): CinnoxMakeCallResult {
        logger.i(TAG, "makeOffnetCall callOptions: $callOptions")

        val roomId = callOptions.roomId ?: queryOrCreateOffnetRoom(callOptions.toNumber)?.id
        ?: return CinnoxMakeCallResult(
            exception = CinnoxCallSdkException(
                CinnoxCallSdkError.UNKNOWN,
                "roomId is null"
            )
        )

        makeCallPreChecking(roomId, callOptions.config.includeVideo)?.also {
            notifyMakeCallError(it, true)
            return CinnoxMakeCallResult(exception = it)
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
            return CinnoxMakeCallResult(callSession = fakeCallSession)
        }

        val extra = genCallExtraInfo(
            fakeCallSession = fakeCallSession,
            callType = CinnoxCallSession.CallType.OFFNET,
            roomId = roomId,
            config = callOptions.config
        )

        extra["remote_display_name"] = callOptions.toNumber
        // An explicit sender EID overrides nothing in genCallExtraInfo, which never sets
        // EXTRA_KEY_FROM_EID itself.
        callOptions.fromEid?.also {
            extra[EXTRA_KEY_FROM_EID] = it
        }

        callEngine.makeCall(
            m800Context.provision.serviceId,
            callEntryService,
            callOptions.cliNumber,
            extra
        )
        return CinnoxMakeCallResult(fakeCallSession)
    }

    // Whether the ringtone plays automatically

    private suspend fun queryOrCreateStaffRoom(toEid: String): M800Room =
        deferize<M800Room> {
            m800Core.liveconnectRoomManager.queryOrCreateRoom(
                M800RoomOptions.initDirect(toEid),
                { room, error ->
                    if (room != null) {
                        it.complete(room.room)
                    } else {
                        it.completeExceptionally(error ?: IllegalStateException())
                    }
                }
            )
        }.await()

    private suspend fun queryOrCreateOffnetRoom(toNumber: String): M800Room =
        deferize<M800Room> {
            // Same bridge as queryOrCreateStaffRoom, using an off-net room keyed by the phone
            // number.
            m800Core.liveconnectRoomManager.queryOrCreateRoom(
                M800RoomOptions.initOffnet(toNumber),
                { room, error ->
                    if (room != null) {
                        it.complete(room.room)
                    } else {
                        it.completeExceptionally(error ?: IllegalStateException())
                    }
                }
            )
        }.await()

    /**
     * Builds the extras every outgoing engine call carries. With a placeholder, its id fills both
     * the cid and the fake-id keys, and relay mode is added when auto-recording. Call type,
     * origin, room, media type and purpose are always set. Callers add or override keys
     * afterwards.
     */
    private fun genCallExtraInfo(
        fakeCallSession: M800CallSession?,
        callType: CinnoxCallSession.CallType,
        roomId: String,
        config: CinnoxCallConfig
    ): MutableMap<String, String> {
        val extraInfo = mutableMapOf<String, String>()
        fakeCallSession?.let { session ->
            if (session.isAutoRecording) {
                // Auto-recording placeholders request relay transmission; sessions not
                // auto-recording leave the mode unset.
                extraInfo["transmission_mode"] = LCWebRTCTransmission.RELAY.value
            }
            extraInfo[EXTRA_KEY_CALL_CID] = session.callInfo.callId
            extraInfo["call_out_fake_id"] = session.callInfo.callId
        }
        // Sends the enum ordinal as text, so reordering CallType changes the value the engine
        // receives.
        extraInfo[EXTRA_KEY_CALL_TYPE] = callType.ordinal.toString()
        extraInfo["from_call_type"] =
            if (callType == CinnoxCallSession.CallType.OFFNET) CinnoxCallSession.CallFromType.OFFNET.type else CinnoxCallSession.CallFromType.ONNET.type
        extraInfo[EXTRA_KEY_ROOM_ID] = roomId
        extraInfo["original_room_id"] = roomId
        extraInfo["media_type"] =
            if (config.includeVideo) PrepareCallRequestMediaType.VIDEO.value else PrepareCallRequestMediaType.AUDIO.value
        // Redirected calls are flagged and sent with the attended-transfer purpose; all others use
        // the normal purpose.
        if (config.isRedirect) {
            extraInfo[EXTRA_KEY_LCC5_REDIRECT] = "true"
        }
        extraInfo["purpose"] = if (config.isRedirect) {
            PrepareCallRequestPurpose.ATTEND_TRANSFER.value
        } else {
            PrepareCallRequestPurpose.NORMAL.value
        }
        return extraInfo
    }

    /**
     * Duplicates are skipped by equality, so a listener registered twice is still called once per
     * event.
     */
    override fun registerCallManagerListener(listener: CinnoxCallManagerListener) {
        if (!callListeners.contains(listener)) {
            callListeners.add(listener)
        }
    }

    /**
     * Removing a listener that was never registered does nothing.
     */
    override fun unregisterCallManagerListener(listener: CinnoxCallManagerListener) {
        if (callListeners.contains(listener)) {
            callListeners.remove(listener)
        }
    }

    override val m800AudioController: AudioController
        get() = audioController

    /**
     * The audio controller from the factory must also implement CinnoxAudioController, or this
     * cast throws.
     */
    override fun getAudioController(): CinnoxAudioController =
        m800AudioController as CinnoxAudioController

    override val activeM800CallSession: M800CallSession?
        get() = callSessionManager.activeCallSession

    /**
     * Returns the session manager's active session, or null when there is none.
     */
    override fun getActiveCallSession(): CinnoxCallSession? =
        activeM800CallSession as CinnoxCallSession?

    override val callSessions: List<M800CallSession>
        get() = callSessionManager.callSessions

    /**
     * compareAndSet succeeds only when the value actually changes. Example: with autoplay on,
     * enabling again fails the swap and skips the preference write, while disabling swaps to false
     * and stores 0. The session manager is updated in either case.
     */
    override fun setAutoPlayRingtone(enabled: Boolean) {
        val isSet = autoPlayRingtone.compareAndSet(!enabled, enabled)
        callSessionManager.setAutoPlayRingtone(enabled)
        if (isSet) {
            (m800Core as M800InternalCore).m800Context.preference.putInt(
                "autoplay_ringtone",
                if (enabled) 1 else 0
            )
        }
        logger.i(TAG, "setAutoPlayRingtone : enabled=$enabled, isSet=$isSet")
    }

    /**
     * Runs on an IO coroutine. It checks login, requires a staff user for inquiry transfers, finds
     * the source session by call id and uses that session's own call entry service. Failures
     * before the request invoke the callback directly on that coroutine.
     */
    override fun warmTransferCall(
        warmTransferCallOptions: M800WarmTransferCallOptions,
        callback: (Unit?, Throwable?) -> Unit
    ) {
        logger.i(TAG, "warmTransferCall warmTransferCallOptions: $warmTransferCallOptions")
        CoroutineScope(Dispatchers.IO).launch {
            if (!isUserLogin()) {
                callback.invoke(
                    null,
                    CinnoxCallSdkException(
                        CinnoxCallSdkError.MANAGER_USER_NOT_LOGIN,
                        "No login user to continue operation",
                    )
                )
                return@launch
            }
            // Inquiry transfers need the signed-in LiveConnect user to be staff; any other type,
            // or no user, is rejected with MANAGER_INVALID_GRANT_TYPE.
            if (warmTransferCallOptions is M800WarmTransferInquiryCallOptions) {
                val currentUser = m800Core.liveconnectAuthenticationManager.currentUser
                if (currentUser?.type != LiveConnectUserType.STAFF) {
                    callback.invoke(
                        null,
                        CinnoxCallSdkException(
                            CinnoxCallSdkError.MANAGER_INVALID_GRANT_TYPE,
                            "need to be a staff",
                        )
                    )
                    return@launch
                }
            }

            // The lookup may sleep up to five times for 100 ms each, blocking this IO thread while
            // it waits for the session to appear.
            val callSession = getCallSessionByCallId(warmTransferCallOptions.fromCallId)
            // get current session callEntryService
            if (callSession is InternalCallSession) {
                val callEntryService = callSession.callEntryService
                if (callEntryService == null) {
                    logger.e(TAG, "warmTransferCall callEntryService is null")
                    callback.invoke(
                        null,
                        CinnoxCallSdkException(
                            CinnoxCallSdkError.SDK_API_ERROR,
                            "Cannot get CallEntryService...",
                        )
                    )
                    return@launch
                }
                // Reports the API result back to the caller's callback
                val apiCallback = object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                    // The response body is ignored; success invokes the callback with Unit, and
                    // failure invokes it with the throwable.
                    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                        if (throwable == null) callback.invoke(Unit, null) else callback.invoke(null, throwable)
                    }
                }

                if (warmTransferCallOptions is M800WarmTransferInquiryCallOptions) {
                    warmTransferInquiryCall(
                        warmTransferCallOptions,
                        callEntryService,
                        apiCallback
                    )
                } else {
                    warmTransferCall(
                        warmTransferCallOptions,
                        callEntryService,
                        apiCallback
                    )
                }
            } else {
                logger.w(TAG, "warmTransferCall no callSession is internal callSession")
                callback.invoke(
                    null,
                    CinnoxCallSdkException(
                        CinnoxCallSdkError.SDK_API_ERROR,
                        "no call session"
                    )
                )
            }
        }
    }

    /**
     * Builds a warm transfer request to a staff EID or to a phone number; for any other options
     * subtype nothing is enqueued beyond the error log.
     */
    private fun warmTransferCall(
        warmTransferCallOptions: M800WarmTransferCallOptions,
        callEntryService: CallEntryService,
        callback: ApiResponseCallback<ApiResponse<Unit>>
    ) {
        val request = when (warmTransferCallOptions) {
            is M800WarmTransferCallToStaffOptions -> CallEntryData.WarmTransferCallRequest(
                fromCallId = warmTransferCallOptions.fromCallId,
                toCallId = warmTransferCallOptions.toCallId,
                toEid = warmTransferCallOptions.toEid
            )

            is M800WarmTransferCallToNumberOptions -> CallEntryData.WarmTransferCallRequest(
                fromCallId = warmTransferCallOptions.fromCallId,
                toCallId = warmTransferCallOptions.toCallId,
                toFixPstn = CallEntryData.TollFreeFixPstn(
                    warmTransferCallOptions.toNumber,
                    null
                )
            )

            else -> {
                logger.e(TAG, "warmTransferCall invalid warmTransferCallOptions")
                null
            }
        }

        request?.let {
            callEntryService.warmTransferCall(it).enqueue(callback)
        }
    }

    /**
     * The when has no else branch, so the compiler requires these two subtypes to cover every
     * inquiry option. The request goes out with the service id and the inquiry id.
     */
    private fun warmTransferInquiryCall(
        warmTransferInquiryCallOptions: M800WarmTransferInquiryCallOptions,
        callEntryService: CallEntryService,
        callback: ApiResponseCallback<ApiResponse<Unit>>
    ) {
        val request = when (warmTransferInquiryCallOptions) {
            is M800WarmTransferInquiryCallToStaffOptions -> CallEntryData.WarmTransferCallRequest(
                fromCallId = warmTransferInquiryCallOptions.fromCallId,
                toCallId = warmTransferInquiryCallOptions.toCallId,
                toEid = warmTransferInquiryCallOptions.toEid
            )

            is M800WarmTransferInquiryCallToNumberOptions -> CallEntryData.WarmTransferCallRequest(
                fromCallId = warmTransferInquiryCallOptions.fromCallId,
                toCallId = warmTransferInquiryCallOptions.toCallId,
                toFixPstn = CallEntryData.TollFreeFixPstn(
                    warmTransferInquiryCallOptions.toNumber,
                    null
                )
            )
        }

        val svcId = m800Context.provision.serviceId
        val inquiryId = warmTransferInquiryCallOptions.inquiryId
        callEntryService.warmTransferInquiryCall(svcId, inquiryId, request)
            .enqueue(callback)
    }

    /**
     * Mirrors warmTransferCall: login check, staff check for inquiry options, source session and
     * its service, then dispatch to the inquiry or plain variant.
     */
    override fun blindTransferCall(
        blindTransferCallOptions: M800BlindTransferCallOptions,
        callback: Function2<Unit?, Throwable?, Unit>
    ) {
        logger.i(
            TAG,
            "blindTransferCall blindTransferCallOptions: $blindTransferCallOptions"
        )
        CoroutineScope(Dispatchers.IO).launch {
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

            val callSession = getCallSessionByCallId(blindTransferCallOptions.fromCallId)
            // After this check the session is smart-cast to InternalCallSession, giving access to
            // its callEntryService.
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

            val apiCallback = object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    if (throwable == null) callback.invoke(Unit, null) else callback.invoke(null, throwable)
                }
            }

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

    /**
     * A staff target sends the EID; a number target sends both the EID and a fixed PSTN entry
     * built from the number and that EID. Other subtypes are only logged.
     */
    private fun blindTransferCall(
        blindTransferCallOptions: M800BlindTransferCallOptions,
        callEntryService: CallEntryService,
        callback: ApiResponseCallback<ApiResponse<Unit>>
    ) {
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
                toFixPstn = CallEntryData.TollFreeFixPstn(
                    blindTransferCallOptions.toNumber,
                    blindTransferCallOptions.toEid
                )
            )

            else -> {
                logger.e(TAG, "blindTransferCall invalid blindTransferCallOptions")
                null
            }
        }

        request?.let {
            callEntryService.blindTransferCall(it).enqueue(callback)
        }
    }

    private fun blindTransferInquiryCall(
        blindTransferInquiryCallOptions: M800BlindTransferInquiryCallOptions,
        callEntryService: CallEntryService,
        callback: ApiResponseCallback<ApiResponse<Unit>>
    ) {
        // Exhaustive over four inquiry targets (staff, number, tag, access number), each sending
        // the CLI number with one target field.
        val request = when (blindTransferInquiryCallOptions) {
            is M800BlindTransferInquiryCallToStaffOptions -> CallEntryData.BlindTransferCallRequest(
                fromCallId = blindTransferInquiryCallOptions.fromCallId,
                cliNumber = blindTransferInquiryCallOptions.cliNumber,
                toEid = blindTransferInquiryCallOptions.toEid
            )

            is M800BlindTransferInquiryCallToNumberOptions -> CallEntryData.BlindTransferCallRequest(
                fromCallId = blindTransferInquiryCallOptions.fromCallId,
                cliNumber = blindTransferInquiryCallOptions.cliNumber,
                toFixPstn = CallEntryData.TollFreeFixPstn(blindTransferInquiryCallOptions.toNumber, null)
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

        val svcId = m800Context.provision.serviceId
        val inquiryId = blindTransferInquiryCallOptions.inquiryId
        callEntryService.blindTransferInquiryCall(svcId, inquiryId, request)
            .enqueue(callback)
    }

    /**
     * Sends a rating for the given call id through a service fetched from the core rather than
     * from a session, so it works after the call has ended.
     */
    override fun rateCall(
        callId: String,
        ratingScore: String,
        ratingItemIds: List<String>,
        comment: String?,
        callback: Function2<Unit?, Throwable?, Unit>
    ) {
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
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    if (throwable == null) callback.invoke(Unit, null) else callback.invoke(null, throwable)
                }
            }
            callEntryService.sendRateCall(
                CallEntryData.RatingCallRequest(
                    callId = callId,
                    ratingScore = ratingScore,
                    ratingItemIds = ratingItemIds,
                    comment = comment
                )
            ).enqueue(apiCallback)
        }
    }

    /**
     * Read through a lazy property, so the remote-config flag is evaluated once on first use and
     * cached; a missing config manager or feature counts as false.
     */
    override fun isSupportRateCall(): Boolean = _isSupportRateCall

    /**
     * Delegates to the package-level setDeNoiseEnable with the core context.
     */
    override fun setDenoiseEnable(enabled: Boolean) {
        setDeNoiseEnable(m800Context, enabled)
    }

    /**
     * Engine callback for a newly created call. A call carrying a push call id that matches an
     * existing session goes into that conference session; everything else goes to
     * checkSwapCallOutSession, which swaps the call into its placeholder or builds a new session.
     */
    override fun onCallCreated(call: CallWrapper) {
        logger.i(
            TAG,
            "onCallCreated : call id = ${call.callId}"
        )
        val callSessions = callSessionManager.getCallSessions()
        val roomId = call.getExtraInfo(EXTRA_KEY_ROOM_ID)
        val autoRecord = call.getExtraInfo("auto_record")?.toBoolean() ?: false
        val includeVideo = call.getExtraInfo(EXTRA_KEY_LCC5_MEDIA_TYPE) == "video"
        val iceServerString = call.getExtraInfo("ice_server")
        val callOutFakeId = call.getExtraInfo("call_out_fake_id")
        val isRedirect = call.getExtraInfo(EXTRA_KEY_LCC5_REDIRECT)?.toBoolean() ?: false
        val iceTransportType = call.getExtraInfo("iceTransportsType")
        // Without the key the empty string is compared, so a conference session is matched only
        // through an id that onCallCreated was actually given.
        val callIdFromMessage = call.getExtraInfo("call_conf_push_call_id") ?: ""
        logger.i(TAG, "Callwrapper callid: $callIdFromMessage")
        callSessions.forEach {
            logger.i(TAG, "Session callid: ${it.callInfo.callId}")
        }

        val pendingConferenceCallSession = callSessions.firstOrNull {
            it.callInfo.callId == callIdFromMessage
        }
        if (pendingConferenceCallSession != null) {
            logger.i(
                TAG,
                "onCallCreated : Conference Call Out"
            )
            val iceServer = IceServerHelper.stringToIceServer(iceServerString)
            // Only an explicit false counts as failure; the swap also receives the ICE server
            // parsed from the call's extras.
            if ((pendingConferenceCallSession as InternalCallSession).swapConferenceCallWrapper(call, iceServer) == false) {
                logger.e(
                    TAG,
                    "onCallCreated : failed to swap call wrapper of a conf push call (${pendingConferenceCallSession.callInfo.callId})"
                )

                // The GA error type follows the session: conference, then off-net, then on-net
                // video, then on-net audio. A session with any other origin gets no notification
                // but is still hung up below.
                if (pendingConferenceCallSession.isConferenceCall) {
                    notifyError(
                        CinnoxCallSdkException(
                            CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                            "failed to swap call wrapper of a conf push call",
                            gaInfo = CallSessionGAInfo(
                                status = CallSessionGAInfo.Status.Error,
                                errorType = CallSessionGAInfo.ErrorType.OutgoingConferenceUnknownFail,
                                errorMessage = "failed to swap call wrapper of a conf push call",
                                callId = pendingConferenceCallSession.callInfo.callId
                            )
                        )
                    )
                } else {
                    if (pendingConferenceCallSession.callInfo.callFromType == CinnoxCallSession.CallFromType.OFFNET) {
                        notifyError(
                            CinnoxCallSdkException(
                                CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                "failed to swap call wrapper of a conf push call",
                                gaInfo = CallSessionGAInfo(
                                    status = CallSessionGAInfo.Status.Error,
                                    errorType = CallSessionGAInfo.ErrorType.OutgoingOffnetUnknownFail,
                                    errorMessage = "failed to swap call wrapper of a conf push call",
                                    callId = pendingConferenceCallSession.callInfo.callId
                                )
                            )
                        )
                    } else if (pendingConferenceCallSession.callInfo.callFromType == CinnoxCallSession.CallFromType.ONNET &&
                        pendingConferenceCallSession.isIncludeVideo
                    ) {
                        notifyError(
                            CinnoxCallSdkException(
                                CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                "failed to swap call wrapper of a conf push call",
                                gaInfo = CallSessionGAInfo(
                                    status = CallSessionGAInfo.Status.Error,
                                    errorType = CallSessionGAInfo.ErrorType.OutgoingVideoUnknownFail,
                                    errorMessage = "failed to swap call wrapper of a conf push call",
                                    callId = pendingConferenceCallSession.callInfo.callId
                                )
                            )
                        )
                    } else if (pendingConferenceCallSession.callInfo.callFromType == CinnoxCallSession.CallFromType.ONNET &&
                        !pendingConferenceCallSession.isIncludeVideo
                    ) {
                        notifyError(
                            CinnoxCallSdkException(
                                CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                "failed to swap call wrapper of a conf push call",
                                gaInfo = CallSessionGAInfo(
                                    status = CallSessionGAInfo.Status.Error,
                                    errorType = CallSessionGAInfo.ErrorType.OutgoingOnnetUnknownFail,
                                    errorMessage = "failed to swap call wrapper of a conf push call",
                                    callId = pendingConferenceCallSession.callInfo.callId
                                )
                            )
                        )
                    }
                }
                // The engine's new call is hung up, while the pending session is left in place.
                call.hangup(reason = "hangup")
            }
        } else {
            logger.i(
                TAG,
                "onCallCreated : swapCallSession(${call.callId})"
            )
            val iceServer = IceServerHelper.stringToIceServer(iceServerString)
            // from_call_type was written by genCallExtraInfo when the call was placed.
            val callFromType =
                CinnoxCallSession.CallFromType.fromString(call.getExtraInfo("from_call_type"))
            val transmissionMode = call.getExtraInfo("transmission_mode")
            logger.i(
                TAG,
                "EXTRA_KEY_TRANSMISSION_MODE = $transmissionMode "
            )
            logger.i(
                TAG,
                "callFromType = $callFromType iceTransportType = $iceTransportType"
            )
            // Carries the recording, video, transmission, redirect and ICE transport settings,
            // which are only used if a new session has to be created.
            checkSwapCallOutSession(
                sessions = callSessions,
                callOutFakeId = callOutFakeId,
                call = call,
                iceServer = iceServer,
                callFromType = callFromType,
                autoRecord = autoRecord,
                includeLocalVideo = includeVideo,
                transmissionMode = transmissionMode,
                isRedirect = isRedirect,
                iceTransportType = iceTransportType
            )
        }
    }

    /**
     * Every session is created here. It is built with the shared audio controller and the core
     * service id, marked for auto-recording when requested, and then added to the session manager.
     * Callers must notify listeners themselves.
     */
    internal fun createAndAddCallSession(
        call: CallWrapper,
        callEntryService: CallEntryService?,
        autoRecord: Boolean,
        includeLocalVideo: Boolean,
        includeRemoteVideo: Boolean,
        iceServer: PeerConnection.IceServer?,
        callFromType: CinnoxCallSession.CallFromType? = null,
        transmissionMode: String? = null,
        isWarmTransfer: Boolean,
        isTransferredCall: Boolean
    ): M800CallSession {
        return CallSessionImpl(
            m800Context = m800Context,
            call = call,
            serviceId = m800Context.provision.serviceId,
            logger = logger,
            includeLocalVideo = includeLocalVideo,
            includeRemoteVideo = includeRemoteVideo,
            audioController = audioController,
            tc = createTrackController(),
            service = callEntryService,
            iceServer = iceServer,
            callFromType = callFromType,
            transmissionMode = transmissionMode,
            isWarmTransferCall = isWarmTransfer,
            isTransferredCall = isTransferredCall
        ).apply {
            if (autoRecord) {
                setIsAutoRecording()
            }
        }.also {
            callSessionManager.addCallSession(it)
        }
    }

    /**
     * A false result from swapCallOutSession, including calls that carry no fake id, leads to a
     * new session around the engine's call on an IO coroutine, with its ICE transport type set,
     * and an outgoing-call notification.
     */
    private fun checkSwapCallOutSession(
        sessions: List<M800CallSession>,
        callOutFakeId: String?,
        call: CallWrapper,
        iceServer: PeerConnection.IceServer?,
        callFromType: CinnoxCallSession.CallFromType?,
        autoRecord: Boolean,
        includeLocalVideo: Boolean,
        transmissionMode: String? = null,
        isRedirect: Boolean,
        iceTransportType: String?
    ) {
        if (!swapCallOutSession(sessions, callOutFakeId, call, iceServer, callFromType, transmissionMode)) {
            CoroutineScope(Dispatchers.IO).launch {
                val callEntryService = getCallEntryService()
                logger.e(TAG, "onCallCreated, swapCallOutSession failed")
                val callSession = createAndAddCallSession(
                    call = call,
                    callEntryService = callEntryService,
                    autoRecord = autoRecord,
                    includeLocalVideo = includeLocalVideo,
                    includeRemoteVideo = false,
                    iceServer = iceServer,
                    callFromType = callFromType,
                    transmissionMode = transmissionMode,
                    isWarmTransfer = isRedirect,
                    isTransferredCall = false
                )
                logger.i(TAG, "swapCallOutSession, iceTransportType = $iceTransportType")
                (callSession as? InternalCallSession)?.apply {
                    setIceTransportType(iceTransportType)
                }
                notifyOutgoingCall(callSession)
            }
        }
    }

    /**
     * Returns true only when the call names a placeholder id, that placeholder exists and its swap
     * does not return false. A failed swap or an unknown placeholder hangs up the engine's call
     * before returning false.
     */
    private fun swapCallOutSession(
        sessions: List<M800CallSession>,
        callOutFakeId: String?,
        call: CallWrapper,
        iceServer: PeerConnection.IceServer?,
        callFromType: CinnoxCallSession.CallFromType?,
        transmissionMode: String? = null

    ): Boolean {
        var result = true
        // A null or empty fake id returns false without hanging anything up.
        if (!callOutFakeId.isNullOrEmpty()) {
            val pendingCallSession = sessions.firstOrNull {
                it.callInfo.callId == callOutFakeId
            }

            if (pendingCallSession != null) {
                if ((pendingCallSession as InternalCallSession)
                        .swapCallOutCallWrapper(
                            call,
                            iceServer,
                            callFromType,
                            transmissionMode
                        ) == false
                ) {
                    logger.e(
                        TAG,
                        "swapCallOutSession : failed to swap call wrapper of a out call ($callOutFakeId)"
                    )
                    // Same GA classification order as the conference branch of onCallCreated:
                    // conference, off-net, on-net video, on-net audio.
                    if (pendingCallSession.isConferenceCall) {
                        notifyError(
                            CinnoxCallSdkException(
                                CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                "failed to swap call wrapper of a out call",
                                gaInfo = CallSessionGAInfo(
                                    status = CallSessionGAInfo.Status.Error,
                                    errorType = CallSessionGAInfo.ErrorType.OutgoingConferenceUnknownFail,
                                    errorMessage = "failed to swap call wrapper of a out call",
                                    callId = callOutFakeId
                                )
                            )
                        )
                    } else {
                        if (pendingCallSession.callInfo.callFromType == CinnoxCallSession.CallFromType.OFFNET) {
                            notifyError(
                                CinnoxCallSdkException(
                                    CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                    "failed to swap call wrapper of a out call",
                                    gaInfo = CallSessionGAInfo(
                                        status = CallSessionGAInfo.Status.Error,
                                        errorType = CallSessionGAInfo.ErrorType.OutgoingOffnetUnknownFail,
                                        errorMessage = "failed to swap call wrapper of a out call",
                                        callId = callOutFakeId
                                    )
                                )
                            )
                        } else if (pendingCallSession.callInfo.callFromType == CinnoxCallSession.CallFromType.ONNET &&
                            pendingCallSession.isIncludeVideo
                        ) {
                            notifyError(
                                CinnoxCallSdkException(
                                    CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                    "failed to swap call wrapper of a out call",
                                    gaInfo = CallSessionGAInfo(
                                        status = CallSessionGAInfo.Status.Error,
                                        errorType = CallSessionGAInfo.ErrorType.OutgoingVideoUnknownFail,
                                        errorMessage = "failed to swap call wrapper of a out call",
                                        callId = callOutFakeId
                                    )
                                )
                            )
                        } else if (pendingCallSession.callInfo.callFromType == CinnoxCallSession.CallFromType.ONNET &&
                            !pendingCallSession.isIncludeVideo
                        ) {
                            notifyError(
                                CinnoxCallSdkException(
                                    CinnoxCallSdkError.MANAGER_CONNECT_FAILED,
                                    "failed to swap call wrapper of a out call",
                                    gaInfo = CallSessionGAInfo(
                                        status = CallSessionGAInfo.Status.Error,
                                        errorType = CallSessionGAInfo.ErrorType.OutgoingOnnetUnknownFail,
                                        errorMessage = "failed to swap call wrapper of a out call",
                                        callId = callOutFakeId
                                    )
                                )
                            )
                        }
                    }
                    call.hangup(reason = "hangup")
                    result = false
                }
            } else {
                // A fake id that matches no session also hangs up the engine's call.
                call.hangup(reason = "hangup")
                result = false
            }
        } else {
            result = false
        }
        return result
    }

    /**
     * A batch is handled in list order, one notification at a time.
     */
    override fun onNewNotification(type: String, datas: List<M800Notification>) {
        datas.forEach {
            handleNewNotification(type, it)
        }
    }

    /**
     * Routes each notification type to its handler. Types with no branch here, such as
     * c_rpt_number, are received and ignored.
     */
    private fun handleNewNotification(type: String, data: M800Notification) {
        logger.i(TAG, "onNewNotification : type=${type}")
        // A remote offer sets up phone-state tracking before the offer reaches the session.
        if (type == "lc.call.remote.offer") {
            addPhoneStateListener()
        }
        when(type) {
            "lc.call.remote.offer",
            "lc.call.remote.answer",
            "lc.call.remote.cancel",
            "lc.call.remote.off.net.ringing",
            "lc.call.remote.hangup",
            "lc.call.remote.ringing",
            "lc.call.remote.candidate",
            "lc.call.remote.transfer",
            "lc.call.recording",
            "lc.call.to.conference",
            "lc.call.ask.reInvite",
            "lc.call.transfer" -> {
                // All LC signalling types go to the session's CallSignalHandler, which receives
                // the raw data map.
                handleLCCallNotification(type, data)
            }
            "lc.call.alive" -> {
                handleLCCallAlive(data)
            }
            "lc.call.remote.call.in",
            "conf_callout" -> {
                incomingCallNotiHandler.invoke(type, data)
            }
            "conf_transfer_start" -> {
                handleCallToConfStart(data)
            }
            "c_3pcc.start",
            "c_3pcc.end" -> {
                handle3pccEvent(type, data)
            }
            "ocs_out_of_balance" -> {
                handleInsufficientBalanceData(data)
            }
            "c_record_start" -> {
                recordingStartHandler(type, data)
            }
            "c_record_error" -> {
                recordingErrorHandler(type, data)
            }
            "r_del_ppl" -> {
                notifyUserLeaveHandler(data)
            }
            "c_wakeup" -> {
                // No action for this notification
            }
            "c_video",
            "conf_video" -> {
                remoteVideoChangedHandler(data)
            }

            "c_miss",
            "conf_callout_cancel", // missed call
            "c_cancel" -> {
                // The missed-call handler runs inside a try block so a bad payload becomes an
                // error notification.
                handleMissCallNotification(type, data, missedCallNotiHandler)
            }
            "c_blindxfer" -> {
                handleBlindCallTransfer(data)
            }
            "c_attxfer" -> {
                handleAttendedCallTransfer(data)
            }
            "conf_callout_reject" -> {
                handleConferenceCallReject(data)
            }
        }

    }

    /**
     * Runs on the main thread, which has a looper. The listener object is created once and reused,
     * and this manager is added to it on each remote offer. A NullPointerException while adding is
     * reported through notifyError.
     */
    private fun addPhoneStateListener() {
        // The phone state listener is registered on the main thread, which has a looper.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (phoneStateListener == null) {
                    phoneStateListener = callSdkFactory.createPhoneStateListener(context)
                }
                phoneStateListener?.addListener(this@M800CallManagerImpl)
            } catch (e: NullPointerException) {
                logger.e(TAG, "Exception in initialize", e)
                notifyError(
                    CinnoxCallSdkException(
                        CinnoxCallSdkError.UNKNOWN,
                        "Cannot add addListener on a thread without looper....",
                        gaInfo = CallSessionGAInfo(CallSessionGAInfo.Status.Error, CallSessionGAInfo.ErrorType.UnknownFail, "Cannot add Listener on a thread without looper.")
                    )
                )
            }
        }
    }

    /**
     * Conference recordings are matched by room id and other recordings by session id; the ISO
     * 8601 start time is stored on the session. A non-numeric roomType or any other exception is
     * caught and logged.
     */
    private fun recordingStartHandler(type: String, data: M800Notification) {
        val startAt = data.data["startAt"] as? String
        val callId = data.data["sessionId"] as? String
        val roomId = data.data["roomId"] as? String
        val roomType = data.data["roomType"] as? String

        CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callId, CallLogUtils.CallLogState.C_RECORD_START, null)

        try {
            val session = if (M800RoomType.getByValue(roomType?.toInt()) == M800RoomType.CONFERENCE) {
                logger.i(TAG, "recordingStartHandler is conf, use room id to find call session ")
                getCallSessionByRoomId(roomId)
            } else {
                getCallSessionByCallId(callId)
            }
            // A missing startAt is parsed as an empty string; when parsing yields null, nothing is
            // stored and the failure is logged.
            val startTime = LiveConnectDateUtil.fromIso8601(startAt ?: "")
            if(session != null && startTime != null) {
                logger.i(TAG, "setStartRecording time $startTime ")
                (session as InternalCallSession).setStartRecording(startTime)
            }else {
                logger.e(TAG, "recordingStartHandler failed session = $session, time = $startTime")
            }
        } catch (e: Exception) {
            logger.e(TAG, "recordingStartHandler failed, e = $e ")
        }
    }

    private fun recordingErrorHandler(type: String, data: M800Notification) {
        // The code must arrive as an Int; any other numeric type, such as a Long, gives null and
        // the error is not forwarded.
        val errCode = data.data["code"] as? Int
        val auto = data.data["auto"] as? Boolean
        val recorderEID = data.data["recorderEID"] as? String
        val action = M800CallSession.M800CallRecordingEventAction(auto, recorderEID, errCode)
        val callId = data.data["sessionId"] as? String
        val session = getCallSessionByCallId(callId)
        if(session != null && errCode != null) {
            (session as InternalCallSession).notifyRecordingError(action)
        }
    }

    /**
     * Room id, video type, enable flag and EID must all be present with these exact types before
     * the session is told.
     */
    private fun remoteVideoChangedHandler(data: M800Notification) {
        val roomId = data.data["roomId"] as? String
        val videoType = data.data["type"] as? String
        val isEnable = data.data["enable"] as? Boolean
        val eid = data.data["eid"] as? String
        val session = getCallSessionByRoomId(roomId)
        if(session != null && videoType != null && isEnable != null && eid != null ) {
            (session as InternalCallSession).notifyRemoteVideoStatusChanged(eid, videoType, isEnable)
        }
    }

    /**
     * The session id selects the session, and only sessions that implement CallSignalHandler
     * receive the signal.
     */
    private fun handleLCCallNotification(type: String, data: M800Notification) {
        val lcc5CallId = data.data["sessionId"] as? String
        val callSession = getCallSessionByCallId(lcc5CallId)
        if(callSession is CallSignalHandler) {
            callSession.handleSignal(CallSignalType.fromValue(type), data.data)
        }else {
            logger.e(TAG, "handleLCCallNotification, getCallSessionByMT5ID null: lcc5CallId: ${lcc5CallId}")
        }
    }

    /**
     * Reads the room under "roomID" and the users under "EIDs". Non-string entries are dropped,
     * and each remaining EID is reported to the session separately.
     */
    private fun notifyUserLeaveHandler(data: M800Notification) {
        val roomId = data.data["roomID"] as? String
        val userEIDs = (data.data["EIDs"] as? ArrayList<*>)?.filterIsInstance<String>()
        val session = getCallSessionByRoomId(roomId)
        if(session != null && userEIDs?.isNotEmpty() == true) {
            userEIDs.forEach { eid ->
                (session as InternalCallSession).notifyUserLeave(eid)
            }
        }
    }

    /**
     * Any exception from the handler is logged and turned into an UNKNOWN error whose GA info
     * carries the call id, derived the same way as in missedCallNotiHandler.
     */
    private fun handleMissCallNotification(type: String, data: M800Notification, handler: ((type: String, data: M800Notification)->Unit)) {
        try {
            handler.invoke(type, data)
        }catch (e: Exception){
            logger.e(TAG, "handleMissCallNotification : ${e.message}", e)
            val dummyCallId = if(type == "conf_callout_cancel") {
                val dialString = data.data["dialString"] as? String ?: ""
                CallOutCallWrapper.generateDummyCallId(dialString)
            } else {
                data.data["callId"] as? String
            }
            notifyError(
                CinnoxCallSdkException(
                    CinnoxCallSdkError.UNKNOWN,
                    "handleMissCallNotification fail",
                    gaInfo = CallSessionGAInfo(
                        CallSessionGAInfo.Status.Error,
                        CallSessionGAInfo.ErrorType.UnknownFail,
                        "handleMissCallNotification fail",
                        dummyCallId
                    )
                )
            )
        }
    }

    /**
     * A rejected conference call-out is matched by room id and passed to the session with the
     * conference id, display name and custom cause.
     */
    private fun handleConferenceCallReject(data: M800Notification) {
        val conferenceId = data.data["conferenceId"] as? String
        val displayName = data.data["displayName"] as? String
        val customCause = data.data["customCause"] as? String

        val action = M800CallSession.M800CallConferenceCallOutRejectEventAction(
            conferenceId,
            displayName,
            customCause
        )
        val roomId = data.data["roomId"] as? String
        val session = getCallSessionByRoomId(roomId)
        if(session != null) {
            (session as InternalCallSession).notifyConferenceCallOutReject(action)
        }
    }

    /**
     * Incoming calls that end as TIMEOUT (rang out), CANCEL (the caller gave up) or HANGUP
     * (answered, then ended) are all reported as missed calls, with the result passed along so
     * listeners can tell them apart. Outgoing calls are never reported here.
     */
    override fun onCallTerminated(callId: String) {
        logger.i(TAG, "onCallTerminated ${callId}")
        callSessionManager.getCallSession(callId)?.let { callSession ->
            val terminatedResult = callSession.callInfo.terminatedReason?.terminatedResult
            logger.i(TAG, "onCallTerminated : ${terminatedResult}")
            // GA info is assigned for every terminated session, incoming or outgoing, before
            // listeners are told about missed calls.
            setSessionGaInfo(callSession)
            if(callSession.callInfo.direction == CinnoxCallSession.Direction.INCOMING) {
                when(terminatedResult) {
                    CinnoxCallResult.TIMEOUT,
                    CinnoxCallResult.HANGUP,
                    CinnoxCallResult.CANCEL -> {
                        notifyMissedCall(
                            CinnoxCallManagerListener.MissedCallInfo(
                                callId,
                                callSession.callInfo.roomId,
                                terminatedResult
                            )
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * When the last session is gone, the audio controller leaves communication mode and returns to
     * its default settings; while any session remains, nothing changes.
     */
    override fun onCallDestroyed(callId: String) {
        val inCalls = isInCalls()
        logger.i(TAG, "onCallDestroyed : callId=$callId, isInCalls=$inCalls")
        if(!inCalls) {
            //All call was destroyed
            audioController.onCallSessionDestroyed()
            audioController.setCommunicationMode(false)
            m800AudioController.setDefaultSetting()
        }
    }

    /**
     * Only OFFHOOK counts as handled; RINGING and IDLE both pass false to the session manager.
     */
    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        logger.i(TAG, "[PhoneStateChangeListener] onCallStateChanged : state=$state")
        val handled = state == TelephonyManager.CALL_STATE_OFFHOOK
        callSessionManager.handlePhoneStateChanged(handled)
    }

    // Assigned during construction of the class.

    override fun onAuthenticationStateChanged(state: CinnoxAuthenticationState) {
        // Only Unauthorised and the AuthorisationRevoke state type trigger release, which runs on
        // the main thread; other states are only logged.
        logger.i(TAG, "onAuthenticationStateChanged : state=${state}")
        if (state == CinnoxAuthenticationState.Unauthorised || state is CinnoxAuthenticationState.AuthorisationRevoke) {
            logger.i(TAG, "onAuthenticationStateChanged release")
            CoroutineScope(Dispatchers.Main).launch {
                release()
            }
        }
    }

    /**
     * Returns an exception for a user who is not logged in, or when an outgoing session already
     * exists in this room. An incoming session in the same room does not block the call. Missing
     * permissions throw UnsupportedOperationException instead of returning.
     */
    fun makeCallPreChecking(
        roomId: String,
        includeVideo: Boolean,
    ): CinnoxCallSdkException? {
        logger.d(TAG, "makeCallPreChecking")
        if (!this.isUserLogin()) {
            logger.e(TAG, "makeCallPreChecking : isUserLogin = false")
            return CinnoxCallSdkException(CinnoxCallSdkError.MANAGER_USER_NOT_LOGIN,
                "No login user to continue operation")
        }
        val preSession = getCallSessionByRoomId(roomId)

        if (preSession?.callInfo?.direction == CinnoxCallSession.Direction.OUTGOING) {
            logger.w(TAG, "makeCallPreChecking : already has call with same roomId")
            return CinnoxCallSdkException(CinnoxCallSdkError.CALL_REPEATED, "Failed to create call")
        }

        val requestdRequirePermissions = getMissingPermissions(context, includeVideo)
        if (requestdRequirePermissions.isNotEmpty()) {
            throw UnsupportedOperationException("makeCall operation is unsupported when missing permissions: $requestdRequirePermissions")
        }
        return null
    }

    /**
     * CALL_REPEATED is never reported. Other failures get one GA error type, chosen in precedence
     * order: no network, then off-net, conference, video, and on-net otherwise. Example: an
     * off-net call while offline reports LocalNoNetwork.
     */
    private fun notifyMakeCallError(
        preCheckResult: CinnoxCallSdkException,
        isOffnet: Boolean = false,
        isConference: Boolean = false,
        includeVideo: Boolean = false,
    ) {
        if (preCheckResult.sdkError != CinnoxCallSdkError.CALL_REPEATED) {
            val errorType = when {
                isNetworkOff -> CallSessionGAInfo.ErrorType.LocalNoNetwork
                isOffnet -> CallSessionGAInfo.ErrorType.SipEngineNotReadyOffnet
                isConference -> CallSessionGAInfo.ErrorType.SipEngineNotReadyConference
                includeVideo -> CallSessionGAInfo.ErrorType.SipEngineNotReadyVideo
                else -> CallSessionGAInfo.ErrorType.SipEngineNotReadyOnnet
            }
            notifyError(CinnoxCallSdkException(preCheckResult.sdkError,
                preCheckResult.appendMessage,
                gaInfo = CallSessionGAInfo(
                    status = CallSessionGAInfo.Status.Error,
                    errorType = errorType,
                    errorMessage = preCheckResult.appendMessage,
                    callId = null)))
        }
    }

    /**
     * Delegates to the core authentication manager.
     */
    fun isUserLogin(): Boolean = m800Core.m800AuthenticationManager.isUserLogin()

    /**
     * True while the session manager holds at least one session.
     */
    fun isInCalls(): Boolean = callSessionManager.callSessions.isEmpty().not()

    /**
     * Network is treated as off only when no network remains, so losing one of two networks leaves
     * the sessions on. Each session must be an InternalCallSession, or the cast throws.
     */
    override fun onNetworkLost(current: Boolean, networkSize: Int) {
        val networkType = M800NetWorkManager.getCurrentNetworkState(context)
        logger.w("M800CallPerformance", "onNetworkLost, current: $current, networkState = ${networkType.name}")
        isNetworkOff = networkSize == 0
        if (isNetworkOff) {
            lastNetworkDisconnectTime = Date().time
        }

        callSessionManager.callSessions.forEach {
            (it as InternalCallSession).switchNetworkChange(!isNetworkOff)
        }
    }

    /**
     * Any available network clears the off flag and the disconnect time, and tells every session
     * that a network is present.
     */
    override fun onNetworkAvailable() {
        isNetworkOff = false
        lastNetworkDisconnectTime = 0
        callSessionManager.callSessions.forEach {
            (it as InternalCallSession).switchNetworkChange(!isNetworkOff)
        }
    }

    /**
     * Forwards a connection change to each session without touching the off flag.
     */
    override fun onNetworkChange() {
        callSessionManager.callSessions.forEach {
            (it as InternalCallSession).onNetworkConnectionChange()
        }
    }

    /**
     * Polls up to five times with a 100 ms sleep after each miss, blocking the calling thread for
     * at most about 500 ms. Example: a session added at 250 ms is found on the fourth check at 300
     * ms. A null id always returns null, but only after the full wait.
     */
    private fun getCallSessionByCallId(lcc5Id: String?): M800CallSession? {
        val checkCount = 5
        repeat(checkCount) {
            val session = callSessionManager.callSessions.find {
                lcc5Id != null && it.callInfo.callId == lcc5Id
            }
            if (session != null) return session
            logger.w(TAG, "getCallSessionByCallId. no sessions found, wait 100 ms to check again")
            Thread.sleep(100)
        }

        return null
    }

    /**
     * Null or empty room ids return null at once; otherwise the first session with that room is
     * returned, without retries.
     */
    private fun getCallSessionByRoomId(roomId: String?): M800CallSession? {
        if (roomId.isNullOrEmpty()) {
            return null
        }
        return callSessions.find { it.callInfo.roomId == roomId }
    }

    /**
     * Fetches the call entry service from the core; the result may be null, and callers check for
     * that.
     */
    suspend fun getCallEntryService(): CallEntryService? {
        return (m800Core as M800InternalCore).getRetrofitService(CallEntryService::class.java)
    }

    /**
     * Each placeholder gets a freshly generated call-out id, which later travels as
     * call_out_fake_id.
     */
    private fun createCallOutFakeCall(callType: CinnoxCallSession.CallType): CallWrapper {
        return CallOutCallWrapperImpl(CallOutCallWrapper.generateCallOutFakeId(),
            callType,
            logger,
            timerHandler = createCallOutHandler())
    }

    /**
     * Internal sessions hang up with the "error" reason; other sessions use the plain hangup.
     */
    private fun callError(callSession: M800CallSession) {
        if (callSession is InternalCallSession) {
            callSession.hangup("error")
        } else {
            callSession.hangup(false)
        }
    }

    /**
     * A blank call id or a missing service reports an UNKNOWN error and returns null. Otherwise it
     * builds an incoming LC wrapper using the engine's peer connection factory and SDP
     * constraints.
     */
    private fun createCallWrapper(callEntryService: CallEntryService?, cid: String?): CallWrapper? {

        if (cid.isNullOrBlank() || callEntryService == null) {
            notifyError(CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN,
                "Create push incoming call failed",
                gaInfo = CallSessionGAInfo(
                    status = CallSessionGAInfo.Status.Error,
                    errorType = CallSessionGAInfo.ErrorType.UnknownFail,
                    errorMessage = "Create push incoming call failed",
                    callId = cid)))
            logger.e(TAG, "Create push incoming call failed.\ncid=$cid, callEntryService=$callEntryService")
            return null
        }
        return LCCallWrapperImpl(m800Context.provision.serviceId,
            cid,
            CinnoxCallSession.Direction.INCOMING,
            logger,
            callEntryService,
            m800Context,
            null,
            callEngine.getPeerConnectionFactory(),
            callEngine.getSdpMediaConstraints(),
            null)
    }

    private fun createConferencePushCall(cid: String): ConferenceCallOutCallWrapperImpl {
        return ConferenceCallOutCallWrapperImpl(cid, logger)
    }

    /**
     * The source session is found by originCallId. A valid room and new call id switch it to the
     * new call, and "offnet" selects OFFNET with any other value selecting ONNET. Without a
     * matching session, an error is reported.
     */
    private fun handleAttendedCallTransfer(data: M800Notification) {
        val newCallId = data.data["newCallId"] as String?
        val originCallId = data.data["originCallId"] as String?
        val targetRoomId = data.data["targetRoomId"] as String?
        val targetCallType = data.data["targetCallType"] as String?
        val pstnNumber = data.data["partnerPstnNumber"] as String?

        val session = getCallSessionByCallId(originCallId)
        if (session is InternalCallSession) {
            logger.d(TAG,
                "handleAttendedCallTransfer, getCallSessionByMT5ID: " +
                    "lcc5CallId: $originCallId, change to " +
                    "newCallId:$newCallId, targetRoomId = $targetRoomId," +
                    "targetCallType = $targetCallType")
            val callType =
                if (targetCallType == "offnet") CinnoxCallSession.CallType.OFFNET else CinnoxCallSession.CallType.ONNET
            // If either the target room or the new call id is empty, the session is left unchanged
            // without any error.
            if (!targetRoomId.isNullOrEmpty() && !newCallId.isNullOrEmpty()) {
                session.swapTransferCallInfo(targetRoomId, newCallId, callType, pstnNumber)
            }
        } else {
            notifyError(CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN,
                "handleAttendedCallTransfer fail",
                gaInfo = CallSessionGAInfo(
                    status = CallSessionGAInfo.Status.Error,
                    errorType = CallSessionGAInfo.ErrorType.UnknownFail,
                    errorMessage = "handleAttendedCallTransfer fail",
                    callId = originCallId)))
            logger.e(TAG, "handleAttendedCallTransfer, getCallSessionByMT5ID null: lcc5CallId: $originCallId")
        }
    }

    /**
     * Like the attended case, except the session keeps its original call id and only moves to the
     * target room and call type.
     */
    private fun handleBlindCallTransfer(data: M800Notification) {
        val originCallId = data.data["originCallId"] as String?
        val targetRoomId = data.data["targetRoomId"] as String?
        val targetCallType = data.data["targetCallType"] as String?

        val session = getCallSessionByCallId(originCallId)
        val pstnNumber = data.data["partnerPstnNumber"] as String?
        if (session is InternalCallSession) {
            logger.d(TAG,
                "handleBlindCallTransfer, getCallSessionByMT5ID: " +
                    "lcc5CallId: $originCallId, targetRoomId = $targetRoomId, targetCallType = $targetCallType")
            val callType =
                if (targetCallType == "offnet") CinnoxCallSession.CallType.OFFNET else CinnoxCallSession.CallType.ONNET
            if (!targetRoomId.isNullOrEmpty() && !originCallId.isNullOrEmpty()) {
                session.swapTransferCallInfo(targetRoomId, originCallId, callType, pstnNumber)
            }
        } else {
            notifyError(CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN,
                "handleBlindCallTransfer fail",
                gaInfo = CallSessionGAInfo(
                    status = CallSessionGAInfo.Status.Error,
                    errorType = CallSessionGAInfo.ErrorType.UnknownFail,
                    errorMessage = "handleBlindCallTransfer fail",
                    callId = originCallId)))
            logger.e(TAG, "handleBlindCallTransfer, getCallSessionByMT5ID null: lcc5CallId: $originCallId")
        }
    }

    /**
     * The start and end types map to their event types, and the transfer type string is parsed
     * into the 3PCC transfer type. No matching session reports an UNKNOWN error.
     */
    private fun handle3pccEvent(type: String, data: M800Notification) {
        val originCallId = data.data["originCallId"] as? String
        val transferTypeString = data.data["transferType"] as? String
        val transferType = M800CallSession.TransferType3pcc.fromString(transferTypeString)

        val session = getCallSessionByCallId(originCallId)
        if (session is InternalCallSession) {
            logger.d(TAG,
                "handle3pccEvent, getCallSessionByMT5ID: lcc5CallId: $originCallId, transferType = $transferTypeString")

            // Only the two 3PCC types are routed here, so the null branch is reached only by a
            // direct call with another type.
            val eventType = when (type) {
                "c_3pcc.start" -> M800CallSession.EventType3pcc.START
                "c_3pcc.end" -> M800CallSession.EventType3pcc.END
                else -> null
            }
            val event = M800CallSession.Event3pcc(eventType, transferType)
            session.handle3pccEvent(event)
        } else {
            notifyError(CinnoxCallSdkException(CinnoxCallSdkError.UNKNOWN,
                "handle3pccEvent fail",
                gaInfo = CallSessionGAInfo(
                    status = CallSessionGAInfo.Status.Error,
                    errorType = CallSessionGAInfo.ErrorType.UnknownFail,
                    errorMessage = "handle3pccEvent fail",
                    callId = originCallId)))
            logger.e(TAG, "handle3pccEvent, getCallSessionByMT5ID null: lcc5CallId: $originCallId")
        }
    }

    //Network listener

    private fun handleLCCallAlive(data: M800Notification) {
        val lcc5CallId = data.data["sessionId"] as? String
        val clientId = data.data["branch"] as? String
        when (val callSession = getCallSessionByCallId(lcc5CallId)) {
            is InternalCallSession -> {
                if (lcc5CallId != null) {
                    // Fully qualified to name the package-level handleLCCallAlive rather than this
                    // member of the same name; a missing branch is sent as an empty client id.
                    com.m800.sdk.call.internal.impl.handleLCCallAlive(callSession, this, clientId ?: "", lcc5CallId)
                } else {
                    logger.w(TAG, "handleLCCallAlive, getCallSessionByMT5ID is null: lcc5CallId: $lcc5CallId, no need send alive")
                }
            }
            else -> {
                logger.w(TAG, "handleLCCallAlive, getCallSessionByMT5ID is null: lcc5CallId: $lcc5CallId, no need send alive")
            }
        }
    }

    /**
     * Moves a direct call session to conference info using the room id in the push; both the
     * session id and the room id must be present.
     */
    private fun handleCallToConfStart(data: M800Notification) {
        val lcc5CallId = data.data["sessionId"] as? String
        val roomId = data.data["roomId"] as? String
        when (val callSession = getCallSessionByCallId(lcc5CallId)) {
            is InternalCallSession -> {
                if (lcc5CallId != null && roomId != null) {
                    callSession.swapDirectCallToConferenceCallInfo(roomId)
                } else {
                    logger.w(TAG, "handleCallToConfStart, getCallSessionByMT5ID is null: lcc5CallId: $lcc5CallId, no need send alive")
                }
            }
            else -> {
                logger.w(TAG, "handleCallToConfStart, getCallSessionByMT5ID is null: lcc5CallId: $lcc5CallId, no need send alive")
            }
        }
    }

    private fun handleInsufficientBalanceData(data: M800Notification){
        val callId = data.data["callId"] as? String
        val callType = data.data["callType"] as? String
        val eIds = data.data["EIDs"] as? ArrayList<*>
        val list = eIds?.mapNotNull { it as? String }
        val countDown = data.data["countDown"] as? Int
        val callTypeString = data.data["cause"] as? String
        val callIdString = data.data["conferenceId"] as? String
        // The arguments go in this order: conference id, call type, countdown (which must be an
        // Int), call id and the string EIDs.
        notifyListener(InsufficientBalanceNotifier(callIdString, callType, countDown, callId, list))
    }

    /**
     * Sets the session's GA result from how it ended. One specific cause code is reported as
     * SipFail with the licence-full reason; otherwise each terminated result maps to a status and
     * reason. Results not listed leave the GA info untouched, and non-internal sessions are
     * skipped.
     */
    private fun setSessionGaInfo(callSession: M800CallSession?) {
        if (callSession?.callInfo?.terminatedReason?.causeCode == 9011720) {
            (callSession as? InternalCallSession)?.apply {
                gaInfo = CallSessionGAInfo(
                    status = CallSessionGAInfo.Status.Error,
                    errorType = CallSessionGAInfo.ErrorType.SipFail,
                    errorReason = "${CallSessionGAInfo.ErrorReason.TheXmsLicenceFull.reason}(9011720)",
                    errorId = callSession.callInfo?.terminatedReason?.cid
                )
            }
        } else {
            when (callSession?.callInfo?.terminatedReason?.terminatedResult) {
                // Failed calls are classified by status code in setGaErrorInfo.
                CinnoxCallResult.FAILED -> setGaErrorInfo(callSession)
                //In a rejection case
                CinnoxCallResult.REJECTED  -> {
                    (callSession as? InternalCallSession)?.apply {
                        gaInfo = CallSessionGAInfo(
                            status = CallSessionGAInfo.Status.Fail,
                            errorReason = CallSessionGAInfo.FailType.CallRejected.reason,
                            errorId = callInfo?.callId
                        )
                    }
                }
                CinnoxCallResult.NO_ANSWER -> {
                    (callSession as? InternalCallSession)?.apply {
                        gaInfo = CallSessionGAInfo(
                            status = CallSessionGAInfo.Status.Fail,
                            errorReason = CallSessionGAInfo.FailType.NoAnswer.reason,
                            errorId = callInfo?.callId
                        )
                    }
                }
                CinnoxCallResult.CANCEL -> {
                    (callSession as? InternalCallSession)?.apply {
                        gaInfo = CallSessionGAInfo(
                            status = CallSessionGAInfo.Status.Fail,
                            errorReason = CallSessionGAInfo.FailType.OriginatorCancel.reason,
                            errorId = callInfo?.callId
                        )
                    }
                }
                // API failures while offline count as LocalNoNetwork, and API failures otherwise
                // as ApiFail.
                CinnoxCallResult.API_FAILED -> {
                    if (isNetworkOff) {
                        (callSession as? InternalCallSession)?.apply {
                            gaInfo = CallSessionGAInfo(
                                status = CallSessionGAInfo.Status.Error,
                                errorType = CallSessionGAInfo.ErrorType.LocalNoNetwork,
                                errorReason = callInfo?.terminatedReason?.terminatedReason,
                                errorId = callInfo?.terminatedReason?.cid
                            )
                        }
                    } else {
                        (callSession as? InternalCallSession)?.apply {
                            gaInfo = CallSessionGAInfo(
                                status = CallSessionGAInfo.Status.Error,
                                errorType = CallSessionGAInfo.ErrorType.ApiFail,
                                errorReason = callInfo?.terminatedReason?.terminatedReason,
                                errorId = callInfo?.terminatedReason?.cid
                            )
                        }
                    }
                }
                CinnoxCallResult.BUSY -> {
                    (callSession as? InternalCallSession)?.apply {
                        gaInfo = CallSessionGAInfo(
                            status = CallSessionGAInfo.Status.Fail,
                            errorReason = callInfo?.terminatedReason?.terminatedReason,
                            errorId = callInfo?.terminatedReason?.cid
                        )
                    }
                }
                CinnoxCallResult.RESOURCE_OCCUPIED -> {
                    (callSession as? InternalCallSession)?.apply {
                        gaInfo = CallSessionGAInfo(
                            status = CallSessionGAInfo.Status.Fail,
                            //TODO: Check fail status
                            errorReason = CallSessionGAInfo.FailType.AnswerOnOtherDevice.reason,

                            errorId = callInfo?.callId
                        )
                    }
                }
                CinnoxCallResult.CONFERENCE_BUSY -> {
                    (callSession as? InternalCallSession)?.apply {
                        gaInfo = CallSessionGAInfo(
                            status = CallSessionGAInfo.Status.Fail,
                            errorReason = CallSessionGAInfo.FailType.AnswerByOtherStaff.reason,
                            errorId = callInfo?.callId
                        )
                    }
                }
                CinnoxCallResult.COMPLETED -> {
                    // A completed call with an audio quality of exactly 0.0 is treated as having
                    // carried no media; it is classified as no network when offline, or by
                    // handleNoMediaError otherwise.
                    if ((callSession as? InternalCallSession)?.gaAudioQuality == 0.0) {
                        if (isNetworkOff) {
                            (callSession as? InternalCallSession)?.apply {
                                gaInfo = CallSessionGAInfo(
                                    status = CallSessionGAInfo.Status.Error,
                                    errorType = CallSessionGAInfo.ErrorType.LocalNoNetwork,
                                    errorReason = callInfo?.terminatedReason?.terminatedReason,
                                    errorId = callInfo?.callId
                                )
                            }
                         } else {
                            callSession?.let { handleNoMediaError(it) }
                        }
                    } else {
                        (callSession as? InternalCallSession)?.apply {
                            gaInfo = CallSessionGAInfo(
                                status = CallSessionGAInfo.Status.Success,
                                errorId = callInfo?.callId
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Uses the status code only when it is above 0. Example: cause 7 with status 450 gives "Cause:
     * 7, status: 450" and a Fail status, since 450 lies in 400..499. Some listed codes map to
     * SipEngineNotReady or LocalNoNetwork, two reason texts map to UnknownFail, and anything else
     * maps to SipFail.
     */
    private fun setGaErrorInfo(callSession: M800CallSession?) {
        val status = callSession?.callInfo?.terminatedReason?.statusCode?.takeIf { it > 0 }
        // With no positive status, the reason text falls back to the terminated reason string.
        val str = if (status != null) {
            "Cause: " + callSession?.callInfo?.terminatedReason?.causeCode + ", status: " + status
        } else {
            callSession?.callInfo?.terminatedReason?.terminatedReason
        }

        if (status != null && status in 400..499) {
            (callSession as? InternalCallSession)?.apply {
                gaInfo = CallSessionGAInfo(
                    status = CallSessionGAInfo.Status.Fail,
                    errorReason = str,
                    errorId = callInfo?.callId
                )
            }
        } else if (status == 20002
            || status == 20003
            || status == 20004
            || status == 20005
            || status == 20006
        ) {
            (callSession as? InternalCallSession)?.apply {
                gaInfo = CallSessionGAInfo(
                    status = CallSessionGAInfo.Status.Error,
                    errorType = CallSessionGAInfo.ErrorType.SipEngineNotReady,
                    errorReason = str,
                    errorId = callInfo?.callId
                )
            }
        } else if (status == 20009
            || status == 20010
        ) {
            (callSession as? InternalCallSession)?.apply {
                gaInfo = CallSessionGAInfo(
                    status = CallSessionGAInfo.Status.Error,
                    errorType = CallSessionGAInfo.ErrorType.LocalNoNetwork,
                    errorReason = str,
                    errorId = callInfo?.callId
                )
            }
        } else {
            if (callSession?.callInfo?.terminatedReason?.terminatedReason == "MEDIA_TIMEOUT"
                || callSession?.callInfo?.terminatedReason?.terminatedReason == "Unknown terminated reason"
            ) {
                (callSession as? InternalCallSession)?.apply {
                    gaInfo = CallSessionGAInfo(
                        status = CallSessionGAInfo.Status.Error,
                        errorType = CallSessionGAInfo.ErrorType.UnknownFail,
                        errorReason = str,
                        errorId = callInfo?.callId
                    )
                }
            } else {
                (callSession as? InternalCallSession)?.apply {
                    gaInfo = CallSessionGAInfo(
                        status = CallSessionGAInfo.Status.Error,
                        errorType = CallSessionGAInfo.ErrorType.SipFail,
                        errorReason = str,
                        errorId = callInfo?.callId
                    )
                }
            }
        }
    }

    /**
     * Picks the no-media error type in order: off-net origin first, then srflx on both ends, then
     * relay on either end, and plain no media otherwise. Example: a local relay with a remote
     * srflx candidate gives P2pRelayNoPackage.
     */
    private fun handleNoMediaError(callSession: M800CallSession?) {
        if (callSession?.callInfo?.callFromType == CinnoxCallSession.CallFromType.OFFNET) {
            // Off net no package
            (callSession as? InternalCallSession)?.gaInfo = CallSessionGAInfo(CallSessionGAInfo.Status.Error, CallSessionGAInfo.ErrorType.OffnetNoPackage, callSession.callInfo.terminatedReason?.terminatedReason, callSession.callInfo.callId)
        } else if (callSession?.gaInfo?.candidateInfo?.localCandidateType == "srflx" && callSession?.gaInfo?.candidateInfo?.remoteCandidateType == "srflx") {
            // P2p no package
            (callSession as? InternalCallSession)?.gaInfo = CallSessionGAInfo(CallSessionGAInfo.Status.Error, CallSessionGAInfo.ErrorType.P2pNoPackage, callSession.callInfo.terminatedReason?.terminatedReason, callSession.callInfo.callId)
        } else if (callSession?.gaInfo?.candidateInfo?.localCandidateType == "relay" || callSession?.gaInfo?.candidateInfo?.remoteCandidateType == "relay") {
            // P2p relay no package
            (callSession as? InternalCallSession)?.gaInfo = CallSessionGAInfo(CallSessionGAInfo.Status.Error, CallSessionGAInfo.ErrorType.P2pRelayNoPackage, callSession!!.callInfo.terminatedReason?.terminatedReason, callSession.callInfo.callId)
        } else {
            // No media
            (callSession as? InternalCallSession)?.gaInfo = CallSessionGAInfo(CallSessionGAInfo.Status.Error, CallSessionGAInfo.ErrorType.NoMedia, callSession!!.callInfo.terminatedReason?.terminatedReason, callSession.callInfo.callId)
        }
    }
    /**
     * Removes the entry on lookup, so an entry suppresses at most one call. The result is true
     * only when the recorded time is strictly later; equal times do not suppress.
     */
    private fun isAlreadyEndCall(callId: String, comparedTime: Date): Boolean {
        return if (endCallMap.keys.contains(callId)) {
            val ctsTime = endCallMap.remove(callId) ?: 0L
            return ctsTime > comparedTime.time
        } else {
            false
        }
    }
    /**
     * A non-zero CTS is divided by 1,000,000 to get milliseconds, so CTS 2,000,000,000 becomes
     * 2,000 ms; a CTS of 0 falls back to TS.
     */
    internal fun getNotificationTimestamp(data: M800Notification): Date {
        return if (data.CTS != 0L) Date(data.CTS / 1000000) else data.TS
    }

    fun checkNotInMainThread(function: String) {
    }

    fun createCallOutHandler(): CallOutCallWrapper.CallWrapperHandler? {
        return null
    }

    fun createTrackController(): TrackController? {
        return null
    }

    override fun onPermissionDeny() {}

    override fun query(name: String): Any? {
        return null
    }

    /**
     * Fetches call info for the room and the signed-in EID, builds the incoming push session
     * through handlePushIncomingCall, and returns the first session found in that room. A missing
     * EID, a missing service, a request failure or a missing call id (through the non-null
     * assertion) all reach the callback as errors.
     */
    override fun getCallSessionByRoomId(
        roomId: String,
        callback: (callSession: M800CallSession?, exception: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val user = m800Core.m800AuthenticationManager.currentUser
                val eid = user?.eId
                    ?: throw M800ApiErrorException(M800Error.INVALID_EID, "No EID")
                val service = getCallEntryService() ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "getCallEntryService is null")
                val callInfoData = service.getCallInfoByRoomId(roomId, eid).await(m800Context)
                val callInfo = M800CallInfo(callInfoData)
                val server = IceServerHelper.fromMap(callInfoData.turnServerInfo)
                val purpose = PrepareCallRequestPurpose.fromValue(callInfoData.purpose)
                val isTransfer = PrepareCallRequestPurpose.ATTEND_TRANSFER == purpose
                val isBlindTransfer = PrepareCallRequestPurpose.BLIND_TRANSFER == purpose
                val iceTransportsType = callInfoData.customData?.get("iceTransportsType")
                // With no creation time the current time is used, so only an end recorded after
                // now can cancel the session.
                val inComeTime = callInfoData.createTime?.let { LiveConnectDateUtil.fromIso8601(it) } ?: Date()
                handlePushIncomingCall(
                    service,
                    callInfoData.callId!!,
                    "lc.call.remote.call.in",
                    callInfoData.callType,
                    roomId,
                    isTransfer,
                    isBlindTransfer,
                    server,
                    iceTransportsType,
                    callInfo,
                    inComeTime
                )
                // The session is looked up again by room; if handlePushIncomingCall created none,
                // the callback receives an INVALID_DATA error.
                val data = callSessionManager.callSessions.firstOrNull { session -> session.callInfo.roomId == roomId }
                if (data != null) {
                    callback(data, null)
                } else {
                    throw M800ApiErrorException(M800Error.INVALID_DATA, "getCallSessionByRoomId call session is null")
                }
            } catch (error: Exception) {
                logger.errorException(TAG, "getCallSessionByRoomId error", error)
                callback(null, error)
            }
        }
    }

    /**
     * Runs on an IO coroutine. It checks login, finds the source session by call id, and sends the
     * switch request to that session's service using the session's room. The result is delivered
     * through SwitchDirectCallToConferenceCallback.
     */
    override fun switchDirectCallToConference(
        fromCallId: String,
        subject: String,
        cliNumber: String?,
        targets: List<SwitchConferenceTarget>?,
        callback: (SwitchConferenceResult?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            if (!isUserLogin()) {
                callback(null, CinnoxCallSdkException(
                    CinnoxCallSdkError.MANAGER_USER_NOT_LOGIN,"No login user to continue operation"))
                return@launch
            }

            val session = getCallSessionByCallId(fromCallId)
            // The room id is read before the type check, so it can be null either because there is
            // no session or because the session has no room.
            val roomId = session?.callInfo?.roomId

            if (session is InternalCallSession) {
                val service = session.callEntryService
                if (service == null) {
                    logger.e(TAG,"switchDirectCallToConference : callEntryService is null")
                    callback(null, CinnoxCallSdkException(
                        CinnoxCallSdkError.SDK_API_ERROR,"Cannot get CallEntryService..."))
                    return@launch
                }

                roomId?.let { roomId ->
                    val targetsPSTN = targets?.map { target ->
                        CallEntryData.TargetsPSTN(target.phoneNumber, target.eid)
                    }

                    // Each target becomes a PSTN entry of phone number and EID; null targets are
                    // sent as null.
                    val data = CallEntryData.SwitchDirectCallToConferenceRequest(subject, fromCallId, targetsPSTN, cliNumber)

                    val internalCallback = SwitchDirectCallToConferenceCallback(callback, this@M800CallManagerImpl, m800Context)

                    // This request uses the provision's service name, where the other calls use
                    // the service id.
                    service.switchDirectCallToConference(
                        m800Context.provision.serviceName,
                        roomId,
                        data
                    ).enqueue(internalCallback)
                } ?: run {
                    logger.e(TAG,"switchDirectCallToConference : roomId is null")
                    callback(null, CinnoxCallSdkException(
                        CinnoxCallSdkError.SDK_API_ERROR,"data is null"))
                }
            } else {
                logger.w(TAG,"switchDirectCallToConference no callSession is internal callSession ")
                callback(null, CinnoxCallSdkException(
                    CinnoxCallSdkError.SDK_API_ERROR,"no call session"))
            }
        }
    }
    /**
     * Sent to every registered listener.
     */
    internal fun notifyIncomingCall(callSession: M800CallSession) {
        notifyListener { it.onIncomingCall(callSession) }
    }

    /**
     * Only listeners that also implement M800CallManagerListener receive outgoing-call events.
     */
    private fun notifyOutgoingCall(callSession: M800CallSession) {
        notifyListener{
            (it as? M800CallManagerListener)?.onOutgoingCall(callSession)
        }
    }

    private fun notifyMissedCall(missedCallInfo: CinnoxCallManagerListener.MissedCallInfo) {
        logger.i(TAG,
            "notifyMissedCall : roomId=" + missedCallInfo.roomId + ", callResult=" + missedCallInfo.callResult
        )
        notifyListener{
            it.onMissedCall(missedCallInfo)
        }
    }

    /**
     * The exception is logged first and then delivered through CallManagerErrorNotifier.
     */
    private fun notifyError(exception: CinnoxCallSdkException) {
        logger.i(TAG,"notifyError : exception = $exception")
        notifyListener(CallManagerErrorNotifier(exception))
    }

    /**
     * Calls listeners in registration order over a snapshot; an exception from one listener
     * propagates and the listeners after it are not called.
     */
    private fun notifyListener(notify:(CinnoxCallManagerListener) -> Unit ) {
        for (callManagerListener in callListeners) {
            notify(callManagerListener)
        }
    }
}
