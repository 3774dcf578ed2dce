package com.m800.liveconnect.mobile.sdk.uikit.ui.call

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.graphics.Rect
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Range
import android.util.Size
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.test.platform.app.InstrumentationRegistry
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcConferenceInviteParticipantItemBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.ToolbarHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant.LiveConnectConferenceAddParticipantFragment
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.agent.ui.MainPagerFragmentAdapter
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallBinding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferTargetSelectListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory.CallLogListAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory.CallLogListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory.LiveConnectCallHistoryFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog.CallLogFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.LiveConnectContactListFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.keypad.LiveConnectKeypadFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentCallHistoryBinding
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.backendstub.BackendStub
import com.m800.sdk.StaffOnStub
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.common.CallQuality
import com.m800.sdk.core.internal.M800BaseManager
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import org.robolectric.shadows.ShadowSettings

/**
 * The call screens in the app: a number dialled on the keypad opens the call page, the chat room's call and video
 * buttons call the room's other member (the call's action drawer opened and closed by a drag on its handle, its
 * transfer button offering a blind transfer, which opens the page to pick its target, and its keypad sending the keys
 * tapped), an incoming call (audio or video) rings as a notification that answers or declines it (one the caller gives
 * up on is left as a missed call; one answered and then transferred blind by bob shows carol and, with no end event
 * three seconds on, tells the call page's listeners on the main thread; one transferred warm takes alice off bob's
 * hold), the call history lists a call and opens its log, its contact list calls bob, and an instant conference's call
 * page adds a participant. Calls run over WebRTC's Java layer on the native library's stand-in.
 */
@RunWith(AppTestRunner::class)
class CallScreenTest : AppOnBackendStub() {
    private lateinit var activity: MainActivity
    private lateinit var bob: StaffOnStub

    @Before
    fun signedIn() {
        ShadowLog.stream = System.out
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS)
        // The device's active network is Wi-Fi (the call controller logs its type name on each call).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val validated = connectivity.getNetworkCapabilities(connectivity.activeNetwork)
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
            true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(connectivity).setActiveNetworkInfo(wifi)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, validated)
        // The device has a front camera (a video call captures from it).
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
            set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(CameraCharacteristics.CONTROL_AF_MODE_AUTO))
            set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES, arrayOf(Range(15, 30)))
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(1280, 720)).build())
        }
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        // Media the app plays (ring-back video, tones) has a length, as on a device.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1_000, 0) }
        signIn()
    }

    /** What a new app process would not have: the call controller's handled calls and the floating call button. */
    @After
    fun endProcess() {
        LiveConnectUIManager.floatingCallButton.hide()
        LiveConnectCallController.uninitialize()
    }

    /** alice's device receives her next push (the test plays the push vendor). */
    private fun deliverToAlice(type: String) {
        val push = stub.nextPush("eid-alice")!!
        assertEquals(type, push["pushType"])
        M800BaseManager.getInstance(SERVICE)!!.notificationManager.handlePushNotification(JSONObject(push))
    }

    private fun callPage(): FragmentCallBinding {
        waitUntil("the call page") { currentPage() is CallFragment && currentPage()!!.view != null }
        return currentPage()!!.binding<FragmentCallBinding>()
    }

    /** MainActivity's call history tab, as a tap on it opens it. */
    private fun openCallHistory(): LiveConnectCallHistoryFragment {
        activity = startMain()
        activity.mBinding.tabLayout.getTabAt(2)!!.view.performClick()
        waitUntil("the call history") { activity.supportFragmentManager.findFragmentByTag("f2")?.isResumed == true }
        return activity.supportFragmentManager.findFragmentByTag("f2") as LiveConnectCallHistoryFragment
    }

    @Test
    fun aNumberDialledOnTheKeypadOpensTheCallPageIsMutedAndHungUp() {
        val history = openCallHistory()
        history.binding<LcFragmentCallHistoryBinding>().cvDialpad.performClick()
        waitUntil("the keypad") { currentPage() is LiveConnectKeypadFragment }
        val keypad = currentPage() as LiveConnectKeypadFragment
        waitUntil("alice's caller ID") { PreferenceUtils.getString(activity, "pref_key_selected_caller_id") == "+85230001234" }
        val keys = keypad.mBinding.keypad
        keys.keypadDisplay.setText("")
        for (key in listOf(keys.keypad2, keys.keypad1, keys.keypad2, keys.keypad3, keys.keypad4, keys.keypad5,
            keys.keypad6, keys.keypad7)) {
            key.performClick()
            idle()
        }
        waitUntil("the call button") { keypad.mBinding.ibCall.isEnabled }
        // The plan's offnet-call gate, opened by the test itself (the stand-in's plan is unpaid).
        UpgradeManager.isOffnetCallEnabled.value = true
        keypad.mBinding.ibCall.performClick()

        // The call goes out to the number; the call page opens on it while it rings.
        waitUntil("the offnet call") { stub.calls.values.any { it.callee.eid.startsWith("pstn:") } }
        val record = stub.calls.values.single()
        assertTrue(record.callee.username, record.callee.username.endsWith("21234567"))
        val page = callPage()
        assertEquals(record.callee.username, page.layoutCallTopViewInfo.lcTvTitle.text.toString())

        // The number answers once its call is set up (the offer sent and taken): the call talks, and its mute and
        // hang-up are at hand.
        val session = LiveConnectCallController.instance.currentCallSession!!
        waitUntil("the call set up, now ${session.state}") { session.state == CinnoxCallSession.State.ESTABLISHED }
        stub.answerFarEnd(record.id, FAR_END_SDP)
        deliverToAlice("lc.call.remote.answer")
        waitUntil("the call talking, now ${session.state}") { session.state == CinnoxCallSession.State.TALKING }
        val controls = page.layoutCallActionBottomDrawer.layoutCallControlPanel
        waitUntil("the talking call's mute") { controls.cbMute.isEnabled }
        controls.cbMute.performClick()
        waitUntil("the call muted") { session.isMuted() }

        controls.ivEndCall.performClick()
        waitUntil("the call ended") { record.state == "ended" }
        assertEquals("eid-alice", record.endedBy)
        waitUntil("the call no longer handled") { !LiveConnectCallController.instance.isHandlingCall() }
        waitUntil("the call page closed") { currentPage() !is CallFragment }
    }

    /** The room of alice and bob, opened from the conversation list on the main screen's first tab. */
    private fun roomWithBob(): ChatRoomFragment {
        activity = startMain()
        bob = StaffOnStub(stub, "bob@demo.example", "bob-pass-2")
        val rooms = activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        // The room's item beside the texts of its row.
        val room = { rooms.findByText("Bob")?.let { name ->
            generateSequence(name as View) { it.parent as? View }.firstNotNullOfOrNull { it.findViewById<View>(R.id.room_item) } } }
        waitUntil("bob's room listed") { room() != null }
        room()!!.performClick()
        waitUntil("the chat room") { (currentPage() as? ChatRoomFragment)?.isResumed == true }
        return currentPage() as ChatRoomFragment
    }

    /** bob's device takes the ringing call [id] and answers its offer with [sdp]; alice's device gets the answer. */
    private fun bobAnswers(id: String, sdp: String) {
        assertEquals("lc.call.remote.call.in", stub.nextPush("eid-bob")!!["pushType"])
        bob.call("POST", "/lc-call/v1/call/pickup/$id")
        assertEquals("lc.call.remote.offer", stub.nextPush("eid-bob")!!["pushType"])
        bob.call("POST", "/lc-call/v1/call/answer-sdp/$id", mapOf("sdp" to sdp))
        deliverToAlice("lc.call.remote.answer")
    }

    /** A finger put on the call page's drawer handle and moved [by] px (up if negative) over ten moves. */
    private fun dragHandle(page: FragmentCallBinding, by: Float) {
        val handle = page.layoutCallActionBottomDrawer.ivSlide
        val at = IntArray(2).also { handle.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for (i in 0..11) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(down, down + 16L * i, action, at[0] + handle.width / 2f,
                at[1] + handle.height / 2f + by * minOf(i, 10) / 10, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
            idle(16)
        }
    }

    /** The talking call's transfer button touched and its option [title] chosen: the page to pick the target opens. */
    private fun openTransferTargets(page: FragmentCallBinding, title: Int) {
        touch(page.layoutCallActionBottomDrawer.layoutCallControlPanel.ibTransfer)
        activity.click(app.getString(title))
        waitUntil("the transfer target page") { currentPage() is TransferTargetSelectListFragment }
    }

    /** alice calls bob from their room's call button; the call page opens on it, and bob answers: the call talks. */
    private fun talkingCallWithBob(): Pair<BackendStub.CallRecord, FragmentCallBinding> {
        roomWithBob()
        // The plan's onnet-call gate, opened by the test itself right before the tap (the stand-in's plan is unpaid).
        UpgradeManager.isOnnetCallEnabled.value = true
        activity.menu(R.id.call)
        waitUntil("the call to bob") { stub.calls.values.any { it.callee.eid == "eid-bob" } }
        val record = stub.calls.values.single()
        assertEquals("room-alice-bob" to "audio", record.room.id to record.mediaType)
        val page = callPage()
        bobAnswers(record.id, FAR_END_SDP)
        val session = LiveConnectCallController.instance.currentCallSession!!
        waitUntil("the call talking, now ${session.state}") { session.state == CinnoxCallSession.State.TALKING }
        return record to page
    }

    @Test
    fun theChatRoomsCallButtonCallsBobWhoseCallOpensItsActionsAndOffersItsTransfer() {
        val (_, page) = talkingCallWithBob()

        // The action drawer rests collapsed: its items show once a drag up from its handle opens it, and no longer once
        // a drag down closes it.
        val drawer = BottomSheetBehavior.from(page.flActionBottomDrawer)
        val items = listOf(R.string.lc_screen_share, R.string.lc_common_text_recording).map { app.getString(it) }
        assertTrue(items.none { activity.shows(it) })
        dragHandle(page, -300f)
        waitUntil("the action drawer open") { drawer.state == BottomSheetBehavior.STATE_EXPANDED }
        assertTrue(items.all { activity.shows(it) })
        dragHandle(page, 300f)
        waitUntil("the action drawer closed") { drawer.state == BottomSheetBehavior.STATE_COLLAPSED }
        assertTrue(items.none { activity.shows(it) })

        // The talking call's transfer button offers a blind transfer (no transfer option shows before the tap), which
        // opens the page to pick its target.
        assertTrue(listOf(R.string.lc_call_transfer_warm_title, R.string.lc_call_transfer_blind_title).none { activity.shows(app.getString(it)) })
        openTransferTargets(page, R.string.lc_call_transfer_blind_title)
    }

    @Test
    fun theTalkingCallIsTransferredBlindToCarolFromHerRow() {
        val (record, page) = talkingCallWithBob()
        openTransferTargets(page, R.string.lc_call_transfer_blind_title)

        // alice touches carol's row where the Staff tab shows it and confirms the first-time blind transfer dialog.
        val targets = currentPage()!!.requireView()
        val carol = { targets.findByText("Carol Wong")?.let { name -> generateSequence(name as View) { it.parent as? View }.first { it.hasOnClickListeners() } } }
        waitUntil("carol's row in full view") { carol()?.let { row -> Rect().let { row.getGlobalVisibleRect(it) && it.height() == row.height } } == true }
        touch(carol()!!)
        confirmDialog()

        // The stand-in rings carol from bob in their room and tells bob's device; alice's leg ends and her call page closes.
        waitUntil("the transfer at the stand-in") { record.state == "ended" }
        val ring = stub.nextPush("eid-carol")!!
        assertEquals(listOf("lc.call.remote.call.in", "eid-bob"), listOf(ring["pushType"], ring["fromEID"]))
        assertEquals(setOf("eid-bob", "eid-carol"), stub.calls[ring["callId"]]!!.room.members.toSet())
        val transfer = stub.nextPush("eid-bob")!!
        assertEquals(listOf("c_blindxfer", record.id, ring["roomId"], "onnet"),
            listOf("pushType", "originCallId", "targetRoomId", "targetCallType").map { transfer[it] })
        deliverToAlice("lc.call.remote.hangup")
        waitUntil("back in bob's room") { currentPage() is ChatRoomFragment }
    }

    @Test
    fun aRotationOnTheBlindTransfersTargetPageBringsBackTheTabs() {
        val (_, page) = talkingCallWithBob()
        openTransferTargets(page, R.string.lc_call_transfer_blind_title)
        waitUntil("carol's row") { activity.shows("Carol Wong") }
        // The signed-in main screen, built again, takes the restored pages away over its tabs.
        activity = recreateMain()
        waitUntil("the tabs again") { currentPage() == null && activity.mBinding.tabLayout.tabCount == 5 }
    }

    @Test
    fun theTalkingCallsKeypadSendsTheKeysTapped() {
        val (record, page) = talkingCallWithBob()

        // alice opens the keypad and taps 1, 2 and #: its display shows them and each goes to the call as DTMF.
        page.layoutCallActionBottomDrawer.layoutCallControlPanel.ibKeypad.performClick()
        waitUntil("the keypad") { page.lcCallKeypad.root.isShown }
        for (key in listOf("1", "2", "#")) page.lcCallKeypad.root.click(key)
        assertEquals("12#", page.lcCallKeypad.keypadDisplay.text.toString())
        waitUntil("three keys at the stand-in") { record.dtmf.size == 3 }
        assertEquals(listOf("1", "2", "#"), record.dtmf)
    }

    @Test
    fun theTalkingCallIsTransferredWarmToCarolOnceSheAnswers() {
        val (first, page) = talkingCallWithBob()
        openTransferTargets(page, R.string.lc_call_transfer_warm_title)
        val targets = currentPage()!!.requireView()
        waitUntil("carol's row") { targets.findByText("Carol Wong")?.isShown == true }
        touch(targets.findByText("Carol Wong")!!)

        // A second call rings carol, bob's on hold (his device is sent the held offer); carol answers it.
        waitUntil("the call to carol") { stub.calls.values.any { it.callee.eid == "eid-carol" } }
        val second = stub.calls.values.single { it.callee.eid == "eid-carol" }
        val held = stub.nextPush("eid-bob")!!
        assertEquals(listOf("lc.call.remote.offer", first.id), listOf(held["pushType"], held["sessionId"]))
        val carol = StaffOnStub(stub, "carol@demo.com", "carol-pass-3")
        assertEquals("lc.call.remote.call.in", stub.nextPush("eid-carol")!!["pushType"])
        carol.call("POST", "/lc-call/v1/call/pickup/${second.id}")
        assertEquals("lc.call.remote.offer", stub.nextPush("eid-carol")!!["pushType"])
        carol.call("POST", "/lc-call/v1/call/answer-sdp/${second.id}", mapOf("sdp" to FAR_END_SDP))
        deliverToAlice("lc.call.remote.answer")

        // The call page shows both calls and its transfer button's transfer action, whose touch joins bob and carol.
        val both = { callPage().layoutCallTopViewMultipleInfo }
        waitUntil("both calls on the page") { both().root.isShown && both().lcMultipleInfoTitle1.text.toString() == "Bob Lee" &&
            both().lcMultipleInfoTitle2.text.toString() == "Carol Wong" }
        val transfer = callPage().layoutCallActionBottomDrawer.layoutCallControlPanel.ibTransfer
        waitUntil("the transfer action") { transfer.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.ic_call_transfer_action }
        touch(transfer)
        waitUntil("the transfer at the stand-in") { first.state == "ended" && second.state == "ended" }
        val joined = listOf("eid-bob", "eid-carol").map { stub.nextPush(it)!! }
        val call = stub.calls[joined[0]["newCallId"]]!!
        assertEquals(listOf("eid-bob", "eid-carol", "talking"), listOf(call.caller.eid, call.callee.eid, call.state))
        assertEquals(listOf(listOf("c_attxfer", first.id, call.id, call.room.id), listOf("c_attxfer", second.id, call.id, call.room.id)),
            joined.map { p -> listOf("pushType", "originCallId", "newCallId", "targetRoomId").map { p[it] } })
        deliverToAlice("lc.call.remote.hangup")
        deliverToAlice("lc.call.remote.hangup")
        waitUntil("back in bob's room") { currentPage() is ChatRoomFragment }
    }

    @Test
    fun theChatRoomsVideoButtonMakesAVideoCallToBob() {
        roomWithBob()
        UpgradeManager.isOnnetCallEnabled.value = true // the plan's onnet-call gate, as above
        activity.menu(R.id.video_call)

        // alice's video call offers her camera; bob answers with his.
        waitUntil("the video call to bob") { stub.calls.values.any { it.callee.eid == "eid-bob" } }
        val record = stub.calls.values.single()
        assertTrue(record.mediaType == "video" && "m=video" in record.offer)
        val page = callPage()
        bobAnswers(record.id, FAR_END_VIDEO_SDP)
        val session = LiveConnectCallController.instance.currentCallSession!!
        waitUntil("the call talking, now ${session.state}") { session.state == CinnoxCallSession.State.TALKING }
        waitUntil("the page's camera on") { page.layoutCallActionBottomDrawer.layoutCallControlPanel.cbCamera.isChecked }
        waitUntil("alice's camera on at the stand-in") { stub.callVideo[record.id]?.get("eid-alice:camera") == true }

        // bob turns his camera off: alice's page shows his avatar in place of his video; she turns hers off and hangs up.
        bob.call("POST", "/call-entry/v2/call/status/video",
            mapOf("id" to record.id, "roomId" to "room-alice-bob", "type" to "camera", "enable" to false))
        deliverToAlice("c_video")
        waitUntil("bob's video off on the page") { page.layoutCallMiddleViewInfo.ivDefaultRemoteView.visibility == View.VISIBLE }
        val controls = page.layoutCallActionBottomDrawer.layoutCallControlPanel
        controls.cbCamera.performClick()
        waitUntil("alice's camera off at the stand-in") { stub.callVideo[record.id]?.get("eid-alice:camera") == false }
        controls.ivEndCall.performClick()
        waitUntil("the call ended") { record.state == "ended" && record.endedBy == "eid-alice" }
        waitUntil("the call page closed") { currentPage() !is CallFragment }
    }

    /** bob calls alice in their room ([sdp] an audio or a video offer); her device gets the push. */
    private fun bobCallsAlice(sdp: String = FAR_END_SDP, mediaType: String = "audio"): String {
        activity = startMain()
        bob = StaffOnStub(stub, "bob@demo.example", "bob-pass-2")
        val id = bob.call("POST", "/lc-call/v1/call/offer-sdp", mapOf("callType" to "call", "roomId" to "room-alice-bob",
            "eidInfos" to listOf(mapOf("eid" to "eid-alice")), "sdp" to sdp, "mediaType" to mediaType))!!["sessionId"] as String
        deliverToAlice("lc.call.remote.call.in")
        return id
    }

    private fun callNotifications(): List<Notification> =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .filter { it.category == NotificationCompat.CATEGORY_CALL }

    private fun callNotification(): Notification? = callNotifications().firstOrNull()

    private fun Notification.action(title: Int) = actions.first { it.title == app.getString(title) }.actionIntent

    @Test
    fun anIncomingCallIsAnsweredFromItsNotification() {
        val id = bobCallsAlice()
        waitUntil("the incoming call's notification") { callNotification() != null }
        callNotification()!!.action(R.string.lc_call_button_answer).send()
        idle()

        // alice picks up; bob's offer reaches her device and she answers it: the call talks, on the call page.
        deliverToAlice("lc.call.remote.offer")
        waitUntil("the answered call") { stub.calls[id]!!.state == "talking" }
        callPage()
        waitUntil("the notification gone") { callNotification() == null }

        // bob hangs up: alice's call ends and the call page closes.
        val session = LiveConnectCallController.instance.currentCallSession!!
        bob.call("POST", "/lc-call/v1/call/hangup/$id")
        deliverToAlice("lc.call.remote.hangup")
        waitUntil("the call ended") { session.state >= CinnoxCallSession.State.TERMINATED }
        waitUntil("the call page closed") { currentPage() !is CallFragment }
        // An answered call is no missed call.
        Thread.sleep(1_000)
        idle()
        assertEquals(emptyList<Notification>(), callNotifications())
    }

    /** bob calls alice and she answers from the call's notification: the call talks; its id. */
    private fun answeredCallFromBob(): String {
        val id = bobCallsAlice()
        waitUntil("the incoming call's notification") { callNotification() != null }
        callNotification()!!.action(R.string.lc_call_button_answer).send()
        idle()
        deliverToAlice("lc.call.remote.offer")
        waitUntil("the answered call") { stub.calls[id]!!.state == "talking" }
        return id
    }

    @Test
    fun aCallThatBobTransfersBlindToCarolShowsHerOnAlicesCallPage() {
        val id = answeredCallFromBob()
        val page = callPage()
        val title = page.layoutCallTopViewInfo.lcTvTitle
        waitUntil("bob on the call page") { title.text.toString() == "Bob Lee" }

        // bob hands the call to carol: alice's call page shows her; alice's hang-up ends the call to carol.
        bob.call("POST", "/lc-orc/v1/calls/transfer/blind", mapOf("fromCallId" to id, "toEID" to "eid-carol"))
        deliverToAlice("c_blindxfer")
        waitUntil("carol on the call page") { title.text.toString() == "Carol Wong" }
        // carol answers: alice's device, talking already, is sent no answer.
        val carol = StaffOnStub(stub, "carol@demo.com", "carol-pass-3")
        carol.call("POST", "/lc-call/v1/call/pickup/$id")
        carol.call("POST", "/lc-call/v1/call/answer-sdp/$id", mapOf("sdp" to FAR_END_SDP))
        assertEquals(null, stub.nextPush("eid-alice", 0))
        page.layoutCallActionBottomDrawer.layoutCallControlPanel.ivEndCall.performClick()
        waitUntil("the call to carol ended") { stub.calls[id]!!.let { it.callee.eid == "eid-carol" && it.endedBy == "eid-alice" } }
        waitUntil("the call page closed") { currentPage() !is CallFragment }
    }

    @Test
    fun aBlindTransferWithNoEndEventTellsTheCallPagesListenersOnTheMainThread() {
        val id = answeredCallFromBob()
        callPage()
        val viewModel = ViewModelProvider(currentPage()!!)[AudioCallViewModel::class.java]
        val calledOnMain = CopyOnWriteArrayList<Boolean>()
        viewModel.registerCallQualityListener(object : AudioCallViewModel.CallQualityListener {
            override fun onCallQualityChange(newQuality: CallQuality) = Unit
            override fun onCall3pccFailedChanged(isDisplayPoorNetwork: Boolean) {
                calledOnMain += Looper.myLooper() == Looper.getMainLooper()
            }
        })
        // bob hands the call to carol and no 3PCC end event follows: three seconds on, the listener, declared
        // @MainThread, is told on the main thread.
        bob.call("POST", "/lc-orc/v1/calls/transfer/blind", mapOf("fromCallId" to id, "toEID" to "eid-carol"))
        deliverToAlice("c_blindxfer")
        waitUntil("the listener told") { calledOnMain.isNotEmpty() }
        assertEquals(listOf(true), calledOnMain)
    }

    @Test
    fun aCallThatBobTransfersWarmToCarolIsTakenOffHold() {
        val id = answeredCallFromBob()
        assertEquals("lc.call.remote.answer", stub.nextPush("eid-bob")!!["pushType"]) // her answer, to bob's device
        val page = callPage()
        val (status, controls) = page.layoutCallTopViewInfo.lcTvStatus to page.layoutCallActionBottomDrawer.layoutCallControlPanel

        // bob holds alice (his device renews its offer, sending only) and calls carol, who answers.
        bob.call("POST", "/lc-call/v1/call/renew-sdp/$id", mapOf("sdp" to FAR_END_SDP.replace("a=sendrecv", "a=sendonly")))
        deliverToAlice("lc.call.remote.offer")
        waitUntil("alice's answer to the hold at bob's") { stub.nextPush("eid-bob", 0)?.get("pushType") == "lc.call.remote.answer" }
        waitUntil("alice on hold") { status.text.toString() == app.getString(R.string.lc_call_button_hold) && !controls.cbMute.isEnabled }
        val room = bob.call("POST", "/conversation/v1/services/svc-demo/conversation-operations/prepare-room", mapOf("staffEID" to "eid-carol"))!!["id"]
        val second = bob.call("POST", "/lc-call/v1/call/offer-sdp", mapOf("callType" to "call", "roomId" to room,
            "eidInfos" to listOf(mapOf("eid" to "eid-carol")), "sdp" to FAR_END_SDP))!!["sessionId"] as String
        val carol = StaffOnStub(stub, "carol@demo.com", "carol-pass-3")
        carol.call("POST", "/lc-call/v1/call/pickup/$second")
        carol.call("POST", "/lc-call/v1/call/answer-sdp/$second", mapOf("sdp" to FAR_END_SDP))

        // bob joins alice and carol: alice's call page shows carol, talking, its mute and hold buttons enabled.
        bob.call("POST", "/lc-orc/v1/calls/transfer/attended", mapOf("fromCallId" to id, "toCallId" to second, "toEID" to "eid-carol"))
        deliverToAlice("c_attxfer")
        deliverToAlice("lc.call.remote.offer")
        waitUntil("alice off hold, talking with carol") { page.layoutCallTopViewInfo.lcTvTitle.text.toString() == "Carol Wong" &&
            status.text.toString() != app.getString(R.string.lc_call_button_hold) && controls.cbMute.isEnabled && controls.cbHold.isEnabled }
    }

    @Test
    fun anIncomingCallThatBobGivesUpIsMissedAndItsTapOpensTheCallHistory() {
        val id = bobCallsAlice()
        waitUntil("the incoming call's notification") { callNotification() != null }

        // bob hangs up before alice answers: her ringing notification gives way to one missed call from him.
        bob.call("POST", "/lc-call/v1/call/hangup/$id")
        deliverToAlice("lc.call.remote.cancel")
        val missed = app.getString(R.string.lc_common_call_missed)
        fun shown() = callNotifications().map { it.extras.getString(Notification.EXTRA_TITLE) to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
        waitUntil("the missed call's notification") { shown().any { it.second == missed } }
        assertEquals(listOf("Bob Lee" to missed), shown())

        // Its tap: Android hands the intent to the running MainActivity, which opens the call history tab.
        callNotification()!!.contentIntent.send()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, shadowOf(app as Application).nextStartedActivity)
        waitUntil("the call history tab") { activity.mBinding.viewPager.currentItem == MainPagerFragmentAdapter.TAB_INDEX_KEYPAD }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("f2") is LiveConnectCallHistoryFragment)
    }

    @Test
    fun anIncomingVideoCallIsAnsweredWithVideoFromItsNotification() {
        val id = bobCallsAlice(FAR_END_VIDEO_SDP, "video")
        waitUntil("the incoming call's notification") { callNotification() != null }
        callNotification()!!.action(R.string.lc_call_button_answer).send()
        idle()

        // alice answers bob's video offer with her camera on.
        deliverToAlice("lc.call.remote.offer")
        waitUntil("the answered call") { stub.calls[id]!!.state == "talking" }
        assertTrue("m=video" in stub.calls[id]!!.answer!!)
        val page = callPage()
        waitUntil("the page's camera on") { page.layoutCallActionBottomDrawer.layoutCallControlPanel.cbCamera.isChecked }
        val session = LiveConnectCallController.instance.currentCallSession!!
        waitUntil("alice's camera on at the stand-in") { stub.callVideo[id]?.get("eid-alice:camera") == true }

        // bob hangs up: alice's call ends and the call page closes.
        bob.call("POST", "/lc-call/v1/call/hangup/$id")
        deliverToAlice("lc.call.remote.hangup")
        waitUntil("the call ended") { session.state >= CinnoxCallSession.State.TERMINATED }
        waitUntil("the call page closed") { currentPage() !is CallFragment }
    }

    @Test
    fun anIncomingCallIsDeclinedFromItsNotification() {
        val id = bobCallsAlice()
        waitUntil("the incoming call's notification") { callNotification() != null }
        callNotification()!!.action(R.string.lc_call_button_decline).send()
        idle()

        waitUntil("the declined call") { stub.calls[id]!!.state == "ended" }
        assertEquals("eid-alice", stub.calls[id]!!.endedBy)
        assertEquals("603", stub.nextPush("eid-bob")!!["statusCode"])
        waitUntil("the notification gone") { callNotification() == null }
    }

    @Test
    fun theCallHistoryListsTheCallsMade() {
        // bob calls alice and gives up before she answers: the call is in her history as his.
        bob = StaffOnStub(stub, "bob@demo.example", "bob-pass-2")
        val id = bob.call("POST", "/lc-call/v1/call/offer-sdp", mapOf("callType" to "call", "roomId" to "room-alice-bob",
            "eidInfos" to listOf(mapOf("eid" to "eid-alice")), "sdp" to FAR_END_SDP, "mediaType" to "audio"))!!["sessionId"]
        bob.call("POST", "/lc-call/v1/call/hangup/$id")

        val history = openCallHistory()
        val list = history.childFragmentManager.fragments.filterIsInstance<CallLogListFragment>().first()
        val adapter = list.requireView().findViewById<RecyclerView>(R.id.rv_call_log_list).adapter as CallLogListAdapter
        waitUntil("bob's call listed") { adapter.currentList.any { it.callHistory.callId == id } }
        val row = adapter.currentList.single { it.callHistory.callId == id }
        assertTrue(row.name, "Bob" in row.name)
        assertTrue(!row.isOutgoing && !row.isOffnet && row.isMissed)

        // Its row offers the call's log, which tells the call with bob.
        val rows = list.requireView().findViewById<RecyclerView>(R.id.rv_call_log_list)
        waitUntil("bob's row shown") { rows.findViewHolderForAdapterPosition(adapter.currentList.indexOf(row)) != null }
        rows.findViewHolderForAdapterPosition(adapter.currentList.indexOf(row))!!.itemView.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.click(app.getString(R.string.lc_call_log_title))
        waitUntil("the call's log") { (currentPage() as? CallLogFragment)?.view?.findByText("Bob") != null }
    }

    @Test
    fun bobIsCalledFromTheCallHistorysContactList() {
        val history = openCallHistory()
        // The toolbar's add item offers the phone books; the whole one opens the contact list to call from.
        history.toolbar!!.menu.performIdentifierAction(R.id.add, 0)
        idle()
        ShadowDialog.getLatestDialog().window!!.decorView.click(app.getString(R.string.lc_contact_title_allPhoneBook))
        val name = { (currentPage() as? LiveConnectContactListFragment)?.view?.findByText("Bob") }
        waitUntil("bob in the contact list") { name() != null }

        // bob's call button calls him in their room.
        UpgradeManager.isOnnetCallEnabled.value = true // the plan's onnet-call gate, as above
        val call = generateSequence(name() as View) { it.parent as? View }.firstNotNullOf { it.findViewById<View>(R.id.iv_contact_call) }
        assertTrue(call.isShown)
        call.performClick()
        waitUntil("the call to bob") { stub.calls.values.any { it.callee.eid == "eid-bob" } }
        val record = stub.calls.values.single()
        assertEquals("room-alice-bob" to "audio", record.room.id to record.mediaType)
        callPage()
    }

    /** The instant-conference dialog's create button tapped with [topic]. */
    private fun startInstantConference(topic: String) {
        val helper = ToolbarHelper(activity)
        helper.makeInstantConferenceCallDialog()
        waitUntil("the instant conference dialog") { helper.instantConferenceDialog?.isShowing == true }
        val dialog = helper.instantConferenceDialog!!
        dialog.findViewById<EditText>(R.id.et_instant_conference_topic)!!.setText(topic)
        val create = dialog.findViewById<Button>(R.id.btn_instant_conference_create)!!
        waitUntil("the create button") { create.isEnabled && create.hasOnClickListeners() }
        // The plan's conference gate, opened by the test itself right before the tap (the stand-in's plan is unpaid).
        UpgradeManager.conferenceCallEnable.value = true
        create.performClick()
    }

    @Test
    fun anInstantConferenceIsStartedAndBobIsAddedFromThePicker() {
        activity = startMain()
        startInstantConference("Sync")

        // alice calls the new conference's bridge; the bridge answers.
        waitUntil("the conference") { stub.instantConferences.isNotEmpty() }
        val roomId = stub.instantConferences.single()["id"] as String
        waitUntil("the conference call") { stub.calls.values.any { it.callee.eid.startsWith("conf:") } }
        val record = stub.calls.values.single()
        assertEquals(roomId, record.room.id)
        stub.answerFarEnd(record.id, FAR_END_SDP)
        deliverToAlice("lc.call.remote.answer")
        val session = LiveConnectCallController.instance.currentCallSession!!
        waitUntil("the conference call talking, now ${session.state}") { session.state == CinnoxCallSession.State.TALKING }

        // The participant picker opens by itself over the call page; bob's row invites him.
        waitUntil("the participant picker") { currentPage() is LiveConnectConferenceAddParticipantFragment }
        val picker = currentPage()!!.requireView()
        val staff = picker.findViewById<RecyclerView>(R.id.rv_staff_list)
        waitUntil("bob in the picker") {
            (0 until staff.adapter!!.itemCount).any { staff.scrollToPosition(it); idle(); picker.findByText("Bob") != null }
        }
        var row: View = picker.findByText("Bob")!!
        while (bindingIn(row, LcConferenceInviteParticipantItemBinding::class.java) == null) row = row.parent as View
        // The plan's participant quota, set by the test itself.
        UpgradeManager.conferenceCallQuota.value = 10
        bindingIn(row, LcConferenceInviteParticipantItemBinding::class.java)!!.ivInviteBtn.performClick()
        waitUntil("bob among the participants") { stub.conferenceParticipants(roomId)!!.any { it["eid"] == "eid-bob" } }
        val bobThere = stub.conferenceParticipants(roomId)!!.single { it["eid"] == "eid-bob" }
        assertEquals("INVITED", bobThere["joinStatus"])
        assertEquals("eid-alice", bobThere["inviter"])

        // Back from the picker: the conference's call page.
        activity.onBackPressedDispatcher.onBackPressed()
        callPage()
        assertTrue(LiveConnectCallController.instance.isHandlingCall())
    }

    private companion object {
        /** The far end's audio offer or answer: one bundled Opus section, sending and receiving. */
        val FAR_END_SDP = listOf("v=0", "o=- 4611731400430051336 2 IN IP4 127.0.0.1", "s=-", "t=0 0", "a=group:BUNDLE 0",
            "m=audio 9 UDP/TLS/RTP/SAVPF 111", "c=IN IP4 0.0.0.0", "a=mid:0", "a=sendrecv", "a=rtcp-mux",
            "a=rtpmap:111 opus/48000/2", "a=fmtp:111 minptime=10;useinbandfec=1").joinToString("\r\n", postfix = "\r\n")

        /** The far end's audio and camera offer or answer: an Opus and a VP8 section, bundled, each sending and receiving. */
        val FAR_END_VIDEO_SDP = FAR_END_SDP.replace("BUNDLE 0", "BUNDLE 0 1") + listOf("m=video 9 UDP/TLS/RTP/SAVPF 96",
            "c=IN IP4 0.0.0.0", "a=mid:1", "a=sendrecv", "a=rtcp-mux", "a=rtpmap:96 VP8/90000").joinToString("\r\n", postfix = "\r\n")
    }
}
