package com.m800.sdk.core.auth

import android.app.Application
import com.m800.sdk.SdkOnBackendStub
import com.m800.sdk.core.internal.error.M800ApiErrorException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Staff sign-in through the SDK's authentication manager against the backend stand-in, as the login page joins it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StaffSignInTest : SdkOnBackendStub() {
    private val auth get() = core.liveconnectAuthenticationManager

    @Test
    fun signInStopsAtTheRefusedLicence() {
        // The token is granted, but the sign-in flow's licence request is refused (device quota): the app shows
        // the refusal and keeps the signed-in staff for its device page.
        val (result, error) = await<LiveConnectLoginResult> { auth.loginStaff("alice@demo.example", "alice-pass-1", it) }
        assertFalse(result!!.success)
        assertEquals(3110112, (error as M800ApiErrorException).code)
        assertTrue(auth.isUserLogin())
        assertEquals("eid-alice", auth.currentUser!!.eId)
    }

    @Test
    fun wrongPasswordFails() {
        val (result, error) = await<LiveConnectLoginResult> { auth.loginStaff("alice@demo.example", "not-her-password", it) }
        assertFalse(result!!.success)
        assertEquals(1060000, (error as M800ApiErrorException).code)
        assertFalse(auth.isUserLogin())
    }
}
