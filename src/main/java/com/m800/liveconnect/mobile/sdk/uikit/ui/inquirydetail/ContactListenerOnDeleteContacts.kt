package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById

/**
 * Re-reads the inquiry after contacts are deleted; if the id is null or no inquiry is found,
 * nothing is posted.
 */
internal suspend fun InquiryDetailViewModel.refreshInquiryOnDeleteContacts() {
    val inquiryId: String? = inquiryLiveData.value?.id
    // Get the latest inquiry data
    val inquiry = getInquiryById(inquiryId)
    // Update channelName and avatar
    inquiry?.let {
        // postValue is used so this can run off the main thread; observers get the refreshed
        // channel name and avatar.
        inquiryLiveData.postValue(it)
        profile.postValue(it.visitor?.profile)
    }

}
