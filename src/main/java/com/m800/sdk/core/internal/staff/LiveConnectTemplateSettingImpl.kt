/*
 * Passes a channel's template-setting result through, exposing the preferred setting and the
 * sources without any conversion.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.TemplateSettingData

class LiveConnectTemplateSettingImpl(val result: TemplateSettingData.TemplateSettingResult) : LiveConnectTemplateSetting {
    override val preferred: TemplateSettingData.PreferredTemplateSetting?
        get() = result.preferredTemplateSetting
    /**
     * The sources are the result's own list, not a copy, and may be null.
     */
    override val sources: List<TemplateSettingData.Source>?
        get() = result.sources
}
