/*
 * Shows the confirmation screen after an email change: it names the new address and offers an OK
 * button and a resend-activation button. It shares HandleEmailViewModel with the activity, and
 * that view model's countdown drives the resend button through resentCountDownTimerListener.
 * Tapping resend asks the view model to send the email and start the timer, then disables the
 * button. Each tick writes the remaining seconds into the label, and finishing re-enables it.
 * onCreate must run before onViewCreated because it assigns the lateinit view model that the later
 * callbacks use.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.activate.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.ChangeEmailResultFragmentBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

class ChangeEmailResultFragment : LiveConnectBaseFragment() {
    /**
     * Filled from pageArgs in onCreate; sendChangeEmail in the view model opens this page with
     * ChangeEmailResultArgs(email).
     */
    private var args: ChangeEmailResultArgs ?= null
    override fun getPage(): Page = Page.CHANGE_EMAIL_RESULT
    private var mBinding: ChangeEmailResultFragmentBinding? = null
    private lateinit var mHandleEmailViewModel: HandleEmailViewModel

    /**
     * Kept as one field so that adding it again and removing it both act on the same object in the
     * view model's list.
     */
    private val resentCountDownTimerListener = object : OnCountDownTimerListener{
        override fun onFinish() {
            setResentEmailEnable(true)
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 179_400 ms left becomes 179 and the label reads "…
            // (179)".
            val second = (millisUntilFinished/1000).toInt()
            setResentEmailCountDownText(second.toString())
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when the page was opened with other arguments; the description then gets null from
        // args?.changedEmail.
        args = pageArgs as? ChangeEmailResultArgs
        activity?.let{
            // Scoped to the activity rather than this fragment, so the countdown keeps running
            // while the view is destroyed and recreated.
            mHandleEmailViewModel = ViewModelProviders.of(it).get(HandleEmailViewModel::class.java)
            // Registered here and again for each new view; adding the same listener again is
            // ignored by the view model.
            mHandleEmailViewModel.addCountDownTimerListener(resentCountDownTimerListener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = ChangeEmailResultFragmentBinding.inflate(inflater, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mHandleEmailViewModel.addCountDownTimerListener(resentCountDownTimerListener)
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters here; onViewCreated registers again when the view is recreated.
        mHandleEmailViewModel.removeCallSessionListener(resentCountDownTimerListener)
    }

    private fun initView(){
        setupToolbar(
            title = getString(R.string.lc_change_email_address_title),
            showBackButton = true,
            showCloseIconForBack = true)
        initDescriptionView()
        initOKBtn()
        initResendActivateBtn()
    }

    private fun initDescriptionView(){
        context?.let {
            // Substitutes the changed address into the activation description format string.
            mBinding?.tvChangeEmailResultDescription?.text = String.format(it.getString(R.string.lc_activate_your_email_description),args?.changedEmail)
        }
    }

    private fun initOKBtn(){
        mBinding?.btnConfirm?.setOnClickListener{
            // OK just leaves the page the same way the back button does.
            activity?.onBackPressed()
        }
    }

    private fun initResendActivateBtn(){
        mBinding?.tvResentActivateEmailBtn?.setOnClickListener{
            mHandleEmailViewModel.doResentActivateEmail(context)
            // Disabled right after the request starts; only the timer's onFinish turns it back on,
            // about three minutes later.
            setResentEmailEnable(false)
        }
    }

    /**
     * Enabled restores the secondary colour and plain title; disabled only switches the colour,
     * because onTick keeps rewriting the text.
     */
    private fun setResentEmailEnable(isEnable : Boolean){
        mBinding?.tvResentActivateEmailBtn?.isEnabled = isEnable
        if (isEnable) {
            mBinding?.tvResentActivateEmailBtn?.setTextColor(CustomManager.getColorSecondary())
            mBinding?.tvResentActivateEmailBtn?.text = context?.getString(R.string.lc_resent_activate_email_title)
        } else {
            mBinding?.tvResentActivateEmailBtn?.setTextColor(CustomManager.getColorBodyBlack())
        }
    }

    private fun setResentEmailCountDownText(secondText : String){
        context?.let {
            // Appends the remaining seconds in brackets to the same title that
            // setResentEmailEnable(true) restores.
            mBinding?.tvResentActivateEmailBtn?.text = it.getString(R.string.lc_resent_activate_email_title) + " ($secondText)"
        }
    }
}
