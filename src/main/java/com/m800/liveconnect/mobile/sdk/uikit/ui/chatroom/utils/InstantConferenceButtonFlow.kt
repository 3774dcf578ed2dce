/*
 * Turns taps on the create button into a throttled flow and, for each accepted tap, either marks
 * the topic field as invalid or asks the call controller whether another call may start before
 * creating an instant conference. The topic is read from the shared Ref.ObjectRef at tap time, so
 * the latest value written by the topic watcher is used. invoke suspends for as long as the
 * collection runs; cancelling it closes the callback flow and removes the click listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.internal.util.throttleFirst
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext

class InstantConferenceButtonFlow(
    private val createBtn: Button,
    private val topic: Ref.ObjectRef<String>,
    private val topicEmptyWarning: TextView,
    private val topicEmptyAlert: ImageView,
    private val conferenceTopicLinearLayout: LinearLayout,
    private val helper: ToolbarHelper,
) {
    suspend operator fun invoke() {
        callbackFlow {
            createBtn.setOnClickListener {
                trySend(Unit)
            }
            // awaitClose keeps the producer open until collection ends, and clearing the listener
            // then stops the button from sending into a closed channel.
            awaitClose {
                createBtn.setOnClickListener(null)
            }
        }.throttleFirst(1500L).collect {
            // Clicks are throttled so repeated taps within 1.5 s are ignored
            withContext(Dispatchers.Main) {
                // Trimming means a topic of only spaces, such as "   ", counts as empty and shows
                // the warning.
                val topicStr = topic.element.trim()
                if (topicStr.isEmpty()) {
                    topicEmptyWarning.visibility = View.VISIBLE
                    topicEmptyAlert.visibility = View.VISIBLE
                    // The field gets a white background with a 1 dp stroke in the alert color,
                    // inside a ripple.
                    conferenceTopicLinearLayout.background =
                        CustomManager.getColorRippleWithDrawable(
                            CustomManager.getColorBodyBlack(),
                            CustomManager.getColorShape(
                                resId = R.drawable.btn_space_profile_edittext_alert,
                                solidColor = CustomManager.getColorWhite(),
                                strokeWidth = ViewHelper.convertDpToPx(1f),
                                strokeColor = CustomManager.getColorAlert(),
                            )
                        )
                } else {
                    // The check is for an outgoing audio call with no room, and multi-call is not
                    // allowed.
                    LiveConnectCallController.instance.canHandleMoreCall(
                        roomId = null,
                        isNoMultiCall = true,
                        isVideoCall = false,
                        isIncoming = false,
                        isWarmingTransferCall = false,
                        callback = object : LiveConnectCallController.CanHandleCallListener {
                            // When the call controller refuses, the dialog stays open with no
                            // alert.
                            override fun onCheckResult(canHandleCall: Boolean) {
                                if (!canHandleCall) {
                                    return
                                }
                                // The conference is created only after the check passes, and the
                                // dialog is closed afterwards; if instantConferenceDialog is null,
                                // nothing is dismissed.
                                helper.createInstantConference(topicStr)
                                helper.instantConferenceDialog?.dismiss()
                            }
                        }
                    )
                }
            }
        }
    }
}
