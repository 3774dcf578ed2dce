/*
 * Joins a scheduled conference named in a message and publishes the outcome as LiveData.
 * addAsParticipant reads the room and schedule ids and calls the conversation manager inside
 * viewModelScope. In the callback, mappingState turns the throwable into a
 * ScheduleConferenceJoinResult, which is posted to joinResult. joinResult holds null until the
 * first callback arrives.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.conversation.LiveConnectConversationManager
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.message.M800Message

import kotlinx.coroutines.launch

class ScheduleConferenceAdvancedMessageViewModel: ViewModel() {

    companion object {
        private const val TAG = "ScheduleConferenceAdvancedMessageViewModel"
    }

    /**
     * Resolved on first use and then cached, including a null result. If no default core exists at
     * that moment, addAsParticipant never calls the manager afterwards.
     */
    private val conversationManager: LiveConnectConversationManager? by lazy {
        LiveConnectCore.defaultInstance?.converstationManager
    }

    private val _joinResult = MutableLiveData<ScheduleConferenceJoinResult?>(null)
    val joinResult: MutableLiveData<ScheduleConferenceJoinResult?> = _joinResult

    fun addAsParticipant(scheduleConfInfo: M800Message.ScheduleConfInfo) {
        getLogger().i(TAG, "addAsParticipant")
        val roomId = scheduleConfInfo.roomId
        val scheduleId = scheduleConfInfo.scheduleId
        viewModelScope.launch {
            // Missing ids are sent as empty strings. postValue lets the result be set from
            // whichever thread runs the callback.
            conversationManager?.joinScheduleConference(roomId.orEmpty(), scheduleId.orEmpty()) { result, throwable ->
                getLogger().i(TAG, "joinScheduleConference, result = $result, throwable = $throwable")
                val mappedResult = mappingState(throwable)
                _joinResult.postValue(mappedResult)
            }
        }
    }

    /**
     * Only the throwable decides the result; the returned result value is ignored. No throwable
     * gives OK. A throwable that is not an M800ApiErrorException, or an unlisted code, gives
     * OTHERS. For example, an M800ApiErrorException with code 7780001 gives SCHEDULE_NOT_FOUND.
     */
    private fun mappingState(throwable: Throwable?): ScheduleConferenceJoinResult {
        if (throwable == null) {
            return ScheduleConferenceJoinResult.OK
        }
        if (throwable !is M800ApiErrorException) {
            return ScheduleConferenceJoinResult.OTHERS
        }
        // Server error codes for scheduled conferences
        return when(throwable.code) {
            7780000 ->
                ScheduleConferenceJoinResult.OTHERS

            7780001 ->
                ScheduleConferenceJoinResult.SCHEDULE_NOT_FOUND

            7780700 ->
                ScheduleConferenceJoinResult.NOT_PARTICIPANT

            7780702 ->
                ScheduleConferenceJoinResult.ALREADY_JOIN

            else -> ScheduleConferenceJoinResult.OTHERS
        }
    }
}
