package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import android.app.Application
import android.app.Dialog
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSendEmailBottomViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutSendEmailTopViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.InquiryChatRoomFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email.LiveConnectSendEmailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionData
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirycaseid.InquiryCaseIdEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview.InquiryOverviewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer.InquiryTransferQueueListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer.LiveConnectInquiryTransferFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer.LiveConnectInquiryTransferPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.label.inquiry.InquiryLabelEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.editlabel.LabelEditText
import com.m800.sdk.core.internal.M800BaseManager
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/**
 * An inquiry's detail page, opened from its row in the overview: its pick-up (and a reply from its chat, by e-mail too), transfer, labels and
 * case id; and an ongoing inquiry closed from its chat's info page (its chat opened from the conversation list, also from the list's rows
 * that the device kept).
 */
@RunWith(AppTestRunner::class)
class InquiryDetailTest : AppOnBackendStub(signedIn = true) {

    private fun openCarol(): AppCompatActivity =
        host().also { openDetail(it, overviewRow(it, R.string.lc_inquiryOverview_tab_open, "Carol")) }

    /** An inquiry as a user opens it: past the overlay permission page (the process's first start shows it), its row in the inquiry tab's [tab]. */
    private fun openFromInquiryTab(tab: Int, name: String): AppCompatActivity {
        val activity = startMain()
        // MainActivity offers that page a moment after it starts (a timer), over whatever shows then.
        waitUntil("the overlay permission page") { activity.findViewById<View>(R.id.btn_setup_later) != null }
        activity.findViewById<View>(R.id.btn_setup_later).performClick()
        activity.mBinding.tabLayout.getTabAt(3)!!.view.performClick()
        overviewRow(activity, tab, name)
        // The row in the overview (the contact tab lists the same names).
        activity.supportFragmentManager.fragments.first { it is InquiryOverviewFragment }.requireView().click(name)
        waitUntil("the inquiry's detail") { currentPage() is InquiryDetailFragment }
        return activity
    }

    /** Taps the Edit that the detail page shows in its row titled [title]. */
    private fun tapEditOfRow(activity: AppCompatActivity, title: Int) =
        (currentPage()!!.requireView().findByText(activity.getString(title))!!.parent as View).click(activity.getString(R.string.lc_common_text_edit))

    /** Picks Carol's open inquiry up from its detail page, to its chat; opens the chat's channel sheet. */
    private fun pickUpCarolToChannelSheet(activity: AppCompatActivity): Pair<View, Dialog> {
        val pickUp = activity.getString(R.string.lc_pickup_inquiry)
        waitUntil("the pick-up button") { activity.shows(pickUp) }
        activity.click(pickUp)
        waitUntil("the pick-up on the server") { storedInquiry("inq-open-1")["state"] == "ongoing" }
        assertEquals("eid-alice", storedInquiry("inq-open-1")["staffId"])
        waitUntil("the inquiry's chat") { currentPage() is InquiryChatRoomFragment }
        val panel = currentPage()!!.requireView().findViewById<View>(R.id.layout_input_control_panel)
        val selector = panel.findViewById<View>(R.id.layout_input_type_selector)
        // The panel's buttons take taps once the chat has loaded (the visitor's numbers and addresses with it).
        val attach = currentPage()!!.requireView().findViewById<View>(R.id.iv_attachment)
        waitUntil("the channel selector") { selector.isShown && selector.width > 0 && attach.isEnabled }
        selector.performClick()
        idle()
        return panel to ShadowDialog.getLatestDialog()
    }

    @Test
    fun pickUpOpensTheInquiryChatToReply() {
        val activity = openFromInquiryTab(R.string.lc_inquiryOverview_tab_open, "Carol")
        // The channel selector shows, and its sheet offers SMS and e-mail besides the chat.
        val (panel, sheet) = pickUpCarolToChannelSheet(activity)
        assertTrue(texts(sheet.window!!.decorView).containsAll(listOf(activity.getString(R.string.lc_common_text_sms),
            activity.getString(R.string.lc_common_text_email_title))))
        sheet.dismiss()
        panel.findViewById<EditText>(R.id.et_input_text).setText("We are on it")
        val send = panel.findViewById<View>(R.id.iv_send)
        waitUntil("the send button") { send.isShown && send.isEnabled }
        send.performClick()
        waitUntil("the reply in the inquiry's room") {
            stub.inquiryChats["room-inq-open-1"]?.let { synchronized(it) { it.events.any { e -> e.msg.text == "We are on it" } } } == true
        }
    }

    /** Picks Carol's inquiry up and opens the send-e-mail page from its chat's channel sheet; types a subject and a body. */
    private fun carolsEmailWritten(): Pair<AppCompatActivity, View> {
        val activity = openCarol()
        val sheet = pickUpCarolToChannelSheet(activity).second
        sheet.window!!.decorView.click(activity.getString(R.string.lc_common_text_email_title))
        waitUntil("the send-e-mail page") { currentPage() is LiveConnectSendEmailFragment }
        val page = currentPage()!!.requireView()
        waitUntil("the subject") { bindingIn(page, LayoutSendEmailBottomViewBinding::class.java) != null }
        val bottom = bindingIn(page, LayoutSendEmailBottomViewBinding::class.java)!!
        bottom.etSubject.setText("Your order")
        // The body editor's page reports what is typed in it through its callback address.
        shadowOf(bottom.etContentEditor).webViewClient.shouldOverrideUrlLoading(bottom.etContentEditor, "re-callback://Shipped today")
        idle()
        return activity to page
    }

    @Test
    fun pickUpThenReplyByEmail() {
        val activity = carolsEmailWritten().first
        activity.menu(R.id.send)
        waitUntil("the e-mail to carol in the engagement's room") {
            stub.inquiryChats.values.any { synchronized(it) { it.events.any { e -> e.msg.email.plainBody == "Shipped today" &&
                e.msg.email.subject == "Your order" && e.msg.email.toList.single().address == "carol.wong@example.com" } } }
        }
    }

    @Test
    fun ccRemovedFromItsChipsMenuThenAnotherByBackspaceSendsNoCc() {
        val (activity, page) = carolsEmailWritten()
        val top = bindingIn(page, LayoutSendEmailTopViewBinding::class.java)!!
        val rows = page.findViewById<RecyclerView>(R.id.recycler_view)
        touch(top.ivShowMoreBtn)
        // An address typed into Cc is offered as a row of the list; a tap on the row adds its chip.
        for (address in listOf("ann@example.org", "ben@example.org")) {
            top.etCcInput.textInput.setText(address)
            waitUntil("$address offered") { rows.findViewHolderForAdapterPosition(1)?.itemView?.findByText(address) != null }
            rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        }
        idle(400)
        // Ann's chip tapped and Delete picked from its menu; then Ben's removed by two backspaces in the empty Cc field.
        page.click("ann@example.org")
        shadowOf(app as Application).latestPopupWindow.contentView.click(activity.getString(R.string.lc_common_text_delete))
        repeat(2) { top.etCcInput.textInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) }
        idle()
        activity.menu(R.id.send)
        val sent = { stub.inquiryChats.values.flatMap { synchronized(it) { it.events.toList() } }.map { it.msg.email }
            .firstOrNull { it.plainBody == "Shipped today" } }
        waitUntil("the e-mail to carol") { sent() != null }
        assertEquals(emptyList<String>(), sent()!!.ccList.map { it.address })
    }

    @Test
    fun blindTransferToAnotherStaff() {
        val activity = host()
        LiveConnectUIManager.navigator.presentPage(Page.INQUIRY_TRANSFER,
            LiveConnectInquiryTransferPageArgs(inquiryData = overviewRow(activity, R.string.lc_inquiryOverview_tab_handling, "Dave"), isBlindTransfer = true))
        waitUntil("the staff to transfer to") { currentPage() is LiveConnectInquiryTransferFragment && activity.shows("Bob") }
        // A staff row of the single-choice list is chosen by its check button.
        (activity.window.decorView.findByText("Bob")!!.parent as View).findViewById<View>(R.id.iv_check_btn).performClick()
        activity.menu(R.id.send)
        confirmDialog()
        waitUntil("the transfer on the server") { storedInquiry("inq-handling-1")["state"] == "pending" }
        assertEquals("eid-bob", (storedInquiry("inq-handling-1")["transfer"] as Map<*, *>)["staff"])
    }

    @Test
    fun theTransferPagesStaffAndQueueListsShowAgainAfterARotation() {
        // An activity that the navigator shows the page in, as host() gives, kept to rotate it.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        LiveConnectUIManager.navigator.setRoot(host.get(), android.R.id.content)
        LiveConnectUIManager.navigator.presentPage(Page.INQUIRY_TRANSFER, LiveConnectInquiryTransferPageArgs(isBlindTransfer = true, isNewRouting = true))
        val shown = { activity: AppCompatActivity ->
            val page = activity.supportFragmentManager.findFragmentById(android.R.id.content)
            page is LiveConnectInquiryTransferFragment && activity.shows("Bob") &&
                page.childFragmentManager.fragments.any { it is InquiryTransferQueueListFragment && it.view != null }
        }
        waitUntil("the staff and queue lists") { shown(host.get()) }
        host.recreate()
        waitUntil("them again") { shown(host.get()) }
    }

    @Test
    fun addALabel() {
        val activity = openCarol()
        tapEditOfRow(activity, R.string.lc_common_text_label)
        waitUntil("the label page and the service's labels") { currentPage() is InquiryLabelEditFragment && activity.shows("VIP") }
        activity.click("VIP")
        activity.menu(R.id.save)
        waitUntil("the labels on the server") { (storedInquiry("inq-open-1")["labels"] as List<*>).isNotEmpty() }
        assertEquals(listOf("label-vip"), (storedInquiry("inq-open-1")["labels"] as List<*>).map { (it as Map<*, *>)["id"] })
    }

    @Test
    fun labelsClearedBySelectAllAndDeleteAreNotSaved() {
        val activity = openCarol()
        tapEditOfRow(activity, R.string.lc_common_text_label)
        waitUntil("the label page and the service's labels") { currentPage() is InquiryLabelEditFragment && activity.shows("VIP") }
        activity.click("VIP")
        // The field's text selected whole and deleted, as a keyboard's select-all and delete do; then Billing picked.
        val field = currentPage()!!.requireView().findViewById<LabelEditText>(R.id.et_label)
        field.setSelection(0, field.length())
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        idle(400)
        waitUntil("Billing offered") { activity.shows("Billing") }
        activity.click("Billing")
        activity.menu(R.id.save)
        waitUntil("the labels on the server") { (storedInquiry("inq-open-1")["labels"] as List<*>).isNotEmpty() }
        assertEquals(listOf("label-billing"), (storedInquiry("inq-open-1")["labels"] as List<*>).map { (it as Map<*, *>)["id"] })
    }

    @Test
    fun editTheCaseId() {
        // A pending inquiry shows no case id: the one alice handles.
        val activity = openFromInquiryTab(R.string.lc_inquiryOverview_tab_handling, "Dave")
        tapEditOfRow(activity, R.string.title_case_id)
        waitUntil("the case id page") { currentPage() is InquiryCaseIdEditFragment }
        currentPage()!!.requireView().findViewById<EditText>(R.id.et_title).setText("CASE-42")
        activity.click(activity.getString(R.string.lc_button_title_save))
        waitUntil("the case id on the server") { (storedInquiry("inq-handling-1")["metaData"] as? Map<*, *>)?.get("caseId") == "CASE-42" }
        waitUntil("the case id on the detail page") { currentPage() is InquiryDetailFragment && activity.shows("CASE-42") }
    }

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
    fun closeFromTheListKeptOnTheDevice() {
        // The app seen once, until the device keeps its conversation list; opened again, its list first shows the kept rows.
        ShadowSettings.setCanDrawOverlays(true)
        startMain()
        waitUntil("the list kept on the device") {
            runBlocking { LiveConnectCacheManager.getParcelableList(SERVICE, "frag_conn_live", ConnectionData::class.java.classLoader) }
                ?.any { (it as ConnectionData).userName.contains("Dave") } == true
        }
        openDavesChatInfo()
        ShadowDialog.getLatestDialog().window!!.decorView.click(app.getString(R.string.lc_common_text_close))
        waitUntil("the close on the server") { storedInquiry("inq-handling-1")["state"] == "closed" }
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
