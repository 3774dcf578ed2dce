/*
 * Turns an inquiry-offer push payload into a pending-inquiry notification. It looks up the inquiry
 * whose id sits under the "inquiry" key and shows it only while its status is PENDING.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal suspend fun MainNotificationManager.showIMInquiryOfferNotification(jsonObject: JSONObject) {
    val inquiry = getInquiryById(jsonObject.getString("inquiry"))

    // A null inquiry also fails this check, so an unknown id is logged with status null and shows
    // nothing.
    if (inquiry?.status != LiveConnectInquiryStatus.PENDING) {
        getLogger().i("LC#" + CoroutineScope::class.java.simpleName, "The inquiry status is not PENDING but ${inquiry?.status}")
        return
    }

    showIMPendingInquiryNotification(inquiry)
}
