/*
 * Holds an optional channel display name and its optional template sources.
 */
package com.m800.sdk.core.internal.network.service.data

data class WhatsappEngagementChannelResult(
    val displayName: String? = null,
    val sources: List<TemplateSettingData.Source>? = null,
)
