/*
 * Holds a shared off-net flag, false by default, for the attachment panel.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.attachmentpanel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AttachmentPanelViewModel : ViewModel() {

    val isOffnet: MutableLiveData<Boolean> = MutableLiveData(false)
}
