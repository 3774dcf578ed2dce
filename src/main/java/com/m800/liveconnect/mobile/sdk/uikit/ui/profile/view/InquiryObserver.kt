/*
 * Attaches each non-null inquiry emitted by the observed LiveData to the fragment's second card,
 * together with a suggestion listener. A merge reloads the fragment's view model for the merged
 * contact's eId, and a cancel is ignored.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionListener
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectInquiry

internal class InquiryObserver(
    private val fragment: LiveConnectVisitorContactFragment
) : Observer<LiveConnectInquiry?> {

    override fun onChanged(inquiry: LiveConnectInquiry?) {
        // A null emission returns early, so the card keeps whatever inquiry it last showed.
        if (inquiry == null) return
        fragment.mMainContentBinding.cardSecond.setInquiry(inquiry, object : ContactSuggestionListener {
            override fun onMerged(contact: M800Contact?) {
                // A null eId is passed as an empty string, and a null contact triggers no reload.
                contact?.let { fragment.mViewModel.loadRoomAndUpdate(it.eId ?: "") }
            }
            override fun onCancelled(removeHistory: Boolean, ex: Throwable?) = Unit
        })
    }
}
