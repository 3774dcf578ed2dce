package com.m800.liveconnect.mobile.sdk.uikit.ui.passcode

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.agent.ui.profile.SettingsFragment
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPrivacySettingsBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.PrivacySettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowSettings

/** The passcode set from the privacy page that MainActivity leads to, and the lock it puts on the app's return. */
@RunWith(AppTestRunner::class)
class PassCodeTest : AppOnBackendStub(signedIn = true) {

    private fun page(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(android.R.id.content)

    /** Taps the keys that show the digits, as a user does. */
    private fun View.type(digits: String) {
        digits.forEach { click(it.toString()) }
        idle()
    }

    @Test
    fun passcodeSetOnThePrivacyPageLocksTheAppOnReturnAndUnlocksIt() {
        ShadowSettings.setCanDrawOverlays(true)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()

        // The profile tab, its settings, the privacy row; the passcode lock's switch opens the passcode page.
        activity.mBinding.tabLayout.getTabAt(4)!!.view.performClick()
        waitUntil("the settings page") { activity.click(activity.getString(R.string.lc_common_text_settings)); page(activity) is SettingsFragment }
        activity.click(activity.getString(R.string.lc_setting_title_privacy))
        val privacy = page(activity) as PrivacySettingsFragment
        privacy.binding<LcFragmentPrivacySettingsBinding>().passCodeLockSwitch.switchWidget.performClick()
        idle()
        val passCodePage = page(activity) as PassCodeFragment
        val keypad = passCodePage.requireView()

        keypad.type("123456")
        assertTrue(activity.shows(activity.getString(R.string.lc_biometric_confirm_passcode_title)))
        keypad.type("654321")
        assertTrue(activity.shows(activity.getString(R.string.lc_biometric_passcode_not_match)))
        val manager = PassCodeManager.getInstance()!!
        assertFalse(manager.isPassCodeLockEnabled())

        keypad.type("123456")
        assertTrue(manager.isPassCodeMatch("123456"))
        assertEquals(privacy, page(activity))
        assertTrue(privacy.binding<LcFragmentPrivacySettingsBinding>().passCodeLockSwitch.switchWidget.isChecked)

        // The app goes to the background and comes back: the lock covers it.
        // The process lifecycle tells MainActivity once the app's last activity has stopped (after its short delay).
        controller.pause().stop()
        idle(2000)
        assertEquals(Lifecycle.State.CREATED, ProcessLifecycleOwner.get().lifecycle.currentState)
        controller.restart().resume()
        idle()
        val lock = activity.supportFragmentManager.fragments.filterIsInstance<PassCodeDialogFragment>().single { it.isShowing() }

        // A wrong passcode leaves the app locked; the right one opens it.
        lock.requireView().type("111111")
        assertTrue(lock.isShowing() && lock.dialog!!.isShowing)
        lock.requireView().type("123456")
        assertFalse(lock.isShowing())
        assertFalse(activity.supportFragmentManager.fragments.contains(lock))
        controller.pause().stop().destroy()
    }
}
