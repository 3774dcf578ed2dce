/*
 * Adapts the shared call operation proxy to conference calls. Hold and DTMF throw, remote track
 * bindings are reported to track listeners, and recording is started through a room-level server
 * request. Rejecting a call also sends a reject notice to the server. For recording, control runs
 * from startRecording through a room id check, onto an IO coroutine, and into a deferred that
 * wraps the enqueued API call. A wrapper then turns any error into a string code for the caller.
 * The inherited service, serviceId, m800Context, callSession and trackController are the state
 * shared by every path.
 */
package com.m800.sdk.call.internal.session.operationproxy

import com.m800.sdk.call.CinnoxCallSdkError
import com.m800.sdk.call.internal.api.M800ConferenceCallControl
import com.m800.sdk.call.internal.session.CallSessionImpl
import com.m800.sdk.call.internal.EXTRA_KEY_ROOM_ID
import com.m800.sdk.call.internal.track.ConferenceTrackController
import com.m800.sdk.call.internal.track.TrackController
import com.m800.sdk.call.internal.wrapper.CallWrapper
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.call.service.CallEntryData
import com.m800.sdk.call.internal.service.CallEntryService
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConferenceCallOperationProxyImpl(
    callSession: CallSessionImpl,
    trackController: TrackController,
    m800Context: M800Context,
    call: CallWrapper,
    serviceId: String,
    callEntryService: CallEntryService?,
    logger: M800Logger
) : BaseCallOperationProxyImpl(callSession, trackController, m800Context, call, serviceId, callEntryService, logger) {

    companion object {
        private const val TAG = "ConferenceCallOperationProxyImpl"
    }

    /**
     * Built once at construction from the context and the inherited service as they are at that
     * moment.
     */
    override val conferenceCallControl: M800ConferenceCallControl = M800ConferenceCallControlImpl(m800Context, service)

    override fun setHold(enableHold: Boolean) {
        // no hold for conference calls
        throw UnsupportedOperationException("setHold operation is unsupported for conference call")
    }

    override fun sendDtmf(digits: String): Boolean {
        // no dtmf for conference calls
        throw UnsupportedOperationException("sendDtmf operation is unsupported for conference call")
    }

    /**
     * Only a ConferenceTrackController does any work here; with any other controller this method
     * only logs.
     */
    override fun bindTrackIdWithUserId(trackId: String?, userEId: String?) {
        logger.i(TAG, "bindTrackIdWithUserId, trackId: $trackId")
        (trackController as? ConferenceTrackController)?.let { controller ->
            val effectTrackId = controller.bindTrackIdWithUserId(trackId, userEId)
            logger.i(TAG, "bindTrackIdWithUserId, effect trackId: $effectTrackId")
            // Listeners are told only when the controller returns an effective id and userEId is
            // non-null. Type and enabled state are looked up by the original trackId, but
            // listeners receive the effective id.
            effectTrackId?.let { id ->
                userEId?.let {
                    val trackType = controller.getRemoteVideoTrackType(trackId)
                    val enableVideo = controller.isRemoteVideoEnabled(trackId)
                    callSession.notifyTrackListeners { listener ->
                        listener.onRemoteVideoStatusChanged(
                            callSession,
                            listOf(id),
                            it,
                            trackType,
                            enableVideo
                        )
                    }

                    // notify frame changed again right after binding the track id with the user id
                    if (enableVideo) {
                        // Runs only when remote video is enabled, so a disabled track gets the
                        // status change but no frame replay.
                        controller.reTriggerFrameChangedNotify(id)
                    }
                }
            }
        }
    }

    override fun startRecording(callback: (callId: String?, error: Throwable?) -> Unit) {
        // The call log is sent before the recording request and whatever its outcome.
        sendRecordingCallLog()
        startRecordConferenceCall(callback)
    }

    private fun startRecordConferenceCall(callback: (callId: String?, error: Throwable?) -> Unit) {
        val roomId = callSession.callInfo.roomId
        // On every failure path the first callback argument, named callId, carries an error code
        // string, and on success it is null. Here it is SDK_API_ERROR with an INVALID_DATA
        // exception.
        if (roomId == null) {
            callback(
                CinnoxCallSdkError.SDK_API_ERROR.toString(),
                M800ApiErrorException(M800Error.INVALID_DATA, "call room id is null")
            )
            return
        }
        val callbackWrapper: (Boolean?, Throwable?) -> Unit =
            { result, throwable ->
                if (throwable != null) {
                    // API exceptions keep their own code, and any other throwable falls back to
                    // SDK_API_ERROR. For example, an IOException is reported as
                    // SDK_API_ERROR.toString().
                    val errorCode =
                        if (throwable is M800ApiErrorException) throwable.code else CinnoxCallSdkError.SDK_API_ERROR
                    callback(errorCode.toString(), throwable)
                } else {
                    callback(null, null)
                }
            }
        // A fresh scope is created for each request and is not tied to the session. The caller's
        // callback therefore runs on an IO dispatcher thread.
        CoroutineScope(Dispatchers.IO).launch {
            startRecordConferenceCallByRoomId(roomId, callbackWrapper)
        }
    }

    private suspend fun startRecordConferenceCallByRoomId(
        roomId: String,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
        startConferenceRecording(roomId) { result, throwable ->
            if (throwable != null) {
                logger.errorException(TAG, "startRecordConferenceCall error", throwable)
                callback(null, throwable)
            } else {
                callback(result, null)
                // Success is only logged, and no recording start timestamp is stored here.
                if (result == true) {
                    logger.i(
                        TAG,
                        "startRecordConferenceCall success but don't set start record timestamp at this time"
                    )
                }
            }
        }
    }

    private suspend fun startConferenceRecording(
        conferenceRoomId: String,
        callback: (result: Boolean?, throwable: Throwable?) -> Unit
    ) {
        // The local copy lets the null check below smart-cast for use inside the deferize block.
        val service = service

        if (service == null) {
            callback(
                null, M800ApiErrorException(
                    M800Error.INVALID_DATA,
                    "Can not find service for csd"
                )
            )
            return
        }

        val request = CallEntryData.ConferenceRecordRequest(true)
        // Set inside the response callback before the deferred is completed, so the await below
        // returns the false result together with the matching error.
        var completeErr: Throwable? = null
        // Bridges the callback-based enqueue into a suspending result: true when no throwable
        // arrives, false otherwise.
        val result = deferize<Boolean> {
            service.requestConferenceToStartRecording(
                serviceId,
                conferenceRoomId,
                request
            ).enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(m800Context) {
                override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                    completeErr = throwable
                    if (throwable != null) {
                        this@deferize.complete(false)
                    } else {
                        this@deferize.complete(true)
                    }
                }
            })
        }
        // Suspends until the response callback completes the deferred, then forwards the result
        // and the captured error together.
        callback(result.await(), completeErr)
    }

    override fun reject() {
        // The server notice is launched asynchronously, so super.reject runs straight away without
        // waiting for the request to finish.
        sendConferenceReject()
        super.reject()
    }

    private fun sendConferenceReject() {
        // The room id comes from the call's extra info, not from callSession.callInfo as in
        // recording. With no room id, no server notice is sent.
        val roomId = call.getExtraInfo(EXTRA_KEY_ROOM_ID)
        roomId?.let {
            logger.i(TAG, "sendConferenceReject roomId = $it ")
            CoroutineScope(Dispatchers.IO).launch {
                val callback: ApiResponseCallback<ApiResponse<Unit>> =
                    object : ApiResponseCallback<ApiResponse<Unit>>(
                        m800Context
                    ) {
                        override fun onApiResponseResult(
                            data: ApiResponse<Unit>?, throwable: Throwable?
                        ) {
                            if (throwable != null) {
                                logger.e(
                                    TAG,
                                    "sendConferenceReject : " + throwable.message,
                                    throwable
                                )
                            } else if (data?.code != 0) {
                                // Also reached when data is null, because a null code is not equal
                                // to 0; the log then shows "null" for both code and message.
                                logger.e(
                                    TAG, "Failed sendConferenceReject, http code = " +
                                            data?.code + ", message = " +
                                            data?.message
                                )
                            } else {
                                logger.i(
                                    TAG,
                                    "sendConferenceReject success"
                                )
                            }
                        }
                    }
                // Logs an error when the inherited service is null or the call returns null, so
                // nothing is enqueued.
                service?.sendConferenceReject(serviceId, it)?.enqueue(callback) ?: run {
                    logger.e(TAG, "sendConferenceReject : call entry service null")
                }
            }
        }
    }
}
