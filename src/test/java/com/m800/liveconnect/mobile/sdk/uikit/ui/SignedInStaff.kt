package com.m800.liveconnect.mobile.sdk.uikit.ui

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactFilter
import org.robolectric.shadows.ShadowDialog
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview.InquiryOverviewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview.InquiryOverviewViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionManagerImpl
import com.m800.sdk.core.internal.staff.LiveConnectPermission
import org.robolectric.shadows.ShadowLog
import androidx.preference.PreferenceManager
import com.m800.backendstub.BackendStub
import com.m800.liveconnect.mobile.agent.initLiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import java.security.Security
import java.time.Duration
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
 * MainApplication installs the certificate transparency provider as the JVM's first security provider; the test takes
 * it out again before any TLS: the stand-in's certificate, made at start, is in no certificate transparency log, and
 * off Android the provider cannot run (under Robolectric's Conscrypt its trust manager and Conscrypt's default trust
 * store build each other without end; without Conscrypt it needs Android's X509TrustManagerExtensions methods).
 */
abstract class SignedInStaff {
    protected lateinit var stub: BackendStub
    protected val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        ShadowLog.stream = System.out
        Security.removeProvider("CertificateTransparencyProvider")
        stub = BackendStub.fromSeedFile().start()
        stub.tls!!.trustInThisJvm()
        // The custom CSD link (as the debug page writes it) and the service chosen on the login service page.
        context.getSharedPreferences("pref_persisted", Context.MODE_PRIVATE).edit()
            .putString("pref_csd_cust_link", stub.cdnLink).putString("pref_key_serviceid", "demo.cinnox.com").commit()
        initLiveConnectCore(context, "demo.cinnox.com")
        val answers = LinkedBlockingQueue<Any>()
        LiveConnectCore.getDefaultInstance()!!.authenticationManager
            .loginStaff("alice@demo.example", "alice-pass-1") { result, error -> answers.add(error ?: result!!) }
        waitUntil("the sign-in answer") { answers.isNotEmpty() }
        // The staff's role permissions, loaded as the app's first pages after sign-in load them.
        val roles = RolePermissionManagerImpl.getInstance(context)!!
        waitUntil("the staff's role permissions") { roles.checkIsPermissionView(LiveConnectPermission.INQUIRY_OVERVIEW) }
        // Behind the licence check by the test's own call (the stand-in always refuses the licence).
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_login_license", true).commit()
    }

    @After
    fun stopStub() {
        // The core and its caches outlive the test's application: the next test starts its own, on its own stand-in.
        LiveConnectCore.getDefaultInstance()?.uninitialize()
        if (::stub.isInitialized) stub.close()
    }

    private var activity: AppCompatActivity? = null

    protected fun host(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
            LiveConnectUIManager.navigator.setRoot(it, android.R.id.content)
            activity = it
        }

    /** Idles the main looper until [done], for up to 20 s (the work runs on background threads). */
    protected fun waitUntil(what: String, done: () -> Boolean) {
        repeat(200) {
            // Runs the main looper's due tasks and lets its clock on, so posted delays and frames run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
        fail("timed out waiting for $what; the screen shows ${activity?.let { texts(it.window.decorView) }}")
    }

    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun AppCompatActivity.shows(text: String) = texts(window.decorView).any { text in it }

    protected fun View.findByText(text: String): TextView? = when {
        visibility != View.VISIBLE -> null
        this is TextView && text in this.text.toString() -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findByText(text) }
        else -> null
    }

    /** Clicks the view showing [text], or the nearest view around it that takes clicks (a list row, a button). */
    protected fun AppCompatActivity.click(text: String) {
        var view: View = window.decorView.findByText(text) ?: throw AssertionError("no view shows \"$text\"")
        while (!view.hasOnClickListeners()) view = view.parent as? View ?: throw AssertionError("nothing takes a click on \"$text\"")
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The page on top, as the navigator put it in the activity's content. */
    protected val AppCompatActivity.page: Fragment?
        get() = supportFragmentManager.findFragmentById(android.R.id.content)

    /** Chooses a toolbar menu item of the page on top, as a tap on it would. */
    protected fun AppCompatActivity.menu(id: Int) {
        val toolbar = (page as LiveConnectBaseFragment).toolbar ?: throw AssertionError("the page has no toolbar")
        toolbar.menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses the positive button of the dialog on screen. */
    protected fun confirmDialog() {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The customer contacts whose names hold [search], through the SDK's contact manager. */
    protected fun customerContacts(search: String): List<M800Contact> {
        val answers = LinkedBlockingQueue<List<M800Contact>>()
        LiveConnectCore.getDefaultInstance()!!.contactManager
            .getContacts(M800ContactFilter("customer", search = search)) { list, _ -> answers.add(list.orEmpty()) }
        return answers.poll(20, TimeUnit.SECONDS) ?: throw AssertionError("no contacts answer")
    }

    /**
     * The inquiry overview (the main screen's inquiry tab) in [activity], with its [tab] selected; waits until the
     * tab's list, as the overview's view model hands it to the tab, holds the visitor [name], and returns that row.
     */
    protected fun overviewRow(activity: AppCompatActivity, tab: Int, name: String): InquiryData {
        if (activity.page !is InquiryOverviewFragment) {
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, InquiryOverviewFragment()).commitNow()
        }
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        val title = activity.getString(tab)
        tabs.getTabAt((0 until tabs.tabCount).first { texts(tabs.getTabAt(it)!!.customView!!).contains(title) })!!.select()
        val model = ViewModelProvider(activity)[InquiryOverviewViewModel::class.java]
        val list = when (tab) {
            R.string.lc_inquiryOverview_tab_open -> model.openInquiries
            R.string.lc_inquiryOverview_tab_handling -> model.handlingInquiries
            else -> model.missedInquiries
        }
        var row: InquiryData? = null
        waitUntil("$name in the $title list") { row = list.value?.firstOrNull { it.visitorName?.contains(name) == true }; row != null }
        return row!!
    }

    /** Opens an open inquiry's detail page, as a tap on its row in the overview's open tab does. */
    protected fun openDetail(activity: AppCompatActivity, row: InquiryData) {
        LiveConnectUIManager.navigator.presentPage(Page.INQUIRY_DETAIL,
            InquiryDetailPageArgs(inquiryData = row, inquiryStatus = LiveConnectInquiryStatus.PENDING, mode = InquiryDetailFragment.Mode.DETAIL))
        waitUntil("the inquiry's detail") { activity.page is InquiryDetailFragment }
    }

    protected fun storedInquiry(id: String) = stub.inquiry("svc-demo", id)!!
    protected fun storedContact(id: String) = stub.customerContact("svc-demo", id)!!
}
