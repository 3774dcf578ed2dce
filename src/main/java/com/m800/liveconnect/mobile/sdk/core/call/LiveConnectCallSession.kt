package com.m800.liveconnect.mobile.sdk.core.call

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.sdk.call.IM800VideoSink
import com.m800.sdk.call.common.CallSessionGAInfo
import java.util.Date

/**
 * Call session interface.
 */
public interface LiveConnectCallSession {

  /**
   * Get call session id.
   */
  val callId: String

  /**
   * Get call media type.
   */
  val type: LiveConnectCallType

  /**
   * May be null; callers must check before reading it.
   */
  val gaInfo: CallSessionGAInfo?

  /**
   * Get call direction(incoming or outgoing).
   */
  public val direction: LiveConnectCallDirection

  /**
   * Get call mute state.
   * Return true if the call is muted; otherwise, return false.
   */
  public val isMuted: Boolean

  /**
   * Get call is video or not
   * Return true if the call has video; otherwise, return false
   */
  public val isIncludeVideo: Boolean

  /**
   * Return true if the camera of the video track is disabled; otherwise, return false
   */
  val isVideoTrackCameraDisable: Boolean

  /**
   * Set mute for the call.
   *
   * @param isEnabled callX media to be enabled or not.
   */
  fun setMuted(isEnabled: Boolean)

  /**
   * Send DTMF via the media connection used in this call.
   *
   * @param digits string of DTMF
   */
  fun sendDtmf(digits: String): Boolean

  /**
   * Answer the call.
   *
   * @param [includeLocalVideo] true if send video, false if only send audio, default to false
   */
  fun answer(includeLocalVideo:Boolean = false)

  /**
   * Hang up call.
   */
  fun hangup()

  /**
   * Get call remote sip number.
   */
  val remoteSipNumber: String

  /**
   * Get start time of call session.
   */
  val startTime: Date?

  /**
   * Get established time of call session.
   */
  val establishedTime: Date?

  /**
   *  Get end time of call session.
   */
  val endTime: Date?

  /**
   * Get call session state
   */
  val state: LiveConnectCallState

  /**
   *  Get call session terminated reason
   */
  val terminatedReason: LiveConnectCallTerminatedReason?

  /**
   * Get call accepted time of call session.
   */
  val talkingTime: Long

  /**
   * Returns true if call is on hold, otherwise false.
   */
  val isHeld: Boolean

  /**
   * Returns true if call is hold by remote, otherwise false.
   */
  val isRemoteHeld: Boolean

  /**
   * Returns true if call is transferred call, otherwise false.
   */
  val isTransferredCall: Boolean

  /**
   * Returns true if call is call forwarded call, otherwise false.
   */
  val isCallForwarded: Boolean

  /**
   * Returns true if call is warm transfer call, otherwise false.
   */
  val isWarmTransferCall: Boolean

  /**
   * Returns true if call is conference call, otherwise false.
   */
  val isConference: Boolean

  /**
   * Set call session on hold or not. If call is on hold, there will be no audio.
   */
   fun setHold(state: Boolean)

  /**
   * Generate displayName
   */
  fun getDisplayName(): String

  /**
   * Get room from call session id.
   */
  fun getRoom(callback: (room: LiveConnectRoom?, throwable: Throwable?) -> Unit)

  /**
   * Get room id.
   */
  val roomId: String?

  /**
   * Return true if user turn on recording; otherwise, return false.
   */
  val isRecording: Boolean

  /**
   * The duration since recording started.
   */
  val recordingDuration: Long

  /**
   * Get forward information.
   */
  val callForwardInfo: LiveConnectCallForwardInfo?

  /**
   * Call session media status
   */
  val isMediaStarted: Boolean

  /**
   * Enable or disable the local video.
   * @param enable is the local video will be sent or not. If true, the local video will be
   * added and sent. Otherwise, the local video will be removed.
   * @param roomId room id
   */
  fun enableLocalVideo(enable: Boolean, roomId: String): Boolean

  /**
   * Return true if the local video is enabled; otherwise, return false.
   */
  val isLocalVideoEnabled: Boolean

  /**
   * Get local video track state.
   */
  val localVideoTrackState: LiveConnectTrackState

  /**
   * Get remote video track type
   */
  fun getRemoteVideoTrackType(trackId: String): LiveConnectVideoTrackType?

  /**
   * Get remote track frame information
   */
  fun getRemoteVideoTrackFrameInfo(trackId: String): LiveConnectFrameInfo?

  /**
   * Return true if the remote video of the track is enabled; otherwise, return false.
   */
  fun isRemoteVideoEnabled(trackId: String): Boolean

  /**
   * add local video sink
   */
  fun addLocalVideoSink(sink: IM800VideoSink)

  /**
   * remove local video sink
   */
  fun removeLocalVideoSink(sink: IM800VideoSink)

  /**
   * add remote video sink
   */
  fun addRemoteVideoSink(trackId: String, sink: IM800VideoSink)

  /**
   * remove remote video sink
   */
  fun removeRemoteVideoSink(trackId: String, sink: IM800VideoSink)

  /**
   * bind TrackId With UserId
   */
  fun bindTrackIdWithUserId(trackId: String, userEId: String)

  /**
   * Call session RemoteDisplayName
   */
  val remoteDisplayName: String?

  /**
   * Get 3PCC event type
   */
  val eventType3pcc: LiveConnectEventType3pcc?

  /**
   * Get 3PCC customInfoKey
   */
  val customInfoKey: String?

  /**
   * Get 3PCC fromEID
   */
  val fromEid: String?

  /**
   * Get 3PCC CallFromType
   */
  val callFromType: LiveConnectCallFromType?

  /**
   * Set enable auto-recording
   */
  fun setIsAutoRecording()

  /**
   * Switches which camera feeds the local video.
   */
  fun switchCamera()

  /**
   * Register call session observer.
   */
  fun registerListener(listener: LiveConnectCallSessionListener)

  /**
   * Unregister call session observer.
   */
  fun unregisterListener(listener: LiveConnectCallSessionListener)

}
