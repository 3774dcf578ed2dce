/*
 * Shows the two-factor setup screen with the same version footer as the other login screens. Its
 * button returns to the previous screen by popping the activity's fragment back stack.
 */
package com.m800.liveconnect.mobile.agent.ui.login

import android.os.Bundle
import android.view.View
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentSetup2faBinding
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

class Setup2FaFragment : LiveConnectBaseFragment(R.layout.lc_fragment_setup_2fa) {
    private val mBinding by viewBindingFragment(LcFragmentSetup2faBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.lcLoginFooter.tvLoginVersionName.text = String.format(getString(UikitR.string.lc_footer_text_version), "4.6.0.1910")
        mBinding.btLogin.setOnClickListener {
            // Only the top entry is popped. If the fragment has no activity, the safe calls make
            // the click do nothing.
            activity?.supportFragmentManager?.popBackStack()
        }
    }

    override fun getPage(): Page? = null
}
