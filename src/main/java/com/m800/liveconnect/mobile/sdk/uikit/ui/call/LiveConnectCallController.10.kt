package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import androidx.lifecycle.LifecycleObserver
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.tag
import com.m800.sdk.call.M800CallManager
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxInquiryOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.CinnoxVisitorOnnetCallOptions
import com.m800.sdk.call.internal.api.makecalloptions.M800CallOptions
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.room.CinnoxInquiryInitOperation
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

class LiveConnectCallController : LifecycleObserver {
    /**
     * Listeners are held weakly, so a screen that never unregisters can still be collected.
     * Entries whose referent is gone are skipped when notifying. The copy-on-write lists let
     * listeners register or unregister while a notification is running.
     */
    private var callSessionListeners: CopyOnWriteArrayList<WeakReference<CallSessionListener>> = CopyOnWriteArrayList()
    private var callHandlingListeners: CopyOnWriteArrayList<WeakReference<CallHandlingListener>> = CopyOnWriteArrayList()

    private var handlingCallMap: LinkedHashMap<String, LiveConnectCallInfo> = LinkedHashMap()

    interface CallSessionListener {
        fun onGetCallSessionFailed(roomId: String)
        fun onGotCallSessions(callSessions: List<M800CallSession>)
    }

    interface CallHandlingListener {
        fun onCallHandlingStateChange(state: CallHandlingState, callInfos: List<LiveConnectCallInfo>? = null)
    }

    enum class CallHandlingState {
        NONE, AUDIO, CONFERENCE, VIDEO
    }

    // Returns the error that prevented the call, or null when the call was made.
    suspend fun makeInternalInquiryCall(callManager: M800CallManager, inquiryInitInfo: CinnoxInquiryInitOperation): Throwable? {
        val inquiry = inquiryInitInfo.conversation?.inquiry
        val status = LiveConnectInquiryStatus.fromValue(inquiry?.currentStatus)

        // Only ONGOING and PENDING inquiries lead to a call. Every other status, including one
        // that fromValue cannot map, returns an INVALID_DATA error and makes no call.
        val callOptions: M800CallOptions = when (status) {
            LiveConnectInquiryStatus.ONGOING -> {
                // An ongoing inquiry calls the staff member who picked it up, inside the inquiry's
                // room. Without a staff id or a room id there is nothing to call.
                val staffId = inquiry?.staffId
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No picked up staff")

                val roomId = inquiry.room?.id
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No created room")

                CinnoxInquiryOnnetCallOptions(staffId, roomId)
            }

            LiveConnectInquiryStatus.PENDING -> {
                // A pending inquiry has no staff yet, so the visitor calls the inquiry's SIP
                // number. The room id, session id, first target and TURN server info must all be
                // present, or no call is attempted.
                val toSip = inquiry?.toSip
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No sip number in inquiry ${inquiry?.id}, state ${inquiry?.currentStatus}")
                // A new random token is created on each attempt, so two calls never share one.
                val sourceDeviceToken = UUID.randomUUID().toString()
                val roomId = inquiry.room?.id
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No created room in inquiry ${inquiry.id}, state ${inquiry.currentStatus}")
                val sessionId = inquiryInitInfo.sessionId
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No session id  ${inquiry.id}, state ${inquiry.currentStatus}")
                // Only the first target is used. A null or empty target list is treated as
                // missing.
                val target = inquiryInitInfo.targets?.firstOrNull()
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No target  ${inquiry.id}, state ${inquiry.currentStatus}")
                // The ICE transports type may be null and is passed on unchecked, unlike the other
                // fields.
                val iceTransportsType = inquiryInitInfo.iceTransportsType
                val turnServerInfo = inquiryInitInfo.turnServerInfo
                    ?: return M800ApiErrorException(M800Error.INVALID_DATA, "No turn server info  ${inquiry.id}, state ${inquiry.currentStatus}")
                val callConfig = CallEntryData.CallConfig(turnServerInfo, iceTransportsType, sessionId)

                CinnoxVisitorOnnetCallOptions(
                    toSip,
                    sourceDeviceToken,
                    roomId,
                    callConfig,
                    target
                )
            }

            LiveConnectInquiryStatus.GROUPED -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is not available.")
            LiveConnectInquiryStatus.TRANSFERRING -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is transferring.")
            LiveConnectInquiryStatus.NOTAVAILABLE -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is not available.")
            LiveConnectInquiryStatus.WAITVISITORREPLY -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is replied.")
            LiveConnectInquiryStatus.CLOSED -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is already closed")
            LiveConnectInquiryStatus.MISSED -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is missed.")
            else -> return M800ApiErrorException(M800Error.INVALID_DATA, "The inquiry is already closed")
        }

        // Status values other than ONGOING and PENDING return before this point, so makeCall only
        // runs with options built from a complete inquiry.
        val makeCallResult = callManager.makeCall(callOptions)
        // A null exception in the result is what tells the caller the call was made.
        return makeCallResult.exception
    }

    fun registerCallSessionListener(listener: CallSessionListener) {
        logger.i(tag, "registerCallSessionListener, listener=$listener")

        // The same listener is never added twice. A repeat registration returns early and gets no
        // extra snapshot.
        val existListener = callSessionListeners.find {
            it.get() == listener
        }

        if (existListener != null) {
            return
        }

        callSessionListeners.add(WeakReference(listener))
        // A new session listener is sent the current sessions straight away and does not wait for
        // the next change.
        notifyHandlingCallSessions()
    }

    fun unregisterCallSessionListener(listener: CallSessionListener) {
        logger.i(tag, "unregisterCallSessionListener, listener=$listener")
        val existListener = callSessionListeners.find {
            it.get() == listener
        }

        if (existListener != null) {
            // Cleared references are never removed here. They stay in the list and are only
            // skipped when notifying.
            callSessionListeners.remove(existListener)
        }
    }

    fun registerCallHandlingListener(listener: CallHandlingListener) {
        logger.i(tag, "registerCallHandlingListener, listener=$listener")
        val existListener = callHandlingListeners.find {
            it.get() == listener
        }

        if (existListener != null) {
            return
        }

        callHandlingListeners.add(WeakReference(listener))
    }

    fun unregisterCallHandlingListener(listener: CallHandlingListener) {
        logger.i(tag, "unregisterCallHandlingListener, listener=$listener")
        val existListener = callHandlingListeners.find {
            it.get() == listener
        }

        if (existListener != null) {
            callHandlingListeners.remove(existListener)
        }
    }

    private fun notifyCallSessionListeners(callSessions: List<M800CallSession>) {
        callSessionListeners.forEach {
            it.get()?.onGotCallSessions(callSessions)
        }
    }

    fun notifyCallHandlingListeners(state: CallHandlingState, callInfos: List<LiveConnectCallInfo>? = null) {
        callHandlingListeners.forEach {
            it.get()?.onCallHandlingStateChange(state, callInfos)
        }
    }

    fun showCall() {
        logger.i(tag, "showCall")
        val callInfo = getLatestHandlingCall()

        // The current call room follows the most recently handled call, or becomes null when no
        // call is being handled.
        setCurrentCallRoomId(callInfo?.roomId)
        val callState = getCallHandlingState()
        // Listeners get a snapshot copy of every handled call, in the order the calls were added
        // to the map.
        notifyCallHandlingListeners(callState, handlingCallMap.values.toList())
    }
}
