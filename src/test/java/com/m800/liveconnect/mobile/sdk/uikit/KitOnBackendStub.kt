package com.m800.liveconnect.mobile.sdk.uikit

import android.Manifest
import android.content.Context
import com.m800.backendstub.BackendStub
import com.m800.liveconnect.mobile.agent.initLiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager
import com.m800.sdk.core.auth.LiveConnectLoginResult
import java.security.Security
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test setup for the UI kit in the started app: the backend stand-in, the app pointed at it through its custom CSD
 * link, and the service picked as on the service page (initLiveConnectCore).
 */
abstract class KitOnBackendStub {
    protected lateinit var stub: BackendStub

    @Before
    fun startStub() {
        // Each test's app is a new process on a device: the previous test's core and passcode manager are gone.
        LiveConnectCore.getDefaultInstance()?.uninitialize()
        PassCodeManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The certificate-transparency provider that MainApplication installs first in line asks, on the JVM host,
        // Conscrypt for the default trust store, which asks the first provider again without end; the stand-in's
        // self-signed certificate is in no transparency log either.
        Security.removeProvider("CertificateTransparencyProvider")
        stub = BackendStub.fromSeedFile().start()
        stub.tls!!.trustInThisJvm()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        app.getSharedPreferences("pref_persisted", Context.MODE_PRIVATE).edit()
            .putString("pref_csd_cust_link", stub.cdnLink).commit()
        initLiveConnectCore(app, "demo.cinnox.com")
    }

    @After
    fun stopStub() {
        LiveConnectCore.getDefaultInstance()?.uninitialize()
        stub.close()
    }

    /** Signs the staff in through the SDK; the stand-in refuses the licence and the staff stays signed in. */
    protected fun signIn(email: String, password: String) {
        val answers = LinkedBlockingQueue<Any>()
        LiveConnectCore.getDefaultInstance()!!.authenticationManager.loginStaff(email, password) { result: LiveConnectLoginResult?, error: Throwable? ->
            answers.add(error ?: result ?: "none")
        }
        val answer = answers.poll(20, TimeUnit.SECONDS) ?: throw AssertionError("no sign-in answer")
        check(LiveConnectCore.getDefaultInstance()!!.authenticationManager.isUserLogin()) { "not signed in: $answer" }
    }

    protected fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }
}
