/*
 * Passes an inquiry lookup result on to a wrapped lambda. The inquiry is dropped whenever an error
 * is present, so the caller sees either the data or the error, never both.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiry

class GetInquiryByIdCallback(private val callback: (data: LiveConnectInquiry?, throwable: Throwable?) -> Unit): Function2<LiveConnectInquiry?, Throwable?, Unit> {
    override fun invoke(data: LiveConnectInquiry?, throwable: Throwable?) {
        throwable?.run {
            callback.invoke(null, throwable)
            return
        }
        callback.invoke(data, null)
    }
}
