/*
 * Fetches a conference's details, turns them into the participant list that the view model posts,
 * updates focus and self-mute state, then suspends the calling coroutine for the debounce
 * interval. An error is logged, but the callback still carries on with whatever details it
 * received.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun ConferenceCallViewModel.loadParticipantsDebounced(
    cvsMgr: LiveConnectConversationManager,
    roomId: String,
    focusOnPresenterIfExists: Boolean) {
    // The callback handles both outcomes, and on error it still goes on, so conferenceDetails may
    // be null in every call below.
    cvsMgr.getConferenceDetail(roomId) { conferenceDetails, exception ->

        if (exception != null) {
            // The tag always resolves to LC#CoroutineScope, because CoroutineScope is a named
            // interface that is neither anonymous nor a companion.
            logger.errorException(
                "LC#${
                    if (CoroutineScope::class.java.isAnonymousClass) {
                        CoroutineScope::class.java.name.nameAfterDot()
                    } else if (CoroutineScope::class.isCompanion) {
                        CoroutineScope::class.java.enclosingClass?.simpleName
                    } else {
                        CoroutineScope::class.java.simpleName
                    }
                }",
                "loadParticipants, getConferenceParticipants error",
                exception
            )
        }


        logger.i(
            "LC#${
                if (CoroutineScope::class.java.isAnonymousClass) {
                    CoroutineScope::class.java.name.nameAfterDot()
                } else if (CoroutineScope::class.isCompanion) {
                    CoroutineScope::class.java.enclosingClass?.simpleName
                } else {
                    CoroutineScope::class.java.simpleName
                }
            }",
            "loadParticipants, getConferenceParticipants size=${conferenceDetails?.participantList?.size}"
        )


        ConferenceUtils.getConferenceParticipants(
            context = context,
            roomId = roomId,
            conferenceDetail = conferenceDetails
        ) {
            // postValue lets LiveData observers receive the list from any thread, and focus is
            // then chosen from that same list.
            participants.postValue(it)
            checkFocusParticipant(it, focusOnPresenterIfExists)
        }

        checkSelfMuteStatusChange(conferenceDetails?.participantList)
    }

    // The suspension starts after the request is issued, so a caller that awaits this function
    // before loading again is held off for DEBOUNCE_DURATION.
    delay(DEBOUNCE_DURATION)
}
