/*
 * Holds an announcement's consent options keyed by language, built from the network form through
 * getButton and getLabel.
 */
package com.m800.sdk.core.internal.announcement

import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.network.data.AnnouncementData

data class LiveConnectAnnouncementConsentSetting(
    val enable: Boolean? = false,
    val learnMoreButton: Map<LiveConnectLanguage, LiveConnectAnnouncementButton>?,
    val agreementLabel: Map<LiveConnectLanguage, String>?,
    var agreementButton: Map<LiveConnectLanguage, LiveConnectAnnouncementButton>?
) {
    /**
     * A null result passes null for every field, so enable ends up null rather than its false
     * default.
     */
    constructor(result: AnnouncementData.AnnouncementConsentSetting?) : this(
        result?.enable,
        getButton(result?.learnMoreButton),
        getLabel(result?.agreementLabel),
        getButton(result?.agreementButton)
    )
}
