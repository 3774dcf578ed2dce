/*
 * Handles the result of a notification-preference update: it logs any error and the result, then
 * either stores the requested preference on the fragment or shows the fragment's failure dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.room.M800RoomNotificationPreference

private class ChatRoomSettingCallback(
        private val fragment: ChatroomInfoFragment,
        private val preference: M800RoomNotificationPreference) : (Boolean?, Throwable?) -> Unit {
    override fun invoke(result: Boolean?, e: Throwable?) {
        e?.let {
            logger.e("LC#ChatroomInfoFragment", "update, updateProperty error: $it")
        }
        logger.i("LC#ChatroomInfoFragment", "updateNotificationPreference result = $result")

        // Only an explicit true counts as success, so a null or false result shows the dialog.
        if (result == true) {
            fragment.currentNotificationPreference = preference
        } else {
            fragment.showChangeNotificationPreferenceFailDialog()
        }
    }
}
