/*
 * Drives the verify-email page, where the user can ask for the activation email again or log out.
 * It shares an activity-scoped HandleEmailViewModel, hands it a countdown listener in onCreate and
 * again in onViewCreated, and hands it back in onDestroyView. Each tick writes the remaining whole
 * seconds into the resend button's label. onFinish restores the button's full colour and plain
 * title. A resend click disables the button until that finish arrives. Back presses are consumed
 * without effect while the page is shown.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.activate.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.VerifyEmailFragmentBinding
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger

internal class VerifyEmailFragment : LiveConnectBaseFragment(){
    private lateinit var mHandleEmailViewModel: HandleEmailViewModel
    private var mBinding: VerifyEmailFragmentBinding? = null

    override fun getPage(): Page {
        return Page.VERIFY_EMAIL
    }

    private val resentCountDownTimerListener = object : OnCountDownTimerListener {
        override fun onFinish() = setResentEmailEnable(true)
        // Integer division truncates, so 4500 ms left shows as "4".
        override fun onTick(millisUntilFinished: Long) = setResentEmailCountDownText((millisUntilFinished / 1000).toInt().toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        activity?.let {
            // Scoping to the activity lets other fragments of the same activity reach this
            // instance. The property is only assigned when an activity is attached, yet
            // onViewCreated reads it without a check.
            mHandleEmailViewModel = ViewModelProviders.of(it).get(HandleEmailViewModel::class.java)
            mHandleEmailViewModel.addCountDownTimerListener(resentCountDownTimerListener)
        }
    }

    // Swallows back presses while this page is shown.
    private val onBackPressedCallback = object : OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setBackPressCallback(onBackPressedCallback)
        mBinding = VerifyEmailFragmentBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered again for a view recreated without a new onCreate; a repeat add is ignored.
        mHandleEmailViewModel.addCountDownTimerListener(resentCountDownTimerListener)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mHandleEmailViewModel.removeCallSessionListener(resentCountDownTimerListener)
    }

    private fun initView() {
        initResentEmailBtn()
        initLogoutBtn()
    }

    private fun initResentEmailBtn() {
        mBinding?.btnResentEmail?.setOnClickListener {
            // The button stays disabled after this until the countdown listener's onFinish
            // re-enables it.
            this@VerifyEmailFragment.mHandleEmailViewModel.doResentActivateEmail(context)
            this@VerifyEmailFragment.setResentEmailEnable(false)
        }
    }

    private fun setResentEmailEnable(isEnable: Boolean){
        mBinding?.btnResentEmail?.isEnabled = isEnable

        // Only the enabled branch resets the label. While disabled, the tick updates own the text.
        if(isEnable){
            mBinding?.btnResentEmail?.background = CustomManager.getColorShape(R.drawable.lc_button_color, CustomManager.getColorSecondary())
            mBinding?.btnResentEmail?.text = context?.getString(R.string.lc_resent_activate_email_title)
        } else {
            mBinding?.btnResentEmail?.background = CustomManager.getColorShape(R.drawable.lc_button_color, CustomManager.getColorSecondary(0.4))
        }
    }

    private fun setResentEmailCountDownText(secondText: String) {
        // The label gets the seconds in parentheses, e.g. the title followed by " (4)". Nothing is
        // written while the fragment has no context.
        context?.let { mBinding?.btnResentEmail?.text = "${it.getString(R.string.lc_resent_activate_email_title)} ($secondText)" }
    }

    private fun initLogoutBtn() {
        mBinding?.btnLogout?.setOnClickListener {
            // If there is no core instance or no authentication manager, only a warning is logged.
            // The outcome of a logout is only logged here.
            LiveConnectCore.getDefaultInstance()?.authenticationManager?.let {
                it.logout { result, error ->
                    error?.let {
                        getLogger().errorException(TAG, "Log out error", error)
                    }?: run {
                        getLogger().d(TAG, "Log out succeed: $result")
                    }
                }
            }?: run {
                getLogger().w(TAG, "Log out failed")
            }
        }
    }

    companion object {
        private const val TAG = "VerifyEmailFragment"
    }
}
