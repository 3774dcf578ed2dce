/*
 * Exposes a message template result through the LiveConnectTemplate interface. Most fields are
 * passed through as they are, the status is turned into an enum, and the components are wrapped in
 * their own objects.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.TemplateData

/**
 * Getters read the result on each access; components returns a freshly mapped list every call.
 */
class LiveConnectTemplateImpl(val result: TemplateData.TemplateResult) : LiveConnectTemplate {
    override val namespace: String?
        get() = result.namespace
    override val name: String?
        get() = result.name
    override val category: String?
        get() = result.category
    override val language: String?
        get() = result.language
    /**
     * createdAt and modifiedAt come from the snake_case fields and stay raw Strings, not parsed
     * dates.
     */
    override val createdAt: String?
        get() = result.created_at
    override val modifiedAt: String?
        get() = result.modified_at
    override val id: String?
        get() = result.id
    /**
     * The status string is matched again through LiveConnectTemplateStatus.fromValue on every
     * read.
     */
    override val status: LiveConnectTemplateStatus?
        get() = LiveConnectTemplateStatus.fromValue(result.status)
    override val components: List<LiveConnectTemplateComponent>?
        get() = result.components?.map { LiveConnectTemplateComponentImpl(it) }
}
