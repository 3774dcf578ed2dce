/*
 * Adapts a template-detail component record, converting its type and format strings to enums and
 * wrapping its buttons on each read.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.TemplateDetailData

class LiveConnectTemplateDetailComponentImpl(val result: TemplateDetailData.Component) : LiveConnectTemplateDetailComponent {
    /**
     * Unlike the plain component adapter, a null raw type yields null here, while unknown strings
     * still become HEADER.
     */
    override val type: LiveConnectTemplateComponentType?
        get() = result.type?.let { LiveConnectTemplateComponentType.fromValue(it) }
    override val text: String?
        get() = result.text
    override val format: LiveConnectTemplateFormatType?
        get() = result.format?.let { LiveConnectTemplateFormatType.fromValue(it) }
    /**
     * Never null: a missing button list becomes an empty list.
     */
    override val buttons: List<LiveConnectTemplateDetailComponentButtonImpl>
        get() = result.buttons?.map { LiveConnectTemplateDetailComponentButtonImpl(it) } ?: emptyList()
}
