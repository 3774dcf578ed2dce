/*
 * Combines a call message or a system message into one M800Message stream, plus a mode saying
 * which kind was set. Whichever source emitted most recently decides both outputs. The mediators
 * pull from their sources only while they have active observers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.CallChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom

open class CallLogViewModel : ViewModel() {

    val callMessage = MutableLiveData<CallChatMessage>()
    val systemMessage = MutableLiveData<SystemChatMessage>()
    val currentRoom = MutableLiveData<LiveConnectRoom>()
    val message = MediatorLiveData<M800Message>()
    val callLogMode = MediatorLiveData<CallLogMode>()

    init {
        // If the message or its sdkMessageData is null, message keeps its previous value.
        message.addSource(systemMessage) {
            it?.sdkMessageData?.let {
                message.value = it
            }
        }
        message.addSource(callMessage) {
            it?.sdkMessageData?.let {
                message.value = it
            }
        }

        // Unlike message, the mode is set on any emission, even a null one. Setting systemMessage
        // therefore always gives CONFERENCE, and callMessage gives CALL.
        callLogMode.addSource(systemMessage) {
            callLogMode.value = CallLogMode.CONFERENCE
        }

        callLogMode.addSource(callMessage) {
            callLogMode.value = CallLogMode.CALL
        }
    }

}
