package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.SignedInStaff
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview.InquiryOverviewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview.InquiryOverviewViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Transferring the inquiry alice handles to another staff, as the chat room's info page opens the transfer page. */
@RunWith(AppTestRunner::class)
class InquiryTransferTest : SignedInStaff() {

    /** The inquiry alice handles, as the overview's handling tab lists it. */
    private fun handledInquiry(activity: AppCompatActivity): InquiryData {
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, InquiryOverviewFragment()).commitNow()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        val handling = activity.getString(R.string.lc_inquiryOverview_tab_handling)
        tabs.getTabAt((0 until tabs.tabCount).first { texts(tabs.getTabAt(it)!!.customView!!).contains(handling) })!!.select()
        waitUntil("the handled inquiry") { activity.shows("Dave") }
        return ViewModelProvider(activity)[InquiryOverviewViewModel::class.java].handlingInquiries.value!!.single()
    }

    @Test
    fun blindTransferToAnotherStaff() {
        val activity = host()
        LiveConnectUIManager.navigator.presentPage(Page.INQUIRY_TRANSFER,
            LiveConnectInquiryTransferPageArgs(inquiryData = handledInquiry(activity), isBlindTransfer = true))
        waitUntil("the staff to transfer to") { activity.page is LiveConnectInquiryTransferFragment && activity.shows("Bob") }
        activity.click("Bob")
        activity.menu(R.id.send)
        confirmDialog()
        waitUntil("the transfer on the server") { storedInquiry("inq-handling-1")["state"] == "pending" }
        assertEquals("eid-bob", (storedInquiry("inq-handling-1")["transfer"] as Map<*, *>)["staff"])
    }
}
