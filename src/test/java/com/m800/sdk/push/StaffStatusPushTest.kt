/*
 * This test signs Alice in, lets the push manager set up, installs a PushReceiver, and hands an
 * FCM RemoteMessage of type "lc.staff.status.account" with account SUSPENDED to a new
 * FCMPushService. It checks that the receiver gets the payload tagged FCM with the same nid. It
 * then waits up to 10 s for the auth manager to report that no user is signed in.
 */
package com.m800.sdk.push

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.m800.sdk.SdkOnBackendStub
import com.m800.sdk.core.auth.LiveConnectLoginResult
import com.m800.sdk.push.service.FCMPushService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An FCM data push handed to the SDK's FCM service reaches the notification handler of its type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StaffStatusPushTest : SdkOnBackendStub() {

    @Test
    fun suspendedStaffPushSignsOut() {
        val auth = core.liveconnectAuthenticationManager
        await<LiveConnectLoginResult> { auth.loginStaff("alice@demo.example", "alice-pass-1", it) }
        assertTrue(auth.isUserLogin())
        // Signed in, the push manager sets up its FCM service from a background job on the main thread.
        Thread.sleep(1000)
        // Idling runs the main-looper tasks posted during the sleep, including the FCM service
        // setup, before the push arrives.
        shadowOf(Looper.getMainLooper()).idle()

        // The Bundle becomes the RemoteMessage's data. The receiver sees these keys, for example
        // nid "n-1", in the JSONObject it gets.
        val data = Bundle().apply {
            putString("nid", "n-1")
            putString("pushType", "lc.staff.status.account")
            putString("cts", (System.currentTimeMillis() * 1_000_000).toString())  // nanoseconds
            putString("ttl", "600")
            putString("account", "SUSPENDED")
        }
        val received = LinkedBlockingQueue<Pair<ManufacturerType, JSONObject>>()
        // The receiver is installed only after sign-in and setup, just before the message is
        // handed in, so it sees only this push.
        core.pushManager!!.setPushReceiver(object : PushReceiver() {
            override fun onPushMessage(type: ManufacturerType, message: JSONObject) { received.add(type to message) }
            override fun onPushTokenType(type: ManufacturerType) {}
        })
        // The service is created directly instead of by the platform, so the SDK has to reach its
        // push manager from this fresh instance.
        FCMPushService().onMessageReceived(RemoteMessage(data))
        // A null from the 5 s poll makes the destructuring throw, which fails the test.
        val (type, message) = received.poll(5, TimeUnit.SECONDS)!!
        assertEquals(ManufacturerType.FCM, type)
        assertEquals("n-1", message.getString("nid"))

        // The staff status handler signs the suspended staff out.
        val deadline = System.currentTimeMillis() + 10_000
        // The loop ends when the staff is signed out or when 10 s have passed. The assertFalse
        // below tells the two apart.
        while (auth.isUserLogin() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertFalse(auth.isUserLogin())
    }
}
