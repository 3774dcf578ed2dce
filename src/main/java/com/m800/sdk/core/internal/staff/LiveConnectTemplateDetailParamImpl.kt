package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.TemplateDetailData

/**
 * Forwards a network parameter record's type, index and count unchanged, reading the wrapped
 * result on every access.
 */
class LiveConnectTemplateDetailParamImpl(val result: TemplateDetailData.Param) : LiveConnectTemplateDetailParam {
    override val type: String?
        get() = result.type
    override val index: Int?
        get() = result.index
    override val count: Int?
        get() = result.count
}
