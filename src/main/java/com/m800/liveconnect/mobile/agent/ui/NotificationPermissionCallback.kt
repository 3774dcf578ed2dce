/*
 * Logs the result of a permission request: a grant is logged only for request code 87, while a
 * denial is logged for any request code.
 */
package com.m800.liveconnect.mobile.agent.ui

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

class NotificationPermissionCallback: PermissionHelper.Callback {
    override fun onPermissionsGranted(requestCode: Int) {
        if (requestCode == 87) {
            getLogger().d("LC#MainActivity", "requestNotificationPermission, onPermissionsGranted")
        }
    }

    override fun onPermissionsDenied(requestCode: Int) {
        getLogger().d("LC#MainActivity", "requestNotificationPermission, onPermissionsDenied")
    }
}
