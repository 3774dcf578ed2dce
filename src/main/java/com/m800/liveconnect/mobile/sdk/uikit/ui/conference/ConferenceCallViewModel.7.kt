package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.BaseCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug.CallDebugViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.logTag
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConferenceCallViewModel(application: Application) : BaseCallViewModel(application) {
    private val conferenceInfo = MutableLiveData<LiveConnectConferenceInfo>()
    var originalRoom: LiveConnectRoom? = null

    val context = getApplication<Application>().applicationContext

    private var mCallDebugViewModel : CallDebugViewModel? = null

    // Once the call is talking, applies the initial mute and camera state for the way the conference was joined
    private fun checkNeedAutoSetMuteCamera(state: CinnoxCallSession.State) {
        getLogger().i(logTag, "checkNeedAutoSetMuteCamera callState = $state join status = ${LiveConnectCallController().joinConfStatus}")
        // Only the TALKING state triggers the defaults; every other state leaves mute and camera
        // as they are.
        if (state == CinnoxCallSession.State.TALKING) {
            when (LiveConnectCallController().joinConfStatus) {
                ConferenceUtils.JOIN_CONFERENCE_MODE.INCOMING_CALL -> {
                    if (!ConferenceUtils.defaultAudioSetting)
                        this.setMuteEnable(enable = true)
                    // The camera is switched on only when the video and screen sharing permission
                    // check passes, even if the video default asks for it.
                    if (FeaturePermissionHelper.getInstance(context).checkVideoCallAndScreenSharingPermission() is FeaturePermissionHelper.Pass)
                        if (ConferenceUtils.defaultVideoSetting)
                            this.setCamera(forceEnable = true)
                }
                ConferenceUtils.JOIN_CONFERENCE_MODE.JOIN_CONFERENCE, ConferenceUtils.JOIN_CONFERENCE_MODE.CALL_TO_CONFERENCE-> {
                    // For these join modes, the controller's current audio and video status is
                    // used instead of the ConferenceUtils defaults.
                    if (!LiveConnectCallController().currentAudioStatus)
                        this.setMuteEnable(enable = true, autoSwitch = true)
                    if (FeaturePermissionHelper.getInstance(context).checkVideoCallAndScreenSharingPermission() is FeaturePermissionHelper.Pass)
                        if (LiveConnectCallController().currentVideoStatus)
                            this.setCamera(forceEnable = true)
                }
                else -> {} // do nothing
            }
        }
    }

    fun initCallDebugViewModel(viewModel : CallDebugViewModel) {
        this.mCallDebugViewModel = viewModel
    }

    fun loadOriginalRoom() {
        // Returns early once a room is loaded, so a repeated call does not fetch again; calls made
        // while a fetch is still running are not guarded and can start a second fetch.
        if (originalRoom != null) {
            return
        }

        getLogger().i(logTag, "loadOriginalRoom")

        // Reads the current conferenceInfo value at call time; if it has not been posted yet,
        // nothing is fetched and the caller must call again later.
        val mOriginalRoomId: String? = this.conferenceInfo.value?.originalRoomId
        if (mOriginalRoomId == null) {
            getLogger().e(logTag, "loadOriginalRoom Error: originalRoomId is null")
            return
        }

        // The coroutine runs on a new scope not tied to the view model, so it keeps running after
        // the view model is cleared; originalRoom is written from an IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            val currentServiceName = context.getCurrentServiceName()
            val deferredRoom = deferize { fetchOriginalRoom(currentServiceName, mOriginalRoomId) }
            originalRoom = deferredRoom.await()
            
            getLogger().i(logTag, "loadOriginalRoom Success: $originalRoom")
        }
    }

}
