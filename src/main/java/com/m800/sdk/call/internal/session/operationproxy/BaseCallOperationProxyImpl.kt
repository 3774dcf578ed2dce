/*
 * Turns call-session operations (answer, hold, hangup, mute, video, DTMF, recording) into calls on
 * the CallWrapper and the TrackController. Whether a signalling operation runs depends on
 * callSession.state and the call direction. Media queries and sinks are passed straight to
 * trackController, while hold, answer, hangup and DTMF go to call. For 1v1 recording,
 * startRecording only sends a request through service and reports back through recordingCallback.
 * The recording timestamp that drives isRecording and recordingDuration is set separately through
 * setStartRecording. After onCallDestroyed clears service, requests that need it log an error,
 * report one or do nothing.
 */
package com.m800.sdk.call.internal.session.operationproxy

import android.Manifest
import android.content.Intent

import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.CinnoxCallSdkException
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.session.CallSessionImpl
import com.m800.sdk.call.internal.track.FrameInfo
import com.m800.sdk.call.internal.track.IM800VideoSink
import com.m800.sdk.call.internal.track.TrackController
import com.m800.sdk.call.lccall.CallLogUtils
import com.m800.sdk.call.common.StringUtils
import com.m800.sdk.call.internal.util.getMissingPermissions
import com.m800.sdk.call.internal.impl.isDeNoiseEnable
import com.m800.sdk.call.internal.util.isPermissionGranted
import com.m800.sdk.call.internal.impl.setDeNoiseEnable
import com.m800.sdk.call.internal.wrapper.CallWrapper
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.internal.network.awaitNullable

import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Abstract base for the operation proxies; subclasses may override reject(), which hangup() calls
 * for incoming calls that are not yet answered.
 */
internal abstract class BaseCallOperationProxyImpl(
    protected val callSession: CallSessionImpl,
    protected val trackController: TrackController,
    protected val m800Context: M800Context,
    internal var call: CallWrapper,
    protected val serviceId: String,
    protected var service: CallEntryService?,
    protected val logger: M800Logger,
) : CallOperationProxy {
    /**
     * Starts false and is changed only by setMuted; it stays in step with the local audio track,
     * which is enabled exactly when this is false.
     */
    private val isMuted = AtomicBoolean(false)

    /**
     * One-way flag: set true by setIsAutoRecording and never reset here; while true,
     * startRecording sends no request.
     */
    private var isAutoRecord = false
    /**
     * Changes only after a silenceRecord request completes without throwing, so a failed request
     * leaves the previous value.
     */
    final override var isSilenceRecording = false
        private set
    /**
     * Holds the callback of the one pending start-recording request; each path invokes it at most
     * once and then sets it to null.
     */
    internal var recordingCallback: ((String?, Throwable?) -> Unit)? = null

    /**
     * Non-null means a 1v1 recording is in progress; isRecording and recordingDuration are both
     * derived from it.
     */
    private var recordingStartedTime: Date? = null

    internal val TAG = BaseCallOperationProxyImpl::class.java.simpleName

    /**
     * Only an INCOMING call in ESTABLISHED state is answered; other directions or states are
     * logged and ignored without throwing.
     */
    override fun answer(includeLocalVideo: Boolean) {
        if (callSession.callInfo.direction != CinnoxCallSession.Direction.INCOMING) {
            logger.e(TAG, "Answer failed : not an incoming call")
            return
        }
        // The de-noise setting is applied before the state check, so it is re-applied even when
        // the answer is then rejected for the wrong state.
        setDeNoiseEnable(m800Context, isDeNoiseEnable())
        callSession.state.run {
            when (this) {
                CinnoxCallSession.State.ESTABLISHED -> {
                    logger.i(TAG, "answer")

                    // The set of permissions checked depends on includeLocalVideo; any missing one
                    // throws instead of returning quietly.
                    val permissions = getMissingPermissions(m800Context.context, includeLocalVideo)
                    if (permissions.isNotEmpty()) {
                        throw UnsupportedOperationException(
                                "answer operation is unsupported when missing permissions: $permissions"
                        )
                    }

                    // Video inclusion is stored on trackController before call.answer() is issued.
                    setIncludeLocalVideo(includeLocalVideo)

                    // Moving to ANSWERING before answering makes a repeated answer() fall into the
                    // else branch and be logged instead of answering twice.
                    callSession.state = CinnoxCallSession.State.ANSWERING
                    call.answer()
                }
                else -> {
                    logger.e(TAG, "Answer failed : state=${callSession.state}")
                }
            }
        }
    }

    /**
     * Only two transitions act: TALKING with enableHold=true holds, and HELD or FORCE_HELD with
     * enableHold=false resumes; every other pair, including REMOTE_HELD, does nothing beyond the
     * log.
     */
    override fun setHold(enableHold: Boolean) {
        logger.i(TAG, "setHold : state=${callSession.state}, enableHold=${enableHold}")
        val map = mutableMapOf<String, String>()
        map["sessionId"] = callSession.callInfo.callId
        callSession.state.run {
            if (this == CinnoxCallSession.State.TALKING && enableHold) {
                logger.c("M800CallPerformance", map, "setHold : call.hold()")
                call.hold()
            } else if ((this == CinnoxCallSession.State.FORCE_HELD || this == CinnoxCallSession.State.HELD) && !enableHold) {
                logger.c("M800CallPerformance", map, "setHold : call.unhold()")
                call.unhold()
            }
        }
    }

    /**
     * A hangup not started by the user is reported as an abnormal local hangup before the state is
     * examined.
     */
    override fun hangup(isUserClickHangUp: Boolean) {
        if (!isUserClickHangUp) {
            CallLogUtils.sendCallLog(
                logger,
                CallLogUtils.CALLLogType.INFO,
                callSession.callInfo.callId,
                CallLogUtils.CallLogState.LOCAL_ABNORMAL_HANGUP,
                null
            )
        }
        // The reason comes from state plus direction, for example an OUTGOING call in TRYING gives
        // "cancel", an INCOMING call in ESTABLISHED gives "reject", and TALKING gives "hangup".
        // MULTIPLE direction and unlisted states give null.
        val reason = callSession.state.run {
            when (this) {
                CinnoxCallSession.State.INITIALIZING, CinnoxCallSession.State.CREATED,
                CinnoxCallSession.State.TRYING, CinnoxCallSession.State.ESTABLISHED -> {
                    when (call.direction) {
                        CinnoxCallSession.Direction.OUTGOING -> {
                            "cancel"
                        }
                        CinnoxCallSession.Direction.INCOMING -> {
                            "reject"
                        }
                        CinnoxCallSession.Direction.MULTIPLE -> {
                            null
                        }
                    }
                }
                CinnoxCallSession.State.ANSWERING, CinnoxCallSession.State.TALKING,
                CinnoxCallSession.State.HELD, CinnoxCallSession.State.FORCE_HELD,
                CinnoxCallSession.State.REMOTE_HELD, CinnoxCallSession.State.RECONNECTING -> {
                    when (call.direction) {
                        CinnoxCallSession.Direction.MULTIPLE -> {
                            null
                        }
                        else -> {
                            "hangup"
                        }
                    }
                }
                else -> {
                    null
                }
            }
        }

        logger.i(TAG, "hangup() : reason=$reason")

        // A null reason reaches the else branch, so the call is only logged and left untouched.
        when (reason) {
            "cancel" -> {
                call.cancel()
            }
            "reject" -> {
                reject()
            }
            "hangup" -> {
                call.hangup("hangup")
            }
            else -> {
                logger.e(TAG, "hangup() : unsupported case, reason=$reason")
            }
        }
    }

    open fun reject() {
        call.reject()
    }

    /**
     * Returns true only when the mute state really changes. Example: isMuted false, setMuted(true)
     * while TALKING stores true, disables local audio and returns true; a second setMuted(true)
     * returns false.
     */
    override fun setMuted(enabled: Boolean): Boolean {
        val map = mutableMapOf<String, String>()
        map["sessionId"] = callSession.callInfo.callId
        logger.c("M800CallPerformance", map, "setMuted : isMuted=${this.isMuted.get()}, isEnabled=${enabled}")
        // Only toggle while the call is not terminated and the mute state actually changes.
        return if (callSession.state < CinnoxCallSession.State.TERMINATED && this.isMuted.get() != enabled) {
            this.isMuted.set(enabled)
            trackController.enableLocalAudio(!enabled)
            true
        } else {
            false
        }
    }

    override fun isMuted(): Boolean {
        return isMuted.get()
    }

    override fun enableLocalVideo(enabled: Boolean, roomId: String): Boolean {
        // Only enabling needs the CAMERA permission; disabling always proceeds.
        if (enabled && !isPermissionGranted(m800Context.context, Manifest.permission.CAMERA)) {
            throw UnsupportedOperationException(
                "enableLocalVideo operation is unsupported when missing permission: ${Manifest.permission.CAMERA}"
            )
        }
        // The trackController result is returned, but the status request below is sent whatever
        // that result is; the speaker check runs only when enabling.
        return trackController.enableLocalVideo(enabled).also {
            if (enabled) {
                callSession.checkEnableSpeaker()
            }
            sendVideoStatusChangedRequest(callSession.callInfo.callId, roomId, enabled = enabled)
        }
    }

    override fun switchCamera() {
        trackController.switchCamera()
    }

    override fun sendDtmf(digits: String): Boolean {
        // Both the digit check and the TALKING state must hold; otherwise nothing is sent and
        // false is returned.
        return if (StringUtils.acceptDigits(digits) && callSession.state == CinnoxCallSession.State.TALKING) {
            logger.i(TAG, "sendDtmf : digits are valid and call is talking")
            call.sendDtmf(digits)
        } else {
            logger.w(TAG, "sendDtmf : failed, digits=${digits}, state=${callSession.state}")
            false
        }
    }

    override fun setIsAutoRecording() {
        isAutoRecord = true
    }

    override val isAutoRecording: Boolean get() {
        return isAutoRecord
    }

    private fun setIncludeLocalVideo(includeLocalVideo: Boolean) {
        trackController.setIncludeLocalVideo(includeLocalVideo)
    }

    override fun isLocalVideoEnabled(): Boolean {
        return trackController.isLocalVideoEnabled
    }

    override fun isIncludeVideo(): Boolean {
        return trackController.isIncludeVideo
    }

    override fun isRemoteVideoEnabled(trackId: String?): Boolean {
        return trackController.isRemoteVideoEnabled(trackId)
    }

    override fun getRemoteVideoTrackType(trackId: String?): M800CallSession.VideoTrackType {
        return trackController.getRemoteVideoTrackType(trackId)
    }

    override fun getRemoteVideoTrackFrameInfo(trackId: String?): FrameInfo? {
        return trackController.getRemoteVideoTrackFrameInfo(trackId)
    }

    /**
     * The click log is always sent; startRecordSingleCall then returns without a request or a
     * callback if already recording or auto-recording.
     */
    override fun startRecording(callback: (String?, Throwable?) -> Unit) {
        sendRecordingCallLog()
        startRecordSingleCall(callback)
    }

    protected fun sendRecordingCallLog() {
        CallLogUtils.sendCallLog(
            logger,
            CallLogUtils.CALLLogType.INFO,
            callSession.callInfo.callId,
            CallLogUtils.CallLogState.RECORD_UI_CLICK,
            null
        )
    }

    /**
     * For 1v1 call recording
     */
    fun setStartRecording(time: Date?) {
        // Listeners hear only transitions between "no timestamp" and "timestamp". Example: a Date
        // after null notifies true, a second Date notifies nothing, and null afterwards notifies
        // false.
        val before = recordingStartedTime != null
        val changed = time != null
        recordingStartedTime = time
        if (changed != before) {
            // Listeners that are not M800ControlListener are skipped by the safe cast.
            callSession.notifyControlListeners { listener ->
                (listener as? M800CallSession.M800ControlListener)?.onRecordingChanged(callSession, changed)
            }
        }
    }

    override val isRecording: Boolean get() = recordingStartedTime != null

    /**
     * Live calls measure to now and terminated calls to endTime. Example: started at 10 000 ms and
     * now at 25 000 ms gives 15 000; a negative difference is clamped to 0.
     */
    override val recordingDuration: Long get() {
        return if (null == recordingStartedTime) {
            0L
        } else if (!callSession.isTerminated) {
            val duration = System.currentTimeMillis() - recordingStartedTime!!.time
            max(0L, duration)
        } else {
            val end = callSession.endTime.time - recordingStartedTime!!.time
            max(0L, end)
        }
    }

    override fun addLocalVideoSink(sink: IM800VideoSink) {
        trackController.addLocalVideoSink(sink)
    }

    override fun removeLocalVideoSink(sink: IM800VideoSink) {
        trackController.removeLocalVideoSink(sink)
    }

    override fun addRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        trackController.addRemoteVideoSink(trackId, sink)
    }

    override fun removeRemoteVideoSink(trackId: String?, sink: IM800VideoSink) {
        trackController.removeRemoteVideoSink(trackId, sink)
    }

    override fun enableScreenCapture(
        enabled: Boolean,
        screenCaptureResultData: Intent?,
        roomId: String
    ): Boolean {
        // The screen status request is sent with type "screen" whether or not the capture change
        // succeeded.
        val result = trackController.enableScreenCapture(enabled, screenCaptureResultData)
        sendVideoStatusChangedRequest(
            callId = callSession.callInfo.callId,
            roomId = roomId,
            type = "screen",
            enabled = enabled,
        )
        return result
    }

    override val isLocalScreenShareEnabled: Boolean get() {
        return trackController.isLocalScreenShareEnabled
    }

    override fun changeScreenCaptureResolution(orientation: Int) {
        trackController.changeScreenCaptureResolution(orientation)
    }

    override val isVideoTrackCameraDisable: Boolean get() = trackController.isCameraDisable

    /**
     * Although the request itself goes through trackController, a null service stops it, so
     * nothing is sent after onCallDestroyed.
     */
    private fun sendVideoStatusChangedRequest(
        callId: String,
        roomId: String,
        type: String = "camera",
        enabled: Boolean,
    ) {
        logger.d(TAG,
            ">>> sendVideoStatusChangedRequest, $callId, $roomId, $type, $enabled")
        if (service == null) {
            logger.e(TAG, "sendVideoStatusChangedRequest : callEntryService is null")
            return
        }
        trackController.sendVideoStatusChangedRequest(callId, roomId, type, enabled)
    }

    private fun startRecordSingleCall(callback: (String?, Throwable?) -> Unit) {
        // A repeated start while recording is dropped here, so an earlier pending callback is not
        // overwritten.
        if (isRecording || isAutoRecording) {
            return
        }
        // Stored before the asynchronous request so that the response handler can reach it.
        recordingCallback = callback
        startRecordSingleCallImpl()
    }

    private fun startRecordSingleCallImpl() {
        // Copied into a local val so that the null check smart-casts; the property is a var that
        // onCallDestroyed can clear.
        val service = this.service
        if (service == null) {
            logger.e(TAG, "startRecording : callEntryService is null")
            // Without a service the caller gets an empty code string plus
            // MANAGER_CALLENTRY_SERVICE_NULL, and the callback is released.
            recordingCallback?.invoke("", CinnoxCallSdkException(CinnoxCallSdkError.MANAGER_CALLENTRY_SERVICE_NULL, "Call entry service not found"))
            recordingCallback = null
            return
        }
        startLCSingleCallRecording(service)
    }

    private fun startLCSingleCallRecording(callEntryService: CallEntryService) {
        logger.i(
            TAG,
            "startLCSingleCallRecording, callId = ${callSession.callInfo.callId}"
        )
        // The request is enqueued from a coroutine on the IO dispatcher, and its result arrives in
        // onApiResponseResult.
        CoroutineScope(Dispatchers.IO).launch {
            val request = CallEntryData.LCRecordingRequest("call", true)
            callEntryService.callLCRecording(request, callSession.callInfo.callId)
                .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                        if (throwable != null) {
                            // An M800ApiErrorException reports its own code as a string; any other
                            // throwable is reported with the SDK_API_ERROR code.
                            when (throwable) {
                                is M800ApiErrorException -> {
                                    logger.e(
                                        TAG,
                                        "startLCSingleCallRecording failed, code: ${throwable.code}, message: ${throwable.message}"
                                    )
                                    recordingCallback
                                        ?.invoke(throwable.code.toString(), throwable)
                                }
                                else -> {
                                    logger.e(
                                        TAG,
                                        "startLCSingleCallRecording failed, code: ${CinnoxCallSdkError.SDK_API_ERROR}, message: ${throwable.message}"
                                    )
                                    recordingCallback
                                        ?.invoke(CinnoxCallSdkError.SDK_API_ERROR.toString(), throwable)
                                }
                            }
                            recordingCallback = null
                            return
                        }
                        // Success is reported as (null, null) whatever data.code is; the timestamp
                        // is not set here, so isRecording stays false until setStartRecording is
                        // called.
                        recordingCallback?.invoke(null, null)
                        recordingCallback = null
                        if (data?.code == 0) {
                            logger.i(
                                TAG,
                                "startLCSingleCallRecording success but don't set start record timestamp at this time"
                            )
                        }
                    }
                })
        }
    }

    /**
     * [callback] receives (result, throwable)
     */
    override fun startSilenceRecording(
        isSilence: Boolean,
        callback: (Unit?, Throwable?) -> Unit
    ) {
        // Runs on the IO dispatcher, so callback is invoked on that thread rather than the
        // caller's.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val callId = callSession.callInfo.callId
                // A null service becomes an exception caught below, so the callback receives
                // (null, exception) instead of the method throwing.
                val service = service ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "getCallEntryService is null")
                val data = service.silenceRecord(
                    CallEntryData.SilenceRecordingRequest(isSilence),
                    callId
                ).awaitNullable(m800Context)
                // Updated only after awaitNullable returns, so the flag matches the last request
                // that succeeded.
                isSilenceRecording = isSilence
                callback.invoke(data, null)
            } catch (e: Exception) {
                logger.errorException(TAG, "silenceRecord error", e)
                callback.invoke(null, e)
            }
        }
    }

    /**
     * Releases the recording callback and the call entry service.
     */
    fun onCallDestroyed() {
        // Clearing service makes later recording, silence-recording and video-status requests log
        // or report errors; clearing the callback drops any pending recording result.
        recordingCallback = null
        service = null
    }
}
