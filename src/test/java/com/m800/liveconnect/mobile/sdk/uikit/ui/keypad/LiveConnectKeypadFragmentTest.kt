package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import android.Manifest
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** The keypad: alice dials a number and calls it (the call goes out from the offnet room of that number). */
@RunWith(AppTestRunner::class)
class LiveConnectKeypadFragmentTest : AppOnBackendStub(signedIn = true) {

    @Test
    fun dialANumberCallsItFromItsOffnetRoom() {
        val activity = host()
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO,
            Manifest.permission.BLUETOOTH_CONNECT)
        LiveConnectUIManager.navigator.presentPage(Page.KEYPAD, LiveConnectKeypadPageArgs())
        waitUntil("the keypad") { currentPage() is LiveConnectKeypadFragment }
        val keypad = currentPage() as LiveConnectKeypadFragment
        // alice's caller ID, from the stand-in, becomes the selected one.
        waitUntil("the caller ID") { PreferenceUtils.getString(activity, "pref_key_selected_caller_id") == "+85230001234" }

        val keys = keypad.mBinding.keypad
        keys.keypadDisplay.setText("")
        for (key in listOf(keys.keypad2, keys.keypad1, keys.keypad2, keys.keypad3, keys.keypad4, keys.keypad5,
            keys.keypad6, keys.keypad7)) {
            key.performClick()
            waitUntil("the key") { true }
        }
        waitUntil("the typed digits") { keys.keypadDisplay.text.toString().filter { it.isDigit() }.endsWith("21234567") }
        waitUntil("the call button") { keypad.mBinding.ibCall.isEnabled }
        UpgradeManager.isOffnetCallEnabled.value = true
        keypad.mBinding.ibCall.performClick()

        // The call goes out from the offnet room that the stand-in prepares for the number dialled.
        waitUntil("the room for the number") { stub.offnetRooms.keys.any { it.endsWith("21234567") } }
        val number = stub.offnetRooms.keys.single().substringAfterLast('/')
        assertTrue(number, number.startsWith("+") && number.endsWith("21234567"))
        assertEquals("eid-alice", stub.offnetRooms.values.single()["owner"])
    }
}
