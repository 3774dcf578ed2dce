package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.scheduleconference

import android.widget.EditText
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.WordCountEditText
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageFrom
import com.m800.liveconnect.mobile.sdk.uikit.utils.PageMode
import com.m800.liveconnect.mobile.sdk.uikit.utils.ScheduleConferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The schedule-conference form: created by alice on the backend stand-in, the topic required, then listed. */
@RunWith(AppTestRunner::class)
class ScheduleConferenceSetupTest : AppOnBackendStub(signedIn = true) {

    @Test
    fun anEmptyTopicIsRefusedThenTheTopicReachesTheServer() {
        val activity = host()
        ScheduleConferenceHelper.openScheduleConferenceSetupPage(
            ScheduleConferenceSetupArgs(mode = PageMode.CREATE, from = PageFrom.HOME))
        waitUntil("the setup page") { currentPage() is ScheduleConferenceSetupFragment }
        val page = currentPage() as ScheduleConferenceSetupFragment
        // The form fills its default times (the next full hour) before it can be sent.
        waitUntil("the default times") { page.scheduleConferenceSetupViewModel.info.value != null }
        val failed = activity.getString(R.string.lc_common_text_action_failed)

        page.toolbar!!.menu.performIdentifierAction(R.id.create, 0)
        waitUntil("the form to say it failed") { failed in shownTexts() }
        assertTrue(stub.scheduledConferences.isEmpty())

        // The first word-count field of the form is the topic.
        val topic = findFirst(page.requireView())
        topic.findViewById<EditText>(R.id.et_title).setText("Quarterly review")
        page.toolbar!!.menu.performIdentifierAction(R.id.create, 0)
        waitUntil("the stand-in to hold the conference") { stub.scheduledConferences.isNotEmpty() }
        assertEquals("Quarterly review", stub.scheduledConferences.single()["subject"])
        assertEquals("eid-alice", stub.scheduledConferences.single()["host"])
        // The list page that the form opens next lists it, as the server's list returns it.
        waitUntil("the conference in the list") { currentPage() is ScheduleConferenceListFragment && activity.shows("Quarterly review") }
    }

    private fun findFirst(view: android.view.View): WordCountEditText {
        if (view is WordCountEditText) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) {
            runCatching { return findFirst(view.getChildAt(i)) }
        }
        throw NoSuchElementException("no topic field")
    }
}
