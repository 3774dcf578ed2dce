package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference.ConferencePreferenceConfig.REQUEST_CODE_CAMERA_PERMISSION
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

/**
 * Forwards only results whose request code is REQUEST_CODE_CAMERA_PERMISSION, so results for
 * other permission requests sharing the helper never reach the camera callback.
 */
class CameraPermissionResultCallback(
    private val callback: LiveConnectCallController.CameraPermissionCallback
) : PermissionHelper.Callback {
    override fun onPermissionsGranted(requestCode: Int) {
        logger.i(TAG, "setCameraWithCheckPermission onPermissionsGranted requestCode = $requestCode")
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            callback.onPermissionResult(true)
        }
    }

    /**
     * Denial of any other request code is logged but ignored; the camera callback receives false
     * only for REQUEST_CODE_CAMERA_PERMISSION.
     */
    override fun onPermissionsDenied(requestCode: Int) {
        logger.i(TAG, "setCameraWithCheckPermission onPermissionsDenied")
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            callback.onPermissionResult(false)
        }
    }

    private companion object {
        const val TAG = "LC#ConferenceUtils"
    }
}
