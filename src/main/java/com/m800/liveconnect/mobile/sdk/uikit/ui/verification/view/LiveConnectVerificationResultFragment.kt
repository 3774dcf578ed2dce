/*
 * Shows the result of a verification attempt and lets the user finish the flow. onViewCreated
 * reads the page args to pick the success or failure text, image and button, and shows the
 * display-name field only on success. It also fetches the activity-scoped VerificationViewModel,
 * which onClick later needs. Tapping success may save the entered display name, then notifies the
 * finish listener with the phone number and closes the verification pages. Tapping failure only
 * closes them.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentVerificationResultBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.appearance.AppearanceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.verification.VerificationViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

internal class LiveConnectVerificationResultFragment :
    LiveConnectVerificationBaseFragment(R.layout.fragment_verification_result),
    View.OnClickListener {

    companion object {
        /**
         * Passed with the hint text to setupEditTextStyle for the display-name field.
         */
        private const val MAX_CHAR_DISPLAY_NAME_COUNT = 32
    }

    private lateinit var mVerificationViewModel: VerificationViewModel

    private val mBinding by viewBindingFragment(FragmentVerificationResultBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(title, enableBack = false)
        // The ViewModel is scoped to the activity, so fragments in the same activity share one
        // instance. The !! throws if the fragment is not attached.
        mVerificationViewModel =
            ViewModelProviders.of(activity!!)[VerificationViewModel::class.java]

        mBinding.btnFail.setOnClickListener(this)
        mBinding.btnSuccess.setOnClickListener(this)

        val bundle = getPageArgs() as? LiveConnectVerificationPageArgs

        // Missing args, or args of another type, count as failure. For example, null args give
        // false, and the failure screen is shown.
        val isVerificationSuccess: Boolean = bundle?.isVerificationSuccess ?: false

        if (isVerificationSuccess) {
            mBinding.tvVerificationResult.setText(R.string.lc_verification_text_success)
            mBinding.ivVerificationResult.setImageResource(R.drawable.verification_success)
            mBinding.tvDescription.setText(R.string.lc_verification_text_descriptionSuccess)

            // These views are made visible only in this branch. In the failure branch they keep
            // whatever visibility the layout sets.
            mBinding.etDisplayNameLayout.isVisible = true
            mBinding.btnSuccess.isVisible = true
        } else {
            mBinding.tvVerificationResult.setText(R.string.lc_verification_text_fail)
            mBinding.ivVerificationResult.setImageResource(R.drawable.verification_failed)
            mBinding.tvDescription.setText(R.string.lc_verification_text_failLimit)

            mBinding.btnFail.isVisible = true
        }

        // Runs in both branches, even when the field stays hidden after a failure.
        mBinding.etDisplayNameLayout.setupEditTextStyle(
            getString(R.string.lc_verification_hint_addDisplayName),
            MAX_CHAR_DISPLAY_NAME_COUNT
        )
    }

    override fun applyAppearance() {
        super.applyAppearance()
        AppearanceManager.tint(mBinding.btnSuccess)
        AppearanceManager.tint(mBinding.btnFail)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_success -> {

                val bundle = getPageArgs() as? LiveConnectVerificationPageArgs
                // orEmpty turns a missing cliId into "", so the check below skips the update and
                // goes straight to finishing.
                val cliId = bundle?.cliId.orEmpty()

                val cliDisplayName = mBinding.etDisplayNameLayout.editText.text.toString()

                // Update CLI display name.
                if (cliId.isNotEmpty() && cliDisplayName.isNotEmpty()) {
                    // Closing waits for this callback. The listener is notified and the pages
                    // close whether the update succeeded or not; a failure is only logged.
                    mVerificationViewModel.updateCliDisplayName(
                        isGlobal,
                        cliId,
                        cliDisplayName
                    ) { isSuccess ->
                        if (!isSuccess) {
                            logger.w(
                                "LC#" + LiveConnectVerificationResultFragment::class.java.simpleName,
                                "updateCliDisplayName failed"
                            )
                        }

                        val bundle = getPageArgs() as? LiveConnectVerificationPageArgs
                        bundle?.onAutoCliFinishListener?.onAutoCheckFinish(
                            (getPageArgs() as? LiveConnectVerificationPageArgs)?.phoneNumber
                        )

                        // Close verification pages.
                        closeVerificationPages()
                    }
                } else {
                    (getPageArgs() as? LiveConnectVerificationPageArgs)?.onAutoCliFinishListener?.onAutoCheckFinish(
                        (getPageArgs() as? LiveConnectVerificationPageArgs)?.phoneNumber
                    )

                    // Close verification pages.
                    closeVerificationPages()
                }
            }

            // The failure path closes the pages without notifying onAutoCliFinishListener.
            R.id.btn_fail -> {
                closeVerificationPages()
            }
        }
    }

    /**
     * Identifies this screen as the verification result page.
     */
    override fun getPage(): Page {
        return Page.VERIFICATION_RESULT
    }
}
