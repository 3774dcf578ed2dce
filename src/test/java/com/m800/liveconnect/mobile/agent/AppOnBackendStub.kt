package com.m800.liveconnect.mobile.agent

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.m800.backendstub.BackendStub
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.agent.ui.MainRepository
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import com.m800.sdk.core.internal.error.M800ApiErrorException
import java.security.Security
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Test setup for the app on the backend stand-in: the app reaches it through its custom CSD link setting. */
abstract class AppOnBackendStub {
    protected lateinit var stub: BackendStub
    protected val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStub() {
        // The stand-in's self-signed certificate carries no transparency proofs: the app's certificate transparency
        // provider (installed by MainApplication) is left out, as it is for the SDK's tests.
        Security.removeProvider(CT_PROVIDER)
        // The device is on a validated network (the app checks before it asks the service discovery); the app's
        // install-time permission to look is granted, as Android grants it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        stub = BackendStub.fromSeedFile().start()
        stub.tls!!.trustInThisJvm()
        // The custom CSD link that the app's debug page writes.
        app.getPersistentPreferences().edit().putString("pref_csd_cust_link", stub.cdnLink).commit()
    }

    @After
    fun stopStub() {
        started.forEach { it.pause().stop().destroy() }
        // What a new process would not have: the cores and the shared sign-in state of this test.
        LiveConnectCore.getServiceList().forEach { LiveConnectCore.getInstance(it)?.uninitialize() }
        MainRepository.authenticationState.value = null
        Security.removeProvider(CT_PROVIDER)
        if (::stub.isInitialized) stub.close()
    }

    private val started = mutableListOf<ActivityController<MainActivity>>()

    protected fun startMain(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        started += controller
        idle()
        return controller.get()
    }

    /**
     * Behind the licence check by the test's own calls: alice signs in through the SDK (the stand-in refuses the
     * licence, the staff stays signed in), then the test leaves the licence state a granted request leaves and
     * the signed-in state the login page posts.
     */
    protected fun signInBehindLicence() {
        app.getPersistentPreferences().edit().putString("pref_key_serviceid", SERVICE).commit()
        initLiveConnectCore(app, SERVICE)
        val answers = LinkedBlockingQueue<Any>()
        LiveConnectCore.getDefaultInstance()!!.authenticationManager.loginStaff(
            email = "alice@demo.example", password = "alice-pass-1", callback = { result, error -> answers.add(error ?: result!!) })
        assertEquals(3110112, (answers.poll(20, TimeUnit.SECONDS) as M800ApiErrorException).code)
        app.getSharedPreferences("M800Pref-$SERVICE", Context.MODE_PRIVATE).edit().putBoolean("pref_login_license", true).commit()
        MainRepository.authenticationState.value = CinnoxAuthenticationState.Authorised
    }

    /** Runs the main thread's due work, frames and short delays included. */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Bounded polling for work on background threads (up to 20 s). */
    protected fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(200) {
            idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The data binding that the page's own code bound to its view. */
    protected inline fun <reified T : ViewDataBinding> Fragment.binding(): T = bindingIn(requireView(), T::class.java)!!

    protected fun <T : ViewDataBinding> bindingIn(view: View, type: Class<T>): T? =
        DataBindingUtil.getBinding<ViewDataBinding>(view)?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
            ?: (view as? ViewGroup)?.let { group ->
                (0 until group.childCount).firstNotNullOfOrNull { bindingIn(group.getChildAt(it), type) }
            }

    protected fun MainActivity.content(): Fragment? = supportFragmentManager.findFragmentById(android.R.id.content)

    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun clickPositive(dialog: Dialog) {
        when (dialog) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is android.app.AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> throw AssertionError("not an alert dialog: $dialog")
        }
        idle()
    }

    companion object {
        const val SERVICE = "demo.cinnox.com"
        private const val CT_PROVIDER = "CertificateTransparencyProvider"
    }
}
