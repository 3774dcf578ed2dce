/*
 * Drives the chat screens under Robolectric as staff alice, signed in against the backend stub,
 * and checks each result in the UI, in the navigator, in started intents or the clipboard, or in
 * what the stub recorded: room events, uploads, cursors and created rooms. Each test starts with
 * conversationList(), which mounts the conversation list in the host activity; openRoom or
 * openSpaceInfo then clicks a listed item and waits for the page it opens. send types into the
 * input, waits until the stub holds the text and returns the list row showing it; messageAction
 * and longPressAction open that row's action popup with a synthetic long press. Views are looked
 * up again inside each waited-on condition because the lists rebind their rows as data arrives.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.im.v1.Message
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.MediaPlayback
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms.SmsLogFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.ChatroomInfoFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.LiveConnectMemberListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.memberlist.MemberlistAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.provider.LiveConnectFileProvider
import com.m800.liveconnect.mobile.sdk.uikit.ui.selectlist.LiveConnectSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.space.LiveConnectNotiPrefSettingFragment
import com.m800.sdk.StaffOnStub
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The chat jobs: staff alice signed in through the SDK against the backend stand-in (the test itself records the
 * licence that the stand-in refuses), the conversation list in an activity the navigator is rooted in.
 */
@RunWith(AppTestRunner::class)
class ChatRoomJobsTest : AppOnBackendStub(signedIn = true) {

    /**
     * Depth-first search in child order; a shown match is returned without searching its own
     * children, while a ViewGroup that does not match, or matches but is hidden, is still
     * searched.
     */
    private fun View.shownWithId(id: Int): List<View> = when {
        this.id == id && isShown -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownWithId(id) }
        else -> emptyList()
    }

    /**
     * A hidden view drops its whole subtree, since isShown also checks ancestors; a RecyclerView
     * is returned without searching for recyclers nested inside it.
     */
    private fun View.shownRecyclers(): List<RecyclerView> = when {
        !isShown -> emptyList()
        this is RecyclerView -> listOf(this)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownRecyclers() }
        else -> emptyList()
    }

    /** The conversation list (the main screen's first tab). */
    private fun conversationList(): AppCompatActivity {
        val activity = host()
        // commitNow attaches the fragment at once, so the callers' waits for listed rooms start
        // against a view that already exists.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ConnectionFragment()).commitNow()
        return activity
    }

    /** The room of alice and bob opened from the conversation list (its item's texts are the room item's siblings). */
    private fun openRoom(activity: AppCompatActivity): ChatRoomFragment {
        // Built as a lambda so every call searches the current rows; items whose sibling texts
        // name SPACE are left out, which keeps only the one-to-one room.
        val rooms = { activity.window.decorView.shownWithId(R.id.room_item).filter { texts(it.parent as View).none { SPACE in it } } }
        waitUntil("the room listed") { rooms().isNotEmpty() }
        // Queried again after the wait, because the row seen by the condition may since have been
        // rebound.
        rooms().first().performClick()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().firstOrNull() }
        waitUntil("the chat room page") { page()?.isResumed == true }
        // The message list shows once the room's first page of messages is in place; new messages are listed from then on.
        waitUntil("the room's messages") { page()!!.requireView().findViewById<View>(R.id.messages_list).isShown }
        return page()!!
    }

    /**
     * The getter reads the stub on every access; both single() calls throw unless there is exactly
     * one service and exactly one room with this id. Reads of its events are done inside
     * synchronized(room).
     */
    private val room get() = stub.services.single().rooms.single { it.id == "room-alice-bob" }

    @Test
    fun opensARoomFromTheList() {
        val page = openRoom(conversationList())
        assertEquals(Page.CHAT, LiveConnectUIManager.navigator.getCurrentPage())
        assertEquals("room-alice-bob", (page.pageArgs as LiveConnectChatRoomPageArgs).roomInfo.roomId)
        assertTrue(page.requireView().shownWithId(R.id.et_input_text).isNotEmpty())
    }

    @Test
    fun aClipPlayedToItsEndIsFinishedOnlyThen() {
        val page = openRoom(conversationList())
        val row = send(page, "the clip")
        val model = page.mChatMessagePresentationModel
        // The row's adapter position indexes the presentation model, which turns the clicked row
        // into its message id.
        val id = model.getChatMessageAt((row.parent as RecyclerView).getChildAdapterPosition(row)).messageId
        // The clip plays; once the player reports its end it is finished and no longer playing.
        model.setCurrentAudioPlaybackMessageId(id)
        model.setMediaState(id, MediaPlayback.State.STATE_PLAYING)
        assertFalse(model.isMediaFinished(id))
        // The finish call takes no message id, so the test sets the current playback id
        // beforehand, and the assertions below check that same id.
        page.mChatMessagePresenter.onAudioPlaybackFinished()
        assertTrue(model.isMediaFinished(id) && !model.isMediaPlaying(id))
    }

    /** Types [text] in the room's input and sends it; returns the message list's row that shows it. */
    private fun send(page: ChatRoomFragment, text: String): View {
        page.requireView().findViewById<EditText>(R.id.et_input_text).setText(text)
        // Lets the input's pending work run before the send button's enabled state is polled.
        idle()
        val send = page.requireView().findViewById<View>(R.id.iv_send)
        waitUntil("send enabled") { send.isEnabled }
        send.performClick()
        // Waits until the stub has recorded the text; only after that is the list searched for its
        // row.
        waitUntil("the text at the stand-in") { synchronized(room) { room.events.any { it.msg.text == text } } }
        return listedRow(page, text)
    }

    /** The row of the room's message list that shows [text], once it is listed. */
    private fun listedRow(page: ChatRoomFragment, text: String): View {
        val list = page.requireView().findViewById<RecyclerView>(R.id.messages_list)
        // Walks up from the view showing the text to the ancestor whose parent is the list itself,
        // e.g. body text, then bubble, then the row. If the chain ends without reaching the list,
        // first() throws.
        val row = { list.findByText(text)?.let { shown -> generateSequence(shown as View) { it.parent as? View }.first { it.parent === list } } }
        waitUntil("the text in the message list") { row() != null }
        return row()!!
    }

    @Test
    fun sendsATextToTheRoom() {
        val page = openRoom(conversationList())
        val row = send(page, "hello from the room")
        // The row has been laid out with a height of at least one pixel and below the list's own
        // height.
        assertTrue(row.height in 1 until page.requireView().findViewById<View>(R.id.messages_list).height)
    }

    @Test
    fun opensAWebLinkTappedInAMessage() {
        val activity = conversationList()
        val row = send(openRoom(activity), "www.example.com/docs")
        // The tap goes to the body text view, where the room's link handler listens.
        touch(row.findViewById(R.id.tv_msg_body))
        // The room's link handler opens the link in a browser, with https:// added to a link that has no scheme.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://www.example.com/docs", opened?.dataString)
    }

    /** The views of every window on screen (the activity's and the popups'). */
    @Suppress("UNCHECKED_CAST")
    private fun windowViews(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
        (global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
    }

    /** Sends [text] and picks [action] from the actions a long press on its row opens, once it is delivered. */
    private fun messageAction(activity: AppCompatActivity, page: ChatRoomFragment, text: String, action: String) {
        val row = send(page, text)
        // The row's parent is the message list, because listedRow returns a direct child of the
        // list.
        val list = row.parent as RecyclerView
        // An outgoing message can be chosen for an action once it is delivered.
        waitUntil("the message delivered") {
            page.mChatRoomPresentationModel.isSelectableMessage(page.mChatMessagePresentationModel.getChatMessageAt(list.getChildAdapterPosition(row)))
        }
        // The long press is sent only once the condition above holds; before that an outgoing row
        // is not selectable.
        longPressAction(activity, row, action)
    }

    /** Picks [action] from the actions a long press on the message list's [row] opens. */
    private fun longPressAction(activity: AppCompatActivity, row: View, action: String) {
        val list = row.parent as RecyclerView
        // A long press on the message.
        val x = row.left + row.width / 2f
        // row.left and row.top are relative to the list, so x and y are the row's centre in the
        // list's coordinates, where the events below are dispatched.
        val y = row.top + row.height / 2f
        // One down time is shared by both events so they form a single gesture.
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // Waits past the long-press timeout so the list's long-press handling fires while the
        // finger is still down.
        idle(ViewConfiguration.getLongPressTimeout() + 100L)
        // CANCEL rather than UP ends the gesture, so no click is delivered on release.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, x, y, 0))
        // The popup is any window other than the activity's own decor view that shows the action's
        // text.
        val actions = { windowViews().firstOrNull { it !== activity.window.decorView && it.findByText(action) != null } }
        waitUntil("the message's actions") { actions() != null }
        actions()!!.click(action)
    }

    @Test
    fun copiesAMessageFromItsActions() {
        val activity = conversationList()
        messageAction(activity, openRoom(activity), "copy me", app.getString(R.string.uikit_copy))
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        waitUntil("the text on the clipboard") { clipboard.primaryClip?.getItemAt(0)?.text?.contains("copy me") == true }
    }

    @Test
    fun showsAnSmsLogFromItsActions() {
        val activity = conversationList()
        val page = openRoom(activity)
        // The SMS event is posted only once the stub reports alice's IM connection.
        waitUntil("alice's IM channel") { stub.imConnected("eid-alice") }
        // An SMS event from bob (the stand-in keeps no SMS details: its bubble shows empty sender and recipient).
        StaffOnStub(stub, "bob@demo.example", "bob-pass-2").call("POST", "/im/v1/im/events/rooms/room-alice-bob/message",
            mapOf("type" to Message.Type.TYPE_SMS.number, "text" to ""))
        // The SMS bubble is found by its "From" label plus a colon, since the message's own text
        // is empty.
        longPressAction(activity, listedRow(page, app.getString(R.string.lc_common_text_from) + ":"), app.getString(R.string.lc_chat_sms_log_title))
        val log = { activity.supportFragmentManager.fragments.filterIsInstance<SmsLogFragment>().firstOrNull { it.isResumed } }
        // The log page counts as shown once a resumed SmsLogFragment displays the sender label.
        waitUntil("the SMS's log page") { log()?.requireView()?.findByText(app.getString(R.string.lc_common_text_sender)) != null }
    }

    @Test
    fun forwardsAMessageToAnotherRoom() {
        val activity = conversationList()
        val page = openRoom(activity)
        messageAction(activity, page, "forward me", app.getString(R.string.mc_common_text_forward))
        val forwardButton = page.requireView().findViewById<View>(R.id.iv_message_forward)
        // Picking forward puts the room into selection with the message chosen; the forward button
        // is enabled once that selection holds.
        waitUntil("the message selected") { forwardButton.isEnabled }
        forwardButton.performClick()
        // The last fragment whose page is MESSAGE_FORWARD, looked up again on every call.
        val forwardPage = { activity.supportFragmentManager.fragments.filterIsInstance<LiveConnectBaseFragment>().lastOrNull { it.getPage() == Page.MESSAGE_FORWARD } }
        waitUntil("the forward page offering the space") { forwardPage()?.isResumed == true && forwardPage()!!.requireView().findByText(SPACE) != null }
        forwardPage()!!.requireView().click(SPACE)
        // The toolbar's send item is looked up again because the menu can be rebuilt after the
        // space is picked.
        val sendItem = { forwardPage()!!.toolbar!!.menu.findItem(R.id.send) }
        waitUntil("send enabled") { sendItem().isEnabled }
        forwardPage()!!.toolbar!!.menu.performIdentifierAction(R.id.send, 0)
        val space = stub.services.single().rooms.single { it.id == "room-space" }
        waitUntil("the message forwarded to the space") {
            // The forwarded copy must keep the text, name this room as its origin and come from
            // alice.
            synchronized(space) { space.events.any { it.msg.text == "forward me" && it.msg.forward.fromRoom == room.id && it.from.eid == "eid-alice" } }
        }
    }

    @Test
    fun attachesAFile() {
        val activity = conversationList()
        // The plan's file sharing, which the stand-in's unpaid plan leaves off, is turned on by the test itself.
        UpgradeManager.isFileSharingEnabled.value = true
        val page = openRoom(activity)
        // The file is created under the cache dir's picked folder; mkdirs makes that folder first.
        val file = File(app.cacheDir, "picked/notes.txt").apply { parentFile!!.mkdirs(); writeText("the notes") }
        // A content URI from the app's own FileProvider authority, as a document picker would
        // return.
        val uri = FileProvider.getUriForFile(app, LiveConnectFileProvider.getAuthority(app), file)
        val attach = page.requireView().findViewById<View>(R.id.iv_attachment)
        waitUntil("attach enabled") { attach.isEnabled }
        attach.performClick()
        idle()
        page.requireView().findViewById<View>(R.id.view_attachment_panel).click(app.getString(R.string.lc_common_text_document))
        // The attachment panel's document entry must have started an ACTION_OPEN_DOCUMENT picker
        // for a result.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // Answers the picker with RESULT_OK and the file's URI, as if the user had picked it.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        val previews = page.requireView().findViewById<ViewGroup>(R.id.rv_file_preview)
        // Exactly one preview means the picked file is queued before sending.
        waitUntil("the file queued") { previews.childCount == 1 }
        page.requireView().findViewById<View>(R.id.iv_send).performClick()
        waitUntil("the file message at the stand-in") { synchronized(room) { room.events.any { it.msg.type == Message.Type.TYPE_FILE } } }
        // The upload the stub recorded keeps the file name and, decoded as UTF-8, the written
        // content.
        assertTrue(stub.uploads.values.any { it.filename == "notes.txt" && it.bytes?.toString(Charsets.UTF_8) == "the notes" })
        val list = page.requireView().findViewById<View>(R.id.messages_list)
        waitUntil("the file in the message list") { texts(list).any { "notes.txt" in it } }
    }

    /** The space opened from the conversation list, and its room info page from the chat page's more menu, showing [cell]. */
    private fun openSpaceInfo(activity: AppCompatActivity, cell: String) {
        // The opposite filter to openRoom's: only items whose sibling texts name SPACE.
        val spaces = { activity.window.decorView.shownWithId(R.id.room_item).filter { texts(it.parent as View).any { SPACE in it } } }
        waitUntil("the space listed") { spaces().isNotEmpty() }
        spaces().first().performClick()
        val chat = { activity.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().firstOrNull() }
        // Also waits for the more item to be visible, since performIdentifierAction needs it in
        // the menu.
        waitUntil("the space's chat page") { chat()?.isResumed == true && chat()!!.toolbar?.menu?.findItem(R.id.more)?.isVisible == true }
        chat()!!.toolbar!!.menu.performIdentifierAction(R.id.more, 0)
        val info = { activity.supportFragmentManager.fragments.filterIsInstance<ChatroomInfoFragment>().firstOrNull() }
        // The info page counts as ready once it is resumed and its texts include the wanted cell.
        waitUntil("the room info page's cell $cell") { info()?.isResumed == true && cell in texts(info()!!.requireView()) }
    }

    @Test
    fun opensASpacesMemberList() {
        val activity = conversationList()
        val members = app.getString(R.string.lc_cell_title_member)
        openSpaceInfo(activity, members)
        activity.click(members)
        val list = { activity.supportFragmentManager.fragments.filterIsInstance<LiveConnectMemberListFragment>().firstOrNull() }
        waitUntil("alice, bob and carol in the member list") {
            // Takes the first shown recycler whose adapter is a MemberlistAdapter on the resumed
            // member-list page; null keeps the wait polling.
            val shown = list()?.takeIf { it.isResumed }?.requireView()?.shownRecyclers()?.firstOrNull { it.adapter is MemberlistAdapter }
            shown != null && listOf("Alice", "Bob", "Carol").all { name -> texts(shown).any { name in it } }
        }
        assertEquals(Page.MEMBER_LIST, LiveConnectUIManager.navigator.getCurrentPage())
    }

    @Test
    fun mutesASpaceFromItsNotificationSettings() {
        val activity = conversationList()
        val settings = app.getString(R.string.lc_notificationSettings_text_title)
        openSpaceInfo(activity, settings)
        // The cell opens its page once the room's cursor has told the current preference.
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<LiveConnectNotiPrefSettingFragment>().firstOrNull { it.isResumed } }
        // The click is repeated on each poll until the settings page is resumed, because the cell
        // opens it only once the preference is known.
        waitUntil("the notification settings page") { activity.click(settings); page() != null }
        page()!!.requireView().click(app.getString(R.string.lc_room_text_mute))
        // Waits for the stub cursor keyed by room and member to hold this preference value.
        waitUntil("the space muted for alice") { stub.cursors["room-space/eid-alice"]?.get("notificationPreference") == 10 }
        idle(500)
        // Passes both when the last dialog is closed and when no dialog was shown at all.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    @Test
    fun startsANewChatWithAStaffPickedFromTheStaffList() {
        val activity = conversationList()
        activity.menu(R.id.menu_new_chat_or_conference)
        // The new-chat entry is picked from the dialog that the toolbar menu item opened.
        ShadowDialog.getLatestDialog().window!!.decorView.click(app.getString(R.string.lc_createSpace_new_chat))
        val picker = { activity.supportFragmentManager.fragments.filterIsInstance<LiveConnectSelectListFragment>().firstOrNull { it.isResumed } }
        waitUntil("bob and carol offered") { picker()?.requireView()?.let { v -> v.findByText("Bob") != null && v.findByText("Carol") != null } == true }
        picker()!!.requireView().click("Carol")
        val chat = { activity.supportFragmentManager.fragments.filterIsInstance<ChatRoomFragment>().firstOrNull { it.isResumed } }
        waitUntil("the chat page with carol") { chat() != null }
        // The created room is the one whose members are exactly alice and carol; single() throws
        // if there is none or more than one.
        val created = stub.services.single().rooms.single { it.members.toSet() == setOf("eid-alice", "eid-carol") }
        assertEquals(created.id, (chat()!!.pageArgs as LiveConnectChatRoomPageArgs).roomInfo.roomId)
    }

    companion object {
        /**
         * The space's name as listed; it tells the space's list item apart from the one-to-one
         * room's.
         */
        private const val SPACE = "Support space"
    }
}
