package com.m800.sdk.call.internal.impl

import android.telephony.TelephonyManager
import com.m800.sdk.call.CinnoxCallManagerListener
import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.AudioController
import com.m800.sdk.call.internal.api.M800CallManager
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.engine.CallEngine
import com.m800.sdk.call.internal.factory.CallSdkFactory
import com.m800.sdk.call.internal.ga.CallSessionGAInfo
import com.m800.sdk.call.internal.session.CallSessionManager
import com.m800.sdk.call.internal.session.CallSignalHandler
import com.m800.sdk.call.internal.session.CallSignalType
import com.m800.sdk.call.internal.session.InternalCallSession
import com.m800.sdk.call.internal.util.CallLogUtils
import com.m800.sdk.call.internal.util.M800PhoneStateListener
import com.m800.sdk.call.internal.util.network.NetworkStateListener
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.call.internal.wrapper.callout.CallOutCallWrapper
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.util.DateUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class M800CallManagerImpl(
    private val callSdkFactory: CallSdkFactory,
    private val audioController: AudioController,
    private val callSessionManager: CallSessionManager,
    private val logger: M800Logger
) : M800CallManager, CallEngine.CallEngineListener, M800NotificationListener, CallSessionManager.CallFlowListener,
    M800PhoneStateListener.PhoneStateChangeListener, M800AuthenticationListener, NetworkStateListener, M800EventSubscriber {

    private val TAG = javaClass.simpleName
    private var phoneStateListener: M800PhoneStateListener? = null

    private val missedCallNotiHandler: ((type: String, data: M800Notification)->Unit)
    private val incomingCallNotiHandler: ((type: String, data: M800Notification)->Unit)

    private fun handleNewNotification(type: String, data: M800Notification) {
        logger.i(TAG, "onNewNotification : type=${type}")
        // The phone state listener is attached before the offer is dispatched, so a native call
        // that starts while this call is being set up is still reported to the session manager.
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
     * Reached on every remote offer, so it runs once per incoming call; the listener is created
     * only the first time and reused, and addListener is called again each time.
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

    private fun recordingStartHandler(type: String, data: M800Notification) {
        // Every field is read with a safe cast, so a missing value or one of the wrong type
        // becomes null instead of throwing.
        val startAt = data.data["startAt"] as? String
        val callId = data.data["sessionId"] as? String
        val roomId = data.data["roomId"] as? String
        val roomType = data.data["roomType"] as? String

        CallLogUtils.sendCallLog(logger, CallLogUtils.CALLLogType.INFO, callId, CallLogUtils.CallLogState.C_RECORD_START, null)

        try {
            // For conference rooms the session is looked up by room id; for other room types it is
            // looked up by call id. A roomType that is not numeric throws in toInt and ends in the
            // catch below.
            val session = if (M800RoomType.getByValue(roomType?.toInt()) == M800RoomType.CONFERENCE) {
                logger.i(TAG, "recordingStartHandler is conf, use room id to find call session ")
                getCallSessionByRoomId(roomId)
            } else {
                getCallSessionByCallId(callId)
            }
            // A missing startAt is passed as an empty string; when parsing gives null, the
            // recording start is logged as a failure and not applied.
            val startTime = DateUtil.fromIso8601(startAt ?: "")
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
        val errCode = data.data["code"] as? Int
        val auto = data.data["auto"] as? Boolean
        val recorderEID = data.data["recorderEID"] as? String
        val action = M800CallSession.M800CallRecordingEventAction(auto, recorderEID, errCode)
        val callId = data.data["sessionId"] as? String
        val session = getCallSessionByCallId(callId)
        // The error is forwarded only when a numeric code is present; auto and recorderEID may
        // still be null inside the action.
        if(session != null && errCode != null) {
            (session as InternalCallSession).notifyRecordingError(action)
        }
    }

    private fun remoteVideoChangedHandler(data: M800Notification) {
        val roomId = data.data["roomId"] as? String
        val videoType = data.data["type"] as? String
        val isEnable = data.data["enable"] as? Boolean
        val eid = data.data["eid"] as? String
        val session = getCallSessionByRoomId(roomId)
        // All four fields are required; if any of them is missing, the notification is dropped
        // without logging.
        if(session != null && videoType != null && isEnable != null && eid != null ) {
            (session as InternalCallSession).notifyRemoteVideoStatusChanged(eid, videoType, isEnable)
        }
    }

    private fun handleLCCallNotification(type: String, data: M800Notification) {
        val lcc5CallId = data.data["sessionId"] as? String
        val callSession = getCallSessionByCallId(lcc5CallId)
        // Only sessions that implement CallSignalHandler receive signals; a missing session and a
        // session of another type are both logged as not found.
        if(callSession is CallSignalHandler) {
            callSession.handleSignal(CallSignalType.fromValue(type), data.data)
        }else {
            logger.e(TAG, "handleLCCallNotification, getCallSessionByMT5ID null: lcc5CallId: ${lcc5CallId}")
        }
    }

    private fun notifyUserLeaveHandler(data: M800Notification) {
        val roomId = data.data["roomID"] as? String
        // Entries that are not strings are dropped. Note that this notification uses the key
        // roomID, unlike the roomId key used by the other handlers.
        val userEIDs = (data.data["EIDs"] as? ArrayList<*>)?.filterIsInstance<String>()
        val session = getCallSessionByRoomId(roomId)
        // An empty or missing EID list does nothing; each listed user is reported as leaving, one
        // call per EID.
        if(session != null && userEIDs?.isNotEmpty() == true) {
            userEIDs.forEach { eid ->
                (session as InternalCallSession).notifyUserLeave(eid)
            }
        }
    }

    /**
     * Any exception from the missed call handler is caught and turned into an UNKNOWN SDK error,
     * so one bad notification does not stop later notifications from being handled.
     */
    private fun handleMissCallNotification(type: String, data: M800Notification, handler: ((type: String, data: M800Notification)->Unit)) {
        try {
            handler.invoke(type, data)
        }catch (e: Exception){
            logger.e(TAG, "handleMissCallNotification : ${e.message}", e)
            // A conference call-out cancel carries no call id, so an id is derived from the dial
            // string to let the error be matched to that call; an absent dial string falls back to
            // an empty string.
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
        // The reject is dropped when no session matches the room id; the action may carry null
        // fields.
        if(session != null) {
            (session as InternalCallSession).notifyConferenceCallOutReject(action)
        }
    }

    /**
     * Incoming calls that end as MISSED, NORMAL or CANCELLED are all reported as missed calls,
     * with the result passed along so listeners can tell them apart. Outgoing calls are never
     * reported here.
     */
    override fun onCallTerminated(callId: String) {
        logger.i(TAG, "onCallTerminated ${callId}")
        callSessionManager.getCallSession(callId)?.let { callSession ->
            val terminatedResult = callSession.callInfo.terminatedReason?.terminatedResult
            logger.i(TAG, "onCallTerminated : ${terminatedResult}")
            // GA info is set before the missed call is notified, so it is already in place when
            // listeners see the event.
            setSessionGaInfo(callSession)
            if(callSession.callInfo.direction == CinnoxCallSession.Direction.INCOMING) {
                when(terminatedResult) {
                    CinnoxCallResult.MISSED,
                    CinnoxCallResult.NORMAL,
                    CinnoxCallResult.CANCELLED -> {
                        notifyMissedCall(
                            CinnoxCallManagerListener.MissedCallInfo(
                                callId,
                                callSession.callInfo.roomId,
                                terminatedResult
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onCallDestroyed(callId: String) {
        // Audio is reset only after the last call is gone; while another call is still active, its
        // audio mode is kept.
        val inCalls = isInCalls()
        logger.i(TAG, "onCallDestroyed : callId=$callId, isInCalls=$inCalls")
        if(!inCalls) {
            //All call was destroyed
            audioController.onCallSessionDestroyed()
            audioController.setCommunicationMode(false)
            m800AudioController.setDefaultSetting()
        }
    }

    override fun onCallStateChanged(state: Int, phoneNumber: String?) {
        logger.i(TAG, "[PhoneStateChangeListener] onCallStateChanged : state=$state")
        // Only OFFHOOK counts as a native call being active; RINGING and IDLE both pass false, so
        // an incoming native call that is still ringing does not mark the SIP call as interrupted.
        val handled = state == TelephonyManager.CALL_STATE_OFFHOOK
        callSessionManager.handlePhoneStateChanged(handled)
    }



}
