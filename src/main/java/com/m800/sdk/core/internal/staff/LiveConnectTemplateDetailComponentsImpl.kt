/*
 * Adapts a template-detail record to the detail interface, forwarding snake_case network fields to
 * camelCase properties and wrapping components each time they are read.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.TemplateDetailData

class LiveConnectTemplateDetailComponentsImpl(val result: TemplateDetailData.Template) : LiveConnectTemplateDetailComponents {
    override val namespace: String?
        get() = result.namespace
    override val name: String?
        get() = result.name
    override val category: String?
        get() = result.category
    override val language: String?
        get() = result.language
    override val createdAt: String?
        get() = result.created_at
    override val modifiedAt: String?
        get() = result.modified_at
    override val id: String?
        get() = result.id
    /**
     * Passed through as the raw string, with no enum conversion.
     */
    override val status: String?
        get() = result.status
    /**
     * Never null: a missing component list becomes an empty list, and each read builds new
     * wrappers, so two reads return different list instances.
     */
    override val components: List<LiveConnectTemplateDetailComponentImpl>
        get() = result.components?.map { LiveConnectTemplateDetailComponentImpl(it) } ?: emptyList()
}
