/*
 * Builds the participant list for a conference screen on an IO coroutine and hands it to the
 * callback. With a conference detail, each detail participant becomes an entry from its local
 * contact, or a placeholder when there is none. The current user is appended as OWNER when
 * missing, MeetingDetailManager.inviteLink is set from the conference number and password, and the
 * list is sorted. Room participants whose ldapId is not a local contact are then looked up as
 * anonymous profiles by email and appended as VISITOR entries. The callback runs from the profile
 * lookup's result, or directly when the room gives no participant list.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.contact.LiveConnectContactVerifiableData
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.conversation.LiveConnectConferenceDetail
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus
import com.m800.sdk.core.room.LiveConnectParticipantRole

/**
 * context is used only for the concierge name. originalRoomId picks the room whose participants
 * are scanned for outside invitees. A null conferenceDetail skips the detail entries, the
 * current-user entry, the invite link and the sort, so the result then holds only visitor entries.
 */
fun ConferenceUtils.getConferenceParticipants(context: android.content.Context, originalRoomId: String, conferenceDetail: LiveConnectConferenceDetail?, callback: (List<LiveConnectConferenceParticipant>) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        // A var because the sort replaces it with a new list; the profile lookup's lambda adds to
        // whichever list it holds at that point.
        var conferenceParticipantList = mutableListOf<LiveConnectConferenceParticipant>()
        // Resolved once, before the loop, and used only for OWNER and DEPUTY placeholder entries.
        val lcOfficialCompanyName = context.getString(R.string.lc_official_concierge)
        // trigger pull M800UserInfoSelf and participant avatar
        val getMeM800UserInfo = LiveConnectCore.getDefaultInstance()!!.userManager.getMe(true)
        // An empty icon starts a fetch of the user's icon; its result is not read here.
        if (getMeM800UserInfo.icon.isEmpty()) {
            getMeM800UserInfo.fetchIcon(true)
        }

        conferenceDetail?.let { detail ->
            for (participant in detail.conferenceParticipants) {
                // Each participant is looked up by eId in the local contacts; a null result takes
                // the placeholder branch.
                val contactInfo = LiveConnectCore.getDefaultInstance()!!.contactManager.getContactBy(participant.eId)
                // A participant without a local contact gets a placeholder entry; only OWNER
                // and DEPUTY get the official concierge name, everyone else an empty name.
                if (contactInfo == null) {
                    conferenceParticipantList.add(
                        LiveConnectConferenceParticipant(
                            participant.eId,
                            LiveConnectContact.PROVIDER_CUSTOM,
                            participant.role,
                            (if (participant.role == LiveConnectParticipantRole.OWNER || participant.role == LiveConnectParticipantRole.DEPUTY) lcOfficialCompanyName else "")
                        )
                    )
                    // Moves on without building a full entry, so placeholder entries carry only
                    // eId, provider, role and name.
                    continue
                }
                // A participant with a contact starts as JOINED and MUTE, stamped with the current
                // time, with its name from getFormattedName and its provider, presence and staff
                // availability copied from the contact.
                val currentParticipant = LiveConnectConferenceParticipant(
                    contactInfo.eId,
                    getFormattedName(contactInfo),
                    contactInfo.firstName,
                    contactInfo.lastName,
                    contactInfo.icon,
                    participant.role,
                    LiveConnectParticipantJoinStatus.JOINED,
                    MicState.MUTE,
                    Date(),
                    false,
                    false,
                    false,
                    contactInfo.provider,
                    null,
                    null,
                    null,
                    contactInfo.presence,
                    contactInfo.staffAvailability
                )
                conferenceParticipantList.add(currentParticipant)
            }

            // In an instant conference the host is not in the room, so add the current user manually.
            if (!conferenceParticipantList.any {it.eId == getMeM800UserInfo.eId}) {
                // The entry is built from the user's own contact record and added before the sort,
                // so sortParticipantsList decides where it ends up.
                conferenceParticipantList.add(
                    generateConferenceParticipantFromContact(
                        getMeM800UserInfo.m800Contact,
                        LiveConnectParticipantRole.OWNER,
                        LiveConnectParticipantJoinStatus.JOINED,
                        MicState.MUTE,
                        Date()
                    )
                )
            }

            // Either branch sets a link whose last two path segments are the conference number,
            // then the password, so number 123 with password abc ends in 123/abc.
            if (detail.conferenceType is LiveConnectConferenceInstantType) {
                val instantOption = detail.conferenceType as LiveConnectConferenceInstantType
                // Instant conferences take the password from their instant type options; other
                // types use the password on the detail itself.
                MeetingDetailManager.inviteLink = "https://conference.example/join/${detail.number}/${instantOption.password}"
            } else {
                MeetingDetailManager.inviteLink = "https://conference.example/join/${detail.number}/${detail.password}"
            }
            // Sorting runs only when a conference detail is present; the visitor entries added
            // later are appended after the sorted list.
            conferenceParticipantList = sortParticipantsList(conferenceParticipantList, detail).toMutableList()
        }

        // invited ldap friends are added to the conference participants
        val allParticipantList = LiveConnectReferencedRoomManager.getInstance().getRoom(originalRoomId).getParticipants(null)
        // Collects each outside email once, in the order the room lists its participants.
        val inviteEmailList = ArrayList<String>()
        // A null participant list means no lookup, and the callback gets the list built so far.
        if (allParticipantList != null) {
            for (profile in allParticipantList) {
                val email = profile.ldapId
                // Skips anyone who is already a contact, and duplicate emails, so each outside
                // invitee is fetched and added once.
                if (LiveConnectCore.getDefaultInstance()!!.contactManager.isContactExists(email)) {
                    continue
                }
                if (inviteEmailList.contains(email)) {
                    continue
                }
                inviteEmailList.add(email)
            }

            // The callback is invoked from inside the profile lookup's own callback, on
            // whatever thread that lookup reports on, rather than on the IO coroutine.
            UserDataManager.instance.getAnonymousProfilesByEmails(inviteEmailList) {
                // Walks the requested emails rather than the returned map, so the order follows
                // the room, and an email with no profile still gets an entry.
                for (email in inviteEmailList) {
                    val m800Profile = it[email]
                    if (m800Profile != null) {
                        // Only the first phone entry is used; a null or empty phone list, or a
                        // null value, leaves phoneNumber as "".
                        val phoneNumberList: List<LiveConnectContactVerifiableData>? =
                            m800Profile.phone
                        var phoneNumber = ""
                        phoneNumberList?.let { phoneData ->
                            phoneNumber = if (phoneData.isNotEmpty()) phoneData[0].value ?: "" else ""
                        }
                        val emailM800ContactVerifiableData = LiveConnectContactVerifiableData()
                        emailM800ContactVerifiableData.value = email
                        val emailList: MutableList<LiveConnectContactVerifiableData> = ArrayList()
                        emailList.add(emailM800ContactVerifiableData)
                        // The display name is built by the contact manager from the profile's
                        // first and last names.
                        val finalName = LiveConnectCore.getDefaultInstance()!!.contactManager.generateFormattedName(m800Profile.firstName, m800Profile.lastName)
                        // Visitors start JOINED with MicState.OFF rather than MUTE, and with
                        // provider PROVIDER_ETHIC_COM.
                        val conferenceParticipant = LiveConnectConferenceParticipant(
                            m800Profile.eId,
                            finalName,
                            m800Profile.firstName,
                            m800Profile.lastName,
                            m800Profile.ldapId,
                            LiveConnectParticipantRole.VISITOR,
                            LiveConnectParticipantJoinStatus.JOINED,
                            MicState.OFF,
                            Date(),
                            false,
                            false,
                            false,
                            LiveConnectContact.PROVIDER_ETHIC_COM,
                            m800Profile.ldapId,
                            phoneNumber,
                            m800Profile.eId
                        )
                        conferenceParticipantList.add(conferenceParticipant)
                    } else {
                        // With no profile, the email serves as the id, the display name and the
                        // other text fields, and the first and last names stay empty.
                        conferenceParticipantList.add(LiveConnectConferenceParticipant(
                            email,
                            email,
                            "",
                            "",
                            email,
                            LiveConnectParticipantRole.VISITOR,
                            LiveConnectParticipantJoinStatus.JOINED,
                            MicState.OFF,
                            Date(),
                            false,
                            false,
                            false,
                            LiveConnectContact.PROVIDER_ETHIC_COM,
                            null,
                            email))
                    }
                }
                callback(conferenceParticipantList)
            }
        } else {
            callback(conferenceParticipantList)
        }
    }
}
