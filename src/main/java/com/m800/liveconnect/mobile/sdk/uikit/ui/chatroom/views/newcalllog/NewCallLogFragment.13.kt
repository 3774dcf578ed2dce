package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.getNameForEid
import com.m800.sdk.core.util.deferize

class NewCallLogFragment() : LiveConnectBaseFragment() {
    /**
     * Set before any lookup runs; getCallInfoUserName reads it unconditionally, so calling that
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit private var mCallLogPageArgs: LiveConnectCallLogPageArgs
    var mInquiryId: String? = null

    override fun getPage(): Page {
        return Page.NEW_CALL_LOG
    }

    // Resolves a display name for the given eid: the current user, the page's user, a matching
    // contact, or a remote lookup; an empty result falls back to the page's user name.
    private suspend fun getCallInfoUserName(eid: String, contactList: MutableList<ContactViewModel>?, currentUserEid: String?): String {
        when {
            // The current user is checked before the page's user, so when both eids match,
            // currentUserName wins.
            eid.equals(currentUserEid) -> {
                return mCallLogPageArgs.currentUserName
            }
            eid.equals(mCallLogPageArgs.userEid) -> {
                return mCallLogPageArgs.userName
            }
            else -> {
                val contact = contactList?.firstOrNull { model -> model.contact.eId == eid }
                // A matching contact's formatted name is preferred; the remote lookup runs only
                // when no contact has this eid or the contact has no data.
                val participantUserName = contact?.contactData?.let { data -> data.getFormattedName() } ?: getNameForEid(eid)
                if (participantUserName.isEmpty()) {
                    return mCallLogPageArgs.userName
                }
                return participantUserName
            }
        }
    }

    // Returns an empty string when no inquiry is set.
    private suspend fun getLocation(context: Context, eId: String): String {
        val inquiryId = mInquiryId ?: return ""
        // The callback passed is empty; the value is taken only from the awaited deferred.
        return deferize { mInquiryUtils.getInquiryNumber(inquiryId, eId, context) { } }.await()
    }
}
