/*
 * Keeps whether an SMS was sent and the unsent input text, which is reset to empty when the
 * ViewModel is cleared.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SendSmsViewModel : ViewModel() {

    val isSend = MutableLiveData(false)

    var restoreInput = ""

    override fun onCleared() {
        super.onCleared()
        restoreInput = ""
    }
}
