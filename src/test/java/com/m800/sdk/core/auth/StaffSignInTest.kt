package com.m800.sdk.core.auth

import android.app.Application
import android.content.Context
import com.m800.backendstub.BackendStub
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Staff sign-in through the SDK's authentication manager against the backend stand-in, as the login page joins it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StaffSignInTest {
    private lateinit var stub: BackendStub
    private lateinit var auth: LiveConnectAuthenticationManager

    @Before
    fun start() {
        stub = BackendStub.fromSeedFile().start()
        stub.tls!!.trustInThisJvm()
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("pref_persisted", Context.MODE_PRIVATE).edit()
            .putString("pref_csd_cust_link", stub.cdnLink).commit()
        // As M800Initializer and LiveConnectCore.initialize start the core for the current service.
        M800InternalCore.environment = "prod"
        auth = M800BaseManager.initialize(context, "demo.cinnox.com").liveconnectAuthenticationManager
    }

    @After
    fun stop() = stub.close()

    private fun <T> await(call: ((T?, Throwable?) -> Unit) -> Unit): Pair<T?, Throwable?> {
        val answers = LinkedBlockingQueue<Pair<T?, Throwable?>>()
        call { value, error -> answers.add(value to error) }
        return answers.poll(20, TimeUnit.SECONDS) ?: throw AssertionError("no answer")
    }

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
