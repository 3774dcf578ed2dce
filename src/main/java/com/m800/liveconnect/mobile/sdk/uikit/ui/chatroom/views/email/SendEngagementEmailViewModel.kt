/*
 * Holds the engagement email content in a LiveData that is shared between observers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.m800.sdk.message.internal.content.M800EmailContent

class SendEngagementEmailViewModel: ViewModel() {
    val engagementEmailContent = MutableLiveData<M800EmailContent>()
}
