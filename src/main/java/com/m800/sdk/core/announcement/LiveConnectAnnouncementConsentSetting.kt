/*
 * Converts a network consent setting and re-keys its button and label maps by language using the
 * getButton and getLabel extensions.
 */
package com.m800.sdk.core.announcement

import com.m800.sdk.core.LiveConnectLanguage
import com.m800.sdk.core.network.data.AnnouncementData

data class LiveConnectAnnouncementConsentSetting(
        val enable: Boolean? = false,
        val learnMoreButton: Map<LiveConnectLanguage, LiveConnectAnnouncementButton>?,
        val agreementLabel: Map<LiveConnectLanguage, String?>?,
        var agreementButton: Map<LiveConnectLanguage, LiveConnectAnnouncementButton>?) {

    /**
     * The enable value is passed explicitly, so a null source gives null rather than the false
     * default, and all three maps are null.
     */
    constructor(result: AnnouncementData.AnnouncementConsentSetting?) : this(
            enable = result?.enable,
            learnMoreButton = result?.learnMoreButton.getButton(),
            agreementLabel = result?.agreementLabel.getLabel(),
            agreementButton = result?.agreementButton.getButton()
    )

}
