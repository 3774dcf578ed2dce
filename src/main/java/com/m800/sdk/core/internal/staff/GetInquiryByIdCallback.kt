/*
 * Forwards an inquiry lookup result to the caller, and drops the inquiry whenever an error is
 * present.
 */
package com.m800.sdk.core.internal.staff

import com.m800.sdk.core.internal.room.LiveConnectInquiry

class GetInquiryByIdCallback(
    private val callback: (LiveConnectInquiry?, Throwable?) -> Unit
) : (LiveConnectInquiry?, Throwable?) -> Unit {

    override fun invoke(inquiry: LiveConnectInquiry?, e: Throwable?) {
        if (e != null) {
            callback(null, e)
        } else {
            // This branch is reached only without an error, so e is null here.
            callback(inquiry, e)
        }
    }
}
