/*
 * Maps a destination type to its value, for use wherever a CharSequence is needed for each item.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectInquiryDestinationType

internal object FilterDestinationTypeFormatter : (LiveConnectInquiryDestinationType) -> CharSequence {
    override fun invoke(it: LiveConnectInquiryDestinationType): CharSequence {
        return it.value
    }
}
