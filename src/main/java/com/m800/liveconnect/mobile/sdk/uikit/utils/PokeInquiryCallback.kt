/*
 * Declares three outcome callbacks: one for success and two for distinct error cases.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

interface PokeInquiryCallback {
    fun onSuccess()
    fun onAnotherInquiryError()
    fun onGeneralError()
}
