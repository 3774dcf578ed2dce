package com.m800.liveconnect.mobile.sdk.uikit.ui.label.inquiry

import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.SignedInStaff
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirycaseid.InquiryCaseIdEditFragment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** Editing an inquiry's labels and its case id from its detail page. */
@RunWith(AppTestRunner::class)
class InquiryLabelEditTest : SignedInStaff() {

    private fun openDetail() = host().also { openDetail(it, overviewRow(it, R.string.lc_inquiryOverview_tab_open, "Carol")) }

    /** The detail row's "edit" that the page listens to, in the row holding the view [id]. */
    private fun editButtonBeside(root: View, id: Int): View {
        fun all(view: View): List<View> = (if (view.id == id) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        return all(root).mapNotNull { (it.parent as View).findViewById<View>(R.id.tv_edit) }.first { it.hasOnClickListeners() }
    }

    @Test
    fun addALabel() {
        val activity = openDetail()
        editButtonBeside(activity.page!!.requireView(), R.id.cl_label).performClick()
        waitUntil("the label page and the service's labels") { activity.page is InquiryLabelEditFragment && activity.shows("VIP") }
        activity.click("VIP")
        activity.menu(R.id.save)
        waitUntil("the labels on the server") { (storedInquiry("inq-open-1")["labels"] as List<*>).isNotEmpty() }
        assertEquals(listOf("label-vip"), (storedInquiry("inq-open-1")["labels"] as List<*>).map { (it as Map<*, *>)["id"] })
    }

    @Test
    fun editTheCaseId() {
        val activity = openDetail()
        editButtonBeside(activity.page!!.requireView(), R.id.cl_case_id).performClick()
        waitUntil("the case id page") { activity.page is InquiryCaseIdEditFragment }
        activity.page!!.requireView().findViewById<EditText>(R.id.et_title).setText("CASE-42")
        activity.menu(R.id.save)
        waitUntil("the case id on the server") { (storedInquiry("inq-open-1")["metaData"] as? Map<*, *>)?.get("caseId") == "CASE-42" }
    }
}
