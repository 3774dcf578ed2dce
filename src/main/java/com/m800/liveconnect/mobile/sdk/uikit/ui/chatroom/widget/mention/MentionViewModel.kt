/*
 * Derives mention-related lists from the connections and contacts LiveData: direct-room
 * connections keyed by eId, public group spaces, bot contacts, and staff contacts who have no
 * direct connection. When an outgoing message is still delivering, the code pulls user mentions
 * out of its text and keeps only users who are not yet room participants. A stored preference then
 * decides what happens to them: ASK records them in inviteMap for the UI, ALWAYS invites them at
 * once, and any other value does nothing. filterRecentContacts merges recentMap and contacts, and
 * init wires it up.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.MentionUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import com.m800.sdk.core.internal.staff.LiveConnectRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MentionViewModel(application: Application) : AndroidViewModel(
    application
) {

    /**
     * Called with true only when the invite callback reports success as true; a false or null
     * success both produce false.
     */
    interface OnInviteNewMemberLisntener {
        fun onInviteSuccess(success: Boolean)
    }

    // connections
    val connections: MutableLiveData<List<ConnectionData>> = MutableLiveData()

    /**
     * Keeps only DIRECT rooms, keyed by eId; if two connections share an eId, the later one wins.
     */
    private val recentMap: LiveData<Map<String, ConnectionData>> = connections.map { connections ->
        val map = mutableMapOf<String, ConnectionData>()
        connections.forEach { connection ->
            if (connection.room?.type == M800RoomType.DIRECT) {
                // Throws if a direct connection has a null eId.
                map[connection.eId!!] = connection
            }
        }
        map
    }

    /**
     * Keeps public GROUP rooms in their original order; private groups and direct rooms are
     * dropped.
     */
    val recentSpace: LiveData<List<ConnectionData>> = connections.map { connections ->
        val recentSpace = mutableListOf<ConnectionData>()

        connections.forEach { connection ->
            if (connection.room?.type == M800RoomType.GROUP && connection.room.isPublic) {
                recentSpace.add(connection)
            }
        }
        recentSpace
    }

    // contacts
    val contacts: MutableLiveData<List<ContactViewModel>> = MutableLiveData()

    /**
     * Starts as an empty map, so readers never see null before the first update.
     */
    internal val contactMap: MutableLiveData<Map<String, ContactViewModel>> =
        MutableLiveData<Map<String, ContactViewModel>>(mutableMapOf())

    /**
     * Contacts with a null eId are skipped, and for a duplicate eId the last contact wins.
     */
    fun updateContactMap(contactList: List<ContactViewModel>) {
        val map: MutableMap<String, ContactViewModel> = mutableMapOf<String, ContactViewModel>()
        contactList.forEach { contact ->
            contact.contact.eId?.let { map.put(it, contact) }
        }
        // postValue allows calls from background threads, but observers get the map later, on the
        // main thread.
        contactMap.postValue(map)
    }

    // contact staff list
    private val filterRecentContacts: MediatorLiveData<List<ContactViewModel>> = MediatorLiveData()

    /**
     * Removes bots from the merged list, so staff are non-bot contacts who have no direct
     * connection.
     */
    val staffContacts: LiveData<List<ContactViewModel>> = filterRecentContacts.map { contacts ->
        val staffContacts = mutableListOf<ContactViewModel>()
        contacts.forEach { contact ->
            if (contact.contact.role != LiveConnectRole.BOT) {
                staffContacts.add(contact)
            }
        }
        staffContacts
    }

    /**
     * Built from the full contacts list, not the filtered one, keyed by eId; bots without an eId
     * are dropped.
     */
    val bots: LiveData<Map<String, ContactViewModel>> = contacts.map { contacts ->
        val map = mutableMapOf<String, ContactViewModel>()
        contacts
            .filter { contact ->
                contact.contact.role == LiveConnectRole.BOT
            }
            .forEach { contact ->
                contact.contact.eId?.let { map[it] = contact }
            }
        map
    }

    // public space
    val publicSpace: MutableLiveData<List<LiveConnectRoom>> = MutableLiveData()

    // mention
    // (room id -> (message id -> (message, mentionDataList)))
    val inviteMap: MutableLiveData<Map<String, Map<String, Pair<String, List<MentionData>>>>?> =
        MutableLiveData(mutableMapOf())

    /**
     * This init block runs after the property initializers declared above it, so recentMap,
     * contacts and filterRecentContacts already exist when the sources are added.
     */
    init {
        initFilterRecentContacts()
    }

    fun inviteNewMember(
        room: LiveConnectRoom,
        inviteList: List<String>,
        listener: OnInviteNewMemberLisntener? = null
    ) {

        // The new IO scope is not tied to the ViewModel, so clearing the ViewModel does not cancel
        // a pending invite.
        CoroutineScope(Dispatchers.IO).launch {
            room.invite(inviteList.toMutableList()) { success, e ->
                e?.let {
                    getLogger().errorException("LC#CoroutineScope", "inviteNewMember fail.", it)
                }
                success?.let {
                    if (it) {
                        listener?.onInviteSuccess(true)
                        getLogger().i("LC#CoroutineScope", "inviteNewMember, inviteNewMember success")
                    } else {
                        listener?.onInviteSuccess(false)
                        getLogger().i("LC#CoroutineScope", "inviteNewMember, inviteNewMember failed")
                    }
                } ?: run {
                    listener?.onInviteSuccess(false)
                }
            }
        }
    }

    private fun initFilterRecentContacts() {

        // Both source lambdas capture these variables, so each recomputation sees the latest value
        // from either source.
        var localRecentMap: Map<String, ConnectionData>? = null
        var localContacts: List<ContactViewModel>? = null

        filterRecentContacts.addSource(recentMap) {
            localRecentMap = it
            updateFilterRecentContacts(localRecentMap, localContacts, filterRecentContacts)
        }
        contacts.let {
            filterRecentContacts.addSource(it) {
                localContacts = it
                updateFilterRecentContacts(localRecentMap, localContacts, filterRecentContacts)
            }
        }
    }

    private fun updateFilterRecentContacts(
        recentMapValue: Map<String, ConnectionData>?,
        contactsValue: List<ContactViewModel>?,
        data: MediatorLiveData<List<ContactViewModel>>
    ) {
        // Nothing is emitted until both sources have produced a value.
        if (recentMapValue == null || contactsValue == null) {
            return
        }
        // Example: contacts A (eId a) and B (eId b), with recentMap holding key a, give [B];
        // contacts with a null eId are always excluded.
        data.value = contactsValue.filter {
            it.contact.eId?.let { memberId -> recentMapValue[memberId] == null }
                ?: false
        }
    }

    /**
     * Only DELIVERING messages are processed; the room is passed in so membership can be checked
     * without fetching it.
     */
    fun handleDeliveringMention(
        room: LiveConnectRoom,
        message: M800Message
    ) {
        // add mention information to invite screen view model
        if (message.outgoingStatus == M800Message.OutgoingStatus.DELIVERING) {
            val mentionDataList = getMentionDataList(message)

            if (mentionDataList.isNotEmpty()) {
                val filterMentionDataList = getNonJoinMentionDataList(room, mentionDataList)
                if (filterMentionDataList.isNotEmpty()) {
                    // A null room or message id becomes an empty string key.
                    addInviteData(message.roomID.orEmpty(), message.messageID.orEmpty(), filterMentionDataList)
                }
            }
        }
    }

    private fun getMentionDataList(messageData: M800Message): List<MentionData> {
        var mentionDataList: List<MentionData> = ArrayList()

        // Only TEXT and FILE messages are parsed; other content types give an empty list.
        if (messageData.contentType == M800Message.ContentType.TEXT ||
            messageData.contentType == M800Message.ContentType.FILE) {
            // Only the second element of the parsed pair, the mention list, is used here.
            mentionDataList = MentionUtils(getApplication<Application>().getCurrentServiceName())
                .retrieveMentionDataList(getApplication(), messageData.text).second
        }
        return mentionDataList
    }

    private fun getNonJoinMentionDataList(
        room: LiveConnectRoom,
        mentionDataList: List<MentionData>
    ): List<MentionData> {
        val filterMentionDataList = ArrayList<MentionData>()

        for (mentionData in mentionDataList) {

            // Entries whose mentionInfo is not a MentionUserInfo are dropped, so the result holds
            // only user mentions.
            if (mentionData.mentionInfo is MentionUserInfo) {

                if (!isParticipantJoined(
                        room,
                        mentionData.mentionInfo.eid
                    )
                ) {
                    filterMentionDataList.add(mentionData)
                }
            }
        }
        return filterMentionDataList
    }

    private fun isParticipantJoined(room: LiveConnectRoom, eid: String): Boolean {
        var joined = false
        // A linear scan over all participants that matches on userEId.
        room.participants.forEach { participant ->
            if (participant.userEId == eid) {
                joined = true
            }
        }
        return joined
    }

    private fun addInviteData(
        roomId: String,
        messageId: String,
        filterMentionDataList: List<MentionData>
    ) {

        val actionValue: String? = PreferenceUtils.getString(
            getApplication<Application>(),
            "preference_key_mention_action"
        )
        // Any value other than ASK or ALWAYS, including null, falls through to the empty branch.
        val mentionAction: MentionAction? = MentionAction.fromValue(actionValue)

        when (mentionAction) {
            // Works on a copy of inviteMap; if inviteMap.value is null, apply never runs and
            // nothing is recorded.
            MentionAction.ASK -> inviteMap.value?.toMutableMap()?.apply {

                val messageInviteMap = HashMap<String, Pair<String, List<MentionData>>>()

                get(roomId)?.let {
                    // Keeps earlier pending messages for the same room, so a new messageId is
                    // added next to them rather than replacing them.
                    messageInviteMap.putAll(it)
                }

                val mentionStringBuilder =
                    generateInviteText(getApplication<Application>(), filterMentionDataList)
                // Re-parses the generated mention text, so the stored pair holds the invite text
                // together with its mention data.
                val pair =
                    MentionUtils(getApplication<Application>().getCurrentServiceName()).retrieveMentionDataList(
                        getApplication<Application>(),
                        mentionStringBuilder,
                        null
                    )
                messageInviteMap[messageId] = pair
                put(roomId, messageInviteMap)

                // LiveData.value must be set on the main thread, so the assignment is launched on
                // Dispatchers.Main.
                CoroutineScope(Dispatchers.Main).launch {
                    inviteMap.value = this@apply
                }
            }

            // Invites the mentioned users immediately, without a listener; if the room lookup
            // returns null, the invite is silently skipped.
            MentionAction.ALWAYS -> {
                val inviteList = ArrayList<String>()
                filterMentionDataList.forEach { mentionData ->
                    val mentionInfo = mentionData.mentionInfo
                    if (mentionInfo is MentionUserInfo) {
                        inviteList.add(mentionInfo.eid)
                    }
                }

                // The room is fetched by id because only the room id string reaches this method.
                RoomRepository.getRoom(getApplication<Application>().getCurrentServiceName(), roomId, true) { room, error ->
                    room?.let {
                        inviteNewMember(room, inviteList.toList())
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Joins one formatted mention per user with single spaces; for example, two users give "X Y"
     * with no trailing space.
     */
    private fun generateInviteText(
        context: Context,
        mentionDataList: List<MentionData>
    ): String {
        val currentServiceName = context.getCurrentServiceName()
        var inviteText = ""
        mentionDataList.forEach {

            val mentionInfo = it.mentionInfo
            if (inviteText.isNotEmpty()) {
                inviteText += " "
            }
            // The cast is safe here only because the list comes from getNonJoinMentionDataList,
            // which keeps MentionUserInfo entries alone.
            inviteText += MentionUtils(currentServiceName).formatMentionUser((mentionInfo as MentionUserInfo).eid)
        }
        return inviteText
    }
}
