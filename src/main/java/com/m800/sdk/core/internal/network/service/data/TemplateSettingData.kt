/*
 * Plain value classes that describe template settings and message sources. TemplateSettingResult
 * is the root: it holds a PreferredTemplateSetting, whose templates list gives each Template's id,
 * language, name and body text, and a list of Source entries, each of which may nest one
 * WhatsappProfile. No class has behaviour beyond what data classes generate. Every property is a
 * nullable val defaulting to null, so any field may be absent and callers must null-check before
 * use.
 */
package com.m800.sdk.core.internal.network.service.data

/**
 * Only groups the nested classes, which are not inner, so none holds a reference to a
 * TemplateSettingData instance.
 */
class TemplateSettingData {
    data class TemplateSettingResult (
        val preferredTemplateSetting: PreferredTemplateSetting? = null,
        val sources : List<Source>? = null
    )
    data class PreferredTemplateSetting (
        val enabled: Boolean? = null,
        val templates : List<Template>? = null
    )
    /**
     * Two Template objects with the same four values are equal, since data-class equality compares
     * every constructor property.
     */
    data class Template(
        val id: String? = null,
        val language: String? = null,
        val name: String? = null,
        val bodyText: String? = null
    )
    data class Source(
        val channel: String? = null,
        val channelLink: String? = null,
        val channelName: String? = null,
        val createdAt: String? = null,
        val currentStatus: String? = null,
        val displayName: String? = null,
        val id: String? = null,
        val omniType: String? = null,
        val region: String? = null,
        val service: String? = null,
        val updatedAt: String? = null,
        val whatsappProfile : WhatsappProfile? = null
    )
    /**
     * Every value here, including the timestamps and URLs, is held as an unparsed String.
     */
    data class WhatsappProfile (
        val about: String? = null,
        val accountSId: String? = null,
        val address: String? = null,
        val authToken: String? = null,
        val category: String? = null,
        val channelID: String? = null,
        val clientID: String? = null,
        val currentHookEvent: String? = null,
        val dataAccessExpiresAt: String? = null,
        val description: String? = null,
        val displayName: String? = null,
        val email: String? = null,
        val endpoint: String? = null,
        val homeRegion: String? = null,
        val metaUrl: String? = null,
        val namespace: String? = null,
        val password: String? = null,
        val photoUrl: String? = null,
        val service: String? = null,
        val sourceName: String? = null,
        val statusHookEndpoint: String? = null,
        val supplier: String? = null,
        val templateUrl: String? = null,
        val terminatedAt: String? = null,
        val user: String? = null,
        val userId: String? = null,
        val wabaAccountID: String? = null,
        val webhookUrl: String? = null,
        val website: String? = null
    )
}
