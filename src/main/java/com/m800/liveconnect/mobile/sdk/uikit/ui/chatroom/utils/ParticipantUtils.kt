/*
 * Builds display data for chat participants and lists which message-referenced participant eids
 * still lack that data. The two map builders fill one shared linked map in stages: cached contacts
 * first, then visitor names, then display info or raw eid, then phone numbers. Each later stage
 * only sees eids the earlier ones left out, so an earlier source wins. Callback-based lookups are
 * wrapped with deferize and awaited, which is why the builders are suspend functions. The eid
 * filters are plain functions that skip any eid already present in a given map.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.SystemChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameForVisitor
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getDisplayNameWithSalutation
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.CrmInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.getAvatarCrmType
import com.m800.liveconnect.mobile.sdk.uikit.utils.AgentStatusUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.isGroupRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.isVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.room.LiveConnectParticipant
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.isInternalBot
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CompletableDeferred
import com.m800.sdk.core.contact.M800DisplayInfo

class ParticipantUtils(private val context: Context? = null) {

    /**
     * Resolved once when the object is built, so every contact-cache lookup made by this instance
     * uses the same service name.
     */
    private val mServiceName: String = context.getCurrentServiceName()

    /**
     * With needCheckNonContact false, only the contact stage runs. Otherwise, eids still missing
     * go through the visitor, non-contact and phone-number stages in that order. Keys are unique,
     * so a user listed twice gets one entry.
     */
    suspend fun getParticipantDataMap(
        participants: List<LiveConnectParticipant>?,
        needCheckNonContact: Boolean
    ): Map<String, ParticipantData> {
        // A null or empty list returns an empty map before any lookup is made.
        if (participants.isNullOrEmpty()) {
            return emptyMap()
        }

        // The linked map keeps keys in insertion order. That order follows the stage that filled
        // each eid first, not the order of the participants.
        val participantDataMap = linkedMapOf<String, ParticipantData>()
        val participantUserEIdList = participants.map { it.userEId }

        genParticipantDataFromContact(participantUserEIdList, participantDataMap)

        if (!needCheckNonContact) {
            return participantDataMap
        }

        // For example, with eids A, B and C where only A is a cached contact, B and C go on to the
        // visitor stage.
        val nonContactParticipantList = participantUserEIdList.filter { !participantDataMap.containsKey(it) }

        if (nonContactParticipantList.isEmpty()) {
            return participantDataMap
        }

        genParticipantDataFromVisitor(nonContactParticipantList, participantDataMap)

        // The filter is redone after the visitor stage, so only eids with no visitor name reach
        // display-info lookup.
        val nonContactSecondLevelParticipantList = nonContactParticipantList.filter { !participantDataMap.containsKey(it) }
        genParticipantDataFromNonContact(nonContactSecondLevelParticipantList, participantDataMap)

        // This pass runs over the full eid list but only fills eids every earlier stage left out.
        // It can therefore give an entry whose name is an empty string when the participant has no
        // phone number.
        genParticipantDataFromPhoneNumber(participantUserEIdList, participants, participantDataMap)

        return participantDataMap
    }

    /**
     * The eid-only counterpart has no participant objects, so it has no phone-number stage. It
     * consults visitor names only for group or conference rooms.
     */
    suspend fun getParticipantDataMapFromEidList(eidList: List<String>?, roomType: M800RoomType?): Map<String, ParticipantData> {
        if (eidList.isNullOrEmpty()) {
            return emptyMap()
        }

        val participantDataMap = linkedMapOf<String, ParticipantData>()
        genParticipantDataFromContact(eidList, participantDataMap)

        // A null roomType fails both tests, so visitor lookup is skipped.
        if (roomType?.isGroupRoom() == true || roomType == M800RoomType.CONFERENCE) {
            val nonContactParticipantList = eidList.filter { !participantDataMap.containsKey(it) }
            if (nonContactParticipantList.isNotEmpty()) {
                genParticipantDataFromVisitor(nonContactParticipantList, participantDataMap)
            }
        }

        // This filter is recomputed from the full list, so it is also correct when the visitor
        // stage did not run.
        val nonContactSecondLevelParticipantList = eidList.filter { !participantDataMap.containsKey(it) }
        if (nonContactSecondLevelParticipantList.isEmpty()) {
            return participantDataMap
        }
        genParticipantDataFromNonContact(nonContactSecondLevelParticipantList, participantDataMap)
        return participantDataMap
    }

    /**
     * Returns eids that the messages mention but the map lacks, for the caller to resolve next.
     * Duplicates are removed and the first occurrence keeps its place. An empty message list
     * returns an empty list without reading the map.
     */
    fun filterParticipantEidList(
        room: LiveConnectRoom,
        chatMessages: List<ChatMessage>,
        participantDataMap: Map<String, ParticipantData>
    ): List<String> {
        if (chatMessages.isEmpty()) {
            return emptyList()
        }

        val participantEidList = mutableListOf<String>()

        // Plain fields are collected first, then system-message fields, so eids from ordinary
        // message data come earlier in the result.
        genParticipantEidListFromMessageInfo(chatMessages, participantDataMap, participantEidList)
        genParticipantEidListFromSystemMessage(chatMessages, participantDataMap, participantEidList)

        return participantEidList.distinct()
    }

    /**
     * Checks up to five eid sources per message: sender, forward origin, reply sender, the prechat
     * campaign staff, and a shared contact. Any null link in a chain just skips that source.
     */
    private fun genParticipantEidListFromMessageInfo(
        chatMessages: List<ChatMessage>,
        participantDataMap: Map<String, ParticipantData>,
        participantEidList: MutableList<String>
    ) {
        chatMessages.forEach {
            it.eid?.let { eid ->
                if (!participantDataMap.containsKey(eid)) {
                    participantEidList.add(eid)
                }
            }
            it.forwardInfo?.forwardEid?.let { eid ->
                if (!participantDataMap.containsKey(eid)) {
                    participantEidList.add(eid)
                }
            }
            it.replyInfo?.senderEID?.let { eid ->
                if (!participantDataMap.containsKey(eid)) {
                    participantEidList.add(eid)
                }
            }
            it.prechatInfo?.source?.campaign?.staffEid?.let { eid ->
                if (!participantDataMap.containsKey(eid)) {
                    participantEidList.add(eid)
                }
            }
            it.contactInfo?.eid?.let { eid ->
                if (!participantDataMap.containsKey(eid)) {
                    participantEidList.add(eid)
                }
            }
        }
    }

    /**
     * Only SystemChatMessage instances whose body text matches one of the listed keys are read.
     * Other system bodies add nothing here. They still passed through the plain-field scan above.
     */
    private fun genParticipantEidListFromSystemMessage(
        chatMessages: List<ChatMessage>,
        participantDataMap: Map<String, ParticipantData>,
        participantEidList: MutableList<String>
    ) {
        chatMessages.forEach {
            if (it is SystemChatMessage) {
                when (it.body.toString()) {
                    "room.join", "room.leave" -> {
                        genParticipantEidListFromJoinAndLeaveSystemMessage(it, participantDataMap, participantEidList)
                    }
                    "inquiry.terminate" -> {
                        genParticipantEidListFromInquiryTerminateSystemMessage(it, participantDataMap, participantEidList)
                    }
                    "conference" -> {
                        genParticipantEidListFromConferenceSystemMessage(it, participantDataMap, participantEidList)
                    }
                    "inquiry.takeover" -> {
                        genParticipantEidListFromInquiryAgentSystemMessage(it, participantDataMap, participantEidList)
                    }
                }
            }
        }
    }

    /**
     * At most the first two targets are taken. For example, five targets give only targets 0 and
     * 1, so the rest are never queued for lookup.
     */
    private fun genParticipantEidListFromJoinAndLeaveSystemMessage(
        chatMessage: SystemChatMessage,
        participantDataMap: Map<String, ParticipantData>,
        participantEidList: MutableList<String>
    ) {
        chatMessage.getTargets()?.let {
            if (it.size > 2) {
                it.subList(0, 2)
            } else {
                it
            }
        }.orEmpty().forEach { eid ->
            if (!participantDataMap.containsKey(eid)) {
                participantEidList.add(eid)
            }
        }
    }

    /**
     * An ongoing conference uses its initial participants, and a terminated one uses the final
     * list from ConferenceUtils. Any other status gives none.
     */
    private fun genParticipantEidListFromConferenceSystemMessage(
        chatMessage: SystemChatMessage,
        participantDataMap: Map<String, ParticipantData>,
        participantEidList: MutableList<String>
    ) {
        val conferenceParticipants = when (chatMessage.getConferenceStatus()) {
            "ongoing" -> chatMessage.getConferenceInitialParticipants()
            "terminated" -> {
                ConferenceUtils.getFinalConferenceParticipants(chatMessage.getConferenceParticipants())
            }
            else -> emptyList()
        }?.let {
            if (it.size > 3) {
                it.subList(0, 3)
            } else {
                it
            }
        }.orEmpty()

        // Each conference participant object is turned into an eid by the message itself before
        // the map check.
        conferenceParticipants.map {
            chatMessage.getParticipantEid(it)
        }.forEach { eid ->
            if (!participantDataMap.containsKey(eid)) {
                participantEidList.add(eid)
            }
        }
    }

    /**
     * Queues both the last staff member who picked up the inquiry and whoever triggered the
     * termination, each only when non-null and unmapped.
     */
    private fun genParticipantEidListFromInquiryTerminateSystemMessage(
        chatMessage: SystemChatMessage,
        participantDataMap: Map<String, ParticipantData>,
        participantEidList: MutableList<String>
    ) {
        chatMessage.getLastPickedUpStaffEid()?.let { eid ->
            if (!participantDataMap.containsKey(eid)) {
                participantEidList.add(eid)
            }
        }
        chatMessage.getTriggeredBy()?.let { eid ->
            if (!participantDataMap.containsKey(eid)) {
                participantEidList.add(eid)
            }
        }
    }

    /**
     * A takeover message contributes its single inquiry agent eid, if present.
     */
    private fun genParticipantEidListFromInquiryAgentSystemMessage(
        chatMessage: SystemChatMessage,
        participantDataMap: Map<String, ParticipantData>,
        participantEidList: MutableList<String>
    ) {
        chatMessage.getInquiryAgent()?.let { eid ->
            if (!participantDataMap.containsKey(eid)) {
                participantEidList.add(eid)
            }
        }
    }

    /**
     * Turns the cache callback into an awaited list. A null result becomes an empty list, so the
     * stage then adds nothing. Contacts without an eId are skipped. The name comes from the
     * visitor formatter when the current user is a visitor, and from the contact-based user name
     * otherwise.
     */
    private suspend fun genParticipantDataFromContact(
        eidList: List<String>,
        participantDataMap: MutableMap<String, ParticipantData>
    ) {
        val contacts = deferize<List<M800Contact>> {
            ContactCacheManager.getContacts(mServiceName, eidList) { contacts, _ ->
                complete(contacts.orEmpty())
            }
        }.await()
        contacts.forEach { contact ->
            contact.eId?.let { eid ->
                val displayName = if (isVisitor()) {
                    contact.getDisplayNameForVisitor()
                } else {
                    getUserNameFromContact(contact)
                }
                val participantData = ParticipantData(
                    eId = eid,
                    name = displayName,
                    firstName = contact.firstName.orEmpty(),
                    lastName = contact.lastName.orEmpty(),
                    avatar = contact.icon,
                    presence = contact.presence,
                    availability = AgentStatusUtils.genAgentStatus(contact),
                    status = contact.staffStatus,
                    role = contact.role,
                    department = contact.department,
                    jobTitle = contact.jobTitle,
                    customerType = contact.customerType,
                    botType = contact.botType,
                    provider = contact.provider,
                    salesforceLinkage = contact.salesforceLinkage,
                    salutation = contact.salesforceField?.salutation,
                    crmInfo = CrmInfo(crmType = contact.getAvatarCrmType(), displayName = contact.getDisplayNameWithSalutation()),
                    isContact = true,
                    isInternalBot = contact.botType?.isInternalBot() == true,
                    internalBotDescription = contact.destination?.description.orEmpty()
                )
                // Entries from this stage are the only ones marked as contacts with full profile
                // fields, such as presence, role and CRM info.
                participantDataMap[eid] = participantData
            }
        }
    }

    /**
     * Eids that pass PhoneUtils.isValidNumber are named with the raw eid and never sent to
     * display-info lookup. All remaining eids are looked up in one batch.
     */
    private suspend fun genParticipantDataFromNonContact(
        eidList: List<String>,
        participantDataMap: MutableMap<String, ParticipantData>
    ) {
        val nonContactParticipantList = mutableListOf<String>()
        eidList.forEach { eid ->
            if (PhoneUtils.isValidNumber(eid)) {
                val participantData = ParticipantData(
                    eId = eid,
                    name = eid,
                    firstName = "",
                    lastName = ""
                )
                participantDataMap[eid] = participantData
            } else {
                nonContactParticipantList.add(eid)
            }
        }

        val displayInfo = getDisplayInfo(nonContactParticipantList)
        nonContactParticipantList.forEach { eid ->
            displayInfo[eid]?.let {
                // The provider is copied only when the display info reports a contact; otherwise
                // it stays null.
                val providerType = if (it.isContact) {
                    it.contact?.provider
                } else {
                    null
                }
                val participantData = ParticipantData(
                    eId = eid,
                    name = it.displayName,
                    firstName = "",
                    lastName = "",
                    avatar = it.icon,
                    provider = providerType,
                    isContact = it.isContact
                )
                // The put always stores the display-info entry, replacing any earlier phone-number
                // or other entry for this eid; the email fallback below is then skipped.
                participantDataMap[eid] = participantData
                // This participant is already in the map
                return@forEach
            }

            // Reached only when no display info exists for the eid; an eid with an "@" then gets
            // the eid itself as its name.
            if (eid.contains("@")) {
                // Use the email address itself as the display name
                val participantData = ParticipantData(
                    eId = eid,
                    name = eid,
                    firstName = "",
                    lastName = ""
                )
                participantDataMap[eid] = participantData
            }
        }
    }

    /**
     * Awaits the visitor-name callback and writes one CUSTOMER-provider entry per returned name.
     * Eids the callback leaves out stay unmapped for the next stage.
     */
    private suspend fun genParticipantDataFromVisitor(
        visitorParticipantList: List<String>,
        participantDataMap: MutableMap<String, ParticipantData>
    ) {
        val conferenceVisitorNames = deferize<Map<String, ParticipantName>> {
            com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils.getConferenceVisitorNames(visitorParticipantList) { nameList ->
                complete(nameList)
            }
        }.await()

        conferenceVisitorNames.forEach { (eid, nameResult) ->
            val participantData = ParticipantData(
                eId = eid,
                name = nameResult.name,
                firstName = nameResult.firstName,
                lastName = nameResult.lastName,
                provider = LiveConnectContactProviderType.CUSTOMER
            )
            participantDataMap[eid] = participantData
        }
    }

    /**
     * For each eid still missing, scans every participant with that userEId. If the same eid
     * appears more than once among participants, the last match's phone number is kept. After the
     * first put, later copies of the eid in eidList are skipped by the containsKey check.
     */
    private fun genParticipantDataFromPhoneNumber(
        eidList: List<String>,
        participants: List<LiveConnectParticipant>,
        participantDataMap: MutableMap<String, ParticipantData>
    ) {
        eidList.forEach { eid ->
            if (!participantDataMap.containsKey(eid)) {
                participants.forEach { participant ->
                    if (eid == participant.userEId) {
                        val participantData = ParticipantData(
                            eId = eid,
                            name = participant.phoneNumber.orEmpty(),
                            firstName = "",
                            lastName = ""
                        )
                        participantDataMap[eid] = participantData
                    }
                }
            }
        }
    }

    /**
     * Without a default core instance, the empty map is returned at once and no lookup is made.
     */
    private suspend fun getDisplayInfo(eIdList: List<String>): Map<String, M800DisplayInfo> {
        val returnMap = mutableMapOf<String, M800DisplayInfo>()

        val contactManager = LiveConnectCore.getDefaultInstance()?.contactManager ?: return returnMap
        return deferize<Map<String, M800DisplayInfo>> {
            // On error the exception is logged and the map completes empty. On success only
            // requested eids with info are copied, so extra keys in the result are dropped.
            contactManager.getDisplayInfo(eIdList) { displayInfos, ex ->
                if (ex != null) {
                    logger.errorException("LC#" + CompletableDeferred::class.java.simpleName, "getDisplayName, getDisplayInfo error", ex)
                } else {
                    displayInfos?.let { infos ->
                        eIdList.forEach { eId ->
                            infos[eId]?.let { info ->
                                returnMap[eId] = info
                            }
                        }
                    }
                }
                // Completion runs on both the error and the success branch, so the await resumes
                // either way.
                complete(returnMap)
            }
        }.await()
    }
}
