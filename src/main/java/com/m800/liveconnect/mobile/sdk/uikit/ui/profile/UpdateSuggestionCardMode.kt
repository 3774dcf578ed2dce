/*
 * Suspend wrapper that passes the view model and its card-mode MediatorLiveData to
 * suggestionCardModeUpdate and adds no logic.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import androidx.lifecycle.MediatorLiveData

internal suspend fun updateSuggestionCardMode(
    model: VisitorProfileViewModel,
    data: MediatorLiveData<VisitorProfileViewModel.CardMode>
) {
    VisitorProfileViewModel.suggestionCardModeUpdate(model, data)
}
