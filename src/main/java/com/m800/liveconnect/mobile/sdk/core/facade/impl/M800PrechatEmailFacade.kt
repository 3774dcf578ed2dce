/*
 * Presents a prechat email entry from an M800Message as a PrechatEmailFacade, returning its
 * address and verification flag as stored.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

internal class M800PrechatEmailFacade(private val prechatEmail: M800Message.PrechatEmail) : MessageFacade.PrechatEmailFacade {
    override fun getEmail(): String {
        return prechatEmail.email
    }

    override fun isVerified(): Boolean {
        return prechatEmail.isVerified
    }
}
