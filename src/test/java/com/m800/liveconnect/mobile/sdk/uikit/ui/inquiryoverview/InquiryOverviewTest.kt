package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The inquiry overview (the main screen's inquiry tab) against the backend stand-in's inquiries. */
@RunWith(AppTestRunner::class)
class InquiryOverviewTest : AppOnBackendStub(signedIn = true) {

    @Test
    fun tabsListTheirInquiries() {
        val activity = host()
        // Open: the service's pending inquiry; handling: the one alice handles; missed.
        assertEquals("inq-open-1", overviewRow(activity, R.string.lc_inquiryOverview_tab_open, "Carol").inquiryId)
        assertEquals("inq-handling-1", overviewRow(activity, R.string.lc_inquiryOverview_tab_handling, "Dave").inquiryId)
        assertEquals("inq-missed-1", overviewRow(activity, R.string.lc_inquiryOverview_tab_missed, "Erin").inquiryId)
    }
}
