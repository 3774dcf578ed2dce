/*
 * Sends a poke for the given inquiry id and reports the result through the deferred, using the
 * callback class.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.utils.pokeInquiry

import kotlinx.coroutines.CompletableDeferred

internal suspend fun ToolbarHelper.ToolbarHelperPokeWaitingInquiry(deferred: CompletableDeferred<Boolean>, inquiryId: String) {
    pokeInquiry(inquiryId, true, ToolbarHelperPokeInquiryCallback(deferred, this))
}
