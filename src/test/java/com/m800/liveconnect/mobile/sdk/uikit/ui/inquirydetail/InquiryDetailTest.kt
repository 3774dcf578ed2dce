package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.SignedInStaff
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview.InquiryOverviewFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** An open inquiry's detail page, opened from its row in the overview, and its pick-up. */
@RunWith(AppTestRunner::class)
class InquiryDetailTest : SignedInStaff() {

    @Test
    fun pickUpFromTheOpenInquiryDetail() {
        val activity = host()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, InquiryOverviewFragment()).commitNow()
        waitUntil("the open inquiry") { activity.shows("Carol") }
        activity.click("Carol")
        waitUntil("the inquiry's detail") { activity.page is InquiryDetailFragment && activity.shows("Carol") }

        val pickUp = activity.getString(R.string.lc_pickup_inquiry)
        waitUntil("the pick-up button") { activity.shows(pickUp) }
        activity.click(pickUp)
        waitUntil("the pick-up on the server") { storedInquiry("inq-open-1")["state"] == "ongoing" }
        assertEquals("eid-alice", storedInquiry("inq-open-1")["staffId"])
    }
}
