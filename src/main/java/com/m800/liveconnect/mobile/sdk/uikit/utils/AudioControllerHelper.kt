/*
 * Decides which ringtone an AudioController should play for each call state change, then starts or
 * stops it. The state-based playTone passes the state and flags to lookRingtoneType, which sends
 * ESTABLISHED and TERMINATED calls to separate helpers. It then plays the resulting type, or stops
 * the tone when no type applies. The last state and type are kept in companion fields shared by
 * every caller, and the public methods synchronize on the companion so that updates to those
 * fields and the controller calls do not interleave.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.AudioController
import com.m800.sdk.call.internal.api.CinnoxRingtoneType
import com.m800.sdk.call.internal.wrapper.CinnoxCallResult
import com.m800.sdk.call.internal.wrapper.CinnoxCallTerminatedReason

class AudioControllerHelper {
    companion object {
        /**
         * Shared across all instances and calls, because it lives in the companion. It is written
         * after each state-based playTone, and here it is only logged.
         */
        private var lastState: CinnoxCallSession.State? = null
        /**
         * The last type chosen, or null. It is reused for states with no explicit rule, and it
         * decides whether a null result may stop the tone.
         */
        private var lastType: CinnoxRingtoneType? = null

        /**
         * Play or stop tone according to CinnoxCall.
         */
        @Synchronized
        fun playTone(
            audioController: AudioController,
            state: CinnoxCallSession.State,
            callInfo: LiveConnectCallInfo?,
            terminatedReason: CinnoxCallTerminatedReason? = null,
            isMultiCall: Boolean = false,
            needRingtone: Boolean = false,
            isMediaStarted: Boolean = false,
            isRemoteBusy: Boolean = false
        ) {
            getLogger().i(
                logTag(),
                "Play tone state $state, prev: $lastState, needRingtone: $needRingtone"
            )
            // With no call info, nothing is played or stopped and neither field is updated.
            callInfo ?: return
            val type = lookRingtoneType(
                state,
                callInfo,
                terminatedReason,
                isMultiCall,
                needRingtone,
                isMediaStarted,
                isRemoteBusy
            )
            getLogger().i(logTag(), "Play tone lookRingtoneType = $type")
            if (type == null) {
                // A missed-call tone is left to finish even when the new state has no tone, for
                // example DESTROYED arriving right after a TIMEOUT termination.
                if (lastType != CinnoxRingtoneType.MISS_CALL_TONE) {
                    stopTone(audioController)
                }
            } else {
                // Calling this again with the same type restarts the tone, because the type-based
                // overload stops any ringtone that is already playing first.
                playTone(audioController, type)
            }
            lastState = state
            lastType = type
        }

        /**
         * Play tone.
         */
        @Synchronized
        fun playTone(
            controller: AudioController,
            type: CinnoxRingtoneType
        ) {
            // Stops any current ringtone first so that only one tone plays at a time.
            if (controller.isPlayingRingtone()) {
                stopTone(controller)
            }
            getLogger().i(logTag(), "Play tone $type")
            controller.playRingtone(type)
        }

        /**
         * Stop tone.
         */
        @Synchronized
        fun stopTone(controller: AudioController) {
            getLogger().i(logTag(), "Stop Play tone")
            controller.stopRingtone()
        }

        /**
         * Look ring tone type according to CinnoxCallSession.State.
         */
        private fun lookRingtoneType(
            state: CinnoxCallSession.State,
            callInfo: LiveConnectCallInfo,
            terminatedReason: CinnoxCallTerminatedReason? = null,
            isMultiCall: Boolean = false,
            needRingtone: Boolean = false,
            isMediaStarted: Boolean = false,
            isRemoteBusy: Boolean = false
        ): CinnoxRingtoneType? {
            return when (state) {
                CinnoxCallSession.State.ESTABLISHED -> lookRingtoneType(
                    callInfo,
                    isMultiCall,
                    needRingtone,
                    isMediaStarted,
                    isRemoteBusy
                )
                CinnoxCallSession.State.TERMINATED -> lookTerminatedType(
                    callInfo,
                    terminatedReason
                )
                CinnoxCallSession.State.REMOTE_HELD -> CinnoxRingtoneType.HOLD_TONE
                CinnoxCallSession.State.DESTROYED,
                CinnoxCallSession.State.TALKING -> null
                else -> lastType
            }
        }

        private fun lookRingtoneType(
            callInfo: LiveConnectCallInfo,
            isMultiCall: Boolean,
            needRingtone: Boolean,
            isMediaStarted: Boolean,
            isRemoteBusy: Boolean
        ): CinnoxRingtoneType? {
            // Without needRingtone an established call gets no tone at all, whatever its
            // direction.
            if (!needRingtone) {
                return null
            }
            return when {
                callInfo.isIncoming -> {
                    if (isMultiCall) {
                        CinnoxRingtoneType.MULTI_CALL_IN_RING_TONE
                    } else {
                        CinnoxRingtoneType.CALL_IN_RING_TONE
                    }
                }
                // For an outgoing off-net call whose media has started, no local tone is played.
                // Otherwise an outgoing call gets HOLD_TONE when the remote side is busy, else
                // CALL_OUT_TONE.
                callInfo.isOffNet && isMediaStarted -> null
                else -> {
                    if (isRemoteBusy) {
                        CinnoxRingtoneType.HOLD_TONE
                    } else {
                        CinnoxRingtoneType.CALL_OUT_TONE
                    }
                }
            }
        }

        /**
         * Look terminated reason according to CallInfo when call terminated.
         */
        private fun lookTerminatedType(
            callInfo: LiveConnectCallInfo,
            terminatedReason: CinnoxCallTerminatedReason?
        ): CinnoxRingtoneType? {
            // Video calls never get a termination tone.
            if (callInfo.isVideoCall) return null
            return when (terminatedReason?.terminatedResult) {
                CinnoxCallResult.REJECT -> CinnoxRingtoneType.DECLINE_TONE
                CinnoxCallResult.TIMEOUT -> CinnoxRingtoneType.MISS_CALL_TONE
                CinnoxCallResult.HANGUP -> {
                    // Only a hangup whose reason text is not "local hangup" gives CALL_ENDED. For
                    // example, a remote hangup plays CALL_ENDED, while the user's own hangup plays
                    // nothing.
                    if (terminatedReason?.terminatedReason != "local hangup") {
                        CinnoxRingtoneType.CALL_ENDED
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
    }
}
