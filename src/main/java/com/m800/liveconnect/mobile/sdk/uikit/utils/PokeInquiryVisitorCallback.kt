/*
 * Callbacks for a poke inquiry outcome: success or two error kinds.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

interface PokeInquiryVisitorCallback {
    fun onSuccess()
    fun onGeneralError()
    fun onAnotherInquiryError()
}
