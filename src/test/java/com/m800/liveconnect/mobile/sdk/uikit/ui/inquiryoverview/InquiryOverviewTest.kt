package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.google.android.material.tabs.TabLayout
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.SignedInStaff
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** The inquiry overview (the main screen's inquiry tab) against the backend stand-in's inquiries. */
@RunWith(AppTestRunner::class)
class InquiryOverviewTest : SignedInStaff() {

    @Test
    fun tabsListTheirInquiries() {
        val activity = host()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, InquiryOverviewFragment()).commitNow()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Open: the service's pending inquiry.
        waitUntil("the open inquiry") { activity.shows("Carol") }
        assertFalse(activity.shows("Dave"))
        // Handling: the one alice handles.
        tabs.getTabAt(tabIndex(tabs, R.string.lc_inquiryOverview_tab_handling))!!.select()
        waitUntil("the handled inquiry") { activity.shows("Dave") }
        // Missed.
        tabs.getTabAt(tabIndex(tabs, R.string.lc_inquiryOverview_tab_missed))!!.select()
        waitUntil("the missed inquiry") { activity.shows("Erin") }
    }

    private fun tabIndex(tabs: TabLayout, title: Int): Int = (0 until tabs.tabCount).first {
        texts(tabs.getTabAt(it)!!.customView!!).contains(tabs.context.getString(title))
    }
}
