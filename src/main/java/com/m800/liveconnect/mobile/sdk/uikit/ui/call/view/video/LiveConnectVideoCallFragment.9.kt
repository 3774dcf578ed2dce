package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import android.os.Bundle
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectOrientationFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getOtherSideStaffContactFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.isUserNoName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.util.deferize
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveConnectVideoCallFragment : LiveConnectOrientationFragment() {

    companion object {
        private const val LC_SDK = "LC#"
    }

    lateinit var mViewModel: LiveConnectCallViewModel

    override fun onPause() {
        logger.i(LC_SDK + this::class.java.simpleName, "onPause")

        // The remote floating view is shown only while the call is still running; after call end
        // there is no stream to keep visible in the background.
        if (!isInCallEnd()) {
            showRemoteFloatingSurfaceView()
        }

        hideLocalFloatingSurfaceView()
        // The remote track's surface is released here and rebuilt by initRemoteVideoView in
        // onResume, so the two calls must stay paired.
        releaseRemoteTrackSurfaceView()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        logger.i(LC_SDK + this::class.java.simpleName, "onResume")

        // The remote view is rebuilt before the floating view is hidden, so remote video has a
        // surface again once the fragment is in front.
        initRemoteVideoView()
        hideRemoteFloatingSurfaceView()
        checkLocalFloatingSurfaceView()

        // The camera is turned back on only if the user had it open but the session reports its
        // camera track disabled, such as after pausing.
        if (mViewModel.isCameraOpenLiveData().value == true) {
            val cameraSwitchDisable = mViewModel.currentCallSession?.isVideoTrackCameraDisable() == true

            if (cameraSwitchDisable) {
                mViewModel.setCamera(true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        initBottomSheet(context)
        initTransferBottomSheet(context)
        initFloatingSurfaceView()
        initSwitchCameraUI()
        initMinimizeUI()
        initCallInfoUI()
        setupCallUpgradeBar()
        context?.let {
            initAudioRouteBottomSheet(it)
        }

        mViewModel.isAudioRouteBottomSheetDisplayed().observe(viewLifecycleOwner) {
            if (it) {
                showAudioRouteBottomSheet()
            }
        }

        mViewModel.isTransferProcessingLiveData().observe(viewLifecycleOwner) {
            logger.i(LC_SDK + this::class.java.simpleName,  "isTransferProcessingLiveData show = $it ")
            mBinding.rlEventLoading.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    private suspend fun prepareChatRoomPageArgs(
        callInfo: LiveConnectCallInfo,
        eId: String?
    ): LiveConnectChatRoomPageArgs? {
        // Returns null when the fragment is detached, since the service id and contact lookup both
        // need a context.
        val context = context ?: return null
        val serviceId = getCurrentServiceId(context)
        // Fetch the call's room in the background and wait for it
        val room = deferize {
            LiveConnectCore.getDefaultInstance()?.roomManager?.getRoom(serviceId, callInfo.roomId)
        }.await()

        // Without a room there is no staff contact, so the name fields fall back to empty strings
        // and the title to callInfo.title.
        val staffContact = room?.let {
            getOtherSideStaffContactFromRoom(
                context = context,
                room = it,
                currentMobileUserId = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
            )
        }

        var title = getUserNameFromContact(staffContact)
        val firstName = staffContact?.firstName ?: ""
        val lastName = staffContact?.lastName ?: ""
        // A forwarded call takes its avatar and no-name flag from the room's staff contact instead
        // of callInfo; with no room it falls through to the default args.
        if (callInfo.isCallForwarded) {
            logger.i(LC_SDK + this::class.java.simpleName,  "prepareChatRoomPageArgs, isCallForwarded")
            if (room != null) {
                return LiveConnectChatRoomPageArgs(
                    roomId = callInfo.roomId,
                    room = room,
                    serviceId = eId,
                    userName = title,
                    roomFirstName = firstName,
                    roomLastName = lastName,
                    subTitle = null,
                    avatarURLString = staffContact?.icon,
                    isNoNameToUseInAvatar = isUserNoName(staffContact),
                    roomType = room.type,
                    isMissedMessageHintEnable = room.activeInquiry,
                    isCaseClosedMessageEnable = true,
                    source = M800AnalyticsParam.McSource.CALL_VIEW.value,
                )
            } else {
                logger.w(LC_SDK + this::class.java.simpleName,  "prepareChatRoomPageArgs, room is null")
            }
        }

        // An empty contact name, for example when the room could not be fetched, is replaced by
        // the title carried in the call info.
        if (title.isEmpty()) {
            title = callInfo.title
        }

        val chatRoomPageArgs = LiveConnectChatRoomPageArgs(
            roomId = callInfo.roomId,
            room = room,
            serviceId = eId,
            userName = title,
            roomFirstName = firstName,
            roomLastName = lastName,
            avatarURLString = callInfo.avatarUrl,
            subTitle = callInfo.subTitle,
            isNoNameToUseInAvatar = callInfo.noNameToUseInAvatar,
            roomType = room?.type,
            isMissedMessageHintEnable = room?.activeInquiry,
            isCaseClosedMessageEnable = true,
        )

        return chatRoomPageArgs
    }

    inner class ControlDisplayTimerTask : TimerTask() {

        override fun run() {
            logger.i(LC_SDK + this::class.java.simpleName,  "ControlDisplayTimerTask invoke ")
            // TimerTask.run executes on the timer's own thread, so the view changes are posted to
            // the main dispatcher; views must not be touched off the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                // Controls are hidden only when no bottom sheet is showing, so an open sheet keeps
                // the call info and control bar visible after the timer fires.
                if (!isTransferringBottomSheetShow &&
                    !isBottomSheetShow &&
                    !isUpgradeBottomSheetDisplayLiveData.value!!) {
                    mBinding.callInfoContainer.root.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the control bar's space in the layout, so
                    // the video area does not shift when it hides.
                    mBinding.callControlLayout.visibility = View.INVISIBLE
                }
            }
        }
    }
}
