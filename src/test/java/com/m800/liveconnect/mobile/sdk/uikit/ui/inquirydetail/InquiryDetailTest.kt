package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.SignedInStaff
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** An open inquiry's detail page, opened from its row in the overview, and its pick-up. */
@RunWith(AppTestRunner::class)
class InquiryDetailTest : SignedInStaff() {

    @Test
    fun pickUpFromTheOpenInquiryDetail() {
        val activity = host()
        openDetail(activity, overviewRow(activity, R.string.lc_inquiryOverview_tab_open, "Carol"))
        val pickUp = activity.getString(R.string.lc_pickup_inquiry)
        waitUntil("the pick-up button") { activity.shows(pickUp) }
        activity.click(pickUp)
        waitUntil("the pick-up on the server") { storedInquiry("inq-open-1")["state"] == "ongoing" }
        assertEquals("eid-alice", storedInquiry("inq-open-1")["staffId"])
    }
}
