/*
 * Holds the observable state for a direct, one-to-one call log screen on top of the inherited
 * conference call log state. Callers set inquiryId and userEid first, since getInquiry looks up by
 * inquiryId and getContact looks up a contact by userEid. getContact then publishes its result
 * through contact, and callInfo follows the inherited message stream.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectInquiry

internal class DirectCallLogViewModel : ConferenceCallLogViewModel() {
    val inquiryId: MutableLiveData<String?> = MutableLiveData()
    val userEid: MutableLiveData<String?> = MutableLiveData()
    val userName: MutableLiveData<String?> = MutableLiveData()
    val currentUserName: MutableLiveData<String?> = MutableLiveData()
    val contact: MutableLiveData<M800Contact?> = MutableLiveData()
    val isFromStaff: MutableLiveData<Boolean?> = MutableLiveData()

    /**
     * Derived lazily: the mapping runs only while callInfo has an active observer, and again on
     * each new message value.
     */
    val callInfo: LiveData<M800Message.CallInfo?> = message.map { message -> message.callInfo }

    suspend fun getInquiry(): LiveConnectInquiry? {
        return getInquiryById(inquiryId.value)
    }

    suspend fun getContact() {
        val serviceName = getCurrentServiceName(LiveConnectCore.defaultInstance?.context)
        // A null userEid returns without posting, so contact keeps its earlier value.
        userEid.value?.let { userEid ->
            val mContact = ContactUtils.getContacts(serviceName, userEid)
            // postValue lets this run off the main thread, but contact.value is not yet updated
            // when getContact returns.
            contact.postValue(mContact)
        }
    }
}
