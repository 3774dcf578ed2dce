/*
 * Adapts a template-detail button record to the detail button interface, reading each field from
 * the wrapped result on every access.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.TemplateDetailData

class LiveConnectTemplateDetailComponentButtonImpl(val result: TemplateDetailData.Button): LiveConnectTemplateDetailComponentButton {
    /**
     * A null raw type gives null, and any non-null string that matches no constant falls back to
     * URL.
     */
    override val type: LiveConnectTemplateButtonType?
        get() = result.type?.let { LiveConnectTemplateButtonType.fromValue(it) }
    override val text: String?
        get() = result.text
    override val url: String?
        get() = result.url
    override val phoneNumber: String?
        get() = result.phone_number
}
