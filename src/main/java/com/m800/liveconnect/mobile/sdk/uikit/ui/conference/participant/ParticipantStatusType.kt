/*
 * Selects which join statuses a participant list tab shows.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

enum class ParticipantStatusType {
    ONLINE, NOT_AVAILABLE, BLOCK
}
