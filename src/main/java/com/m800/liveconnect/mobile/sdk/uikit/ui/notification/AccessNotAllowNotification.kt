/*
 * Supplies the title and text of an access-denied notification, with the app name from
 * CustomManager formatted into the detail string. All other behaviour comes from
 * IMBaseUINotification.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.IMBaseUINotification
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

class AccessNotAllowNotification(context: Context) : IMBaseUINotification(context) {
    override fun getTitle(): String {
        return context.getString(R.string.lc_access_denied_notification_title)
    }

    override fun getText(): String {
        return String.format(context.getString(R.string.lc_access_denied_notification_detail), CustomManager.getStringAppName())
    }
}
