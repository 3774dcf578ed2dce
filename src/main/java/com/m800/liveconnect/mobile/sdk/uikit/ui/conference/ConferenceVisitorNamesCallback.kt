/*
 * Completion handler for a visitor-profile lookup. It turns each returned visitor into a display
 * name, merges those names into the caller's nameMap and into the shared ConferenceUtils visitor
 * name cache, and trims that cache. It then hands the merged map to the callback. A failure is
 * only logged, so the callback still runs with whatever nameMap already held.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.tag
import com.m800.sdk.core.conversation.LiveConnectConferenceVisitorParticipant

internal class ConferenceVisitorNamesCallback(
    private val nameMap: MutableMap<String, ParticipantName>,
    private val callback: (Map<String, ParticipantName>) -> Unit
) : (Map<String, LiveConnectConferenceVisitorParticipant>?, Throwable?) -> Unit {
    override fun invoke(visitorParticipants: Map<String, LiveConnectConferenceVisitorParticipant>?, error: Throwable?) {
        if (error != null) {
            logger.e(ConferenceUtils.tag.orEmpty(), "getConferenceVisitorParticipantProfiles failed , ${error.message}")
        }
        // A null result becomes an empty map, so nothing is added to either map.
        val visitorParticipantNames = visitorParticipants?.mapValues { entry ->
            ConferenceUtils.getConferenceVisitorParticipantName(entry.value)
        } ?: mapOf()
        nameMap.putAll(visitorParticipantNames)
        ConferenceUtils.conferenceVisitorNameCache.putAll(visitorParticipantNames)

        // Keep the cache at no more than 100 entries by dropping the first keys
        if (ConferenceUtils.conferenceVisitorNameCache.size > 100) {
            // Removes the first (size - 100) keys in the key set's iteration order; for example,
            // 130 entries drops 30 keys. Which names go first depends on the cache's map type.
            ConferenceUtils.conferenceVisitorNameCache.keys.take(ConferenceUtils.conferenceVisitorNameCache.size - 100).forEach {
                ConferenceUtils.conferenceVisitorNameCache.remove(it)
            }
        }

        callback.invoke(nameMap)

    }
}
