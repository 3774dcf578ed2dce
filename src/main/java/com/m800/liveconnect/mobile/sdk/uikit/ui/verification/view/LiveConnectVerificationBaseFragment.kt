/*
 * Base fragment for the verification pages that sets the flow-wide back behaviour and the page
 * title. In onViewCreated it reads isGlobal from the page args. The title getter depends on that
 * flag, so it should be read only after super.onViewCreated has run; before then it yields the
 * "add my CLI" string. Pressing back closes the whole flow rather than one page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

abstract class LiveConnectVerificationBaseFragment(
    @LayoutRes contentLayoutId: Int = 0
) : LiveConnectBaseFragment(contentLayoutId) {

    /**
     * False until onViewCreated copies it from LiveConnectVerificationPageArgs; missing or
     * differently typed args leave it false.
     */
    protected var isGlobal: Boolean = false

    protected val title: String
        get() = getString(
            if (isGlobal) {
                R.string.lc_cli_button_addServiceCLI
            } else {
                R.string.lc_cli_button_addMyCLI
            }
        )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The callback is enabled from creation (true), so back presses go to
        // closeVerificationPages instead of the default single-page pop.
        setBackPressCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeVerificationPages()
            }
        })

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Simply close the Fragments belong to verification flow.
     */
    protected open fun closeVerificationPages() {
        // POP_BACK_STACK_INCLUSIVE pops every entry above the one named after
        // LiveConnectVerificationNumberFragment, and that entry too. This only matches if the
        // entry was added under that simple name.
        fragmentManager?.popBackStack(
            LiveConnectVerificationNumberFragment::class.simpleName, POP_BACK_STACK_INCLUSIVE
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast falls back to false when pageArgs is null or of another PageArgs type.
        isGlobal = (pageArgs as? LiveConnectVerificationPageArgs)?.isGlobal ?: false
    }
}
