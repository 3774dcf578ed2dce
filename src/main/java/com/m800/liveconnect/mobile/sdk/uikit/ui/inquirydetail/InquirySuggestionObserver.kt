/*
 * Whenever a non-null inquiry arrives, hands it to the suggestion card along with a listener,
 * while null updates are dropped. A merge from that card reloads the visitor profile room by the
 * merged contact's eId, and a cancellation does nothing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.lifecycle.Observer
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactSuggestionListener
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.BaseInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiry

internal  class InquirySuggestionObserver(private val fragment: InquiryDetailFragment) :
    Observer<LiveConnectInquiry?> {
    override fun onChanged(inquiry: LiveConnectInquiry?) {
        if (inquiry == null) return
        fragment.mMainContentBinding.cardSuggestion.setInquiry(inquiry as BaseInquiry, object :
            ContactSuggestionListener {
            override fun onMerged(contact: M800Contact?) {
                contact?.let {
                    // A null eId is passed on as an empty string instead of skipping the reload.
                    fragment.mVisitorProfileViewModel.loadRoomAndUpdate(it.eId ?: "")
                }
            }

            override fun onCancelled(result: Boolean, throwable: Throwable?) {}
        })
    }
}
