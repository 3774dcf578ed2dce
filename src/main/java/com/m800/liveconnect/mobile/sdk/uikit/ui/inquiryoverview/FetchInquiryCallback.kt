/*
 * Counts down the latch on every call, ignoring both profile and error, so a waiting thread
 * resumes whether the fetch succeeded or failed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import com.m800.sdk.core.auth.LiveConnectUserProfile
import java.util.concurrent.CountDownLatch

internal class FetchInquiryCallback (
    private val countDownLatch: CountDownLatch
) : (LiveConnectUserProfile?, Throwable?) -> Unit {

    override fun invoke(liveConnectUserProfile: LiveConnectUserProfile?, throwable: Throwable?) {
        countDownLatch.countDown()
    }
}
