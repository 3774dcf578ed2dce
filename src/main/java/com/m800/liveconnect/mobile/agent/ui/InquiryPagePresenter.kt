/*
 * Looks up the inquiry whose id comes from the intent extra and builds call info for it. It then
 * passes the inquiry's room id and that info to the shared call controller. The activity's call
 * view opens only when the controller's callback reports true, and nothing happens when no inquiry
 * is found.
 */
package com.m800.liveconnect.mobile.agent.ui

import android.content.Intent
import com.m800.liveconnect.mobile.agent.KEY_INQUIRY_ID_EXTRA
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallInfoByInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryById
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

internal class InquiryPagePresenter(
    private val intent: Intent,
    private val activity: MainActivity
){
    suspend fun present() {
        val inquiry = getInquiryById(
            intent.getStringExtra(KEY_INQUIRY_ID_EXTRA)
        )

        if (inquiry != null) {
            val info = getCallInfoByInquiry(inquiry, activity)

            LiveConnectCallController.instance.handleCall(
                inquiry.roomId,
                info
            ) {
                getLogger().i("LC#CoroutineScope", "handle parking Inquiry call, handleCall result=$it")
                if (it) {
                    activity.presentCallView()
                }
            }
        }
    }
}
