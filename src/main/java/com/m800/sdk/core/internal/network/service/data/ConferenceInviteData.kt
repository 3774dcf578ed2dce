/*
 * Holds the conference invite result, whose invalid numbers default to an empty list.
 */
package com.m800.sdk.core.internal.network.service.data

class ConferenceInviteData {

    data class ConferenceInviteResult(
        val invalidNumbers: List<String> = emptyList()
    )
}
