/*
 * Keeps an in-memory roster of the participants in one conference room and republishes it to the
 * UI through LiveData whenever room, conference, contact or staff events change it. The
 * constructor registers the room, conference-notification, contact and staff listeners on the core
 * singleton. init(info) must then be called to set the conference and subscribe to its per-room
 * events; until then every room-scoped event is ignored, because isMyRoom compares against a null
 * room id. Event handlers and action callbacks mutate the shared participantList in place and post
 * it, while fetchConferenceDetail replaces the whole list from the server. Host actions such as
 * deputy, kick, mute and invite go through the call session found for the handled room, and
 * deInit, run from onCleared, unregisters everything and posts empty values.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.MicState
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ConferenceShareSettingsInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.conversation.LiveConnectConferenceWebLinkInfo
import com.m800.sdk.core.internal.conversation.LiveConnectVideoType
import com.m800.sdk.core.internal.conversation.M800InviteRecipientImpl
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.network.data.InviteResult
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.room.LiveConnectConferenceEvent
import com.m800.sdk.core.internal.room.LiveConnectConferenceEventListener
import com.m800.sdk.core.internal.room.LiveConnectConferenceNotificationListener
import com.m800.sdk.core.room.LiveConnectConferenceUser
import com.m800.sdk.core.room.LiveConnectParticipantJoinStatus
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.room.LiveConnectRoomDeleteReason
import com.m800.sdk.core.room.LiveConnectRoomEventAction
import com.m800.sdk.core.internal.room.LiveConnectRoomsListener
import com.m800.sdk.core.internal.room.M800RoomCursor
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffManagerListener
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Extends AndroidViewModel so getApplication() can supply the Context that getStaffListCache needs
 * to look up the current service.
 */
class ParticipantViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set only by initCallSession. When no conference call is being handled it stays null, and
     * every host action that goes through conferenceCallControl then does nothing.
     */
    private var callSession: M800CallSession? = null
    /**
     * Set by init. Until then isMyRoom is false for every room, and the action methods only log
     * and return.
     */
    private var conferenceInfo: LiveConnectConferenceInfo? = null
    /**
     * The entry of participantList whose eId matches the signed-in user. It is reassigned on each
     * successful fetchConferenceDetail, and onLeave reads it to tell whether the local user was
     * among the removed users.
     */
    internal var currentUser: LiveConnectConferenceParticipant? = null

    /**
     * Handle of the latest detail fetch. While it is active, further fetch requests are deferred
     * through debounceJob instead of starting another request.
     */
    private var jobFetchConferenceDetail: Job? = null
    // Debounce job to manage delays and event cancellations
    private var debounceJob: Job? = null

    /**
     * Milliseconds. It is used both as the debounce wait and as the time the fetch job stays
     * active after sending its request, so requests arriving within that window are coalesced.
     */
    private val DEBOUNCE_DURATION = 2000L

    /**
     * Copy-on-write, so listener callbacks and IO or Default coroutines can iterate it while
     * others add or clear. Element objects are mutated in place and this same list instance is
     * posted, so observers receive the live list rather than a snapshot.
     */
    internal val participantList = CopyOnWriteArrayList<LiveConnectConferenceParticipant>()
    /**
     * Last staff list received in getStaffListCache. filterStaffListBySearchKey filters this list,
     * so it is empty until that call returns.
     */
    private var staffList = listOf<M800Contact>()
    /**
     * Share settings (web link, SMS verification flag, enable flag), posted from onWebLinkChange
     * and setConferenceWebLinkInfo; deInit posts null.
     */
    internal var conferenceShareSettingsInfo = MutableLiveData<ConferenceShareSettingsInfo>()
    internal val participantListLiveData = MutableLiveData<List<LiveConnectConferenceParticipant>?>()
    /**
     * Search results for the participant screen. Only filterParticipantListBySearchKey feeds it,
     * so it does not follow later roster changes until the filter runs again.
     */
    internal val participantListFilterLiveData = MutableLiveData<List<LiveConnectConferenceParticipant>?>()
    private val staffListLiveData = MutableLiveData<List<M800Contact>?>()


    private val staffListener = object : LiveConnectStaffManagerListener {
        // For every participant currently shown as busy, re-resolves the busy entry against the
        // new list by its old busy id, falling back to the entry flagged as default. Example: a
        // participant busy with id A and a new list [B (default), C] becomes busy with B. With no
        // match and no default, genAgentStatus receives null. Participants who are not busy are
        // skipped by the continue.
        override fun onBusyListChanged(newBusyList: List<BusyData>) {
            for (participant in participantList) {
                val oldBusyUUID = when (val status = participant.availability) {
                    is LiveConnectStaffAvailability.Busy -> status.id
                    is LiveConnectStaffAvailability.CustomBusy -> status.id
                    else -> continue
                }

                val busyStatus = newBusyList.firstOrNull { it.id == oldBusyUUID }
                    ?: newBusyList.firstOrNull { it.isDefaultBusy }
                participant.availability = LiveConnectStaffAvailability.genAgentStatus("BUSY", busyStatus)
            }

            // Posted even when no participant was busy, so observers redraw on every busy-list
            // change.
            participantListLiveData.postValue(participantList)
        }

        override fun onProfileUpdate() {
        }
        override fun onAvailabilityChanged(availability: LiveConnectStaffAvailability) {}
        override fun onRoleChanged() {}
    }

    private val contactListener = object : LiveConnectContactListener {
        // Every participant with this eId gets the new presence and availability, and availability
        // may be null. The list is posted only when at least one participant matched, so presence
        // changes of non-participants cause no redraw.
        override fun onPresenceChanged(eId: String, presence: M800ContactPresence, availability: LiveConnectStaffAvailability?) {

            var participantChanged = false
            for (participant in participantList) {
                if (eId == participant.eId) {
                    participant.presence = presence
                    participant.availability = availability
                    participantChanged = true
                }
            }

            if (participantChanged) {
                participantListLiveData.postValue(participantList)
            }
        }

        override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {
        }

        override fun onDeleteContacts(eIds: List<String>) {
        }

        override fun onProfileChange(contact: M800Contact) {
        }

        override fun onNewContact() {
        }
    }

    private val roomListener = object : LiveConnectRoomsListener {

        // Marks each listed user INVITED. If any of them is not yet in participantList, the roster
        // is fetched once after the loop so the new entry gets full details.
        // updateParticipantJoinStatus posts the list for each user, even when no participant
        // matched.
        override fun onInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {
            if (!isMyRoom(roomId)) return
            logger.i(TAG, "onInvited, eventAction: $eventAction")

            var isNeedFetchConferenceDetail = false
            eventAction.userList?.forEach {
                updateParticipantJoinStatus(it.eId, LiveConnectParticipantJoinStatus.INVITED)
                val participant = participantList.firstOrNull { participant ->
                    participant.eId == it.eId
                }

                if (participant == null) {
                    isNeedFetchConferenceDetail = true
                }
            }

            if (isNeedFetchConferenceDetail) {
                fetchConferenceDetail()
            }
        }

        // Maps removed users to join statuses: KICK becomes BLOCK and SELF becomes LEAVE, and any
        // other reason changes nothing. Users with a null eId are dropped by mapNotNull.
        override fun onLeave(roomId: String, eventAction: LiveConnectRoomEventAction) {
            if (!isMyRoom(roomId)) return

            logger.i(TAG, "onLeave, eventAction: $eventAction")

            var kickList: List<String>? = null
            eventAction.userList?.let { users ->
                kickList = users.mapNotNull { it.eId }
            }

            // When currentUser is null, contains finds no match among the non-null eIds, so the
            // other users are still updated.
            if (kickList?.contains(currentUser?.eId) == true) {
                // Nothing to update when the current user is among the removed users
            } else {
                kickList?.forEach {
                    when (eventAction.deleteReason) {
                        LiveConnectRoomDeleteReason.KICK -> {
                            updateParticipantJoinStatus(it, LiveConnectParticipantJoinStatus.BLOCK)
                        }
                        LiveConnectRoomDeleteReason.SELF -> {
                            updateParticipantJoinStatus(it, LiveConnectParticipantJoinStatus.LEAVE)
                        }
                        else -> {}
                    }
                }
            }


        }

        // Same flow as onInvited but marks users JOINED. An unknown joiner triggers one
        // fetchConferenceDetail after the loop.
        override fun onJoined(roomId: String, eventAction: LiveConnectRoomEventAction) {
            if (!isMyRoom(roomId)) return

            logger.i(TAG, "onJoined, eventAction: $eventAction")

            var isNeedFetchConferenceDetail = false
            eventAction.userList?.forEach {
                updateParticipantJoinStatus(it.eId, LiveConnectParticipantJoinStatus.JOINED)
                val participant = participantList.firstOrNull { participant ->
                    participant.eId == it.eId
                }

                if (participant == null) {
                    isNeedFetchConferenceDetail = true
                }
            }

            if (isNeedFetchConferenceDetail) {
                fetchConferenceDetail()
            }
        }

        override fun onNotifyInvited(roomId: String, eventAction: LiveConnectRoomEventAction) {}

        override fun onRoomDeleted(roomId: String, eventAction: LiveConnectRoomEventAction) {}

        override fun onRoomHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {}

        override fun onRoomInfoUpdated(roomId: String, eventAction: LiveConnectRoomEventAction) {}

        override fun onRoomLastMessageUpdated(lastMessage: M800Message, isPlaceholder: Boolean) {}

        override fun onRoomPin(roomId: String, eventAction: LiveConnectRoomEventAction) {}

        // Applies each user's new room role when one is present; users without a role keep theirs.
        // Each update posts the list.
        override fun onRoomRoleChange(roomId: String, eventAction: LiveConnectRoomEventAction) {
            if (!isMyRoom(roomId)) return

            logger.i(TAG, "onRoomRoleChange, eventAction: $eventAction")

            eventAction.userList?.forEach {
                // update participant list role
                it.roomRole?.let { role ->
                    updateParticipantRole(it.eId, role)
                }
            }

        }

        override fun onRoomTyping(roomId: String, eid: String) {}

        override fun onRoomUnHide(roomId: String, roomEvent: LiveConnectRoomEventAction) {}

        override fun onRoomUnpin(roomId: String, eventAction: LiveConnectRoomEventAction) {}

        override fun onRoomCursorUpdated(cursor: M800RoomCursor) {}
    }


    /**
     * Listens to speaking, mute, web link and video events of the conference
     */
    private val conferenceNotificationListener = object : LiveConnectConferenceNotificationListener {

        // The event lists the users speaking now. Everyone else is reset to ON unless muted; see
        // updateParticipantSpeakingStatus.
        override fun onSpeak(roomId: String, event: LiveConnectConferenceEvent) {
            if (!isMyRoom(roomId)) return
            val speakingList = event.userList?.map { it.eId }
            logger.i(TAG, " onSpeak List = $speakingList")
            updateParticipantSpeakingStatus(speakingList)

        }

        override fun onMuteStatusChange(roomId: String, event: LiveConnectConferenceEvent) {
            if (!isMyRoom(roomId)) return
            logger.i(TAG, " onMuteStatusChange")

            val muteUsers = event.userList
            // Participants missing from the event keep their current mic state.
            updateParticipantMuteStatus(muteUsers)
        }


        override fun onWebLinkChange(roomId: String, info: LiveConnectConferenceWebLinkInfo) {
            logger.i(TAG, " onWebLinkChange")
            if (!isMyRoom(roomId)) return
            logger.i(TAG, " onWebLinkChange post value")

            // Converts the pushed web link info into the share settings consumed by the share
            // screen.
            conferenceShareSettingsInfo.postValue(
                ConferenceShareSettingsInfo(
                    link = info.webLink,
                    isSMSVerifyRequired = info.isSMSVerifyRequired,
                    isEnable = info.isEnable
                ))
        }

        // Updates video state for one user and tracks who presents the screen. For a SCREEN event
        // any current presenter is cleared first, so at most one presenter remains. If that
        // presenter is this eId and enable is false, it is remembered so notifyEndPresent fires.
        // For CAMERA events presenter flags are untouched, because isScreen is false. Example: A
        // presents and B starts sharing, so A.isPresenter becomes false and notifyStartPresent(B)
        // fires, but no end notice is sent for A.
        override fun onVideoEvent(
            roomId: String,
            eId: String,
            type: LiveConnectVideoType?,
            enable: Boolean
        ) {
            if (!isMyRoom(roomId)) return
            logger.i(TAG, "onVideoEvent type = $type, eid = $eId, type = $type, enable = $enable")
            var newPresenter: LiveConnectConferenceParticipant? = null
            var oldPresenter: LiveConnectConferenceParticipant? = null

            val isScreen = type == LiveConnectVideoType.SCREEN
            val oldPresenterParticipant = participantList.firstOrNull { it.isPresenter && isScreen }
            oldPresenterParticipant?.let {
                if (eId == it.eId && !enable ) {
                    oldPresenter = oldPresenterParticipant
                }
                it.isPresenter = false
            }

            participantList.forEach { videoUser ->
                if (videoUser.eId == eId) {
                    // Records the latest event type for this user even when enable is false.
                    videoUser.videoTrackType = type
                    when (type) {
                        LiveConnectVideoType.SCREEN -> {
                            if (enable) {
                                newPresenter = videoUser
                            }
                            videoUser.isPresenter = enable
                        }
                        LiveConnectVideoType.CAMERA -> {
                            videoUser.isOpenCamera = enable
                        }
                        else -> {}
                    }
                }
            }


            // Posted before the presenter notices, which are dispatched on the main thread
            // afterwards.
            participantListLiveData.postValue(participantList)

            newPresenter?.let { notifyStartPresent(it) }
            oldPresenter?.let { notifyEndPresent() }
        }

    }

    /*
   // Get notified by participant or invitation change
   // We use it similar as LiveConnectRoomsListener
    */
    private val conferenceEventListener = object : LiveConnectConferenceEventListener {
        // Each callback of this per-room subscription is forwarded to roomListener, so both
        // delivery paths share one handling, including its isMyRoom check.
        override fun onJoined(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onJoined(roomId, roomEvent)
        }

        override fun onInvited(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onInvited(roomId, roomEvent)
        }

        override fun onNotifyInvited(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onNotifyInvited(roomId, roomEvent)
        }

        override fun onRoomDeleted(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onRoomDeleted(roomId, roomEvent)
        }

        override fun onLeave(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onLeave(roomId, roomEvent)
        }

        override fun onRoomInfoUpdated(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onRoomInfoUpdated(roomId, roomEvent)
        }

        override fun onRoomRoleChange(roomId: String, roomEvent: LiveConnectRoomEventAction) {
            roomListener.onRoomRoleChange(roomId, roomEvent)
        }
    }

    /**
     * Registers the global listeners as soon as the ViewModel is created. If the core singleton is
     * null nothing is registered and no events arrive; deInit unregisters the same four listeners.
     */
    init {
        logger.i(TAG, " init")
        LiveConnectCore.getDefaultInstance()?.apply {
            // listeners / data observer stuff on init
            roomManager.registerRoomsListener(roomListener)
            roomManager.registerConferenceNotificationListener(conferenceNotificationListener)
            contactManager.registerListener(
                contactListener
            )
            staffManager.registerListener(staffListener)
        }

    }

    /**
     * Must be called after construction, before any events are expected. It sets the conference,
     * looks up the call session and subscribes conferenceEventListener for the room. deInit and
     * unsubscribeConferenceEventListener unsubscribe only the room set by the latest call.
     */
    fun init(info: LiveConnectConferenceInfo) {

        this.conferenceInfo = info
        initCallSession()
        conferenceInfo?.roomId?.let { roomId ->
            LiveConnectCore.getDefaultInstance()?.roomManager?.subscribeConferenceEvent(roomId, conferenceEventListener)
        }
    }

    private fun initCallSession() {
        // Returns early, leaving callSession unchanged, when the call controller handles no
        // conference room. Otherwise it takes the first call session whose room id equals the
        // handled room, which is the controller's room rather than conferenceInfo.roomId.
        val ongoingRoomId = LiveConnectCallController.getInstance().getHandlingConferenceRoomId() ?: return
        callSession = getCallManager()?.callSessions?.firstOrNull {
            it.callInfo.roomId == ongoingRoomId
        }
    }

    fun getConferenceShareSettingsInfoLiveData() : MutableLiveData<ConferenceShareSettingsInfo> {
        return conferenceShareSettingsInfo
    }

    fun getParticipantListLiveData() : MutableLiveData<List<LiveConnectConferenceParticipant>?> {
        return participantListLiveData
    }

    fun getParticipantListFilterLiveData(): MutableLiveData<List<LiveConnectConferenceParticipant>?> {
        return participantListFilterLiveData
    }

    /**
     * Exposes the staff list; getStaffListCache, filterStaffListBySearchKey and deInit all post to
     * it.
     */
    fun getContactListLiveData() : MutableLiveData<List<M800Contact>?> {
        return staffListLiveData
    }

    fun getCurrentUser(): LiveConnectConferenceParticipant? {
        return currentUser
    }

    /**
     * Fetches staff contacts for the current service asynchronously. On success it caches them in
     * staffList and posts them. When the list is null it keeps the previous cache, posts nothing
     * and does not report the error.
     */
    fun getStaffListCache() {
        val context: Context = getApplication()
        val currentService = getCurrentServiceName(context)

        ContactUtils.getStaffContacts(currentService, true) { list, error ->
            list?.let {
                staffList = it
                staffListLiveData.postValue(it)
            }
        }
    }

    /**
     * Only the first participant with this eId is updated. A null or unknown eid changes nothing
     * but still posts the list.
     */
    fun updateParticipantJoinStatus(eid: String?, joinStatus: LiveConnectParticipantJoinStatus) {
        participantList.firstOrNull { it.eId == eid }?.let {
            it.joinStatus = joinStatus
        }
        participantListLiveData.postValue(participantList)
    }

    fun updateParticipantRole(eid: String?, role: LiveConnectParticipantRole) {
        participantList.firstOrNull { it.eId == eid }?.role = role
        participantListLiveData.postValue(participantList)
    }

    /**
     * Replaces the whole roster with the server's conference detail. If a fetch job is still
     * active (the request plus the trailing delay), the call instead restarts a debounce job that
     * calls this method again after 2 s, so a burst of calls ends in one extra fetch. Example:
     * calls at 0 s, 0.5 s and 1 s make the first one fetch and leave a single debounce that
     * retries at 3 s, by which time the first job has ended.
     */
    fun fetchConferenceDetail() {
        logger.i(TAG, " fetchConferenceDetail originalRoomId = ${conferenceInfo?.originalRoomId}")

        // Check if jobFetchConferenceDetail is running, if not, perform API request
        if (jobFetchConferenceDetail?.isActive == true) {
            logger.w("$TAG", "jobFetchConferenceDetail is already running")
            // Debounce event
            debounceJob?.cancel()
            debounceJob = viewModelScope.launch(Dispatchers.IO) {
                delay(DEBOUNCE_DURATION)
                // After the debounce period, re-fetch conference detail
                fetchConferenceDetail()
            }
            return
        }

        // Runs in a standalone scope whose handler only logs exceptions, so it is not tied to
        // viewModelScope. The trailing delay keeps the job active for DEBOUNCE_DURATION after the
        // request is sent, which is what the isActive check above measures.
        jobFetchConferenceDetail = CoroutineScope(CoroutineExceptionHandler {
                _, exception ->
            logger.w("$TAG", "CoroutineExceptionHandler got $exception")
        }).launch {
            conferenceInfo?.let { info ->
                LiveConnectCore.getDefaultInstance()?.converstationManager?.getConferenceDetail(info.roomId) { detail, throwable ->
                    if (throwable != null || detail == null) {
                        // On an error or a missing detail the roster is left as it was and nothing
                        // is posted.
                        logger.e(TAG, " fetchConferenceDetail failed e = ${throwable?.message}")
                        return@getConferenceDetail
                    }
                    // Rebuilds the roster from the detail and the conference info, then
                    // re-resolves currentUser against the signed-in eId; it becomes null if that
                    // user is not in the detail.
                    viewModelScope.launch(Dispatchers.Default) {
                        val participants = ConferenceUtils.generateConferenceParticipantList(detail, info)
                        participantList.clear()
                        participantList.addAll(participants)
                        currentUser = participants.firstOrNull {
                            it.eId == LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
                        }
                        participantListLiveData.postValue(participantList)
                    }
                }
            } ?: run {
                logger.i("LC#CoroutineScope", "fetchConferenceDetail,  conferenceInfo is null")
            }

            delay(DEBOUNCE_DURATION)
        }

    }

    /**
     * Adds a local entry as an invited member with mic ON and a start time of now, before any
     * server event. Nothing checks for an existing entry with the same eId, and a later fetch
     * replaces the whole list.
     */
    fun insertParticipantForInvite(contact: M800Contact) {
        val participant = ConferenceUtils.generateConferenceParticipantFromContact(
            contact = contact,
            role = LiveConnectParticipantRole.MEMBER,
            joinStatus = LiveConnectParticipantJoinStatus.INVITED,
            micStatus = MicState.ON,
            startDate = Calendar.getInstance().time
        )
        participantList.add(participant)

        participantListLiveData.postValue(participantList)
    }

    /**
     * Case-insensitive substring match on the participant name. An empty key posts the live
     * participantList itself.
     */
    fun filterParticipantListBySearchKey(filterKey: String) {
        if (filterKey.isEmpty()) {
            participantListFilterLiveData.postValue(participantList)
        } else {
            val filterList = participantList.filter { it.name.contains(filterKey, ignoreCase = true) }
            logger.i(TAG, "filterParticipantList filter list =  $filterList")

            participantListFilterLiveData.postValue(filterList)
        }
    }

    /**
     * Same matching for staff on the formatted name. An empty key restores the cached staffList.
     */
    fun filterStaffListBySearchKey(filterKey: String) {
        if (filterKey.isEmpty()) {
            staffListLiveData.postValue(staffList)
        } else {
            val filterList = staffList.filter { it.getFormattedName().contains(filterKey, ignoreCase = true) }
            logger.i(TAG, "filterParticipantList filter list =  $filterList")

            staffListLiveData.postValue(filterList)
        }
    }

    /**
     * Sets MUTE or ON for each participant listed in the event, treating a null isMute as not
     * muted.
     */
    fun updateParticipantMuteStatus(muteStatus: List<LiveConnectConferenceUser>?) {

        participantList.forEachIndexed { index, conferenceParticipant ->
            muteStatus?.firstOrNull { it.eId == conferenceParticipant.eId }?.let { muteUser ->
                participantList[index].micState =
                    if (muteUser.isMute == true) MicState.MUTE else MicState.ON
                logger.i(TAG, "updateMuteList  ${participantList[index].name} is mute")
            }
        }

        participantListLiveData.postValue(participantList)


    }

    /**
     * Synchronized on the ViewModel so overlapping speak events do not interleave. toMutableList
     * makes a shallow copy, so mic states change on the same objects held by participantList.
     * Muted participants stay MUTE; the others become SPEAKING if listed and ON otherwise.
     * Example: with speakers [A], A ON, B SPEAKING and C MUTE end as A SPEAKING, B ON and C MUTE.
     * A null speakerList resets every unmuted participant to ON.
     */
    @Synchronized
    fun updateParticipantSpeakingStatus(speakerList: List<String>?) {
        val list = participantList.toMutableList()
        list.forEachIndexed { index, conferenceParticipant ->
            val isSpeaking = speakerList?.contains(conferenceParticipant.eId) ?: false
            if (isSpeaking && list[index].micState != MicState.MUTE) {
                list[index].micState = MicState.SPEAKING
                logger.i(TAG, "updateSpeakingList  ${list[index].name} is speaking")
            } else if (list[index].micState != MicState.MUTE){
                list[index].micState = MicState.ON
                logger.i(TAG, "updateSpeakingList  ${list[index].name} is no speaking")
            }
        }

        participantListLiveData.postValue(list)
    }

    /**
     * Reflects the local user's own mute toggle. The participant is found by the signed-in eId
     * rather than through currentUser. The change lands on the shared object, and a shallow copy
     * is posted.
     */
    fun updateSelfSpeakingStatusInParticipantList(isMute: Boolean) {
        val list = participantList.toMutableList()
        val participant = list.firstOrNull { it.eId == LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId }

        participant?.let {
            it.micState = if (isMute) MicState.MUTE else MicState.ON
        }

        participantListLiveData.postValue(list)
    }

    /**
     * Asks the server to make eId a deputy, and marks the local entry DEPUTY only when the result
     * is true. A returned error is logged and the roster is kept. Without a call session nothing
     * happens and nothing is logged.
     */
    fun assignDeputy(eId: String) {
        conferenceInfo?.let { conferenceInfo ->
            callSession?.conferenceCallControl?.assignConferenceDeputy(conferenceInfo.roomId, eId) { result, throwable ->
                throwable?.apply { logger.e("$TAG"," assignDeputy failed e = ${throwable.message}") }

                if (result == true) {
                    updateParticipantRole(eId, LiveConnectParticipantRole.DEPUTY)
                }
                logger.i(TAG, " assignDeputy result = $result")
            }
        } ?: run {  logger.i(TAG, "assignDeputy,  conferenceInfo is null") }

    }

    /**
     * Works like assignDeputy but sets MEMBER when the result is true.
     */
    fun revokeDeputy(eId: String) {
        conferenceInfo?.let { conferenceInfo ->
            callSession?.conferenceCallControl?.revokeConferenceDeputy(conferenceInfo.roomId, eId) { result, throwable ->
                throwable?.apply { logger.e("$TAG"," revokeDeputy failed e = ${throwable.message}") }

                if (result ==  true) {
                    updateParticipantRole(eId, LiveConnectParticipantRole.MEMBER)
                }
                logger.i(TAG, " revokeDeputy result = $result")
            }
        } ?: run {  logger.i(TAG, "revokeDeputy,  conferenceInfo is null") }

    }

    /**
     * Applies the plan quota before inviting. Participants accepted by predicateParticipantToCount
     * are counted, and at or above the quota the limit dialog is shown and the callback is never
     * invoked. Example: quota 5 with 5 counted participants blocks the invite. With no quota value
     * the check is skipped.
     */
    fun inviteParticipant(context: Context?, eid: String, callback: (InviteResult?, Throwable?) -> Unit) {

        logger.i(TAG, "inviteParticipant limit = ${UpgradeManager.conferenceCallQuota.value}")

        UpgradeManager.conferenceCallQuota.value?.let {
            val currentCount = participantList.filter { participant ->
                ConferenceUtils.predicateParticipantToCount(participant)
            }.size

            if (currentCount >= it) {
                ConferenceUtils.showInviteFitLimitDialog()
                return
            }
        }

        conferenceInfo?.let { conferenceInfo ->
            val callerId = LiveConnectCore.getDefaultInstance()?.context?.let { context ->
                getPreferences(context)?.getString("pref_key_selected_caller_id", null)
            }
            val recipients = listOf(M800InviteRecipientImpl(eid, null))
            // The callback goes straight to the call control, so it is never called when there is
            // no call session or no conference info.
            callSession?.conferenceCallControl?.inviteToConference(conferenceInfo.roomId, true, callerId.orEmpty(), recipients, callback)
        } ?: run {  logger.i(TAG, "inviteParticipant,  conferenceInfo is null") }
    }

    /**
     * When the result is true the kicked user is marked BLOCK locally, the same status onLeave
     * assigns for KICK events.
     */
    fun kickParticipant(kickEid: String) {
        conferenceInfo?.let { conferenceInfo ->
            callSession?.conferenceCallControl?.kickFromConference(conferenceInfo.roomId, kickEid) { result, throwable ->
                throwable?.apply { logger.e("$TAG"," kick participant failed e = ${throwable.message}") }

                if (result ==  true) {
                    logger.i(TAG, "kickParticipant result $result, block user")
                    updateParticipantJoinStatus(kickEid, LiveConnectParticipantJoinStatus.BLOCK)
                }
            }
        } ?: run {  logger.i(TAG, "kickParticipant,  conferenceInfo is null") }

    }

    /**
     * Null arguments are passed to the call control unchanged. On error the callback gets false
     * with the error and the share settings stay as they were. On success the returned info is
     * posted, with null fields when info is null, and the callback gets true.
     */
    fun setConferenceWebLinkInfo(refreshLink: Boolean? = null, isSMSVerifyRequired: Boolean? = null, isEnable: Boolean? = null, callback: ((Boolean, Throwable?) -> Unit)? = null) {
        conferenceInfo?.let { conferenceInfo ->
            callSession?.conferenceCallControl?.setConferenceWebLinkInfo(conferenceInfo.roomId, refreshLink, isSMSVerifyRequired, isEnable) { info, error ->
                error?.let {
                    logger.e("${TAG}"," set weblink failed e = ${it.message}")
                    callback?.invoke(false, error)
                    return@setConferenceWebLinkInfo
                }

                conferenceShareSettingsInfo.postValue(
                    ConferenceShareSettingsInfo(
                        link = info?.getWebLink(),
                        isSMSVerifyRequired = info?.isSMSVerifyRequired(),
                        isEnable = info?.isEnable()
                    ))
                callback?.invoke(true, null)
            }
        } ?: run {  logger.i(TAG, "setConferenceWebLinkInfo,  conferenceInfo is null") }
    }

    /**
     * Mutes one participant remotely, passing the empty string argument as is. After any callback
     * without an error, the local entry is set to MUTE whatever the result value.
     */
    fun muteParticipant(eid: String) {
        conferenceInfo?.let { conferenceInfo ->
            callSession?.conferenceCallControl?.setConferenceAudioStatus(conferenceInfo.roomId, eid, "", true) { result, throwable ->

                if (throwable != null) {
                    logger.errorException("$TAG", "muteParticipant error", throwable)
                    return@setConferenceAudioStatus
                }

                logger.i(TAG, "setConferenceAudioStatus, result=$result")
                participantList.firstOrNull { it.eId == eid }?.let {
                    it.micState = MicState.MUTE
                }

                participantListLiveData.postValue(participantList)
            }
        } ?: run { logger.i(TAG, "muteParticipant,  conferenceInfo is null") }
    }

    /**
     * An error is only logged here, and the local update depends on result being true. In that
     * case every participant, including the local user, is set to MUTE.
     */
    fun setMuteAllParticipant() {
        conferenceInfo?.let { conferenceInfo ->
            callSession?.conferenceCallControl?.setConferenceAllParticipantAudioStatus(conferenceInfo.roomId, true) { result, throwable ->

                if (throwable != null) logger.errorException("$TAG", "setConferenceAudioStatus error", throwable)

                logger.i(TAG, "setConferenceAudioStatus, result=$result")

                if (result == true) {
                    CoroutineScope(Dispatchers.Main).launch {
                        participantList.forEach { it.micState = MicState.MUTE }
                        participantListLiveData.postValue(participantList)
                    }
                }
            }
        } ?: run { logger.i(TAG, "setMuteAllParticipant,  conferenceInfo is null") }
    }

    /**
     * Undoes the constructor and init: it unregisters the four global listeners, unsubscribes the
     * room's events and resets all four LiveData holders for observers. participantList, staffList
     * and conferenceInfo keep their contents.
     */
    fun deInit() {
        LiveConnectCore.getDefaultInstance()?.let {
            it.roomManager.unRegisterRoomsListener(roomListener)
            it.roomManager.unRegisterConferenceNotificationListener(conferenceNotificationListener)
            it.contactManager.unregisterListener(contactListener)
            it.staffManager.unregisterListener(staffListener)
        }

        conferenceInfo?.roomId?.let { roomId ->
            LiveConnectCore.getDefaultInstance()?.roomManager?.unsubscribeConferenceEvent(roomId, conferenceEventListener)
        }

        conferenceShareSettingsInfo.postValue(null)
        participantListLiveData.postValue(emptyList())
        participantListFilterLiveData.postValue(emptyList())
        staffListLiveData.postValue(emptyList())

    }

    /**
     * Clearing the ViewModel runs the same teardown as an explicit deInit call.
     */
    override fun onCleared() {
        super.onCleared()
        logger.i(TAG, " onCleared")
        deInit()
    }

    /**
     * Room gate used by every listener. It returns false for every room until init sets
     * conferenceInfo.
     */
    private fun isMyRoom(roomId: String) : Boolean {
        logger.i(TAG, "isMyRoom conferenceInfo = $conferenceInfo ")
        return roomId == conferenceInfo?.roomId
    }

    /**
     * Weak references, so the ViewModel does not keep registered UI listeners alive. Cleared
     * references remain in the list and are skipped when notifying.
     */
    private val participantViewStateListeners = CopyOnWriteArrayList<WeakReference<ParticipantViewUIListener>>()
    /**
     * Registering the same listener instance again adds nothing.
     */
    fun registerParticipantViewStateListener(listener: ParticipantViewUIListener) {
        if (participantViewStateListeners.none { it.get() == listener }) {
            participantViewStateListeners.add(WeakReference(listener))
        }
    }

    fun unregisterParticipantViewStateListener(listener: ParticipantViewUIListener) {
        participantViewStateListeners.firstOrNull { it.get() == listener }?.let { weakRef ->
            participantViewStateListeners.remove(weakRef)
        }
    }

    /**
     * Delivered on the main thread from a snapshot of the listener list, so a listener may
     * unregister during its callback.
     */
    private fun notifyStartPresent(participant: LiveConnectConferenceParticipant) {
        CoroutineScope(Dispatchers.Main).launch {
            participantViewStateListeners.toList().forEach { listener ->
                (listener.get())?.onStartPresent(participant)
            }
        }
    }

    private fun notifyEndPresent() {
        CoroutineScope(Dispatchers.Main).launch {
            participantViewStateListeners.toList().forEach { listener ->
                (listener.get())?.onPresenterEndPresent()
            }
        }
    }

    /**
     * Runs on the IO dispatcher for the original room id; nothing is sent without a context or
     * before init. The fully qualified name makes the call resolve to the top-level function
     * instead of this method of the same name.
     */
    fun sendConferenceInviteGA(context: Context?) {
        if (context == null) return
        conferenceInfo?.originalRoomId?.let { originalRoomId ->
            CoroutineScope(Dispatchers.IO).launch {
                com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.sendConferenceInviteGA(context, originalRoomId)
            }
        }
    }

    companion object {
        private const val TAG = "LC#ParticipantViewModel"
    }

    /**
     * Unsubscribes only the per-room events. The global listeners stay registered, so roomListener
     * and the conference notifications still deliver updates.
     */
    fun unsubscribeConferenceEventListener() {
        conferenceInfo?.roomId?.let { roomId ->
            LiveConnectCore.getDefaultInstance()?.roomManager?.unsubscribeConferenceEvent(roomId, conferenceEventListener)
        }
    }
}
