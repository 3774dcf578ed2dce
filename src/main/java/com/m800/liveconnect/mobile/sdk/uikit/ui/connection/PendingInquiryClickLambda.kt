/*
 * On a pending inquiry click, looks up the inquiry for the clicked room and opens its
 * missed-inquiry detail page. Nothing happens when the room yields no inquiry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import com.m800.liveconnect.mobile.sdk.uikit.utils.getInquiryFromRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.navigateToMissInquiryDetailPage

internal class PendingInquiryClickLambda(
    private val data: ConnectionData,
    private val fragment: ConnectionFragment,
) {
    suspend operator fun invoke() {
        getInquiryFromRoom(data.room)?.let { inquiry ->
            navigateToMissInquiryDetailPage(fragment.context, inquiry)
        }
    }
}
