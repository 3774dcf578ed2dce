/*
 * Maps a destination type to its value text, serving as the joinToString transform for the
 * destination request's type filter.
 */
package com.m800.sdk.core.internal.room

internal object DestinationTypeText : (LiveConnectInquiryDestinationType) -> CharSequence {
    override fun invoke(it: LiveConnectInquiryDestinationType) = it.value
}
