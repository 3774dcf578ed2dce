/*
 * Signs in as bob, whose seeded announcement the main screen shows as an
 * AnnouncementDialogFragment. The first test waits for that dialog to be showing with "Service
 * window" in its view tree, clicks its confirm button, and checks that the dialog is closed and
 * UpgradeManager.hasAnnouncement is false. The second checks that the dialog is found showing
 * again on the activity that recreateMain returns.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.announcemenet

import androidx.appcompat.app.AppCompatActivity
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowSettings

/** The announcement dialog that the main screen shows over its tabs. */
@RunWith(AppTestRunner::class)
class AnnouncementDialogTest : AppOnBackendStub() {

    @Test
    fun theMainScreenShowsTheStaffsAnnouncement() {
        // The seed's announcement is addressed to bob.
        signIn("bob@demo.example", "bob-pass-2")
        ShadowSettings.setCanDrawOverlays(true)
        val activity = startMain()
        var dialog: AnnouncementDialogFragment? = null
        waitUntil("the announcement dialog") {
            // The fragment is looked up again on each poll, since it may only be added after
            // startMain returns.
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<AnnouncementDialogFragment>().firstOrNull()
            dialog?.dialog?.isShowing == true && "Service window" in texts(dialog!!.dialog!!.window!!.decorView)
        }
        // "Got it" answers it and closes the dialog.
        dialog!!.mBinding.btnConfirm.performClick()
        idle()
        assertFalse(dialog!!.dialog?.isShowing == true)
        // The !! makes the test fail if hasAnnouncement holds no value.
        assertFalse(UpgradeManager.hasAnnouncement.value!!)
    }

    @Test
    fun theAnnouncementShowsAgainAfterARotation() {
        signIn("bob@demo.example", "bob-pass-2")
        ShadowSettings.setCanDrawOverlays(true)
        val shown = { activity: AppCompatActivity ->
            // The first dialog in the activity: after the rotation, the one Android restored.
            val dialog = activity.supportFragmentManager.fragments.filterIsInstance<AnnouncementDialogFragment>().firstOrNull()
            dialog?.dialog?.isShowing == true && "Service window" in texts(dialog.dialog!!.window!!.decorView)
        }
        val activity = startMain()
        waitUntil("the announcement dialog") { shown(activity) }
        // recreateMain gives a new activity, so the check runs on it and not on the old one.
        val rotated = recreateMain()
        waitUntil("the announcement dialog again") { shown(rotated) }
    }
}
