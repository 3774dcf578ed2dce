/*
 * Presents a prechat phone entry as a PrechatPhoneFacade, returning its number and verification
 * flag exactly as the wrapped entry holds them.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

internal class M800PrechatPhoneFacade(private val prechatPhone: M800Message.PrechatPhone) : MessageFacade.PrechatPhoneFacade {
    override fun getPhone(): String {
        return prechatPhone.phone
    }

    override fun isVerified(): Boolean {
        return prechatPhone.isVerified
    }
}
