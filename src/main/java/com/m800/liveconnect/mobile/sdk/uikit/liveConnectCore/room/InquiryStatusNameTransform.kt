package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room

import com.m800.sdk.core.room.LiveConnectInquiryStatus

import java.util.Locale

internal object InquiryStatusNameTransform : Function1<LiveConnectInquiryStatus, CharSequence> {
    /**
     * The root locale is used, so locales with special casing rules, such as Turkish dotted and
     * dotless i, do not change the result.
     */
    override fun invoke(status: LiveConnectInquiryStatus): CharSequence = status.name.lowercase(Locale.ROOT)
}
