package com.m800.liveconnect.mobile.sdk.uikit.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.m800.backendstub.BackendStub
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionManagerImpl
import com.m800.sdk.core.internal.staff.LiveConnectPermission
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import com.m800.sdk.core.internal.M800InternalCore
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * Test setup for the UI kit's screens on the started app: the backend stand-in (one for the test JVM's sandbox, as the
 * SDK core keeps one instance per service), the core for its service, alice signed in through the SDK (the stand-in
 * refuses the licence; the test itself records the licence as granted, as only a test may), and an activity that the
 * navigator shows pages in, as MainActivity roots it.
 */
abstract class StaffOnBackendStub {
    protected val stub: BackendStub get() = shared!!
    protected val core: LiveConnectCore get() = LiveConnectCore.getInstance(SERVICE)!!
    protected lateinit var activity: AppCompatActivity

    @Before
    fun signInAndOpenHost() {
        ShadowLog.stream = System.out
        val context = RuntimeEnvironment.getApplication()
        // MainApplication installs the certificate-transparency provider; on the JVM host its trust manager
        // factory and Conscrypt's default-keystore lookup call each other without end, and the stand-in's
        // self-signed certificate carries no SCTs: the test trusts the stand-in the way the SDK tests do.
        java.security.Security.getProviders().filter { it.javaClass.name.contains("certificatetransparency") }
            .forEach { java.security.Security.removeProvider(it.name) }
        if (shared == null) {
            shared = BackendStub.fromSeedFile().start().also { it.tls!!.trustInThisJvm() }
        }
        context.getSharedPreferences("pref_persisted", Context.MODE_PRIVATE).edit()
            .putString("pref_csd_cust_link", stub.cdnLink).putString("pref_key_serviceid", SERVICE).commit()
        M800InternalCore.environment = "prod"
        if (LiveConnectCore.getInstance(SERVICE) == null) LiveConnectCore.initialize(context, SERVICE)
        LiveConnectCore.setDefaultInstance(SERVICE)
        val auth = core.authenticationManager
        if (!auth.isUserLogin()) {
            val answers = LinkedBlockingQueue<Any>()
            auth.loginStaff("alice@demo.example", "alice-pass-1") { result, error -> answers.add(result ?: error ?: Unit) }
            answers.poll(20, TimeUnit.SECONDS) ?: throw AssertionError("no sign-in answer")
        }
        check(auth.isUserLogin()) { "alice is not signed in" }
        // Behind the licence check by the test's own call.
        (M800BaseManager.getInstance(SERVICE) as M800InternalCore).m800Context.preference
            .putBoolean("pref_login_license", true)
        if (!callControllerStarted) {
            // As MainActivity does once the staff is authorised: the call controller listens to the call manager.
            LiveConnectCallController.getInstance().initialize()
            callControllerStarted = true
        }
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        LiveConnectUIManager.navigator.setRoot(activity, android.R.id.content)
        // alice's role permissions, which the main screen has loaded by the time a page is used.
        waitFor("alice's role permissions") {
            RolePermissionManagerImpl.getInstance(activity)!!.checkIsPermissionEnable(LiveConnectPermission.INTERNAL_CALL)
        }
    }

    protected fun currentPage(): LiveConnectBaseFragment? =
        activity.supportFragmentManager.findFragmentById(android.R.id.content) as? LiveConnectBaseFragment

    /** Runs the main looper until the condition holds (work on background threads posts back to it), up to 20 s. */
    protected fun waitFor(what: String, condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (true) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            if (System.currentTimeMillis() > until) throw AssertionError("timed out waiting for $what")
            Thread.sleep(50)
        }
    }

    /** The texts that the test's activity and the one the app takes as current (snack bars go there) show now. */
    protected fun shownTexts(): List<String> =
        listOfNotNull(activity, LiveConnectActivityStateMonitor.currentActivity).distinct()
            .flatMap { shownTexts(it.window.decorView) }

    private fun shownTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && !view.text.isNullOrEmpty()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return texts
    }

    companion object {
        const val SERVICE = "demo.cinnox.com"
        private var shared: BackendStub? = null
        private var callControllerStarted = false
    }
}
