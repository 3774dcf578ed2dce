/*
 * Holds one chat message for the call log summary detail screen and keeps it current by listening
 * to the core message manager. It also lets the caller ask for a regenerated summary. The listener
 * is registered in init and unregistered in onCleared, so it lives exactly as long as this view
 * model. Of the listener events, only updates whose id matches the held message are applied; the
 * others are ignored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.message.LiveConnectMessageListener
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.util.LiveConnectDateUtil
import com.m800.sdk.core.util.deferize

import kotlinx.coroutines.launch

class CallLogSummaryDetailViewModel : ViewModel() {

    companion object {
        private const val TAG = "CallLogSummaryDetailViewModel"
    }

    /**
     * Starts as null. Because setCurrentMessage uses postValue, the value becomes readable only
     * after the main thread handles the post, and refreshCallLogSummary returns early until then.
     */
    private val _currentMessage = MutableLiveData<ChatMessage>(null)
    val currentMessage: LiveData<ChatMessage>
        get() = _currentMessage

    private val mMessageListener = object : LiveConnectMessageListener {
        override fun onUpdateMessage(message: M800Message) {
            if (_currentMessage.value?.messageId == message.messageID) {
                viewModelScope.launch {
                    // The held object is changed in place, and the same instance is reposted so
                    // that observers are told about the change.
                    _currentMessage.value?.update(message)
                    _currentMessage.postValue(_currentMessage.value)
                }
            }
        }

        override fun onSyncMessages(roomId: String, messages: List<M800Message>) {

        }

        override fun onNewMessage(message: M800Message, isPlaceholder: Boolean) {

        }

        override fun onDeleteMessage(message: M800Message) {

        }

        override fun onCancelledMessage(message: M800Message) {

        }

    }

    init {
        LiveConnectCore.defaultInstance?.messageManager?.registerMessageListener(mMessageListener)
    }

    override fun onCleared() {
        super.onCleared()
        LiveConnectCore.defaultInstance?.messageManager?.unRegisterMessageListener(mMessageListener)
    }

    /**
     * A null argument is ignored, so the previously held message stays.
     */
    fun setCurrentMessage(message: ChatMessage?) {
        if (message != null) {
            _currentMessage.postValue(message)
        }
    }

    // Asks the server to regenerate the call summary of the current message and reports whether it succeeded.
    fun refreshCallLogSummary(callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            val currentChatMessage = _currentMessage.value ?: return@launch
            // The callback-based request is bridged into an awaited Boolean: the server callback
            // supplies the result through complete.
            val success = deferize<Boolean> {
                LiveConnectCore.defaultInstance?.roomManager?.generateCallSummary(
                    currentChatMessage.sdkMessageData.inquiryID.orEmpty(),
                    currentChatMessage.sdkMessageData.roomID.orEmpty(),
                    currentChatMessage.seq,
                    LiveConnectDateUtil.toIso8601(currentChatMessage.date)
                ) { success, error ->
                    if (error != null) {
                        logger.errorException(TAG, "refreshCallLogSummary fail", error)
                    }
                    // A null success from the server is treated as a failure.
                    complete(success ?: false)
                }
            }.await()
            // Runs in viewModelScope, whose dispatcher is the main thread, so the caller may touch
            // UI directly.
            callback.invoke(success)
        }
    }
}
