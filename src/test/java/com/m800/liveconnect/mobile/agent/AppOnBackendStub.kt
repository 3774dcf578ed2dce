package com.m800.liveconnect.mobile.agent

import android.Manifest
import android.app.AlertDialog as PlatformAlertDialog
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import com.google.android.material.tabs.TabLayout
import com.m800.backendstub.BackendStub
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.agent.ui.MainRepository
import com.m800.liveconnect.mobile.agent.ui.notification.MainNotificationManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryData
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail.InquiryDetailPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview.InquiryOverviewFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview.InquiryOverviewViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.NotificationHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.rolepermission.RolePermissionManagerImpl
import com.m800.liveconnect.mobile.sdk.uikit.utils.FullScreenIntentPermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactFilter
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.staff.LiveConnectPermission
import com.m800.sdk.core.room.LiveConnectInquiryStatus
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Test setup for the app and its UI kit on the backend stand-in: the app reaches it through its custom CSD link
 * setting. With [signedIn], alice is signed in before each test, behind the licence check by the test's own calls.
 */
abstract class AppOnBackendStub(private val signedIn: Boolean = false) {
    protected lateinit var stub: BackendStub
    protected val app: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun startStub() {
        ShadowLog.stream = System.out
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
        if (signedIn) signIn()
    }

    @After
    fun stopStub() {
        started.forEach { it.pause().stop().destroy() }
        // What a new process would not have: the cores, the passcode manager, the app's notification manager (with its
        // listeners on this test's SDK), the messages it has notified, the shared sign-in state of this test and a reminder
        // bar closed in it.
        LiveConnectCore.getServiceList().forEach { LiveConnectCore.getInstance(it)?.uninitialize() }
        PassCodeManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        MainNotificationManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        (NotificationHelper::class.java.getDeclaredField("displayedNotificationIds").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        MainRepository.authenticationState.value = null
        FullScreenIntentPermissionHelper.closeBySelf.value = false
        if (::stub.isInitialized) stub.close()
    }

    private val started = mutableListOf<ActivityController<MainActivity>>()
    private var shown: AppCompatActivity? = null

    protected fun startMain(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        started += controller
        shown = controller.get()
        idle()
        return controller.get()
    }

    /** The last started MainActivity built again from its saved state, as Android does on a rotation. */
    protected fun recreateMain(): MainActivity {
        shown = started.last().recreate().get()
        idle()
        return shown as MainActivity
    }

    /** An activity that the navigator shows the UI kit's pages in, with the call controller, as MainActivity has them. */
    protected fun host(): AppCompatActivity =
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().also {
            LiveConnectUIManager.navigator.setRoot(it, android.R.id.content)
            LiveConnectCallController.getInstance().initialize()
            shown = it
        }

    /**
     * Behind the licence check by the test's own calls: the staff signs in through the SDK on the service chosen as on
     * the service page (the stand-in refuses the licence, the staff stays signed in), then the test leaves the
     * licence state a granted request leaves and the signed-in state the login page posts, and waits for the staff's
     * role permissions, which the app's first pages after sign-in load.
     */
    protected fun signIn(email: String = "alice@demo.example", password: String = "alice-pass-1") {
        app.getPersistentPreferences().edit().putString("pref_key_serviceid", SERVICE).commit()
        initLiveConnectCore(app, SERVICE)
        val answers = LinkedBlockingQueue<Any>()
        LiveConnectCore.getDefaultInstance()!!.authenticationManager.loginStaff(
            email = email, password = password, callback = { result, error -> answers.add(error ?: result!!) })
        assertEquals(3110112, (answers.poll(20, TimeUnit.SECONDS) as M800ApiErrorException).code)
        grantLicenceByTest()
        val roles = RolePermissionManagerImpl.getInstance(app)!!
        waitUntil("the staff's role permissions") {
            roles.checkIsPermissionView(LiveConnectPermission.INQUIRY_OVERVIEW) &&
                roles.checkIsPermissionEnable(LiveConnectPermission.INTERNAL_CALL)
        }
    }

    /** The licence state a granted request leaves (the stand-in refuses every licence) and the signed-in state the sign-in page then posts. */
    protected fun grantLicenceByTest() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("pref_login_license", true).commit()
        (M800BaseManager.getInstance(SERVICE) as M800InternalCore).m800Context.preference.putBoolean("pref_login_license", true)
        MainRepository.authenticationState.value = CinnoxAuthenticationState.Authorised
    }

    /** Runs the main thread's due work, frames and short delays included. */
    protected fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Idles the main looper until [done], for up to 20 s (the work runs on background threads). */
    protected fun waitUntil(what: String, done: () -> Boolean) {
        repeat(200) {
            idle()
            if (done()) return
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what; the screen shows ${shown?.let { texts(it.window.decorView) }}")
    }

    /** The page on top, as the navigator (or MainActivity) put it in the last started activity's content. */
    protected fun currentPage(): Fragment? = shown!!.supportFragmentManager.findFragmentById(android.R.id.content)

    /** The data binding that the page's own code bound to its view. */
    protected inline fun <reified T : ViewDataBinding> Fragment.binding(): T = bindingIn(requireView(), T::class.java)!!

    protected fun <T : ViewDataBinding> bindingIn(view: View, type: Class<T>): T? =
        DataBindingUtil.getBinding<ViewDataBinding>(view)?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
            ?: (view as? ViewGroup)?.let { group ->
                (0 until group.childCount).firstNotNullOfOrNull { bindingIn(group.getChildAt(it), type) }
            }

    protected fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts that the last started activity and the one the app takes as current (snack bars go there) show now. */
    protected fun shownTexts(): List<String> =
        listOfNotNull(shown, LiveConnectActivityStateMonitor.currentActivity).distinct()
            .flatMap { texts(it.window.decorView) }.filter { it.isNotEmpty() }

    protected fun AppCompatActivity.shows(text: String) = texts(window.decorView).any { text in it }

    protected fun View.findByText(text: String): TextView? = when {
        visibility != View.VISIBLE -> null
        this is TextView && text in this.text.toString() -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findByText(text) }
        else -> null
    }

    /** Clicks the view showing [text], or the nearest view around it that takes clicks (a list row, a button). */
    protected fun AppCompatActivity.click(text: String) = window.decorView.click(text)

    /** Clicks the view under this one showing [text], or the nearest view around it that takes clicks. */
    protected fun View.click(text: String) {
        var view: View = findByText(text) ?: throw AssertionError("no view shows \"$text\"")
        while (!view.hasOnClickListeners()) view = view.parent as? View ?: throw AssertionError("nothing takes a click on \"$text\"")
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger put down and lifted at the middle of [view], in the window that shows it (a page or a dialog). */
    protected fun touch(view: View) {
        // A disabled view takes no touch (e.g. the call page enables its transfer button once the talking call is checked).
        waitUntil("the view to touch enabled") { view.isEnabled }
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, if (action == MotionEvent.ACTION_UP) down + 50 else down, action,
                at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    /** Chooses a toolbar menu item of the page on top, as a tap on it would. */
    protected fun AppCompatActivity.menu(id: Int) {
        val toolbar = (supportFragmentManager.findFragmentById(android.R.id.content) as LiveConnectBaseFragment).toolbar ?: throw AssertionError("the page has no toolbar")
        toolbar.menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Presses the positive button of the dialog on screen. */
    protected fun confirmDialog() {
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            is PlatformAlertDialog -> dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            else -> throw AssertionError("not an alert dialog: $dialog")
        }
        idle()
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
        // MainActivity's inquiry tab holds the overview; another activity is given one.
        val overview = activity.supportFragmentManager.fragments.firstOrNull { it is InquiryOverviewFragment }
            ?: InquiryOverviewFragment().also { activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
        val tabs = overview.requireView().findViewById<TabLayout>(R.id.tabLayout)
        val title = activity.getString(tab)
        tabs.getTabAt((0 until tabs.tabCount).first { texts(tabs.getTabAt(it)!!.customView!!).contains(title) })!!.view.performClick()
        val model = ViewModelProvider(activity)[InquiryOverviewViewModel::class.java]
        val list = when (tab) {
            R.string.lc_inquiryOverview_tab_open -> model.openInquiries
            R.string.lc_inquiryOverview_tab_handling -> model.handlingInquiries
            R.string.lc_inquiryOverview_tab_closed -> model.archivedInquiries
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
        waitUntil("the inquiry's detail") { activity.supportFragmentManager.findFragmentById(android.R.id.content) is InquiryDetailFragment }
    }

    protected fun storedInquiry(id: String) = stub.inquiry("svc-demo", id)!!
    protected fun storedContact(id: String) = stub.customerContact("svc-demo", id)!!

    companion object {
        const val SERVICE = "demo.cinnox.com"
    }
}
