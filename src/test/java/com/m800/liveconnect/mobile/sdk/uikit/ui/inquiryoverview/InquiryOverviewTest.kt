package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcInquiryFilterBottomDialogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** The inquiry overview (the main screen's inquiry tab) and the conversation list's inquiry section against the backend stand-in's inquiries. */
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

    @Test
    fun filterByCaseId() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = startMain()
        activity.mBinding.tabLayout.getTabAt(3)!!.view.performClick()
        overviewRow(activity, R.string.lc_inquiryOverview_tab_open, "Carol")
        // Beside the filter's icon, the sort item shows its word.
        assertEquals(app.getString(R.string.filter_button_sort), activity.findViewById<TextView>(R.id.sort).takeIf { it.isShown }?.text.toString())
        // The filter sheet from the inquiry tab's toolbar, tapped where it shows: its staff name / case id field holds Erin's case id.
        val filter = activity.findViewById<View>(R.id.filter)
        assertTrue(filter.isShown && filter.height > 0)
        filter.performClick()
        idle()
        val sheet = bindingIn(ShadowDialog.getLatestDialog().window!!.decorView, LcInquiryFilterBottomDialogBinding::class.java)!!
        waitUntil("the sheet's destinations and handle parties") {
            sheet.destinationGroup.rvSearch.adapter?.itemCount == 1 && sheet.handlePartyGroup.rvSearch.adapter?.itemCount == 4
        }
        sheet.rlName.etSearch.setText("c-1001")
        idle(600)
        assertTrue(sheet.btnShowResult.isShown && sheet.btnShowResult.width > 0)
        sheet.btnShowResult.performClick()
        val model = ViewModelProvider(activity)[InquiryOverviewViewModel::class.java]
        waitUntil("the open list without Carol") { model.openInquiries.value?.isEmpty() == true }
        assertEquals("inq-missed-1", overviewRow(activity, R.string.lc_inquiryOverview_tab_missed, "Erin").inquiryId)
    }

    @Test
    fun theConversationListShowsTheOpenInquiry() {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = startMain()
        // The main screen opens on the conversation list; its inquiry section lists the open inquiries alice may pick up.
        val section = { activity.supportFragmentManager.fragments.first { it is ConnectionFragment }.requireView().findViewById<View>(R.id.rv_pending_connection) }
        waitUntil("Carol in the inquiry section") { section().isShown && section().findByText("Carol Wong")?.let { it.isShown && it.width > 0 } == true }
    }
}
