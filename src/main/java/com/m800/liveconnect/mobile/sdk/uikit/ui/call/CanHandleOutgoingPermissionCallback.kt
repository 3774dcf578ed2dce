/*
 * Permission callback for the call check flow. Once permissions for request code 803 are granted,
 * it re-enters the controller's multi-call check with the same arguments it was built with. Any
 * denial reports false to the listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

// Resumes the call check flow once the requested permissions are granted; a denial rejects the call
class CanHandleOutgoingPermissionCallback internal constructor(
    private val controller: LiveConnectCallController,
    private val roomId: String?,
    private val isNoMultiCall : Boolean,
    private val isIncoming : Boolean,
    private val isWarmingTransferCall : Boolean,
    private val isHandleByUserClick : Boolean,
    private val currentJoinStatus: ConferenceUtils.JOIN_CONFERENCE_MODE?,
    private val callback: LiveConnectCallController.CanHandleCallListener,
) : PermissionHelper.Callback {

    override fun onPermissionsGranted(requestCode: Int) {
        logger.i("LC#LiveConnectCallController", "onPermissionsGranted requestCode = " + requestCode + " ")
        // Granted results for any other request code do nothing, so the listener receives no
        // answer in that case.
        when (requestCode) {
            803 -> controller.canHandleMoreCallCheckFlow(
                roomId,
                isNoMultiCall,
                isIncoming,
                isWarmingTransferCall,
                isHandleByUserClick,
                currentJoinStatus,
                callback
            )

            else -> {}
        }
    }

    override fun onPermissionsDenied(requestCode: Int) {
        // Denial is not filtered by request code.
        callback.onCheckResult(false)
    }

}
