package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import android.Manifest
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.StaffOnBackendStub
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.CallFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The keypad: alice dials a number, the call manager is asked to call it and the call screen opens. */
@RunWith(AppTestRunner::class)
class LiveConnectKeypadFragmentTest : StaffOnBackendStub() {

    @Test
    fun dialANumberOpensTheCallScreenThenMuteAndHangUp() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH_CONNECT)
        LiveConnectUIManager.navigator.presentPage(Page.KEYPAD, LiveConnectKeypadPageArgs())
        waitFor("the keypad") { currentPage() is LiveConnectKeypadFragment }
        val keypad = currentPage() as LiveConnectKeypadFragment
        // alice's caller ID, from the stand-in, becomes the selected one.
        waitFor("the caller ID") { PreferenceUtils.getString(activity, "pref_key_selected_caller_id") == "+85230001234" }

        val keys = keypad.mBinding.keypad
        keys.keypadDisplay.setText("")
        for (key in listOf(keys.keypad2, keys.keypad1, keys.keypad2, keys.keypad3, keys.keypad4, keys.keypad5,
            keys.keypad6, keys.keypad7)) {
            key.performClick()
            waitFor("the key") { true }
        }
        waitFor("the typed digits") { keys.keypadDisplay.text.toString().filter { it.isDigit() }.endsWith("21234567") }
        waitFor("the call button") { keypad.mBinding.ibCall.isEnabled }
        // The plan's off-net call gate, set by the test itself (the stand-in's plan is unpaid).
        UpgradeManager.isOffnetCallEnabled.value = true
        keypad.mBinding.ibCall.performClick()

        waitFor("the call screen") { currentPage() is CallFragment }
        val session = LiveConnectCallController.getInstance().getCurrentCallSession() as M800CallSession
        assertTrue(session.remoteDisplayName!!, session.remoteDisplayName!!.endsWith("21234567"))
        assertEquals(CinnoxCallSession.CallType.OFFNET, session.callInfo.callType)

        val controls = FragmentCallBinding.bind(currentPage()!!.requireView()).layoutCallActionBottomDrawer
            .layoutCallControlPanel
        controls.cbMute.performClick()
        waitFor("the session muted") { session.isMuted() }
        controls.ivEndCall.performClick()
        waitFor("the call ended") { session.state == CinnoxCallSession.State.TERMINATED }
    }
}
