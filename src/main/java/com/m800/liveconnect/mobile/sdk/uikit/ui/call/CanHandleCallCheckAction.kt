/*
 * Callback run after the pre-call permission check; it decides whether the incoming or outgoing
 * call screen may be shown and reports the answer through the listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils

// 後所進入撥打或接聽畫面，針對是否允許顯示的檢查流程
internal class CanHandleCallCheckAction(
    private  val isIncoming: Boolean,//是否為來電
    private  val controller: LiveConnectCallController,
    private  val roomId: String,
    private  val currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE,
    private  val callback: LiveConnectCallController.CanHandleCallListener,
) :
    (Boolean) -> Unit {
    /**
     * For incoming calls, allow is ignored and the result comes from auto-answer; outgoing
     * conference joins defer to the settings dialog.
     */
    override fun invoke(allow: Boolean) {
        //the process to check whether can incoming call
        if (isIncoming) {
            //check controller auto answer call
            controller.autoAnswerCall(roomId) { autoAnswered ->
                callback.onCheckResult(autoAnswered)
            }
        } else {
            if (currentJoinStatus == ConferenceUtils.JOIN_CONFERENCE_MODE.JOIN_CONFERENCE) {
                controller.handleConferenceCallSettingDialog(callback)
            } else {
                callback.onCheckResult(allow)
            }
        }
    }
}
