package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.InquiryChatRoomFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionFragment
import com.m800.sdk.core.internal.M800BaseManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/**
 * An ongoing inquiry closed from its chat's info page, then listed on the inquiry tab's Closed page, and the close dialog's Keep
 * leaving it ongoing (a class of their own: the detail page's tests leave the SDK's rooms cached in the process).
 */
@RunWith(AppTestRunner::class)
class InquiryCloseTest : AppOnBackendStub(signedIn = true) {

    /** Dave's inquiry, which alice handles, opened from her conversation list to its chat, and the chat's info page from its More. */
    private fun openDavesChatInfo(): MainActivity {
        ShadowSettings.setCanDrawOverlays(true)
        val activity = startMain()
        val list = { activity.supportFragmentManager.fragments.first { it is ConnectionFragment }.requireView().findViewById<RecyclerView>(R.id.rv_live_connection) }
        // Its room is the list's last (the least recently updated), which a scroll down brings into view.
        waitUntil("Dave's inquiry in the conversation list") { list().run { scrollToPosition(adapter!!.itemCount - 1); findByText("Dave") != null } }
        list().click("Dave")
        waitUntil("the inquiry's chat and its More") {
            (currentPage() as? InquiryChatRoomFragment)?.toolbar?.menu?.findItem(R.id.more)?.isVisible == true
        }
        activity.menu(R.id.more)
        waitUntil("the chat's info page and its Close") { currentPage() is ChatroomInfoFragment && activity.shows(app.getString(R.string.lc_common_text_close)) }
        currentPage()!!.requireView().click(app.getString(R.string.lc_common_text_close))
        return activity
    }

    @Test
    fun closeAnInquiryFromItsChatsInfoPage() {
        val activity = openDavesChatInfo()
        ShadowDialog.getLatestDialog().window!!.decorView.click(app.getString(R.string.lc_common_text_close))
        waitUntil("the close on the server") { storedInquiry("inq-handling-1")["state"] == "closed" }
        assertEquals(mapOf("closed" to mapOf("time" to storedInquiry("inq-handling-1")["updatedAt"], "trigger" to "eid-alice")), storedInquiry("inq-handling-1")["status"])
        // alice's device takes the server's news of the close (the test plays the push vendor).
        val push = stub.nextPush("eid-alice")!!
        assertEquals("inquiry.terminate", push["pushType"])
        M800BaseManager.getInstance(SERVICE)!!.notificationManager.handlePushNotification(JSONObject(push))
        // Back to the main screen; the inquiry tab's Closed page lists it.
        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        activity.mBinding.tabLayout.getTabAt(3)!!.view.performClick()
        assertEquals("inq-handling-1", overviewRow(activity, R.string.lc_inquiryOverview_tab_closed, "Dave").inquiryId)
    }

    @Test
    fun keepLeavesTheInquiryOngoing() {
        openDavesChatInfo()
        ShadowDialog.getLatestDialog().window!!.decorView.click(app.getString(R.string.lc_common_text_keep))
        idle(1000)
        assertEquals("ongoing", storedInquiry("inq-handling-1")["state"])
        assertTrue(currentPage() is ChatroomInfoFragment && !ShadowDialog.getLatestDialog().isShowing)
    }
}
