/*
 * Adapts a network parameter-count record, returning each section's entry as a parameter adapter,
 * or null when the record lacks it.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.TemplateDetailData

class LiveConnectTemplateDetailParamsImpl(val result: TemplateDetailData.ParamCount) : LiveConnectTemplateDetailParams {

    /**
     * Each getter builds a new wrapper on every read and narrows the interface type to the
     * concrete adapter.
     */
    override val header: LiveConnectTemplateDetailParamImpl?
        get() = result.header?.let { LiveConnectTemplateDetailParamImpl(it) }
    override val body: LiveConnectTemplateDetailParamImpl?
        get() = result.body?.let { LiveConnectTemplateDetailParamImpl(it) }
    override val footer: LiveConnectTemplateDetailParamImpl?
        get() = result.footer?.let { LiveConnectTemplateDetailParamImpl(it) }
    override val button: LiveConnectTemplateDetailParamImpl?
        get() = result.button?.let { LiveConnectTemplateDetailParamImpl(it) }
}
