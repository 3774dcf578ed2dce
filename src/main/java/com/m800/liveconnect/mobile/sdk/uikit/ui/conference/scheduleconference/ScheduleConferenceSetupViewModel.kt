/*
 * Holds the state of a screen for creating or editing a scheduled conference: the conference info,
 * the participant list, start and end validity flags, and the request state, each exposed as
 * LiveData. setupFields branches on mode. CREATE builds default values locally, while EDIT loads
 * an existing conference, so originRoomId and scheduledId must be set before it is called. Create
 * and update run checkTimeValid first, set apiState to Loading, send times in seconds, and post
 * Error and/or Success from the callback. addMember and deleteMember change participantList and
 * info.recipientList together, and saveInfo writes the subject and description.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberData
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.SelectableData
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageMode
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.TimeState
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

class ScheduleConferenceSetupViewModel : ViewModel() {

  companion object {
    private const val TAG = "ScheduleConferenceSetupViewModel"
  }

  /**
   * Evaluated once on first use. If LiveConnectCore.defaultInstance is null at that moment, null
   * is cached, and every later conversationManager?. call below is skipped after apiState has
   * already been set to Loading.
   */
  private val conversationManager by lazy {
        LiveConnectCore.defaultInstance?.converstationManager
    }

  private val _info = MutableLiveData<ScheduleConference>()
  /**
   * The getter returns the MutableLiveData itself, so observers can write to it as well as read
   * it.
   */
  val info: MutableLiveData<ScheduleConference>
    get() = _info

  private val _apiState = MutableLiveData<ScheduleConferenceApiState>()
  val apiState: MutableLiveData<ScheduleConferenceApiState>
    get() = _apiState

  /**
   * Starts as an empty list so that addMember's addAll has a target; on a null value the ?. calls
   * would do nothing.
   */
  private val _participantList = MutableLiveData<MutableList<MemberData>>().also { it.value = mutableListOf() }
  val participantList: MutableLiveData<MutableList<MemberData>>
    get() = _participantList

  /**
   * Both flags start true, and only the VALID branch of checkTimeValid sets them back to true.
   */
  private val _isStartValid = MutableLiveData<Boolean>().also { it.value = true }
  val isStartValid: MutableLiveData<Boolean>
    get() = _isStartValid

  private val _isEndValid = MutableLiveData<Boolean>().also { it.value = true }
  val isEndValid: MutableLiveData<Boolean>
    get() = _isEndValid

  var mode: PageMode = PageMode.CREATE
  /**
   * Used by updateScheduleConference and getScheduleConference; an empty value makes either method
   * return without a request.
   */
  var originRoomId: String = ""
  var scheduledId: String = ""

  fun setupFields(context: Context?) {
    when (mode) {
      PageMode.CREATE -> setupDefaultInfo(context)
      PageMode.EDIT -> getScheduleConference(context)
      else -> {
        // Do nothing
      }
    }
  }

  private fun setupDefaultInfo(context: Context?) {
    logger.i(TAG, "setupDefaultInfo")
    viewModelScope.launch {
            val name = ScheduleConferenceHelper.getUserNameByEid(
          context = context,
          eid = ScheduleConferenceHelper.currentUserId
      )
            // The format receives the current user's name and the app name. With a null context
            // the pattern is "", so the description is also "".
            val description = String.format(
        context?.resources?.getString(R.string.description_default_schedule_conference) ?: "",
        name,
        context?.resources?.getString(R.string.lc_application_app_name)
      )
            // Rounds up to the next full hour. At 14:25:10 the start is 15:00:00 and the end, one
            // hour later, is 16:00:00. Milliseconds are not cleared.
            val startTime = Calendar.getInstance().apply {
                add(Calendar.HOUR_OF_DAY, 1)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            val endTime = (startTime.clone() as Calendar).apply {
                add(Calendar.HOUR_OF_DAY, 1)
            }
      // The subject starts empty and the recipient list starts null until members are added.
      _info.value = ScheduleConference(description, "", null, startTime, endTime)
        }
  }

  fun createScheduleConference(fromOriginalRoomId: String?) {
    logger.i(TAG, "createScheduleConference")
    // An invalid time only updates the validity flags; no request is sent and apiState is left
    // unchanged.
    if (checkTimeValid().isInvalid) return

    viewModelScope.launch {
      // Set with value because viewModelScope runs on the main thread. The callback below uses
      // postValue so that it works from any thread.
      _apiState.value = ScheduleConferenceApiState.Loading
      conversationManager?.createScheduleConference(
                subject = _info.value?.subject ?: "",
                description = _info.value?.description ?: "",
                recipientList = _info.value?.recipientList.orEmpty(),
                scheduledStartTime = _info.value?.scheduledStartTime?.let { it.timeInMillis / 1000 } ?: 0,
                scheduledEndTime = _info.value?.scheduledEndTime?.let { it.timeInMillis / 1000 } ?: 0,
                originRoomId = fromOriginalRoomId
            ) { result, error ->
                // The first called, when fail
                if (error != null) {
                    // If error and result are both non-null, Error is posted and then Success.
                    // LiveData delivers only the last value posted before the main thread runs.
                    _apiState.postValue(
              ScheduleConferenceApiState.Error(
                msg = "createScheduleConference error",
                exception = error
              )
            )
                }
                // The second called, when success
                result?.let {
                    _apiState.postValue(
              ScheduleConferenceApiState.Success(
                msg = "createScheduleConference success, result = $result",
                scheduleConferenceApi = ScheduleConferenceApi.CREATE,
                result = result
              )
            )
                }
            }
        }
  }

  fun updateScheduleConference() {
    logger.i(TAG, "updateScheduleConference")
    // An update needs both identifiers of an existing conference.
    if (originRoomId.isEmpty() || scheduledId.isEmpty()) {
      logger.i(TAG, "updateScheduleConference, invalid originRoomId or scheduledId")
      return
    }
    if (checkTimeValid().isInvalid) return

    viewModelScope.launch {
      _apiState.value = ScheduleConferenceApiState.Loading
      conversationManager?.updateScheduleConference(
                subject = _info.value?.subject ?: "",
                description = _info.value?.description ?: "",
                recipientList = _info.value?.recipientList.orEmpty(),
                scheduledStartTime = _info.value?.scheduledStartTime?.let { it.timeInMillis / 1000 } ?: 0,
                scheduledEndTime = _info.value?.scheduledEndTime?.let { it.timeInMillis / 1000 } ?: 0,
                originRoomId = originRoomId,
                scheduledId = scheduledId
            ) { result, error ->
                // The first called, when fail
                if (error != null) {
                    _apiState.postValue(
              ScheduleConferenceApiState.Error(
                msg = "updateScheduleConference error",
                exception = error
              )
            )
                }

                // The second called, when success
                result?.let {
                    _apiState.postValue(
              ScheduleConferenceApiState.Success(
                msg = "updateScheduleConference success, result = $result",
                scheduleConferenceApi = ScheduleConferenceApi.UPDATE,
                result = result
              )
            )
                }
            }
        }
  }

  private fun getScheduleConference(context: Context?) {
    logger.i(TAG, "getScheduleConference")
    // Returns without changing apiState, so observers receive no Loading or Error.
    if (originRoomId.isEmpty() || scheduledId.isEmpty()) return

    viewModelScope.launch {
      _apiState.value = ScheduleConferenceApiState.Loading
      conversationManager?.getScheduleConference(
                originRoomId = originRoomId,
                scheduledId = scheduledId
            ) { result, error ->
                // The first called, when fail
                if (error != null) {
                    _apiState.postValue(
              ScheduleConferenceApiState.Error(
                msg = "getScheduleConference error",
                exception = error
              )
            )
                }
                // On success the loaded data reaches observers through info and participantList;
                // the GET Success state posted at the end carries no result.
                result?.let {
                    val subject = it.subject ?: ""
                    val description = it.description ?: ""
                    val startTime = Calendar.getInstance().apply {
                        // Converts seconds from the service to milliseconds. A null time becomes
                        // the epoch instant 0.
                        timeInMillis = (it.scheduledStartTime ?: 0) * 1000
                    }
                    val endTime = Calendar.getInstance().apply {
                        timeInMillis = (it.scheduledEndTime ?: 0) * 1000
                    }
                    // Null entries become placeholders with an empty eid and phone number, so the
                    // list keeps the service's length.
                    val participantList = it.participants?.map {
                        it ?: ScheduleConferenceResult.Participant("", "")
                    }?.toMutableList()
                    // An existing info object is changed in place and posted again; when info has
                    // no value, a new ScheduleConference is posted instead.
                    _info.value?.apply {
                        this.subject = subject
                        this.description = description
                        this.scheduledStartTime = startTime
                        this.scheduledEndTime = endTime
                        this.recipientList = participantList
                    }?.run {
                        _info.postValue(this)
                    } ?: kotlin.run {
                        _info.postValue(
              ScheduleConference(
                subject = subject,
                description = description,
                recipientList = participantList,
                scheduledStartTime = startTime,
                scheduledEndTime = endTime
              )
            )
                    }

                    // Member details are prepared on the IO dispatcher, with the host passed as
                    // the owner. The result may be posted after the Success state below.
                    viewModelScope.launch(Dispatchers.IO) {
                        _participantList.postValue(
                ScheduleConferenceHelper.prepareMemberDataList(
                  participantList?.map { participant ->
                    participant.eid ?: ""
                  }?.toList() ?: emptyList(),
                  serviceName = context.getCurrentServiceName(),
                  ownerId = it.host
                ).toMutableList()
              )
                    }

                    // The second called, when success
                    _apiState.postValue(
            ScheduleConferenceApiState.Success(
              msg = "getScheduleConference success, result = $result",
              scheduleConferenceApi = ScheduleConferenceApi.GET
            )
          )
                }
            }
        }
  }

  /**
   * Both times are compared as epoch milliseconds, and either may be null. The returned state is
   * what callers use to decide whether to send a request.
   */
  fun checkTimeValid(): TimeState {
    val timeState = ScheduleConferenceHelper.isTimeValid(
            start = _info.value?.scheduledStartTime?.timeInMillis,
            end = _info.value?.scheduledEndTime?.timeInMillis
        )
    when (timeState) {
      TimeState.VALID -> {
        _isStartValid.value = true
        _isEndValid.value = true
      }
      // Only the start flag changes here. An end flag that an earlier call set to false stays
      // false until a VALID result clears both.
      TimeState.INVALID_START_LESS_THAN_CURRENT -> {
        _isStartValid.value = false
      }
      // Both end-time failures share the end flag. They cannot be told apart through the flags,
      // only through the returned state.
      TimeState.INVALID_END_LESS_THAN_START,
      TimeState.INVALID_END_LESS_THAN_CURRENT -> {
        _isEndValid.value = false
      }
      else -> {
        // Do nothing
      }
    }
    return timeState
  }

  fun addMember(selectedDataList: List<SelectableData>) {
    // Each selection becomes a MemberData with a false flag and with a null title replaced by "".
    selectedDataList.map { data ->
      MemberData(
        data.id,
        data.lastName,
        data.title ?: "",
        data.iconUrl,
        false,
        data.availableColor,
        data.avatarCrmType
      )
    }.let {
      val list = it.toMutableList()
      // Only the newly selected batch is sorted by title. It is appended after the existing
      // members, so the whole list is not kept in order.
      if (list.size > 1) {
        list.sortBy { memberData ->
          memberData.title
        }
      }
      // Changes the list in place; the postValue below posts the same instance so that observers
      // are notified.
      _participantList.value?.addAll(list)
    }
    _participantList.postValue(_participantList.value)

    // recipientList is rebuilt from the whole participant list with an empty phone number, so it always
    // matches participantList.
    val participantList =
      mutableListOf<ScheduleConferenceResult.Participant>().apply {
        // Reads the list right after addAll, so the new members are included.
        _participantList.value?.forEach { memberData ->
          add(ScheduleConferenceResult.Participant(eid = memberData.eid, phoneNumber = ""))
        }
      }
    // When info has no value, the rebuilt recipients are not stored anywhere.
    _info.value?.apply {
      this.recipientList = participantList
    }
    _info.postValue(_info.value)
  }

  /**
   * Removal relies on Participant equality with an empty phone number. Entries that came from the service
   * with a real phone number may not match.
   */
  fun deleteMember(memberData: MemberData) {
    // Removal depends on MemberData equality with the instance shown in the list.
    _participantList.value?.remove(memberData)
    _participantList.postValue(_participantList.value)

    // Removes the recipient built from the member's eid with an empty phone number; any other
    // recipient with that eid is left in place.
    _info.value?.recipientList?.remove(
      ScheduleConferenceResult.Participant(
        eid = memberData.eid,
        phoneNumber = ""
      )
    )
    _info.postValue(_info.value)
  }

  fun saveInfo(
    subject: String,
        description: String
    ) {
    // Start time, end time and recipients are read and written back unchanged; only the subject
    // and description change.
    val startTime = _info.value?.scheduledStartTime
    val endTime = _info.value?.scheduledEndTime
        val recipientList = _info.value?.recipientList

    _info.value?.apply {
      this.subject = subject
      this.description = description
      this.scheduledStartTime = startTime
      this.scheduledEndTime = endTime
      this.recipientList = recipientList
    }?.run {
      // Set with value, unlike the postValue calls elsewhere, so observers on the main thread see
      // the change straight away.
      _info.value = this
    } ?: kotlin.run {
      // Without existing info, a new one is created whose times and recipients are null.
      _info.value =
        ScheduleConference(
          subject = subject,
          description = description,
          recipientList = recipientList,
          scheduledStartTime = startTime,
          scheduledEndTime = endTime
      )
    }
  }
}
