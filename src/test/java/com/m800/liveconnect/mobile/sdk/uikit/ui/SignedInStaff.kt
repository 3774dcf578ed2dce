package com.m800.liveconnect.mobile.sdk.uikit.ui

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.m800.backendstub.BackendStub
import com.m800.liveconnect.mobile.agent.initLiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Test setup for the UI kit's staff screens: the backend stand-in, the app's core for its service (as the login page
 * starts it), staff alice signed in through the SDK, and an activity that the navigator is rooted in (as MainActivity
 * roots it). The stand-in refuses the licence; the test itself records the licence as granted.
 */
abstract class SignedInStaff {
    protected lateinit var stub: BackendStub
    protected val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        stub = BackendStub.fromSeedFile().start()
        stub.tls!!.trustInThisJvm()
        context.getSharedPreferences("pref_persisted", Context.MODE_PRIVATE).edit()
            .putString("pref_csd_cust_link", stub.cdnLink).commit()
        initLiveConnectCore(context, "demo.cinnox.com")
        val answers = LinkedBlockingQueue<Any>()
        LiveConnectCore.getDefaultInstance()!!.authenticationManager
            .loginStaff("alice@demo.example", "alice-pass-1") { result, error -> answers.add(error ?: result!!) }
        waitUntil("the sign-in answer") { answers.isNotEmpty() }
        // Behind the licence check by the test's own call (the stand-in always refuses the licence).
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_login_license", true).commit()
    }

    @After
    fun stopStub() = stub.close()

    protected fun host(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
            LiveConnectUIManager.navigator.setRoot(it, android.R.id.content)
        }

    /** Idles the main looper until [done], for up to 20 s (the work runs on background threads). */
    protected fun waitUntil(what: String, done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
        fail("timed out waiting for $what")
    }

    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun AppCompatActivity.shows(text: String) = texts(window.decorView).any { text in it }

    protected fun View.findByText(text: String): View? = when {
        this is TextView && this.text.toString() == text && visibility == View.VISIBLE -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findByText(text) }
        else -> null
    }
}
