/*
 * Pushes conference state from the call controller and the participant list to the UI: self-mute
 * flags and mute events, join status, participant lists and the focused participant. Participant
 * lists are filled from alt users, narrowed to joined members and sorted before listeners see
 * them. Listener lists are pruned with clearNullReference before each notification. Focus changes
 * reach the UI through the focusParticipant LiveData, and currentFocusEid remembers the last pick
 * for the next call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

class ConferenceCallViewModel {
    /**
     * Does nothing while conferenceInfo has no value; eid is that info's own eId.
     */
    private fun checkSelfMuteByConfParticipant(user: LiveConnectConferenceUser) {
        conferenceInfo.value?.apply {
            val isRoomOwner =
                user.roomRole == LiveConnectParticipantRole.OWNER && user.eId == eid
            val isRoomCoHost =
                ((user.roomRole == LiveConnectParticipantRole.DEPUTY) ||
                        (user.roomRole == LiveConnectParticipantRole.MODERATOR)) && user.eId == eid
            // Counts as the user's own entry only once the call info has a positive startConfTime;
            // a missing M800CallInfo counts as zero.
            val isMine = (user.eId == eid) && ((callSession?.callInfo as? M800CallInfo)?.startConfTime ?: 0) > 0
            val isOtherBeMutedByAll =  user.eId != eid && user.isMute == true && user.isMonitor == true
            // Mute and monitor flags are copied only for the user's own entry or a
            // muted-and-monitored other participant; a null flag becomes false.
            if (isMine || isRoomOwner || isRoomCoHost || isOtherBeMutedByAll) {
                mLiveConnectCallController?.conferenceMuteByRoomOwner = user.isMute ?: false
                mLiveConnectCallController?.conferenceMoniteredByRoomOwner = user.isMonitor ?: false
            }
            if (isMine) {
                mLiveConnectCallController?.conferenceMuteEvent = if (user.isMute == true)
                    LiveConnectCallController.ConferenceMuteEvent.USER else LiveConnectCallController.ConferenceMuteEvent.NONE
            } else if (isOtherBeMutedByAll) {
                mLiveConnectCallController?.conferenceMuteEvent = LiveConnectCallController.ConferenceMuteEvent.MONITOR_ALL
            } else {
                mLiveConnectCallController?.conferenceMuteEvent = LiveConnectCallController.ConferenceMuteEvent.NONE
            }
            // An unmute allowance overrides every event chosen above, so the event ends as NONE.
            if (mLiveConnectCallController?.canUnMute == true) {
                mLiveConnectCallController?.conferenceMuteEvent = LiveConnectCallController.ConferenceMuteEvent.NONE
            }
        }
    }

    private fun onConferenceEnd() {
        // A null controller makes this comparison false, so the focus is left as it is.
        if (mLiveConnectCallController?.alertFinished == false) {
            mLiveConnectCallController?.callFocusEid = ""
        }
    }

    private fun convertEnterConferenceIn(it: CinnoxCallSession.State?): ConferenceEnterType? {
        // A null state and any state not listed fall to CONNECTING, so the result is never null.
        return when (it) {
            CinnoxCallSession.State.NULL,
            CinnoxCallSession.State.INITIATING,
            CinnoxCallSession.State.QUEUED,
            -> ConferenceEnterType.CONNECTING

            CinnoxCallSession.State.ALERTING
            -> ConferenceEnterType.ALERTING

            CinnoxCallSession.State.ESTABLISHED,
            CinnoxCallSession.State.TALKING,
            -> ConferenceEnterType.TALKING

            CinnoxCallSession.State.TERMINATING,
            CinnoxCallSession.State.TERMINATED
            -> ConferenceEnterType.ENDING

            else -> ConferenceEnterType.CONNECTING
        }
    }

    interface ConferenceCallViewUIListener {
        fun uiUpdateJoinStatus(status: CallViewState.JoinConfStatus?)
    }

    fun getUIUpdatedConferenceParticipants(isAltEnable: Boolean = false): List<LiveConnectConferenceParticipant> {
        // Fills participants in place; an empty name or avatar takes the last alt user with the
        // same eId. Returns an empty list when the filter gives null.
        val participantList = getFilterConferenceParticipant()?.onEach { participant ->
            val altUser = altUsers?.findLast { altUser -> altUser.eid == participant.eId }
            if (participant.avatar.isNullOrEmpty()) {
                participant.avatar = altUser?.avatar ?: ""
            }
            if (participant.name.isNullOrEmpty()) {
                participant.name = altUser?.name ?: ""
            }
            // Only when alt is enabled and no alt user matched does the current user's own alt
            // name fill a still-empty name.
            if(isAltEnable && participant.name.isEmpty()){
                if (altUser == null) {
                    participant.name = AltResourceManager.getMyAltData()?.name ?: ""
                }
            }

        } ?: listOf()

        return participantList
    }

    internal fun checkFocusParticipant(
        participantList: List<LiveConnectConferenceParticipant>,
        focusOnPresenterIfExists: Boolean
    ) {
        val focusOne = participantList.firstOrNull {
            it.eId == currentFocusEid
        }
        val prioritizeParticipant = getPrioritizeParticipant(
            participantList = participantList,
            focusEid = focusOne?.eId,
            currentSpeakingParticipantEid = speakingParticipantEid
        )

        // While a focus exists and the prioritized participant has no video, focus moves only if
        // the focused participant's mic is ON and the pick differs. With no current focus, or a
        // pick with video, focus always moves.
        if (focusOne != null && prioritizeParticipant.videoStatus == LiveConnectVideoEventType.NONE) {
            if (focusOne.micState == MicState.ON) {
                if (prioritizeParticipant.eId == focusOne.eId) return
                currentFocusEid = prioritizeParticipant.eId
                focusParticipant.postValue(prioritizeParticipant)
                currentFocusEid = prioritizeParticipant.eId
            }
        } else {
            currentFocusEid = prioritizeParticipant.eId
            focusParticipant.postValue(prioritizeParticipant)
        }
    }

    val allConferenceParticipants: List<LiveConnectConferenceParticipant>
        get() = participants.value?.filter {
            it.videoStatus != LiveConnectVideoEventType.NONE
        } ?: listOf()

    fun updateJoinConfTypes(state: CallViewState.JoinConfStatus?) {
        uiUpdateJoinStatus(state)
    }

    fun uiUpdateJoinStatus(status: CallViewState.JoinConfStatus?) {
        conferenceCallViewStateListeners.clearNullReference().iterator().forEach {
            // callStatus is only logged; listeners receive the status as given.
            val callStatus = convertEnterConferenceIn(mLiveConnectCallController?.callState) ?: status?.toConferenceEnterType()
            getLogger().d(logTag(), "uiUpdateJoinStatus, callStatus: $callStatus, status: ${status}")
            it.uiUpdateJoinStatus(status)
        }
    }

    fun uiUpdateLeaveConfState(conferenceLeaveType: ConferenceLeaveType? = ConferenceLeaveType.NONE) {
    }

    fun uiUpdateParticipant(participants: List<LiveConnectConferenceParticipant>? = this.participants.value) {
        // The display-name rules run on the IO dispatcher, then listeners are called on Main. The
        // default argument reads participants.value at call time.
        CoroutineScope(Job() + Dispatchers.IO).launch {
            val cloneParticipants = participants?.clone()?.withDisplayNameRules()
            CoroutineScope(Dispatchers.Main).launch {
                conferenceCallViewStateListeners.clearNullReference().iterator()
                    .forEach {
                        it.uiUpdateParticipant(
                            participants = cloneParticipants
                        )
                    }
            }
        }
    }

    fun updateRemoteVideoView(videoViewControl: VideoViewControl?, eId: String?) {
        // Nothing happens when there is no participant list. A new VideoViewControl gets the
        // participant with this eId, or null when none matches.
        participants.value?.let {
            VideoViewControl(context).apply {
                dataParticipant = it.find { participant -> participant.eId == eId }
            }
        }?.let {
            videoViewControl?.eId = it.eId
            videoViewControl?.dataParticipant = it.dataParticipant
            // The new view is added on top only when the given view's parent is a FrameLayout,
            // filling that parent.
            if(videoViewControl?.parent != null){
                ((videoViewControl.parent) as? FrameLayout)?.addView(
                    it,FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
    }
}

/**
 * Also changes the receiver's entries: the current user's entry takes the alt avatar and a
 * rule-formatted name, and every joined entry is marked visible.
 */
fun MutableList<LiveConnectConferenceParticipant>.withDisplayNameRules()
        : MutableList<LiveConnectConferenceParticipant> {
    fun joinedParticipant(): MutableList<LiveConnectConferenceParticipant> {
        return this.filter { it.joinStatus == LiveConnectParticipantJoinStatus.JOINED }
            .toMutableList().sortList()
    }

    LCUIKitMapper.localAuthInterface().ouAlt?.let { ouAlt ->
        this.find { it.eId == LiveConnectCore.defaultInstance?.authenticationManager?.currentUser?.eId }
            ?.apply {
                avatar = ouAlt.avatar
                displayName = AltResourceManager.getNameRule(ouAlt.name ?: "")
            }
    }
    // Only joined participants are returned
    return joinedParticipant()
        .apply { forEach { it.visible = true } }
}

/**
 * Each sort keeps the order of equal items, so the last sort ranks first. The result is ordered by
 * sortTime ascending; ties put video ON first, then visible first. For example, two entries with
 * sortTime 5, one with video ON, list that one first.
 */
internal fun MutableList<LiveConnectConferenceParticipant>.sortList(): MutableList<LiveConnectConferenceParticipant> {
    return sortedByDescending { it.visible }
        .sortedByDescending { it.videoStatus == LiveConnectVideoEventType.ON }
        .sortedBy { it.sortTime }
        .toMutableList()
}
