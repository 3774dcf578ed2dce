package com.m800.sdk.call.internal.impl

import android.content.Context
import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.AudioController
import com.m800.sdk.call.internal.api.CinnoxRingtoneType
import com.m800.sdk.call.internal.api.M800CallManager
import com.m800.sdk.call.internal.api.RingtoneController
import com.m800.sdk.call.internal.audiocontroller.M800BluetoothAudioMonitor
import com.m800.sdk.call.internal.engine.CallEngine
import com.m800.sdk.call.internal.engine.CallEngineFactory
import com.m800.sdk.call.internal.factory.CallSdkFactory
import com.m800.sdk.call.internal.notification.NotificationConstants
import com.m800.sdk.call.internal.session.CallSessionManager
import com.m800.sdk.call.internal.session.EXTRA_KEY_LCC5_REMOTE_TRACK_NUM
import com.m800.sdk.call.internal.session.EXTRA_KEY_ROOM_ID
import com.m800.sdk.call.internal.session.InternalCallSession
import com.m800.sdk.call.internal.util.IceServerHelper
import com.m800.sdk.call.internal.util.M800PhoneStateListener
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

internal class M800CallManagerImpl(
    private val m800Core: M800Base,
    private val callSdkFactory: CallSdkFactory,
    callEngineFactory: CallEngineFactory,
    loadWebRTC: Boolean = true
) : M800CallManager, CallSessionManager.CallFlowListener, M800NotificationListener, CallEngine.CallEngineListener,
    M800AuthenticationListener, NetworkStateListener, M800PhoneStateListener.PhoneStateChangeListener, M800EventSubscriber {

    companion object {
        const val PERFORMANCE_TAG = "M800CallPerformance"
        const val LOG_EXTRA_DATA_KEY_SESSION_ID = "sessionId"
    }

    private val TAG = M800CallManagerImpl::class.java.simpleName

    override val context: Context = m800Core.context
    internal val m800Context: M800Context = (m800Core as M800InternalCore).m800Context
    private val callSessionManager: CallSessionManager
    private var networkStateMonitor: NetworkStateMoniter
    private val callListeners = CopyOnWriteArrayList<CinnoxCallManagerListener>()
    private val callEngine: CallEngine
    private val autoPlayRingtone = AtomicBoolean(true)
    internal val logger: M800Logger = (m800Core as M800InternalCore).logger
    private val audioController: AudioController
    private val ringtoneController: RingtoneController
    /**
     * This is read from remote config on first use, and that value is kept for the life of the
     * manager.
     */
    private val _isSupportRateCall by lazy {
        (m800Core as M800InternalCore).remoteConfigManager.isFeatureEnable(
            M800WhiteListFeature.RATE_CALL
        ).value
    }

    private val mSharedEventBus = M800CallSharedEventBusImpl()

    private var isNetworkOff: Boolean
    /**
     * An entry is written for every missed, cancelled or rejected call id, and this map is never
     * cleared here.
     */
    private val endCallMap = mutableMapOf<String, Long>() // key=cid, value=notification timestamp of the ended call
    private var lastNetworkDisconnectTime: Long = 0

    private var phoneStateListener: M800PhoneStateListener? = null

    init {
        ringtoneController = callSdkFactory.createRingtoneController(context, logger)
        callSessionManager =
            callSdkFactory.createCallSessionManager(m800Core, ringtoneController)
        networkStateMonitor = callSdkFactory.createNetworkStateMonitor(context, logger)
        callEngine = callEngineFactory.createCallEngine(logger, loadWebRTC)
        audioController = callEngineFactory.createAudioController(m800Context, logger, ringtoneController)
    }

    private val incomingCallNotiHandler: (String, M800Notification) -> Unit = incomingCallNotiHandler@{ type: String, data: M800Notification ->
        logger.i(TAG, "incomingCallNotiHandler : type = $type,  data = ${data.data}")

        var cid = data.data["callId"] as? String
        if (cid != null) {
            val notificationTime = getNotificationTimestamp(data)
            // A call id recorded in endCallMap as missed, cancelled or rejected is dropped here,
            // so a late or repeated push for a call that already ended does not ring again.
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
        val purpose = PrepareCallRequestPurpose.fromValue(
            data.data["purpose"] as? String
        )
        val isAttendedTransfer = PrepareCallRequestPurpose.ATTEND_TRANSFER == purpose
        val isBlindTransfer = PrepareCallRequestPurpose.BLIND_TRANSFER == purpose
        var hasHungUpInCallSession = false

        val customDataMap =
            data.data["customData"] as? Map<String, Any>
        val iceTransportsType =
            customDataMap?.get("iceTransportsType") as? String

        logger.i(TAG, "incomingCallNotiHandler iceTransportType = $iceTransportsType ")
        if (roomId != null) {
            if (type == "lc.call.remote.call.in") {
                sendIncomingCallNotificationLog(data, cid)
                // from here on the incoming push call is identified by its session id
                cid =
                    data.data["sessionId"] as? String
                val currentCallSession = getCallSessionByRoomId(roomId)
                // A second incoming push for a room that already has a session replaces it: the
                // old session is hung up with "auto_reject" and the new call is told so through
                // hasHungUpInCallSession.
                if (currentCallSession != null && currentCallSession is InternalCallSession) {
                    logger.i(TAG, " find roomId has already in call, hang up current.")
                    currentCallSession.hangup(
                        "auto_reject"
                    )
                    hasHungUpInCallSession = true
                }
                // Creating the push call runs on the IO dispatcher, so this handler returns before
                // the session exists, and a fresh scope with no owner is used for each
                // notification.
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
                sendConfOutNotficationLog(data, cid)
                val dialString =
                    data.data["dialString"] as? String
                // The conference call id is derived from the dial string alone, and the cancel
                // path in missedCallNotiHandler derives it the same way, so a later
                // "conf_callout_cancel" can find this session by callId.
                val conferenceCallId = CallOutCallWrapper.generateDummyCallId(
                    dialString ?: "",
                    true
                )
                // Unlike the incoming-call branch, an existing session for the same room is kept
                // and the new conference push is ignored.
                val currentCallSession = getCallSessionByRoomId(roomId)
                if (currentCallSession != null) {
                    logger.i(
                        TAG,
                        "incomingCallNotiHandler : conf call already has same roomId call session, return"
                    )
                    return@incomingCallNotiHandler
                }
                // Both the conference id and the dial string are needed; without either, no
                // session is created and the notification is dropped.
                if (confId != null && dialString != null) {
                    createConferencePushCall(conferenceCallId)?.apply {
                        logger.i(
                            TAG,
                            "incomingCallNotiHandler : conf call createAndAddCallSession($conferenceCallId)"
                        )
                        setCallManager(this@M800CallManagerImpl)
                        setConferenceData(confId, dialString, roomId)
                        addExtraInfo(EXTRA_KEY_ROOM_ID, roomId)
                        if (originRoomId != null) {
                            addExtraInfo("original_room_id", originRoomId)
                        }
                        addExtraInfo("call_is_conf", "true")
                        addExtraInfo(
                            EXTRA_KEY_LCC5_REMOTE_TRACK_NUM,
                            "1"
                        )
                        // The session is set up synchronously above, so its extra info is present
                        // before the IO coroutine starts connecting it.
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

    private val missedCallNotiHandler: (String, M800Notification) -> Unit = { type: String, data: M800Notification ->
        logger.i(TAG, "missedCallNotiHandler : type = $type")
        if (autoPlayRingtone.get() && (type == "c_miss")) {
            // The missed-call tone plays only for "c_miss" and only while autoPlayRingtone is on;
            // cancel notifications stay silent.
            ringtoneController?.playRingtone(CinnoxRingtoneType.MISS_CALL_TONE)
        }
        val cid = if (type == "conf_callout_cancel") {
            val dialString = data.data["dialString"] as? String
            CallOutCallWrapper.generateDummyCallId(dialString ?: "")
        } else {
            data.data["callId"] as? String
        }
        val reasonCode = if (data.data.containsKey("reasonCode")) {
            NotificationConstants.CallEndReasonCode.fromValue(
                data.data["reasonCode"].toString().toInt()
            )
        } else {
            null
        }


        val callSession = if (cid != null) {
            logger.i(TAG, "missedCallNotiHandler : endCall cid = $cid")
            // Only these three end reasons are remembered, so that an incoming push with the same
            // callId arriving afterwards is ignored by incomingCallNotiHandler.
            if ((type == "c_miss" || (type == "c_cancel")) && // put in endCallMap for handle case: same callId received again after call miss.
                (reasonCode == NotificationConstants.CallEndReasonCode.NO_ANSWER || reasonCode == NotificationConstants.CallEndReasonCode.ORIGINAL_TO_CANCEL || reasonCode == NotificationConstants.CallEndReasonCode.REJECT_BY_OTHERS)
            ) {
                endCallMap[cid] = getNotificationTimestamp(data).time
            }

            callSessionManager.getCallSessions().firstOrNull {
                // The match uses contains, not equality, so the first session whose callId
                // includes cid as a substring is the one cancelled.
                it.getCallInfo().callId.contains(cid)
            }
        } else {
            null
        }

        callSession?.apply {
            // This relies on the declaration order of State: a session at ANSWERING or any later
            // state is left running, and only earlier states are cancelled by the notification.
            if (getState().ordinal >= CinnoxCallSession.State.ANSWERING.ordinal) {
                logger.i(TAG, "Call($cid) is answering..")
            } else {
                logger.i(
                    TAG,
                    "missedCallNotiHandler cancel call reason code = $reasonCode "
                )
                val callResult: CinnoxCallResult = when {
                    reasonCode == NotificationConstants.CallEndReasonCode.ANSWER_BY_OTHERS -> {
                        val eid =
                            data.data["answeredByEID"] as String?
                        val currentEid = m800Core.m800AuthenticationManager.currentUser?.eId
                        // If the answering EID matches the signed-in user, another device of the
                        // same user took the call. With no signed-in user and no answeredByEID,
                        // both sides are null, which also counts as the same device.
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

    init {
        M800BluetoothAudioMonitor.initialize(context)

        // update default network state, init state for first network state change event
        val currentNetworkState: M800NetWorkManager.NetworkState =
            M800NetWorkManager.getCurrentNetworkState(context)
        // Airplane mode and having no network both count as off. This sets the starting state, so
        // the first network change event can be compared with it.
        isNetworkOff = currentNetworkState == M800NetWorkManager.NetworkState.AirplaneMode ||
                currentNetworkState == M800NetWorkManager.NetworkState.None
        // initialize() is called at the end of the last init block, after the handler properties
        // above have been set, since Kotlin runs property initializers and init blocks in the
        // order they are declared.
        initialize()
    }

}
