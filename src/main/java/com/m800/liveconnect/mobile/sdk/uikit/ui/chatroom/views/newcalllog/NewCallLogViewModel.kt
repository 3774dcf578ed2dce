/*
 * Holds one observable Boolean, isFromStaff, that any holder of this view model can read and set.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

internal class NewCallLogViewModel: ViewModel() {
    val isFromStaff = MutableLiveData<Boolean>()
}
