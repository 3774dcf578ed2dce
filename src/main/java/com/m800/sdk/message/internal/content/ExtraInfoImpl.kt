/*
 * Holds an optional template payload that stays null until setTemplatePayload is called and is
 * read through M800Message.ExtraInfo; toString always prints it.
 */
package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.message.M800Message

class ExtraInfoImpl: M800Message.ExtraInfo {
    private var mTemplatePayload: String? = null

    override val templatePayload: String? get() = mTemplatePayload

    fun setTemplatePayload(payload: String) {
        mTemplatePayload = payload
    }

    override fun toString() = "ExtraInfoImpl(" +
            "mTemplatePayload=$mTemplatePayload" +
            ")"
}
