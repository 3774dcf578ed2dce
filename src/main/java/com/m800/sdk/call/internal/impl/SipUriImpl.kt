package com.m800.sdk.call.internal.impl

import com.m800.sdk.call.internal.util.sipuri.SipUri

internal class SipUriImpl(sipUri: String) : SipUri {
    override val sipNumber: String
    override val sipRealm: String

    init {
        // The check runs first, so split is only reached for a URI with exactly one '@'.
        SipUri.verifySipUri(sipUri)?.also { throw it }
        val parts = sipUri.split('@')
        this.sipNumber = parts[0]
        this.sipRealm = parts[1]
    }

    /**
     * Rebuilds the number@realm form from the two parts.
     */
    override fun toString(): String = "$sipNumber@$sipRealm"
}
