/*
 * Supplies the title and text of a call notification from the announcement hangup string
 * resources, with the app name from CustomManager formatted into the text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.notification

import android.content.Context

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.base.CallUiNotification
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

class AnnouncementHangUpCallNotification(context: Context) : CallUiNotification(context) {
    override fun getTitle(): String {
        return context.getString(R.string.lc_announcement_hangup_notificaion_title)
    }

    override fun getText(): String {
        
        return String.format(context.getString(R.string.lc_announcement_hangup_notificaion_text), CustomManager.getStringAppName())
    }
}
