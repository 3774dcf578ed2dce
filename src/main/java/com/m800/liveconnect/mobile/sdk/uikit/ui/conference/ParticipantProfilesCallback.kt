/*
 * Merges fetched display profiles into a participant list held in a Ref.ObjectRef, then hands that
 * list to the callback. Each matching entry is replaced in place in the referenced list, so anyone
 * holding the same ref sees the new entries. The callback runs exactly once per invocation,
 * whether or not any profile matched.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.contact.M800DisplayInfo
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class ParticipantProfilesCallback(
    private val callback: ((List<LiveConnectConferenceParticipant>) -> Unit),
    private val participantList: Ref.ObjectRef<MutableList<LiveConnectConferenceParticipant>>,
    private val scope: CoroutineScope,
    private val inquiryVisitorEid: String?,
    private val inquiry: LiveConnectInquiry?
) : (Map<String, M800DisplayInfo>?, Throwable?) -> Unit {

    override fun invoke(profiles: Map<String, M800DisplayInfo>?, error: Throwable?) {
        // A null profiles map skips the merge, and the error argument is never examined; the list
        // is passed on unchanged.
        profiles?.let {
            it.forEach { entry ->
                val index = participantList.element.indexOfFirst {
                    it.eId == entry.key
                }
                logger.i(TAG, "getConferenceVisitorParticipantProfiles, find index = $index")
                // A profile key with no matching eId gives -1 and is ignored; with duplicate eIds
                // only the first is replaced.
                if (index > -1) {
                    val eParticipant = participantList.element[index]
                    var name = entry.value.displayName
                    // For the inquiry's visitor, the name comes from the inquiry's visitor profile
                    // instead of the profile's display name.
                    if (eParticipant.eId == inquiryVisitorEid) {
                        name = getVisitorNameFromVisitorProfile(getVisitorProfileFromInquiry(inquiry))
                        logger.i(TAG, "getConferenceVisitorParticipantProfiles is from inquiry visitor ")
                    }
                    // The new entry is marked as a visitor. The positional arguments set as empty
                    // strings and nulls are not copied from the old entry.
                    participantList.element[index] = LiveConnectConferenceParticipant(
                        eId = eParticipant.eId,
                        name = name,
                        "",
                        "",
                        null,
                        role = eParticipant.role,
                        joinStatus = eParticipant.joinStatus,
                        micState = eParticipant.micState,
                        joinTime = eParticipant.joinTime,
                        isVisitor = true,
                        isPresenter = eParticipant.isPresenter,
                        isOpenCamera = eParticipant.isOpenCamera,
                        null,
                        videoTrackType = eParticipant.videoTrackType,
                    )
                }
            }
        }
        callback.invoke(participantList.element)
    }

    private companion object {
        const val TAG = "LC#CoroutineScope"
    }
}
