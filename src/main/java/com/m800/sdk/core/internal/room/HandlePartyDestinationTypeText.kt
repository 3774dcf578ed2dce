/*
 * Maps a destination type to its value text, the same mapping DestinationTypeText performs.
 */
package com.m800.sdk.core.internal.room

internal object HandlePartyDestinationTypeText :
    (LiveConnectInquiryDestinationType) -> CharSequence {
    override fun invoke(it: LiveConnectInquiryDestinationType) = it.value
}
