/*
 * Runs the sign-in screens of MainActivity on a fresh install against the stub backend. The tests
 * cover the service-name gate, the hidden diagnostics entry, sign-in by password, by second factor
 * and through OAuth, the password reset, a sign-out forced by the server, and the version check.
 * Most tests reach the sign-in page through toLoginPage, which needs the service page to be on
 * top, and then sign in through signIn or press the page's controls. The stub refuses the licence,
 * so a successful sign-in shows up as the device-quota dialog leading to the device page, and only
 * grantLicenceByTest lets the main tabs open.
 */
package com.m800.liveconnect.mobile.agent.ui.login

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.m800.liveconnect.mobile.agent.AppOnBackendStub
import com.m800.liveconnect.mobile.agent.AppTestRunner
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentForgotPasswordBinding
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLogin2faBinding
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginBinding
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginServiceBinding
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceOverViewFragment
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.DebugModeFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission.OverOtherAppPermissionFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.internal.M800BaseManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The service page and the sign-in page of a fresh install, on the backend stand-in. */
@RunWith(AppTestRunner::class)
class LoginFlowTest : AppOnBackendStub() {

    private fun toLoginPage(): LcFragmentLoginBinding {
        // The cast is not checked, so the service page must be the current page; this is why the
        // version test presses back before calling it a second time.
        val binding = (currentPage() as LoginServiceFragment).binding<LcFragmentLoginServiceBinding>()
        binding.liveConnectLoginServiceTextFieldServiceIdLayout.editText.setText("demo")
        // Typing demo and pressing Next sets up the SERVICE instance and swaps in LoginFragment,
        // which waitUntil then polls for.
        binding.liveConnectLoginButtonNext.performClick()
        waitUntil("the sign-in page") { currentPage() is LoginFragment }
        // The binding type is inferred from the declared return type.
        return currentPage()!!.binding()
    }

    private fun signIn(activity: MainActivity, login: LcFragmentLoginBinding, password: String, email: String = "carol@demo.com") {
        // The sign-in page takes addresses with a two- or three-letter top-level domain.
        login.liveConnectLoginTextFieldEmailLayout.setText(email)
        login.liveConnectLoginTextFieldPasswordLayout.setText(password)
        login.liveConnectLoginButtonLogin.performClick()
        // Returns once the request has settled. Either the progress indicator is hidden again, as
        // after a refusal that leaves the page showing its error, or some dialog has appeared,
        // such as the licence dialog after a correct password.
        waitUntil("the sign-in answer") { login.liveConnectLoginProgress.visibility != View.VISIBLE || ShadowDialog.getLatestDialog() != null }
    }

    @Test
    fun freshInstallStartsOnTheServicePage() {
        startMain()
        // With nothing stored yet, the first page shown is the service page.
        assertTrue(currentPage() is LoginServiceFragment)
    }

    @Test
    fun emptyServiceNameIsRefusedAndAValidOneOpensTheSignInPage() {
        startMain()
        val binding = currentPage()!!.binding<LcFragmentLoginServiceBinding>()
        // Next is pressed with the field still empty.
        binding.liveConnectLoginButtonNext.performClick()
        waitUntil("the refusal") { binding.liveConnectLoginServiceTextError.visibility == View.VISIBLE }
        // The refused name leaves no service instance set up for the empty entry.
        assertFalse(LiveConnectCore.isServiceInitialized(".cinnox.com"))

        val login = toLoginPage()
        // The valid name sets up SERVICE, and the sign-in page shows that name in one of its
        // texts.
        assertTrue(LiveConnectCore.isServiceInitialized(SERVICE))
        assertTrue(texts(login.root).any { it.contains(SERVICE) })
    }

    @Test
    fun tenTapsOnTheServicePagesTitleOpenTheDiagnosticsPage() {
        startMain()
        val title = currentPage()!!.binding<LcFragmentLoginServiceBinding>().liveConnectLoginTextLogin
        assertTrue(title.width > 0)
        // Ten clicks in a row; idle then lets the resulting navigation finish before the page is
        // checked.
        repeat(10) { title.performClick() }
        idle()
        assertTrue(currentPage() is DebugModeFragment)
    }

    @Test
    fun wrongPasswordIsRefusedAndTheRightOneEndsAtTheLicenceRefusal() {
        val activity = startMain()
        val login = toLoginPage()
        signIn(activity, login, "not-her-password")
        // A wrong password shows the login error text and leaves no user signed in.
        assertTrue(texts(login.root).contains(activity.getString(UikitR.string.lc_login_text_loginError)))
        assertFalse(LiveConnectCore.getDefaultInstance()!!.authenticationManager.isUserLogin())

        signIn(activity, login, "carol-pass-3")
        endsAtTheLicenceRefusal()
        // Even a correct sign-in stops at the licence refusal, before the main tabs, so the pager
        // never gets an adapter.
        assertFalse(activity.mBinding.viewPager.adapter != null)
    }

    @Test
    fun aSessionSignedInAfterAFreshStartThatTheServerEndsSignsOutToTheServicePage() {
        val activity = startMain()
        signIn(activity, toLoginPage(), "carol-pass-3")
        endsAtTheLicenceRefusal()
        // The user is signed in even though the licence was refused.
        assertTrue(LiveConnectCore.getDefaultInstance()!!.authenticationManager.isUserLogin())
        grantLicenceByTest()
        // The tabs, with the first launch's request for the overlay permission over them.
        waitUntil("the main tabs") { activity.mBinding.viewPager.adapter != null && currentPage() is OverOtherAppPermissionFragment }

        // The server ends her session: her credential has expired (the test plays the push vendor).
        M800BaseManager.getInstance(SERVICE)!!.notificationManager.handlePushNotification(JSONObject(mapOf("nid" to "n-1",
            "pushType" to "lc.staff.status.account", "cts" to (System.currentTimeMillis() * 1_000_000).toString(),
            "ttl" to "600", "account" to "CREDENTIAL_EXPIRE")))
        val title = activity.getString(UikitR.string.lc_access_denied_notification_title)
        // The dialog must be showing and carry the access-denied title, so an earlier dialog
        // returned as the latest one does not satisfy the wait.
        waitUntil("the access-denied dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { title in texts(it.window!!.decorView) } == true }
        // Once the server has ended the session, the app is back on the service page and the pager
        // has lost its adapter.
        assertTrue(currentPage() is LoginServiceFragment)
        assertFalse(activity.mBinding.viewPager.adapter != null)
    }

    /** The licence is refused (device quota): the dialog leads to the device page. */
    private fun endsAtTheLicenceRefusal() {
        // Waits until the latest dialog is showing, and after it is confirmed the device page must
        // be the current page.
        waitUntil("the device quota dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        confirmDialog()
        assertTrue(currentPage() is LoginDeviceOverViewFragment)
    }

    @Test
    fun aStaffWithASecondFactorSignsInWithTheRightCodeOnly() {
        val activity = startMain()
        signIn(activity, toLoginPage(), "dave-pass-4", "dave@demo.com")
        waitUntil("the 2FA page") { currentPage() is Login2FaFragment }
        val page = currentPage()!!.binding<LcFragmentLogin2faBinding>()
        // The code the stub currently expects for dave's id.
        val code = stub.mfaCode("eid-dave")
        // Six digits send the code at once.
        page.edTextFieldOtpCode.editText.setText("%06d".format((code.toInt() + 500_000) % 1_000_000))
        // The code typed above is the right one shifted by 500,000 modulo 1,000,000, so it can
        // never be correct. For example, 123456 becomes 623456, 654321 becomes 154321, and 500042
        // becomes 42, which %06d pads to 000042.
        waitUntil("the wrong code's error") { page.tvMfaOtpIncorrect.visibility == View.VISIBLE }
        assertEquals(activity.getString(UikitR.string.lc_2fa_error_incorrent_code), page.tvMfaOtpIncorrect.text.toString())
        // The right code is also six digits long, so it is sent at once and passes the second
        // factor.
        page.edTextFieldOtpCode.editText.setText(code)
        endsAtTheLicenceRefusal()
    }

    @Test
    fun forgotPasswordSendsTheResetEmailAndOpensTheResetPage() {
        startMain()
        toLoginPage().liveConnectLoginHyperlinkForgotPassword.performClick()
        idle()
        val forgot = currentPage()!!.binding<LcFragmentForgotPasswordBinding>()
        forgot.liveConnectForgotPasswordTextFieldEmail.editText.setText("carol@demo.com")
        forgot.liveConnectForgotPasswordButtonSendMeInstruction.performClick()
        waitUntil("the reset page") { currentPage() is ResetPasswordFragment }
        // The stub records the reset link mailed to each address, and that link must point at
        // SERVICE's reset-password page and carry a token.
        assertTrue(stub.resetEmails["carol@demo.com"]!!.startsWith("https://$SERVICE/#/reset-password?token="))
    }

    @Test
    fun thirdPartySignInWithTheProvidersCodeEndsAtTheLicenceRefusal() {
        startMain()
        val login = toLoginPage()
        waitUntil("the OAuth button") { login.liveConnectLoginButtonOauth.visibility == View.VISIBLE }
        login.liveConnectLoginButtonOauth.performClick()
        idle()
        val webView = currentPage()!!.requireView().findViewById<WebView>(UikitR.id.web_view)
        // The OAuth button loads the provider's authorize page in the page's WebView.
        assertEquals("https://login.example/authorize", shadowOf(webView).lastLoadedUrl)
        // carol signs in at the identity provider, which redirects back with its code.
        val code = stub.authorizeAtProvider("carol@ad.demo.com")
        // The test plays the provider's redirect by handing the callback address, with the code
        // and a state value, to the page's WebViewClient.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://app.example/callback?code=$code&state=s1")
        endsAtTheLicenceRefusal()
    }

    /** The update dialog that the sign-in page's version check shows (not [previous]). */
    private fun updateDialog(activity: MainActivity, previous: AlertDialog? = null): AlertDialog {
        // The lambda stores each candidate in dialog while it checks, so the wait ends on the
        // first showing AlertDialog that is not previous.
        var dialog: AlertDialog? = null
        waitUntil("the update dialog") {
            dialog = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== previous && it.isShowing }
            dialog != null
        }
        // The expected message is the update text formatted with the app's name.
        val message = String.format(activity.getString(UikitR.string.lc_need_update_app), CustomManager.getStringAppName())
        assertTrue(texts(dialog!!.window!!.decorView).contains(message))
        return dialog!!
    }

    @Test
    fun belowTheMinimumVersionTheUpdateIsOfferedAndBelowTheForceMinimumItBlocksAndOpensTheStore() {
        // The app is 4.6.0.1910: below the minimum, above the force minimum, the update may be put off.
        stub.appVersion = mapOf("androidMinVersion" to "5.0", "androidHardMinVersion" to "4.0")
        val activity = startMain()
        toLoginPage()
        val optional = updateDialog(activity)
        // The optional update offers a negative button labelled cancel; pressing it closes the
        // dialog and leaves the activity running.
        val later = optional.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(activity.getString(UikitR.string.lc_common_text_cancel), later.text.toString())
        later.performClick()
        idle()
        assertFalse(optional.isShowing)
        assertFalse(activity.isFinishing)

        // Below the force minimum: the next check (the sign-in page opened again) leaves only the update button,
        // which opens the store page the manifest names and closes the app's screen.
        stub.appVersion = mapOf("androidMinVersion" to "5.0", "androidHardMinVersion" to "5.0")
        // Back returns to the service page, which toLoginPage needs as its starting point, and
        // opening the sign-in page again runs the version check a second time.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        toLoginPage()
        val forced = updateDialog(activity, optional)
        // With no visible negative button, the forced update cannot be put off.
        assertNotEquals(View.VISIBLE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
        confirmDialog()
        // Confirming opens a VIEW intent on the store listing for the app's own package id and
        // finishes the activity.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.m800.liveconnect.mobile.agent", store.dataString)
        assertTrue(activity.isFinishing)
    }
}
