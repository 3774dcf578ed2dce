/*
 * Follows the authentication states that the auth manager reports through its listener. The
 * listener is registered before each test and queues every state. next alternates short polls with
 * idling the main looper, because state changes may be posted there. signIn expects Authorised,
 * even though the licence is refused. staffStatus builds a staff status push and hands it to the
 * notification manager as a received push. Revoking Alice's tokens straight on the server makes
 * her next authenticated call end in AuthorisationRevoke with code 1070001.
 */
package com.m800.sdk.core.auth

import android.app.Application
import android.os.Looper
import com.m800.sdk.SdkOnBackendStub
import com.m800.backendstub.toJson
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The authentication states that the auth manager derives from the server's answers and staff status events. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationStateTest : SdkOnBackendStub() {
    private val states = LinkedBlockingQueue<CinnoxAuthenticationState>()
    private val listener = object : LiveConnectAuthenticationListener {
        override fun onAuthentificationStateChanged(state: CinnoxAuthenticationState) { states.add(state) }
        override fun onApiPermissionDeny() {}
    }

    @Before
    fun start() {
        core.liveconnectAuthenticationManager.registerListener(listener)
    }

    /**
     * Up to 200 rounds of a 100 ms poll plus a looper idle, so it waits about 20 s before it
     * returns null.
     */
    private fun next(): CinnoxAuthenticationState? {
        repeat(200) {
            states.poll(100, TimeUnit.MILLISECONDS)?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
        }
        return null
    }

    private fun signIn() {
        // The licence is refused, but the staff stays signed in (for the device page).
        core.liveconnectAuthenticationManager.loginStaff("alice@demo.example", "alice-pass-1") { _, _ -> }
        assertEquals(CinnoxAuthenticationState.Authorised, next())
    }

    /**
     * Each push gets a random nid, so repeated pushes stay distinct; cts is the current
     * milliseconds times 1,000,000, so 1,700,000,000,000 ms gives 1.7e18.
     */
    private fun staffStatus(account: String, reason: String? = null) = core.notificationManager.handlePushNotification(
        JSONObject(mapOf("nid" to UUID.randomUUID().toString(), "pushType" to "lc.staff.status.account",
            "cts" to (System.currentTimeMillis() * 1_000_000).toString(), "ttl" to "600", "account" to account, "reason" to reason)))

    @Test
    fun staffStatusEventsSignOutWithTheirState() {
        signIn()
        staffStatus("CREDENTIAL_EXPIRE")
        assertEquals(CinnoxAuthenticationState.AuthorisationExpired, next())
        // The expiry signed Alice out, so she signs in again before the second event.
        signIn()
        staffStatus("ACCESS_RULE_CHANGE", reason = "role_changed")
        assertEquals(CinnoxAuthenticationState.RoleChanged, next())
    }

    @Test
    fun anInvalidTokenAnswerRevokesTheAuthorisation() {
        signIn()
        // The session ends on the server (as when it is revoked elsewhere); the next call is answered 1070001.
        val tokens = core.m800AuthenticationManager as M800AuthenticationManagerImpl
        // A client that trusts the stub's certificate, used to revoke the session behind the SDK's
        // back with Alice's own access and refresh tokens; its answer is closed unread.
        val tls = SSLContext.getInstance("TLS").apply { init(null, arrayOf(stub.tls!!.trustManager), null) }
        OkHttpClient.Builder().sslSocketFactory(tls.socketFactory, stub.tls!!.trustManager).build().newCall(Request.Builder()
            .url("${stub.baseUrl}/auth/v1/service/svc-demo/users/token").header("Authorization", "bearer ${tokens.accessToken!!.token}")
            .put(toJson(mapOf("grant_type" to "revoke", "refresh_token" to tokens.refreshToken!!.token, "eid" to "eid-alice"))
                .toRequestBody("application/json".toMediaType())).build()).execute().close()

        // Any authenticated request will do, because its answer carries the revoked-token code.
        // The cast below fails if a different state arrives.
        core.liveconnectAuthenticationManager.getLoginDevices { _, _ -> }
        assertEquals(1070001, (next() as CinnoxAuthenticationState.AuthorisationRevoke).code)
    }
}
