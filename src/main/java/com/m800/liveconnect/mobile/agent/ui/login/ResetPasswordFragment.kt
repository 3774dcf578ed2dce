/*
 * Shows the confirmation screen after a password reset request. It reads the address from the
 * fragment arguments, puts it into the success message and fills the version footer. Its return
 * button leaves this screen by popping the back stack through the login entry.
 */
package com.m800.liveconnect.mobile.agent.ui.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentResetPasswordBinding
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

class ResetPasswordFragment : LiveConnectBaseFragment(R.layout.lc_fragment_reset_password) {
    private val mBinding by viewBindingFragment(LcFragmentResetPasswordBinding::bind)

    private lateinit var mResetEmail: String

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there are no arguments or the key is missing, the address becomes an empty string.
        // The lateinit field is therefore always set before it is read below.
        mResetEmail = arguments?.getString(KEY_RESET_EMAIL_ADDRESS, "") ?: ""

        mBinding.lcLoginFooter.tvLoginVersionName.text = String.format(getString(UikitR.string.lc_footer_text_version), "4.6.0.1910")
        mBinding.tvResetPassword.text = String.format(getString(UikitR.string.lc_forgotPassword_dialog_resendSuccess_withEmail), mResetEmail)
        mBinding.liveConnectForgotPasswordReturnToLogin.setOnClickListener {
            // Pops every entry above the one named by LoginFragment's simple class name, and that
            // entry too, because the inclusive flag is set.
            fragmentManager?.popBackStack(LoginFragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    companion object {
        /**
         * Callers put the address into the arguments under this key.
         */
        const val KEY_RESET_EMAIL_ADDRESS = "userResetEmailAddress"
    }

    override fun getPage(): Page? = null
}
