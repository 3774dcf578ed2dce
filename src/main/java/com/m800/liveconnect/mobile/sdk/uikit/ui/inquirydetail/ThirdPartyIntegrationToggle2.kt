package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

internal class ThirdPartyIntegrationToggle2(private val fragment: ChatroomInfoFragment) : (Boolean) -> Unit {
    // The received value is ignored; integration is always enabled.
    override fun invoke(enabled: Boolean) {
        // Same as the other toggle: the argument never disables integration.
        fragment.enableSFThirdPartyIntegration(true)
    }
}
