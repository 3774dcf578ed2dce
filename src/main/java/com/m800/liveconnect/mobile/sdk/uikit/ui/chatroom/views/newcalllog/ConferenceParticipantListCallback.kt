/*
 * A contact-lookup callback that builds display names for the participants of a conference and
 * gives them to the fragment's participant list. Every eid returned with a contact is removed from
 * the shared visitor list, so the eids left over count as visitors. If any visitors remain, their
 * names are fetched and replace the matching entries before the list is shown.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.newcalllog

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ParticipantName
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.sdk.core.contact.LiveConnectContact
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ConferenceParticipantListCallback(
    private val fragment: NewCallLogFragment,
    private val visitorEids: Ref.ObjectRef<MutableList<String>>,
    private val participants: MutableList<Map<String, String>>,
    private val participantNameList: MutableList<Pair<String, ParticipantName>>,
    private val visitorParticipantList: MutableList<String>,
    private val participantListAdapter: ParticipantListAdapter
) : (List<LiveConnectContact>?, Throwable?) -> Unit {
    override fun invoke(contacts: List<LiveConnectContact>?, error: Throwable?) {
        val eidToContactMap = mutableMapOf<String, LiveConnectContact>()

        if (contacts != null) {
            contacts.map { contact ->
                visitorEids.element.remove(contact.eId)
                eidToContactMap[contact.eId] = contact
            }
        }

        participants.forEach { participant ->
            val eid = participant.getValue("eid")
            val contact = eidToContactMap[eid]
            // The name comes from the contact, then from the phone number, then from the
            // unknown-name string. First and last names stay empty when there is no contact.
            val name = (contact?.let { getFormattedName(it) }
                ?: participant["phoneNumber"]
                ?: fragment.getString(R.string.mc_unknown))
            val firstName = contact?.firstName ?: ""
            val lastName = contact?.lastName ?: ""
            participantNameList.add(Pair(eid, ParticipantName(name, firstName, lastName)))
        }

        // Entries are appended without clearing the list first, so anything already in
        // visitorParticipantList stays.
        visitorEids.element.map { it ->
            visitorParticipantList.add(it)
        }

        if (visitorParticipantList.isNotEmpty()) {
            ConferenceUtils.getConferenceVisitorNames(
                visitorParticipantList
            ) { result ->
                for ((key, value) in result) {
                    // Only visitor names whose eid is already in participantNameList replace an
                    // entry; the others are dropped.
                    val index = participantNameList.indexOfFirst { it.first == key }
                    if (index > -1) {
                        participantNameList[index] = Pair(key, value)
                    }
                }
                // The fragment update is posted to Dispatchers.Main so it runs on the UI thread,
                // whatever thread calls the result.
                CoroutineScope(Dispatchers.Main).launch {
                    fragment.setParticipantListAdapter(participantListAdapter, participantNameList)
                }
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                fragment.setParticipantListAdapter(participantListAdapter, participantNameList)
            }
        }
    }
}
