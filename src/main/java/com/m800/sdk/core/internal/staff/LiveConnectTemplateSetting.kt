package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.TemplateSettingData

/**
 * The template setting of a channel: the preferred templates and the channel's sources.
 */
interface LiveConnectTemplateSetting {
    val preferred: TemplateSettingData.PreferredTemplateSetting?
    val sources: List<TemplateSettingData.Source>?
}
