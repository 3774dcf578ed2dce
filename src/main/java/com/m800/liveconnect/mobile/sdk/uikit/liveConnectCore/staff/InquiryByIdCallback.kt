/*
 * Wraps an inquiry callback: a non-null throwable is passed with a null inquiry; otherwise the
 * inquiry and a null throwable go through unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.room.LiveConnectInquiry

class InquiryByIdCallback(
    private val callback: (LiveConnectInquiry?, Throwable?) -> Unit,
) : (LiveConnectInquiry?, Throwable?) -> Unit {
    override fun invoke(
        data: LiveConnectInquiry?,
        throwable: Throwable?,
    ) {
        if (throwable != null) {
            callback(
                null,
                throwable,
            )
            return
        }
        callback(
            data,
            throwable,
        )
    }
}
