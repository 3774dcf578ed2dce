/*
 * Formats call-progress log lines. CallLogState supplies a fixed label per step, and the two send
 * functions build a "[call-log-...]" tag from the call id, plus an optional conference id, before
 * writing at info level. parseSDPCandidate pulls the candidate lines out of an SDP text so they
 * can be logged.
 */
package com.m800.sdk.call.lccall

import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.logger.LiveConnectLogger

object CallLogUtils {

    /**
     * ERROR only changes the tag prefix in sendCallLog; both types are written with logger.i.
     */
    enum class CALLLogType {
        INFO,
        ERROR
    }

    /**
     * Labels ending in "," or ":" expect the caller's msg to follow. REMOTE_MUTE and
     * REMOTE_VIDEO_ON_OFF share the label "EID:", so their lines differ only by the appended text.
     * msg is a var, so a change is seen by every later log line.
     */
    enum class CallLogState(var msg:String) {
        CREATE_PC("0-1:CreatePeerConnection"),
        RESET_PC("0-2:ResetPeerConnection"),

        CREATE_OFFER("1-0:CreateOffer"),
        OFFER_SDP("1-1:Offer-SDP,"),
        RENEW_SDP("1-2:Renew-SDP,"),

        Call_IN("2-0:Call.in"),

        ACCEPT_Call("2-1:Accept UI Click"),
        ACCEPT_Call_SUCCESS("2-1-1:Accept,"),
        ACCEPT_Call_FAILED("2-1-2:Accept,"),

        REJECT_Call("2-2:Reject UI Click"),
        REJECT_Call_SUCCESS("2-2-1:Reject,"),
        REJECT_Call_FAILED("2-2-2:Reject,"),

        CALLER_CANCEL("2-3:CallerCancel"),
        CALLEE_NO_ANSWER("2-4:CalleeNoAnswer"),

        ACCEPT_OFFER("3-0:AcceptOffer"),
        ACCEPT_OFFER_CANDIDATE("3-1:AcceptOffer:"),

        CREATE_ANSWER("4-0:CreateAnswer"),
        ANSWER_SDP("4-1:Answer-SDP,"),
        ACCEPT_ANSWER("5-0:AcceptAnswer"),
        ACCEPT_ANSWER_CANDIDATE("5-1:AcceptAnswer:"),
        ICE_CONNECT_CHANGE_NEW("6-1:IceConnectionChange: NEW"),
        ICE_CONNECT_CHANGE_CHECK("6-2:IceConnectionChange: CHECKING"),
        ICE_CONNECT_CHANGE_CONNECT("6-3:IceConnectionChange: CONNECTED"),
        ICE_CONNECT_CHANGE_COMPLETE("6-4:IceConnectionChange: COMPLETED"),
        ICE_CONNECT_CHANGE_DISCONNECT("6-5:IceConnectionChange: DISCONNECTED"),
        ICE_CONNECT_CHANGE_FAILED("6-6:IceConnectionChange: FAILED,"),
        ICE_CONNECT_CHANGE_CLOSED("6-7:IceConnectionChange: CLOSED"),


        ICE_CANDIDATE("7-1:IceCandidate:"),
        ICE_CANDIDATE_REMOVED("7-2:IceCandidateRemoved:"),
        TRICKLE_ICE("7-3:TrickICE,"),

        REMOTE_CANDIDATE("8:RemoteCandidate:"),

        HANGUP_Call("9-1:Hangup UI Click"),
        HANGUP_Call_SUCCESS("9-1-1:Hangup,"),
        HANGUP_Call_FAILED("9-1-2:Hangup,"),
        REMOTE_HANGUP("9-2:RemoteHangup,"),

        MUTE("Mute:"),
        REMOTE_MUTE("EID:"),
        VIDEO_ON_OFF("Video/Screen:"),
        REMOTE_VIDEO_ON_OFF("EID:"),

        AUDIO_QUALITY("AudioQuality:"),
        VIDEO_FPS("VideoFPS:"),
        AUDIO_PACKAGE_ZERO("AudioPackage 0"),
        AUDIO_LEVEL_ZERO("AudioLevel 0"),

        NETWORK_CHANGED_NONE("NetworkChanged: none"),
        NETWORK_CHANGED_CONNECTED("NetworkChanged: connected "),

        CALL_IN_MQTT("Call.in MQTT"),
        CALL_IN_FCM("Call.in FCM"),
        CONF_CALL_OUT_MQTT("ConfCallOut MQTT"),
        CONF_CALL_OUT_FCM("ConfCallOut FCM"),
        CALL_OUT_UI_CLICK("Call out UI Click"),
        REMOTE_RINGING("RemoteRinging"),
        LOCAL_ABNORMAL_HANGUP("LocalAbnormalHangup,"),
        RECORD_UI_CLICK("Record UI Click"),
        C_RECORD_START("RecordStart,"),
        RECORDING("Recording"),
        TO_CONFERENCE("ToConference"),
        TRANSFER("Transfer"),
        REMOTE_TRANSFER("RemoteTransfer"),
        AUDIO_DEVICE_CHANGE("AudioDeviceChange:"),
        INBOUND_AUDIO_LEVEL_ZERO("InboundAudioLevel 0"),
        OUTBOUND_AUDIO_LEVEL_ZERO("OutboundAudioLevel 0"),
    }


    /**
     * Because "." does not match a line break, each match is one "a=candidate:" line including its
     * \n or \r\n; a candidate on a final line with no line break is not returned, and an SDP
     * without candidates gives an empty list.
     */
    fun parseSDPCandidate(sdp: String): List<String> {
        return "a=candidate:.*\\r?\\n".toRegex().findAll(sdp).map { it.value }.toList()
    }


    fun sendCallLog(logger: M800Logger, type: CALLLogType , callId:String?, state: CallLogState, msg:String?) {

        var title = if(type == CALLLogType.ERROR)  "[call-log-error-" else "[call-log-"

        // A null callId is concatenated as the text "null", giving "[call-log-null]".
        title = title + callId + "]"

        // With a msg, one space separates label and msg, e.g. ACCEPT_Call_SUCCESS and "ok" gives
        // "2-1-1:Accept, ok".
        if(msg.isNullOrEmpty()) {
            logger.i(title, "${state.msg}")
        } else {
            logger.i(title, "${state.msg} $msg")
        }
    }

    fun sendUICallLog(logger: LiveConnectLogger, callId:String?, confId:String?, state: CallLogState, msg:String?) {

        var title = ""

        // For callId "a" and confId "b" the tag is "[call-log-a-b]"; a null or empty confId gives
        // "[call-log-a]".
        if(!confId.isNullOrEmpty()) {
            title = "[call-log-" + callId + "-" + confId + "]"
        } else {
            title = "[call-log-" + callId + "]"
        }

        if(msg.isNullOrEmpty()) {
            logger.i(title, "${state.msg}")
        } else {
            // Unlike sendCallLog, no space is inserted, so the label's trailing "," or ":" sits
            // directly against msg.
            logger.i(title, "${state.msg}$msg")
        }
    }

}
