package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.call.internal.track.ITrack
import com.m800.sdk.call.lccall.CallLogUtils
import java.util.Timer
import kotlin.concurrent.schedule

class AudioCallViewModel : BaseCallViewModel() {

	private var transferConnectionTimer: Timer? = null

	fun handleOnGotCallSession(sessions: List<M800CallSession>) {
		logger.i(
			"handleOnGotCallSession, sessions.size=${sessions.size}"
		)

		for (callSession in sessions) {
			val roomId = callSession.callInfo.roomId
			val callData = callDataMap[roomId]

			// A room that already has a session is skipped, so each session gets its listeners
			// registered only once. If the room has no callData entry, the safe calls below do
			// nothing, but the eId check still passes and updateEid still runs.
			if (callData?.callSession != null) {
				continue
			} else {
				// null，add callSession or update callSession
				callDataMap[roomId]?.callSession = callSession
				callDataMap[roomId]?.isSilenceRecording?.postValue(callSession.isSilenceRecording)
				// This is also true when the room has no callData entry.
				if (callDataMap[roomId]?.eId == null) {
					updateEid(callSession)
				}
				val controlListener = object : M800CallSession.M800ControlListener {

					override fun onStateChange(
						session: CinnoxCallSession,
						state: CinnoxCallSession.State
					) {
						logger.i("onCallStateChanged, state=$state, roomId=${session.callInfo.roomId}")
						updateUiStatusByCallSession(session as M800CallSession, state)
					}

					override fun onSpeakerStatusChanged(status: Boolean) {
						logger.i(" onSpeakerStatusChanged status = $status")
						// The session captured when the listener was built supplies the state,
						// because this callback receives no session.
						val currentState = callSession.state
						if (currentState != null) {
							updateUiStatusByCallSession(callSession, currentState)
						}
					}

					override fun onHoldFinish(callSession: M800CallSession) {
						// Hold results for any session other than the current one are ignored.
						if (callSession.callInfo.callId == currentCallSession?.callInfo?.callId) {
							currentHoldResume.postValue(true)
						}
					}

					override fun onUnHoldFinish(callSession: M800CallSession) {
						if (callSession.callInfo.callId == currentCallSession?.callInfo?.callId) {
							currentHoldResume.postValue(true)
						}
					}

					override fun onRecordingChanged(
						session: M800CallSession,
						isRecordinged: Boolean
					) {
						// The room is looked up by the roomId captured at registration, not by the
						// session passed in.
						val callData = callDataMap[roomId]
						if (callData == null) {
							logger.i("onRecordingChanged, got null callData for roomId=$roomId, callDataMap=$callDataMap")
							return
						}
						val duration = getRecordingDurationText(session)
						callData.recordingTime.postValue(duration)
						callData.isRecording.postValue(isRecordinged)
					}

					override fun onConferenceCallOutReject(
						callSession: M800CallSession,
						event: M800CallSession.M800CallConferenceCallOutRejectEventAction
					) {
					}

					override fun onRecordingError(
						session: M800CallSession,
						callRecordingEventAction: M800CallSession.M800CallRecordingEventAction
					) {
					}
				}

				val trackListener = object : M800CallSession.M800TrackListener {
					override fun onVoiceQualityChanged(
						callSession: M800CallSession,
						oldQuality: CallQuality,
						newQuality: CallQuality
					) {
						logger.i("onVoiceQualityChanged old = $oldQuality new = $newQuality")
						handleCallQualityEvent(newQuality, oldQuality)
					}

					override fun onAddTrack(track: ITrack) {
					}

					override fun onMediaWillStart(
						callSession: M800CallSession,
						media: M800CallSession.Media
					) {
					}

					override fun onFrameStatusChanged(
						callSession: M800CallSession,
						trackId: String,
						width: Int,
						height: Int,
						rotation: Int
					) {
					}

					override fun onRemoteVideoStatusChanged(
						callSession: M800CallSession,
						trackIdList: MutableList<String>,
						userEId: String,
						type: M800CallSession.VideoTrackType,
						enabled: Boolean
					) {
						CallLogUtils.sendUICallLog(
							logger,
							currentCallSession?.callInfo?.callId,
							null,
							CallLogUtils.CallLogState.REMOTE_VIDEO_ON_OFF,
							"{${userEId}}, Video/Screen: $enabled"
						)
					}
				}
				val operationListener = object : M800CallSession.M800OperationListener {
					override fun onCallTransferred(callSession: M800CallSession) {
						logger.i(" onCallTransferred callSession roomId = ${callSession.callInfo.roomId}, callId = ${callSession.callInfo.callId}")
						cleanTransferConnectionTimer()
						// Any earlier pending timer is cancelled first, so only one countdown
						// runs. If no 3PCC END event arrives within 3000 ms, listeners are told
						// true. An END event cancels the countdown and reports false instead.
						transferConnectionTimer = Timer().apply {
							// no 3PCC end event within 3 seconds after the transfer
							schedule(3000L) {
								notify3pccEventListeners(true)
							}
						}

						// The call data swap runs after the timer is started, so a fast END event
						// still finds a timer to cancel.
						handleCallTransferSwapCallData(callSession)
					}

					override fun onCallToConferenceStart(callSession: M800CallSession) {}

					override fun onSipGatewayOfferFailed(
						callSession: M800CallSession,
						throwable: Throwable
					) {
					}

					override fun on3pccEventChanged(event: M800CallSession.Event3pcc) {
						logger.i(" on3pccEventChanged event = $event")
						// Only END events matter here; all other 3PCC event types are logged and
						// ignored.
						if (event.eventType3pcc == M800CallSession.EventType3pcc.END) {
							cleanTransferConnectionTimer()
							notify3pccEventListeners(false)
						}
					}
				}
				callDataMap[roomId]?.callSessionControlListener = controlListener
				callDataMap[roomId]?.callSessionTrackListener = trackListener
				callDataMap[roomId]?.callSessionOperationListener = operationListener


				// The session was stored on callData just above, so these calls register on the
				// same object. With no callData entry, nothing is registered.
				callDataMap[roomId]?.callSession?.registerCallSessionListener(controlListener)
				callDataMap[roomId]?.callSession?.registerTrackListener(trackListener)
				callDataMap[roomId]?.callSession?.registerOperationListener(operationListener)

				// This pushes the state the session already has into the UI, without waiting for
				// the first change event.
				val currentState = callSession.state
				if (currentState != null) {
					updateUiStatusByCallSession(callSession, currentState)
				}
			}
		}
	}

}
