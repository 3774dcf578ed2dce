package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

internal class ThirdPartyIntegrationToggle1(private val fragment: ChatroomInfoFragment) : (Boolean) -> Unit {
    // The received value is ignored; integration is always enabled.
    override fun invoke(enabled: Boolean) {
        // The flag passed in is ignored; integration is always turned on.
        fragment.enableSFThirdPartyIntegration(true)
    }
}
