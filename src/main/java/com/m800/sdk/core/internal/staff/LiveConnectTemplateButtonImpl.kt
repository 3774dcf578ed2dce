/*
 * Adapts a network button record to the button interface by reading the wrapped result again on
 * every property access.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.network.service.data.TemplateData

class LiveConnectTemplateButtonImpl(val result: TemplateData.Button) : LiveConnectTemplateButton {
    /**
     * A null raw type stays null, while a non-null string that matches no constant becomes URL.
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
