/*
 * Top-level adapter for a template-detail result, wrapping its parameter counts and its template
 * in their adapter classes.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.TemplateDetailData

class LiveConnectTemplateDetailImpl(val result: TemplateDetailData.TemplateDetailResult): LiveConnectTemplateDetail {
    /**
     * Each read builds a new wrapper, and a null part of the result stays null.
     */
    override val paramCount: LiveConnectTemplateDetailParamsImpl?
        get() = result.paramCount?.let { LiveConnectTemplateDetailParamsImpl(it) }
    override val template: LiveConnectTemplateDetailComponentsImpl?
        get() = result.template?.let { LiveConnectTemplateDetailComponentsImpl(it) }
}
