/*
 * Adapts a network component record, building new enums and button wrappers each time a property
 * is read.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.TemplateData

class LiveConnectTemplateComponentImpl(val result: TemplateData.Component) : LiveConnectTemplateComponent {
    /**
     * Unlike the other properties, this one is never null, because a missing or unknown raw type
     * becomes HEADER.
     */
    override val type: LiveConnectTemplateComponentType
        get() = LiveConnectTemplateComponentType.fromValue(result.type)
    override val format: LiveConnectTemplateFormatType?
        get() = result.format?.let { LiveConnectTemplateFormatType.fromValue(it) }
    override val text: String?
        get() = result.text
    /**
     * Each read maps the raw list into new wrappers, and a null raw list stays null.
     */
    override val buttons: List<LiveConnectTemplateButtonImpl>?
        get() = result.buttons?.map { LiveConnectTemplateButtonImpl(it) }
}
