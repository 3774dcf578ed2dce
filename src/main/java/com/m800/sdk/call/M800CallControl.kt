/*
 * Describes one call as its callers see it: identifiers, direction and type, the lifecycle state
 * with its termination reason, local and remote media track status, and the controls for hold,
 * mute, camera, local video and hangup. Nested enums carry the values these members use, and the
 * two string-backed ones parse wire values, falling back to a default when nothing matches. Remote
 * video queries are keyed by a nullable track id.
 */
package com.m800.sdk.call

import com.m800.sdk.call.common.M800CallTerminatedReason

interface M800CallControl {

    enum class State {
        CREATED,
        INITIALIZING,
        TRYING,
        ESTABLISHED,
        ANSWERING,
        TALKING,
        RECONNECTING,
        HELD,
        FORCE_HELD,
        REMOTE_HELD,
        UNHELD,
        TERMINATED,
        DESTROYED
    }

    enum class Direction {
        INCOMING,
        OUTGOING,
        MULTIPLE
    }

    enum class CallFromType(val value: String) {
        UNKNOWN(""),
        OFFNET("offnet"),
        ONNET("onnet");

        companion object {
            /**
             * Matching is case-sensitive on value: null never matches and so yields UNKNOWN, ""
             * matches UNKNOWN's own value, and "ONNET" in capitals also gives UNKNOWN.
             */
            fun fromString(value: String?): CallFromType {
                return values().firstOrNull {
                    it.value == value
                } ?: UNKNOWN
            }
        }
    }

    enum class CallType {
        OFFNET,
        ONNET,
        MERGED_CALL,
        PUSH_CALL
    }

    enum class VideoTrackType(val value: String) {
        CAMERA("camera"),
        SCREEN("screen");

        companion object {
            /**
             * Unmatched strings, such as "Screen" with a capital letter, fall back to CAMERA.
             */
            fun fromString(value: String): VideoTrackType {
                return values().firstOrNull {
                    it.value == value
                } ?: CAMERA
            }
        }
    }

    enum class TrackState {
        ENABLED, DISABLED, NONE
    }

    enum class Media {
        AUDIO,
        VIDEO
    }

    enum class EventType3pcc {
        START,
        END
    }

    val callId: String
    val mT5CallId: String
    val roomId: String
    val fromEid: String

    val state: State
    val terminatedReason: M800CallTerminatedReason

    val remoteSipNumber: String
    val direction: Direction
    val callType: CallType
    val callFromType: CallFromType

    val isIncludeVideo: Boolean

    val isLocalVideoEnabled: Boolean

    val localVideoTrackState: TrackState

    val localAudioTrackState: TrackState

    fun isRemoteVideoEnabled(trackId: String?): Boolean

    fun getRemoteVideoTrackType(trackId: String?): VideoTrackType

    fun getRemoteVideoTrackFrameInfo(trackId: String?): FrameInfo

    val isMuted: Boolean

    val isHeld: Boolean

    val isRemoteHeld: Boolean

    fun setHold(enableHold: Boolean)

    fun hangup()

    fun switchCamera()

    fun enableLocalVideo(enable: Boolean, roomId: String?): Boolean

    fun setMuted(isMuted: Boolean): Boolean
}
