package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.Manifest
import android.content.pm.PackageManager
import androidx.lifecycle.LifecycleObserver
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallInfoByInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.isSimultaneous
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffProfileFromUser
import com.m800.sdk.core.internal.room.LiveConnectInquiryStatus
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.visitor.LiveConnectChannelType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Decides whether another call can be taken and picks the next inquiry call to show. All results
 * are delivered asynchronously through callbacks.
 */
class LiveConnectCallController : LifecycleObserver {

    // Information of current callRoom
    var currentCallRoomId: String? = null
        internal set

    /**
     * Keyed by room id. LinkedHashMap keeps entries in the order they were added.
     */
    private var handlingCallMap = LinkedHashMap<String, LiveConnectCallInfo>()

    private var permissionHelper: PermissionHelper? = null


    private fun showNextInquiryCall(lastEndCallRoomId: String) {
        val core = LiveConnectCore.getDefaultInstance() ?: run {
            getLogger().e(TAG, "showNextInquiryCall, can't get core")
            return
        }
        val staffProfile = getStaffProfileFromUser(core.authenticationManager.currentUser)
        // A missing staff profile also fails this check and is treated as not online.
        if (staffProfile?.availablity !is LiveConnectStaffAvailability.Online) {
            getLogger().i(TAG, "showNextInquiryCall, user is not online")
            return
        }
        // Only the first page of up to 10 workspace inquiries is searched, so a matching inquiry
        // beyond that page is not found.
        core.inquiryManager.getWorkspaceInquiries(10) { paginatedStructure, error ->
            if (error != null) {
                getLogger().errorException(TAG, "showNextInquiryCall, getWorkspaceInquiries failed", error)
                return@getWorkspaceInquiries
            }
            // Oldest open simultaneous call inquiry, other than the one just ended
            val inquiry = paginatedStructure?.openInquiryList
                ?.filter {
                    // The room that just ended is excluded, so the same call is never offered
                    // again right away.
                    it.roomId != lastEndCallRoomId &&
                            it.currentDestination?.isSimultaneous() == true &&
                            when (it.status) {
                                // While an inquiry is being transferred, its transfer channel type
                                // decides whether it counts as a call, not its original channel
                                // type.
                                LiveConnectInquiryStatus.TRANSFERRING -> it.transferInquiryChannelType == LiveConnectChannelType.CALL
                                else -> it.channelType == LiveConnectChannelType.CALL
                            }
                }?.minByOrNull { it.updatedTime() }
                ?: run {
                    // This branch is reached both when the list is missing and when no inquiry
                    // passes the filter, because minByOrNull returns null for an empty list.
                    getLogger().i(TAG, "showNextInquiryCall, no next one")
                    return@getWorkspaceInquiries
                }
            // The call info is built only after a matching inquiry is found. handleCall then runs
            // inside the inquiry callback, not on the caller's path.
            val callInfo = getCallInfoByInquiry(inquiry, core.context)
            handleCall(inquiry.roomId, callInfo)
        }

    }

    fun isHandlingRoomId(roomId: String?): Boolean {
        // The keys are non-null strings, so a null roomId always returns false.
        return handlingCallMap.containsKey(roomId)
    }

    interface CanHandleCallListener {
        fun onCheckResult(canHandleCall: Boolean)
    }

    /**
     *  The result is only delivered through the callback,
     *  it is not immediately available when this function returns.
     */
    fun canHandleMoreCall(
        roomId: String?,
        isNoMultiCall: Boolean,
        isVideoCall: Boolean,
        isIncoming: Boolean,
        isWarmingTransferCall: Boolean,
        isHandleByUserClick: Boolean = false,
        currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE? = null,
        callback: CanHandleCallListener
    ) {
        getLogger().i(TAG, "canHandleMoreCall, currentJoinStatus: $currentJoinStatus")
        // Incoming calls skip the permission step and go straight to the check flow.
        if (isIncoming) {
            canHandleMoreCallCheckFlow(
                roomId,
                isNoMultiCall,
                isIncoming,
                isWarmingTransferCall,
                isHandleByUserClick,
                currentJoinStatus,
                callback
            )
        } else {
            // For outgoing call, check permission first, then continue the flow in callback
            canHandleMoreOutgoingCallCheckPermission(
                roomId,
                isNoMultiCall,
                isVideoCall,
                isIncoming,
                isWarmingTransferCall,
                isHandleByUserClick,
                currentJoinStatus,
                callback
            )
        }
    }

    private fun canHandleMoreOutgoingCallCheckPermission(
        roomId: String?,
        isNoMultiCall: Boolean,
        isVideoCall: Boolean,
        isIncoming: Boolean,
        isWarmingTransferCall: Boolean,
        isHandleByUserClick: Boolean,
        currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE?,
        callback: CanHandleCallListener
    ) {
        // A new Main-dispatcher scope is created, so both the permission check and the request run
        // on the main thread. The result always arrives after this function has returned.
        CoroutineScope(Dispatchers.Main).launch {
            // If permissionHelper is null, every "== false" test is false, so no permission is
            // requested and the check flow continues directly.
            if (permissionHelper?.hasPermission(Manifest.permission.RECORD_AUDIO) == false
                || (isVideoCall && permissionHelper?.hasPermission(Manifest.permission.CAMERA) == false)
                || permissionHelper?.hasBTPermission() == false
            ) {
                // The list holds only the permissions that are still missing, in the order camera,
                // audio, Bluetooth. The camera is included only for video calls.
                val permissions = mutableListOf<String>().apply {
                    if (isVideoCall && permissionHelper?.hasPermission(Manifest.permission.CAMERA) == false) {
                        add(Manifest.permission.CAMERA)
                    }
                    if (permissionHelper?.hasPermission(Manifest.permission.RECORD_AUDIO) == false) {
                        add(Manifest.permission.RECORD_AUDIO)
                    }
                    if (permissionHelper?.hasBTPermission() == false) {
                        add(Manifest.permission.BLUETOOTH_CONNECT)
                    }
                }
                // The result callback receives the same request code, 803, as its requestCode.
                permissionHelper?.requestPermissions(803,
                    object : PermissionHelper.Callback {
                        override fun onRequestPermissionResult(
                            requestCode: Int,
                            permissions: Array<String>,
                            grantResults: IntArray
                        ) {

                            // When any permission is denied, the callback is never invoked, so the
                            // caller receives no result at all for this request.
                            if (grantResults.any { it != PackageManager.PERMISSION_GRANTED }) {
                                // Some permission was denied, stop here
                                return
                            }

                            // Permissions granted, continue the check flow
                            canHandleMoreCallCheckFlow(
                                roomId,
                                isNoMultiCall,
                                isIncoming,
                                isWarmingTransferCall,
                                isHandleByUserClick,
                                currentJoinStatus,
                                callback
                            )
                        }
                    }, *permissions.toTypedArray())
            } else {
                canHandleMoreCallCheckFlow(
                    roomId,
                    isNoMultiCall,
                    isIncoming,
                    isWarmingTransferCall,
                    isHandleByUserClick,
                    currentJoinStatus,
                    callback
                )
            }
        }
    }
}
