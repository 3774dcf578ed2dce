package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video.VideoControlViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataInquiryId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getMyEid
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.core.internal.room.LiveConnectInquiryListener
import com.m800.sdk.core.room.LiveConnectParticipantRole
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ConferenceCallViewModel(
    application: Application
) : BaseCallViewModel(application) {

    var originalRoom: LiveConnectRoom? = null

    private var _VideoControlViewModel: VideoControlViewModel? = null

    /**
     * Throws if read before init has stored the video control view model.
     */
    private val mVideoControlViewModel get() = _VideoControlViewModel!!

    /**
     * If true, need to show start record toast
     */
    var isNeedShowStartRecordToast = false

    /**
     * Just show conference is recording
     * corresponding to conference current status
     */
    val isRecorded: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * We have to save recording errors separately from M800CallRecordingEventAction
     */
    val recordingErrorEventAction: MutableLiveData<M800CallSession.M800CallRecordingEventAction> = MutableLiveData()
    val isMute: MutableLiveData<Boolean> = MutableLiveData()
    val conferenceInfo: MutableLiveData<LiveConnectConferenceInfo> = MutableLiveData()
    val conferenceInfoError: MutableLiveData<Boolean> = MutableLiveData(false)
    val participants: MutableLiveData<List<LiveConnectConferenceParticipant>> = MutableLiveData()

    var focusParticipant: MutableLiveData<LiveConnectConferenceParticipant?> = MutableLiveData()

    /**
     * when other participants reject outcall, emit this event sharFlow
     */
    val conferenceRejectEventAction = _conferenceRejectEventAction.asSharedFlow()

    val context = application.applicationContext

    /**
     * present whether current conference call data need be refreshed before show on screen
     */
    lateinit var needToRefreshParticipantData: MutableLiveData<Boolean>


    /**
     * False when no conference info is loaded yet, so an id never matches an empty state.
     */
    internal fun isCurrentConference(conferenceId: String) =
        conferenceInfo.value?.conferenceId?.let { it == conferenceId } == true


    /**
     * True only if a loaded participant has my eid and the OWNER role; false while participants
     * are still null.
     */
    internal fun isHost(): Boolean {
        val myEid = getMyEid()
        return participants.value?.firstOrNull { participant -> participant.eId == myEid && participant.role == LiveConnectParticipantRole.OWNER } != null
    }

    private lateinit var inquiryListener: LiveConnectInquiryListener

    /**
     * The base cleanup runs before deInit.
     */
    override fun onCleared() {
        logger.i(tag, "onCleared")
        super.onCleared()
        deInit()
    }

    /**
     * Returns an empty string instead of null when no conference info has been loaded.
     */
    override fun getCurrentRoomId(): String {
        return conferenceInfo.value?.roomId ?: ""
    }

    /**
     * Looks up the per-room call data by the current session's room id; null when there is no
     * session or no entry.
     */
    override fun getCurrentCallInfo(): LiveConnectCallInfo? {
        val info = callDataMap[getCurrentCallSession()?.callInfo?.roomId]
        return info?.let {
            info.callInfo?.value
        }
    }

    /**
     * Order matters: the base init runs first, then the video control view model is stored before
     * listeners are registered and data loaded, since those may reach it.
     */
    fun init(videoControlViewModel: VideoControlViewModel) {
        logger.i(tag, "init")
        super.init()
        _VideoControlViewModel = videoControlViewModel
        registerListeners()
        loadConferenceInfoAndParticipants()

        checkIsTransferFromInquiry()
    }

    private fun checkIsTransferFromInquiry() {
        // Room and inquiry queries run on the IO dispatcher in a scope of their own, not tied to
        // this view model, so they can still finish after onCleared.
        CoroutineScope((Dispatchers.IO)).launch {
            val callInfo = getCurrentCallInfo() ?: return@launch
            val roomId = callInfo.roomId ?: return@launch
            logger.i(tag, "checkIsTransferFromInquiry roomId = $roomId ")
            val currentServiceName = getCurrentServiceName(context)
            deferize { roomQuery(currentServiceName, roomId) }.await()
                ?.let { currentRoom ->
                    logger.i(
                        tag,
                        " checkIsTransferFromInquiry room is ${currentRoom.type}, " +
                                "room inquiry id = ${getCustomDataInquiryId(currentRoom)}"
                    )
                    // A room without an inquiry id in its custom data leaves the call info
                    // untouched; a failed or null inquiry query does the same.
                    getCustomDataInquiryId(currentRoom)?.let { inquiryId ->
                        deferize { inquiryQuery(inquiryId) }.await()?.let { inquiry ->
                            getCurrentCallInfo()?.inquiry = inquiry
                        }
                    }
                }
            // Runs after the lookup whether it succeeded or not, so an inquiry already attached to
            // the call info also gets the listener registered; if no inquiry is attached, no
            // listener is registered.
            getCurrentCallInfo()?.inquiry?.let {
                LiveConnectCore.defaultInstance?.inquiryManager?.registerInquiryListener(
                    inquiryListener
                )
            }
        }
    }

}
