/*
 * Forwards the given card-mode MediatorLiveData unchanged to suggestionCardModeUpdate and adds no
 * logic of its own.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.lifecycle.MediatorLiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.VisitorProfileViewModel

internal fun InquiryDetailViewModel.suggestionCardModeUpdateOne(data: MediatorLiveData<VisitorProfileViewModel.CardMode>) {
    suggestionCardModeUpdate(data)
}
