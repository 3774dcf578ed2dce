/*
 * Hands a profile result to a waiting thread by storing it in the shared reference and then
 * releasing the latch.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import com.m800.sdk.core.staff.LiveConnectStaffProfile
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

internal class HandleNewNotificationCallback(
    private val profile: Ref.ObjectRef<LiveConnectStaffProfile?>,
    private val latch: CountDownLatch
) : (LiveConnectStaffProfile?, Throwable?) -> Unit {
    override fun invoke(staffProfile: LiveConnectStaffProfile?, throwable: Throwable?) {
        profile.element = staffProfile
        // Counting down after the store lets the thread blocked on the latch read the profile once
        // it wakes.
        latch.countDown()
    }
}
