package com.m800.liveconnect.mobile.sdk.uikit.ui.passcode

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.initLiveConnectCore
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentPasscodeBinding
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentPrivacySettingsBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.PrivacySettingsFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AppTestRunner::class)
class PassCodeTest : AppOnBackendStub() {

    private fun page(activity: FragmentActivity) =
        DataBindingUtil.getBinding<FragmentPasscodeBinding>(activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.requireView())!!

    private fun type(binding: FragmentPasscodeBinding, digits: String) {
        val pad = binding.passCodePadLayout
        val keys = listOf(pad.keypad11, pad.keypad1, pad.keypad2, pad.keypad3, pad.keypad4, pad.keypad5, pad.keypad6,
            pad.keypad7, pad.keypad8, pad.keypad9)
        digits.forEach { keys[it - '0'].performClick() }
        idle()
    }

    @Test
    fun passcodeSetWithAWrongRepeatRefusedThenLockShownOnReturnFromBackground() {
        // The service picked as on the service page.
        initLiveConnectCore(app, SERVICE)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        idle()

        // Settings > privacy: the passcode switch opens the passcode page.
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, PrivacySettingsFragment()).addToBackStack(null).commit()
        idle()
        val privacy = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!
        DataBindingUtil.getBinding<LcFragmentPrivacySettingsBinding>(privacy.requireView())!!.passCodeLockSwitch.switchWidget.performClick()
        idle()
        assertEquals(Page.PASS_CODE_PAGER, LiveConnectUIManager.navigator.getCurrentPage())
        val passCodePage = page(activity)

        type(passCodePage, "123456")
        assertEquals(activity.getString(R.string.lc_biometric_confirm_passcode_title), passCodePage.tvTitle.text.toString())
        type(passCodePage, "654321")
        assertEquals(activity.getString(R.string.lc_biometric_passcode_not_match), passCodePage.tvDescription.text.toString())
        val manager = PassCodeManager.getInstance()!!
        assertFalse(manager.isPassCodeLockEnabled())

        type(passCodePage, "123456")
        assertTrue(manager.isPassCodeLockEnabled())
        assertTrue(manager.isPassCodeMatch("123456"))
        assertNotEquals(Page.PASS_CODE_PAGER, LiveConnectUIManager.navigator.getCurrentPage())
        assertFalse(lockShown(activity))

        // The app goes to the background and comes back: the lock covers it.
        controller.pause().stop()
        // What the process lifecycle tells MainActivity once the app's last activity has stopped (ProcessLifecycleOwner
        // counts the activities of every test's app in this JVM, so it is not waited for here).
        activity.appOnBackground()
        idle(2000)
        controller.restart().resume()
        idle()
        assertTrue(lockShown(activity))
    }

    private fun lockShown(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.any { it is PassCodeDialogFragment && it.isShowing() }
}
