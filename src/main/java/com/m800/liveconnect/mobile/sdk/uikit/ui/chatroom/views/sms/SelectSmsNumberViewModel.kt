/*
 * Holds the chosen SMS number as LiveData so observers see each new selection.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SelectSmsNumberViewModel : ViewModel() {
    val selectedNumber = MutableLiveData<String>()
}
