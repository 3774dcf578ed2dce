/*
 * Formats a channel-type map entry as its type value, adding the count in parentheses when the
 * list has one or more names: two names give value(2), while a null or empty list gives just
 * value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.sdk.core.internal.room.LiveConnectInquiryChannelName
import com.m800.sdk.core.internal.room.LiveConnectInquiryChannelType

internal object ChannelTypeGaStringFormatter :
    (Map.Entry<LiveConnectInquiryChannelType, List<LiveConnectInquiryChannelName>?>) -> CharSequence {
    override fun invoke(it: Map.Entry<LiveConnectInquiryChannelType, List<LiveConnectInquiryChannelName>?>): CharSequence {
        return if ((it.value?.size ?: 0) >= 1) {
            "${it.key.value}(${it.value?.size ?: 0})"
        } else {
            it.key.value
        }
    }
}
