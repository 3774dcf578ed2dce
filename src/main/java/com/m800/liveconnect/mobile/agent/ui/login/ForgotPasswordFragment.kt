/*
 * Lets a user ask for a password reset by email, then opens ResetPasswordFragment with that
 * address. Typing clears the error and enables the send button only while the trimmed text is
 * non-empty. Pressing the button checks the format locally and calls the default core's
 * resetAgentPassword. On the reply, mDeferredCommitListener is queued through addDeferredCallback,
 * so the fragment transaction runs once committing is allowed. The focus subscription lives in
 * mCompositeDisposable and is cleared in onDestroyView.
 */
package com.m800.liveconnect.mobile.agent.ui.login

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jakewharton.rxbinding3.view.focusChanges
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentForgotPasswordBinding
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.DeferredCommitListener
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.isValidEmail
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class ForgotPasswordFragment : LiveConnectBaseFragment(R.layout.lc_fragment_forgot_password) {

    /**
     * Email waiting to be shown on the reset page; onActivityCreated uses it and then sets it back
     * to null.
     */
    private var mResetEmail: String? = null
    private val mCompositeDisposable = CompositeDisposable()
    /**
     * The binding is built lazily from requireView(), so it is usable only between onViewCreated
     * and onDestroyView.
     */
    private val mBinding: LcFragmentForgotPasswordBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> LcFragmentForgotPasswordBinding.bind(fragment.requireView()) },
        emptyVbCallback(),
    )

    // Opens the reset page once the fragment is able to commit transactions
    private val mDeferredCommitListener = object : DeferredCommitListener<String> {
        // A null email is ignored, so no transaction is started.
        override fun callback(email: String?) {
            email?.let { showResetPasswordFragment(it) }
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        // Any edit hides the previous format error. Whitespace-only input keeps the button
        // disabled, because "  " trims to empty.
        override fun afterTextChanged(s: Editable) {
            mBinding.tvEmailError.visibility = View.INVISIBLE
            mBinding.liveConnectForgotPasswordTextFieldEmail.resetError()
            val isTextValid = s.toString().trim().isNotEmpty()
            mBinding.liveConnectForgotPasswordButtonSendMeInstruction.isEnabled = isTextValid
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.FORGET_PASSWORD)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setBackgroundColor(CustomManager.getColorWhite())
        mBinding.toolbar.navigationIcon?.setColorFilter(CustomManager.getColorIcon(), PorterDuff.Mode.SRC_IN)
        mBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        mBinding.lcLoginFooter.tvLoginVersionName.text = String.format(
            getString(UikitR.string.lc_footer_text_version),
            "4.6.0.1910",
        )
        with(mBinding.liveConnectForgotPasswordTextFieldEmail) {
            setupEditTextStyle(getString(UikitR.string.lc_detailProfile_title_email), InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
            editText.addTextChangedListener(textWatcher)
        }
        mBinding.liveConnectForgotPasswordButtonSendMeInstruction.setOnClickListener {
            val email = mBinding.liveConnectForgotPasswordTextFieldEmail.editText.text.toString().trim()
            if (email.isValidEmail()) {
                mBinding.liveConnectForgotPasswordButtonSendMeInstruction.isEnabled = false
                mBinding.liveConnectProgress.visibility = View.VISIBLE
                // Both response and error are ignored, so any reply queues the listener with the
                // typed email. The launch uses the view's lifecycle scope, so the work runs on the
                // main thread and a reply that arrives after the view is destroyed is dropped.
                LiveConnectCore.getDefaultInstance()?.authenticationManager?.resetAgentPassword(email) { response, error ->
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { addDeferredCallback(mDeferredCommitListener, email) }
                }
            } else {
                // An invalid format shows the error under the field. The button stays enabled for
                // another try.
                mBinding.tvEmailError.visibility = View.VISIBLE
                mBinding.liveConnectForgotPasswordTextFieldEmail.showError()
            }
        }
        mCompositeDisposable.add(
            mBinding.liveConnectForgotPasswordTextFieldEmail.focusChanges()
                .subscribe {
                    if (!it) {
                        // Losing focus hides the keyboard for this fragment's window.
                        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                },
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs the pending reset once, after the host activity exists.
        mResetEmail?.let { email ->
            showResetPasswordFragment(email)
            mResetEmail = null
        }
    }

    /**
     * Replaces the whole content area and adds this class's simple name to the back stack, so Back
     * returns here. The address is passed under the key "userResetEmailAddress".
     */
    private fun showResetPasswordFragment(email: String) {
        fragmentManager
            ?.beginTransaction()
            ?.replace(
                android.R.id.content,
                ResetPasswordFragment().apply {
                    arguments = Bundle().apply {
                        putString("userResetEmailAddress", email)
                    }
                },
            )
            ?.addToBackStack(this::class.simpleName)
            ?.commit()
    }

    override fun onDestroyView() {
        // Clears subscriptions before the base teardown so focus events stop reaching a destroyed
        // view. clear() leaves the container reusable when the view is created again.
        mCompositeDisposable.clear()
        super.onDestroyView()
    }


    override fun getPage(): Page? = null
}
