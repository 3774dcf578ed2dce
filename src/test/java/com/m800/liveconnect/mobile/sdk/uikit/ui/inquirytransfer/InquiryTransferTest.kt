package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.SignedInStaff
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Transferring the inquiry alice handles to another staff, as the chat room's info page opens the transfer page. */
@RunWith(AppTestRunner::class)
class InquiryTransferTest : SignedInStaff() {

    @Test
    fun blindTransferToAnotherStaff() {
        val activity = host()
        LiveConnectUIManager.navigator.presentPage(Page.INQUIRY_TRANSFER,
            LiveConnectInquiryTransferPageArgs(inquiryData = overviewRow(activity, R.string.lc_inquiryOverview_tab_handling, "Dave"), isBlindTransfer = true))
        waitUntil("the staff to transfer to") { activity.page is LiveConnectInquiryTransferFragment && activity.shows("Bob") }
        activity.click("Bob")
        activity.menu(R.id.send)
        confirmDialog()
        waitUntil("the transfer on the server") { storedInquiry("inq-handling-1")["state"] == "pending" }
        assertEquals("eid-bob", (storedInquiry("inq-handling-1")["transfer"] as Map<*, *>)["staff"])
    }
}
