package com.m800.liveconnect.mobile.agent.ui.login

import android.view.View
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginBinding
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginServiceBinding
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceOverViewFragment
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog

/** The service page and the sign-in page of a fresh install, on the backend stand-in. */
@RunWith(AppTestRunner::class)
class LoginFlowTest : AppOnBackendStub() {

    private fun toLoginPage(): LcFragmentLoginBinding {
        val binding = (currentPage() as LoginServiceFragment).binding<LcFragmentLoginServiceBinding>()
        binding.liveConnectLoginServiceTextFieldServiceIdLayout.editText.setText("demo")
        binding.liveConnectLoginButtonNext.performClick()
        waitUntil("the sign-in page") { currentPage() is LoginFragment }
        return currentPage()!!.binding()
    }

    private fun signIn(activity: MainActivity, login: LcFragmentLoginBinding, password: String) {
        // The sign-in page takes addresses with a two- or three-letter top-level domain.
        login.liveConnectLoginTextFieldEmailLayout.setText("carol@demo.com")
        login.liveConnectLoginTextFieldPasswordLayout.setText(password)
        login.liveConnectLoginButtonLogin.performClick()
        waitUntil("the sign-in answer") { login.liveConnectLoginProgress.visibility != View.VISIBLE || ShadowDialog.getLatestDialog() != null }
    }

    @Test
    fun freshInstallStartsOnTheServicePage() {
        startMain()
        assertTrue(currentPage() is LoginServiceFragment)
    }

    @Test
    fun emptyServiceNameIsRefusedAndAValidOneOpensTheSignInPage() {
        startMain()
        val binding = currentPage()!!.binding<LcFragmentLoginServiceBinding>()
        binding.liveConnectLoginButtonNext.performClick()
        waitUntil("the refusal") { binding.liveConnectLoginServiceTextError.visibility == View.VISIBLE }
        assertFalse(LiveConnectCore.isServiceInitialized(".cinnox.com"))

        val login = toLoginPage()
        assertTrue(LiveConnectCore.isServiceInitialized(SERVICE))
        assertTrue(texts(login.root).any { it.contains(SERVICE) })
    }

    @Test
    fun wrongPasswordIsRefusedAndTheRightOneEndsAtTheLicenceRefusal() {
        val activity = startMain()
        val login = toLoginPage()
        signIn(activity, login, "not-her-password")
        assertTrue(texts(login.root).contains(activity.getString(UikitR.string.lc_login_text_loginError)))
        assertFalse(LiveConnectCore.getDefaultInstance()!!.authenticationManager.isUserLogin())

        signIn(activity, login, "carol-pass-3")
        // The licence is refused (device quota): the dialog leads to the device page.
        waitUntil("the device quota dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirmDialog()
        assertTrue(currentPage() is LoginDeviceOverViewFragment)
        assertFalse(activity.mBinding.viewPager.adapter != null)
    }
}
