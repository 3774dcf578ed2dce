package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import android.Manifest
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/**
 * The keypad from the call history tab's dial-pad button: alice taps a number on its keys and calls it. The unpaid
 * plan offers the upgrade instead; with off-net calls in the plan the call goes out from the number's offnet room.
 */
@RunWith(AppTestRunner::class)
class LiveConnectKeypadFragmentTest : AppOnBackendStub(signedIn = true) {

    /** The views under [root] that the user sees, depth first. */
    private fun shown(root: View): Sequence<View> = sequence {
        if (!root.isShown) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(shown(root.getChildAt(i)))
    }

    /** Taps the control that shows exactly [label] (a key's label or a button's description). */
    private fun View.tap(label: String) {
        var view = shown(this).firstOrNull { (it as? TextView)?.text?.toString() == label || it.contentDescription == label }
            ?: throw AssertionError("nothing shows \"$label\"")
        while (!view.hasOnClickListeners()) view = view.parent as View
        assertTrue("\"$label\" is ${view.width}x${view.height}", view.width > 0 && view.height > 0)
        view.performClick()
        idle()
    }

    @Test
    fun aNumberTappedOnTheCallHistoryTabsKeypadIsCalled() {
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.BLUETOOTH_CONNECT)
        val activity = startMain()
        // The call history tab, the one with the call icon.
        val tabs = activity.mBinding.tabLayout
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .single { it.customView?.id == com.m800.liveconnect.mobile.agent.R.id.liveConnect_main_tab_call_history }.view.performClick()
        waitUntil("the call history") { activity.shows(activity.getString(R.string.lc_call_title_dialpad)) }
        activity.window.decorView.tap(activity.getString(R.string.lc_call_title_dialpad))
        waitUntil("the keypad") { currentPage() is LiveConnectKeypadFragment }
        val keypad = currentPage()!!.requireView()
        // alice's caller ID, from the stand-in, becomes the selected one; the display starts with the country's code.
        waitUntil("the caller ID") { PreferenceUtils.getString(activity, "pref_key_selected_caller_id") == "+85230001234" }
        val display = (currentPage() as LiveConnectKeypadFragment).mBinding.keypad.keypadDisplay
        waitUntil("the country's code") { display.text.toString().startsWith("+") }

        "21234567".forEach { keypad.tap(it.toString()) }
        waitUntil("the typed digits") { display.text.toString().filter { it.isDigit() }.endsWith("21234567") }
        val call = activity.getString(R.string.lc_common_text_offNetCall)
        waitUntil("the call button") { (currentPage() as LiveConnectKeypadFragment).mBinding.ibCall.isEnabled }

        // The stand-in's plan is unpaid: a number outside the service offers the upgrade.
        assertEquals(false, UpgradeManager.isOffnetCallEnabled.value)
        keypad.tap(call)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val admin = UpgradeManager.isAdmin.value == true
        val upgrade = if (admin) UpgradeUtils.getAdminTitleAndMessage(activity, Upgrade.OFFNET_CALL)
        else UpgradeUtils.getNotAdminTitleAndMessage(activity, Upgrade.OFFNET_CALL)
        assertEquals(upgrade.first, dialog.findViewById<TextView>(R.id.custom_title).text.toString())
        dialog.window!!.decorView.tap(activity.getString(if (admin) R.string.lc_common_text_cancel else R.string.lc_common_text_OK))
        assertTrue(stub.offnetRooms.isEmpty())

        // With off-net calls in the plan (the test's own call), the call goes out from the offnet room that the
        // stand-in prepares for the number dialled.
        UpgradeManager.isOffnetCallEnabled.value = true
        keypad.tap(call)
        waitUntil("the room for the number") { stub.offnetRooms.keys.any { it.endsWith("21234567") } }
        val number = stub.offnetRooms.keys.single().substringAfterLast('/')
        assertTrue(number, number.startsWith("+") && number.endsWith("21234567"))
        assertEquals("eid-alice", stub.offnetRooms.values.single()["owner"])
    }
}
