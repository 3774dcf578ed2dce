/*
 * Shows the OAuth setup result screen and reports itself as the OAUTH_SETUP_SUCCESS page. Once the
 * view exists, it wires the start button so that a tap steps back through the shared navigator
 * instead of opening another page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.oauth

import android.os.Bundle
import android.view.View

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentOauthResultBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

class OAuthIdSuccessFragment : LiveConnectBaseFragment(R.layout.fragment_oauth_result) {
    private val mBinding by viewBindingFragment(FragmentOauthResultBinding::bind)

    override fun getPage(): Page = Page.OAUTH_SETUP_SUCCESS

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so the view that mBinding is bound from already
        // exists.
        initGetStartButton()
    }

    private fun initGetStartButton() {
        mBinding.btnSetupSuccessStart.setOnClickListener {
            LiveConnectUIManager.navigator.back()
        }
    }
}
