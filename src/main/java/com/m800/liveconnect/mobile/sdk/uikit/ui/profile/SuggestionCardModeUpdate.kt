package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import androidx.lifecycle.MediatorLiveData

/**
 * Updates the suggestion card mode held by [data] from [VisitorProfileViewModel.suggestionCardMode].
 */
private class SuggestionCardModeUpdate(private val model: VisitorProfileViewModel, private val data: MediatorLiveData<VisitorProfileViewModel.CardMode>) {
    fun run() {
        // Delegates to the view model, which owns the rule for deriving the mode; this class only
        // binds it to data.
        model.suggestionCardModeUpdate(data)
    }
}
