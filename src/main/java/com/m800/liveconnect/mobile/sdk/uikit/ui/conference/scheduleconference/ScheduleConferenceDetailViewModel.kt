/*
 * Holds one scheduled conference's details and runs delete, start, reject, revoke and join actions
 * through the conversation manager, reporting progress through apiState. Call setupData before any
 * action, because originRoomId and scheduledId are lazy and take their values from the detail on
 * first read. If they are read before setupData, they stay "" for the life of the model. Each
 * action sets Loading synchronously, and the manager callback later posts Error and/or Success.
 * Start and join pass the conference ids to LiveConnectCallController to place the call.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager
import kotlinx.coroutines.launch

class ScheduleConferenceDetailViewModel : ViewModel() {

    /**
     * When no default core instance exists this is null, so every action sets Loading but no
     * callback runs and apiState stays Loading.
     */
    private val conversationManager: LiveConnectConversationManager?
        by lazy { LiveConnectCore.getDefaultInstance()?.converstationManager }

    private val _scheduleConferenceDetail = MutableLiveData<ScheduleConferenceData>()

    /**
     * Exposes the same mutable object as the backing field, so observers can also write to it.
     */
    val scheduleConferenceDetail: MutableLiveData<ScheduleConferenceData>
        get() = _scheduleConferenceDetail

    private val _apiState: MutableLiveData<ScheduleConferenceApiState> = MutableLiveData()

    val apiState: MutableLiveData<ScheduleConferenceApiState>
        get() = _apiState

    /**
     * Computed once on first read and never refreshed, so later detail updates from reject or
     * revoke do not change it; "" when no detail or result is set.
     */
    val originRoomId: String by lazy {
        _scheduleConferenceDetail.value?.scheduleConferenceResult?.originRoomId ?: ""
    }

    val scheduledId: String by lazy {
        _scheduleConferenceDetail.value?.scheduleConferenceResult?.scheduledId ?: ""
    }

    fun setupData(scheduleConferenceData: ScheduleConferenceData) {
        logger.i(TAG, "setupData")
        // Uses a direct value assignment rather than postValue, so callers must be on the main
        // thread.
        _scheduleConferenceDetail.value = ScheduleConferenceData(scheduleConferenceData.scheduleConferenceResult)
    }

    fun deleteScheduleConference() {
        logger.i(TAG, "deleteScheduleConference")
        viewModelScope.launch {
            _apiState.value = ScheduleConferenceApiState.Loading
            // The callback may run off the main thread, hence postValue. If both error and result
            // are set, Error is posted and then Success. If neither leads to a post, the state
            // stays Loading.
            conversationManager?.deleteScheduleConference(originRoomId, scheduledId) { result, error ->
                if (error != null) {
                    _apiState.postValue(ScheduleConferenceApiState.Error("deleteScheduleConference error", error))
                }
                // Compares the nullable result with true, so false or null posts nothing.
                if (result == true) {
                    _apiState.postValue(ScheduleConferenceApiState.Success("deleteScheduleConference success", ScheduleConferenceApi.DELETE))
                }
            }
        }
    }

    fun startScheduleConference() {
        logger.i(TAG, "startScheduleConference")
        viewModelScope.launch {
            _apiState.value = ScheduleConferenceApiState.Loading
            // Uses the ids fixed at first read, not the current detail.
            conversationManager?.startScheduleConference(originRoomId, scheduledId) { result, error ->
                if (error != null) {
                    _apiState.postValue(ScheduleConferenceApiState.Error("startScheduleConference error", error))
                }
                if (result != null) {
                    // Missing fields become "" and are passed to makeConferenceCall as they are.
                    val dialNumber = result.dialString ?: ""
                    val conferenceId = result.confId ?: ""
                    val originRoomId = result.originRoomId ?: ""
                    val roomId = result.roomId ?: ""
                    // The call is placed in host-create mode before Success is posted, so
                    // observers see Success only after the call has been requested.
                    LiveConnectCallController.getInstance().makeConferenceCall(conferenceId, dialNumber, roomId, originRoomId, currentJoinStatus = ConferenceUtils.JOIN_CONFERENCE_MODE.HOST_CREATE)
                    _apiState.postValue(ScheduleConferenceApiState.Success("startScheduleConference success, result = $result", ScheduleConferenceApi.START))
                }
            }
        }
    }

    fun rejectScheduleConference() {
        logger.i(TAG, "rejectScheduleConference")
        viewModelScope.launch {
            _apiState.value = ScheduleConferenceApiState.Loading
            conversationManager?.rejectScheduleConference(originRoomId, scheduledId) { result, error ->
                if (error != null) {
                    _apiState.postValue(ScheduleConferenceApiState.Error("rejectScheduleConference error", error))
                }
                if (result != null) {
                    // Replaces the shown detail with the returned result, but originRoomId and
                    // scheduledId keep their first values.
                    _scheduleConferenceDetail.postValue(ScheduleConferenceData(result))
                    _apiState.postValue(ScheduleConferenceApiState.Success("rejectScheduleConference success, result = $result", ScheduleConferenceApi.REJECT))
                }
            }
        }
    }

    fun revokeScheduleConference() {
        logger.i(TAG, "revokeScheduleConference")
        viewModelScope.launch {
            _apiState.value = ScheduleConferenceApiState.Loading
            conversationManager?.revokeScheduleConference(originRoomId, scheduledId) { result, error ->
                if (error != null) {
                    _apiState.postValue(ScheduleConferenceApiState.Error("revokeScheduleConference error", error))
                }
                if (result != null) {
                    // Same update pattern as reject: the detail is refreshed and Success is tagged
                    // REVOKE.
                    _scheduleConferenceDetail.postValue(ScheduleConferenceData(result))
                    _apiState.postValue(ScheduleConferenceApiState.Success("revokeScheduleConference success, result = $result", ScheduleConferenceApi.REVOKE))
                }
            }
        }
    }

    fun joinScheduleConference() {
        // Returns silently when setupData has not run: no log and no state change.
        val scheduleConferenceResult = _scheduleConferenceDetail.value?.scheduleConferenceResult ?: return
        val rejectList = scheduleConferenceResult.rejectList ?: emptyList()
        val conferenceId = scheduleConferenceResult.confId ?: ""
        val dialNumber = scheduleConferenceResult.dialString ?: ""
        val roomId = scheduleConferenceResult.roomId ?: ""
        val originRoomId = scheduleConferenceResult.originRoomId ?: ""
        val scheduledId = scheduleConferenceResult.scheduledId ?: ""
        // Reads the ids from the current detail instead of the lazy properties, so it reflects any
        // result stored by reject or revoke.
        joinScheduleConference(rejectList, conferenceId, dialNumber, roomId, originRoomId, scheduledId)
    }

    private fun joinScheduleConference(rejectList: List<String>, conferenceId: String, dialNumber: String, roomId: String, originRoomId: String, scheduledId: String) {
        logger.i(TAG, "joinScheduleConference")
        viewModelScope.launch {
            // When there is no current user, the method logs and returns without touching
            // apiState, so observers see no Loading or Error.
            val currentUserEid = ScheduleConferenceHelper.currentUserId
            if (currentUserEid == null) {
                logger.i(TAG, "joinScheduleConference, get current user eid error")
                return@launch
            }
            // For example, with rejectList ["a", "b"] and current user "b", the rejection is
            // revoked first, and the call happens only after a non-null result comes back.
            if (rejectList.contains(currentUserEid)) {
                // check current user is in reject list
                // if in the reject list, revoke the rejection first
                _apiState.value = ScheduleConferenceApiState.Loading
                conversationManager?.revokeScheduleConference(originRoomId, scheduledId) { result, error ->
                    if (error != null) {
                        _apiState.postValue(ScheduleConferenceApiState.Error("revokeScheduleConference error", error))
                    }
                    if (result != null) {
                        // Success is posted before the call is placed. On error with no result, no
                        // call is made.
                        _apiState.postValue(ScheduleConferenceApiState.Success("revokeScheduleConference success, result = $result", ScheduleConferenceApi.REVOKE))
                        // then make call
                        LiveConnectCallController.getInstance().makeConferenceCall(conferenceId, dialNumber, roomId, originRoomId, currentJoinStatus = ConferenceUtils.JOIN_CONFERENCE_MODE.JOIN_CONFERENCE)
                    }
                }
            } else {
                // if not in the reject list
                // make call directly
                LiveConnectCallController.getInstance().makeConferenceCall(conferenceId, dialNumber, roomId, originRoomId, currentJoinStatus = ConferenceUtils.JOIN_CONFERENCE_MODE.JOIN_CONFERENCE)
            }
        }
    }

    companion object {
        /**
         * Tag passed to the logger for every message from this model.
         */
        internal const val TAG = "ScheduleConferenceDetailViewModel"
    }
}
