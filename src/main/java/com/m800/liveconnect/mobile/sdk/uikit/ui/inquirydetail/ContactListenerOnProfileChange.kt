package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById

/**
 * Same refresh as on contact deletion, triggered by a profile change; a null inquiry leaves both
 * LiveData values untouched.
 */
internal suspend fun InquiryDetailViewModel.refreshInquiryOnProfileChange() {
    val inquiryId: String? = inquiryLiveData.value?.id
    // Get the latest inquiry data
    val inquiry = getInquiryById(inquiryId)
    // Update channel name and avatar icon
    inquiry?.let {
        inquiryLiveData.postValue(it)
        profile.postValue(it.visitor?.profile)
    }
}
