/*
 * Hosts the agent's main screen and steers it by authentication state. SDK callbacks and local
 * code post changes to MainRepository.authenticationState, and onAuthenticationStateChanged, fed
 * by the view model's observed state, does one of three things: it shows the service page, builds
 * the tab pager through onAuthorised, or logs out and runs the kick-out dialog. A notification tap
 * arrives as an intent carrying a request code. It is handled at once while authorised; otherwise
 * it waits in the stored intent until onAuthorised handles it. Resume and pause start and stop the
 * feedback monitor and recheck the pass code, announcements and licence, and onDestroy undoes the
 * registrations made in onCreate and onAuthorised.
 */
package com.m800.liveconnect.mobile.agent.ui

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayoutMediator
import com.m800.liveconnect.mobile.agent.BuildConfig
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_CALL_HANDLE
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_CALL_PICKUP
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_CLOSED_INQUIRY
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_CONFERENCE_INVITE
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_CONNECTION
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_DEFAULT
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_INCOMING_MESSAGE
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_IVR_PARKING_CALL_HANDLE
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_KEY
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_MISSED_CALL
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_MISSED_INQUIRY
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_PENDING_INQUIRY
import com.m800.liveconnect.mobile.agent.INTENT_REQUEST_TRANSFER_INQUIRY
import com.m800.liveconnect.mobile.agent.INTENT_RESEND_FAILED
import com.m800.liveconnect.mobile.agent.INTENT_UNDELIVERED_MESSAGE
import com.m800.liveconnect.mobile.agent.KEY_CONFERENCE_CALL_CONFERENCE_ROOM_ID
import com.m800.liveconnect.mobile.agent.KEY_IM_ARGS_EXTRA
import com.m800.liveconnect.mobile.agent.KEY_INQUIRY_ID_EXTRA
import com.m800.liveconnect.mobile.agent.KEY_MAIN_TAB_INDEX
import com.m800.liveconnect.mobile.agent.MainApplication
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcActivityMainBinding
import com.m800.liveconnect.mobile.agent.ui.login.LoginServiceFragment
import com.m800.liveconnect.mobile.agent.utils.HkmtrHelper
import com.m800.liveconnect.mobile.agent.utils.LogoutHelper
import com.m800.liveconnect.mobile.agent.utils.Utils
import com.m800.liveconnect.mobile.agent.utils.isDeviceSupported
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.announcemenet.AnnouncementDialogFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.CallPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.ACTION_SHOW_CALL_VIEW
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission.OverOtherAppPermissionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission.OverOtherAppPermissionPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.PermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.ui.feedback.FeedbackManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeDialogFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.AppLanguageUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.pickupPendingInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendInquiryPickupEventLog
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import com.m800.sdk.core.auth.LiveConnectAuthenticationListener
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.room.M800RoomType
import java.util.Timer
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

private const val PREF_ROUTINE_REFRESH_TIMESTAMP = "pref_routine_refresh_ts"

/**
 * Set by the over-other-apps permission page once it was offered at first launch.
 */
private const val PREF_KEY_OVERLAY_PERMISSION_FIRST_LAUNCH =
    "preference_key_check_over_other_apps_permission_display_first_launch"

/**
 * Set once the call simulation hint on the contact tab was seen.
 */
private const val PREF_KEY_CALL_SIMULATION_DIALOG_SHOWN = "pref_key_call_simulation_dialog_shown"

private const val TAG = "LC#MainActivity"
/**
 * Request code given to PermissionHelper so the result of the notification permission request can
 * be told apart from other requests.
 */
private const val REQUEST_CODE_NOTIFICATION_PERMISSION = 87
/**
 * Delay, in milliseconds, between onAuthorised and the overlay-permission check run on
 * overlayPermissionTimer.
 */
private const val OVERLAY_PERMISSION_CHECK_DELAY_MS = 1000L

/**
 * The agent's main screen: the sign-in pages while nobody is signed in, the five tabs once
 * authorised, and the target of every notification tap (routed by the request codes of
 * Constants.kt).
 */
class MainActivity : AppCompatActivity(), LifecycleObserver {

    /**
     * Assigned in onCreate before anything reads it; the observer that calls clearTabs and
     * initViewByStaffRole is registered only afterwards.
     */
    lateinit var mBinding: LcActivityMainBinding

    var permissionDialog: AlertDialog? = null

    /**
     * Starts true and is cleared only in onResume, so onAuthorised and showPassCodeDialog treat
     * the activity as not in front until its first resume.
     */
    var isPause = true

    /**
     * Created only when the core reports that flow runnable; while null, onNewIntent skips it.
     * Other classes can read it, but only this class sets it.
     */
    var hkmtrHelper: HkmtrHelper? = null
        private set

    private val mViewModel: MainViewModel by viewModels()

    /**
     * Replaced on every initViewByStaffRole and dropped by clearTabs, together with the mediator
     * and listener below, so only one set of them exists at a time.
     */
    private var mAdapter: MainPagerFragmentAdapter? = null
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var tabColorListener: TabColorListener? = null

    /**
     * Registered with UpgradeManager in onCreate after the rooted-device check, and unregistered
     * in onDestroy.
     */
    private val upgradeReceiver = UpgradeReceiver()
    private var feedbackManager: FeedbackManager? = null
    /**
     * Holds the single pending overlay-permission check; onAuthorised cancels the previous one
     * before scheduling, and onDestroy cancels it.
     */
    private var overlayPermissionTimer: Timer? = null
    private var passCodeDialog: PassCodeDialogFragment? = null
    /**
     * Starts as an instance that was never shown, whose dialog is null, so the first
     * showAnnouncementDialog call displays a fresh one.
     */
    private var announcementDialog = AnnouncementDialogFragment()

    /**
     * The SDK reports a server-side end of the session (revoked, suspended, expired, role
     * changed) here; it is handled through the shared state like every other change.
     */
    private val authenticationListener = object : LiveConnectAuthenticationListener {
        override fun onAuthentificationStateChanged(state: CinnoxAuthenticationState) {
            // postValue may be called from any thread and delivers the value to observers on the
            // main thread.
            MainRepository.authenticationState.postValue(state)
        }

        override fun onApiPermissionDeny() {
            // A denied API permission becomes AccessNotAllow, which takes the same forced-logout
            // path as an expired or revoked session.
            MainRepository.authenticationState.postValue(CinnoxAuthenticationState.AccessNotAllow)
        }
    }

    /**
     * A call that the call controller takes (placed or ringing in) opens the call page.
     */
    private val callHandlingListener = object : LiveConnectCallController.CallHandlingListener {
        override fun onCallHandlingStateChange(state: LiveConnectCallController.CallHandlingState, callInfos: List<LiveConnectCallInfo>?) {
            // NONE means no call is being handled; any other state opens the call page, moved onto
            // the UI thread in case the controller reports from another thread.
            if (state != LiveConnectCallController.CallHandlingState.NONE) runOnUiThread { presentCallView() }
        }
    }

    /**
     * The floating call button and an answer from the call notification ask for the call page.
     */
    private val showCallViewReceiver = object : BroadcastReceiver() {
        // Runs on the main thread, as receivers registered through a Context without a handler do,
        // so it can open the page directly.
        override fun onReceive(context: Context, intent: Intent) = presentCallView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logger.i(TAG, "onCreate")
        // Applied only up to API 25, and before the layout is inflated so the inflated views take
        // their strings from the chosen language.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            AppLanguageUtils.changeAppLanguage(this, MainApplication.getAppLanguage(this))
        }
        mBinding = LcActivityMainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        LiveConnectUIManager.navigator.setRoot(this, android.R.id.content)
        // Registered before the rooted-device check can return early, so the unregisterReceiver in
        // onDestroy always has a registration to undo. RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out.
        ContextCompat.registerReceiver(this, showCallViewReceiver, IntentFilter(ACTION_SHOW_CALL_VIEW), ContextCompat.RECEIVER_NOT_EXPORTED)

        // A rooted device may not run the app.
        if (BuildConfig.BLOCK_ROOT && !isDeviceSupported()) {
            // Returning here skips every registration and observer below, leaving only the dialog,
            // whose OK finishes the activity.
            showDeviceNotSupportedDialog()
            return
        }

        if (M800InternalCore.isHkmtrFlowRunnable()) {
            // The launch intent is passed on here; later intents reach the helper through
            // onNewIntent.
            hkmtrHelper = HkmtrHelper(this).also { it.handleIntent(intent) }
        }

        // Does nothing while no core exists yet; onAuthorised registers the listener again once a
        // core does exist.
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.registerListener(authenticationListener)
        mViewModel.authenticationState.observe(this) { state -> onAuthenticationStateChanged(state) }
        // No service chosen yet (a fresh install): no core to ask, nobody is signed in.
        if (LiveConnectCore.getDefaultInstance() == null) {
            // Set synchronously on the main thread; the observer registered just above receives it
            // once the activity is started, and opens the service page.
            MainRepository.authenticationState.value = CinnoxAuthenticationState.Unauthorised
        }

        UpgradeManager.registerUpgradeReceiver(this, upgradeReceiver)
        UpgradeManager.refreshAnnouncement(true)
        // Announcements are shown only to a signed-in user; onResume shows any that is still
        // pending once the user is authorised.
        UpgradeManager.hasAnnouncement.observe(this) { hasAnnouncement ->
            if (hasAnnouncement && isAuthorised()) {
                showAnnouncementDialog()
            }
        }
        registerPassCodeDialogListener()
        // Observes the whole process, so appOnBackground fires when the app as a whole leaves the
        // foreground, not each time this activity stops.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // The monitor is only created here; it runs between onResume and onPause while the user is
        // authorised.
        feedbackManager = FeedbackManager(this).apply {
            setListener(object : FeedbackManager.OnFeedbackDetectListener {
                override fun onFeedbackDetect(screenshotPath: String) {
                    FeedbackManager.startFeedBackPage(screenshotPath)
                }
            })
        }
        requestNotificationPermission()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so onAuthorised, which reads intent, sees this tap rather
        // than the launch intent.
        setIntent(intent)
        hkmtrHelper?.handleIntent(intent)
        // While not signed in, the request stays in the stored intent, and onAuthorised handles it
        // after sign-in.
        if (isAuthorised()) {
            handleIntentRequest(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before the pass-code call, because showPassCodeDialog shows nothing while
        // isPause is true.
        isPause = false
        PassCodeManager.getInstance()?.showPassCodeDialog()
        if (isAuthorised()) {
            UpgradeManager.refreshAnnouncement()
            // This also covers an announcement that arrived while signed out, which the observer
            // in onCreate left unshown.
            if (UpgradeManager.hasAnnouncement.value == true) {
                showAnnouncementDialog()
            }
            checkLicence()
            feedbackManager?.startMonitor()
        }
    }

    override fun onPause() {
        super.onPause()
        isPause = true
        // Feedback monitoring stops whenever the activity leaves the front.
        feedbackManager?.stopMonitor()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling keeps a check that is still waiting on the timer thread from running after
        // the activity is gone.
        overlayPermissionTimer?.cancel()
        // Undoes the registrations from onCreate and onAuthorised.
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.unregisterListener(authenticationListener)
        UpgradeManager.unregisterUpgradeReceiver(this, upgradeReceiver)
        unregisterReceiver(showCallViewReceiver)
        LiveConnectCallController.getInstance().unregisterCallHandlingListener(callHandlingListener)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        unregisterPassCodeDialogListener()
        LiveConnectUIManager.floatingCallButton.onMainActivityDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun appOnBackground() {
        // Marks the pass code as needed; the next onResume asks PassCodeManager to show it.
        PassCodeManager.getInstance()?.setProtected()
    }

    /**
     * A state that has not been set yet (null) counts as not authorised.
     */
    private fun isAuthorised() = mViewModel.authenticationState.value == CinnoxAuthenticationState.Authorised

    private fun onAuthenticationStateChanged(state: CinnoxAuthenticationState?) {
        logger.i(TAG, "authenticationState = $state")
        state ?: return
        when (state) {
            CinnoxAuthenticationState.Unauthorised -> {
                feedbackManager?.stopMonitor()
                // The pager and its tab listener are dropped before the service page replaces the
                // content.
                clearTabs()
                launchFragment(LoginServiceFragment())
            }
            CinnoxAuthenticationState.Authorised -> onAuthorised()
            // RoleChanged skips the logout call made for the states below and goes straight to the
            // kick-out flow.
            CinnoxAuthenticationState.RoleChanged -> kickOutFlow(CinnoxAuthenticationState.RoleChanged)
            is CinnoxAuthenticationState.AuthorisationRevoke,
            CinnoxAuthenticationState.AccessNotAllow,
            CinnoxAuthenticationState.AuthorisationExpired,
            CinnoxAuthenticationState.ServiceSuspended -> {
                // AuthorisationRevoke is matched by type and the other three as single objects;
                // all four log out with KickOutLogoutCallback, which is given this activity and
                // the state.
                LogoutHelper.logout(applicationContext, KickOutLogoutCallback(this, state))
            }
            else -> {}
        }
    }

    private fun onAuthorised() {
        // The sign-in pages stacked over the content go away with the tabs.
        supportFragmentManager.fragments.filter { it.id == android.R.id.content }.forEach {
            // commitAllowingStateLoss does not throw if the state has already been saved, unlike
            // the commit in launchFragment.
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        // With a null name and POP_BACK_STACK_INCLUSIVE, every back-stack entry is popped.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

        mViewModel.mainNotificationManager?.initialize()
        // Removing and then adding keeps the listener registered once, including when no core
        // existed in onCreate and the registration there did nothing.
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.let {
            it.unregisterListener(authenticationListener)
            it.registerListener(authenticationListener)
        }
        LiveConnectCallController.getInstance().initialize()
        LiveConnectCallController.getInstance().registerCallHandlingListener(callHandlingListener)
        // Opens the tab named in the stored intent, or the connection tab by default;
        // handleIntentRequest below removes that extra afterwards.
        initViewByStaffRole(intent.getIntExtra(KEY_MAIN_TAB_INDEX, MainPagerFragmentAdapter.TAB_INDEX_CONNECTION))
        checkLicence()
        Utils.forceAppUpdateCheck(this)
        // A repeated Authorised replaces the pending check instead of adding a second timer.
        overlayPermissionTimer?.cancel()
        overlayPermissionTimer = Timer().apply {
            schedule(CheckDrawOverlayPermissionTask(this@MainActivity), OVERLAY_PERMISSION_CHECK_DELAY_MS)
        }
        // If the activity is not in front, onResume starts the monitor instead.
        if (!isPause) {
            feedbackManager?.startMonitor()
        }
        // Runs last, once the tabs exist, so a tap that has waited in the intent since before
        // sign-in can select a tab.
        handleIntentRequest(intent)
    }

    /**
     * The licence that the last request left in the core's cache stands; without one it is
     * requested again (a refusal brings back the service page).
     */
    private fun checkLicence() {
        val authManager = LiveConnectCore.getDefaultInstance()?.authenticationManager
        // A null manager also fails this test, in which case checkLoginLicence receives null.
        if (authManager?.checkLicenseCache() != true) {
            checkLoginLicence(authManager)
        }
    }

    /**
     * Builds the five tabs and shows the one at tabIndex; called again when the language changes.
     */
    fun initViewByStaffRole(tabIndex: Int) {
        // Clearing first detaches any earlier mediator and listener before new ones attach to the
        // same views.
        clearTabs()
        val adapter = MainPagerFragmentAdapter(this, this)
        mAdapter = adapter
        with(mBinding) {
            viewPager.adapter = adapter
            // Swiping is off, so pages change only through the tabs and selectTab.
            viewPager.isUserInputEnabled = false
            // On attach, the mediator creates one tab per adapter page and gives each one the
            // adapter's custom view.
            tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.customView = adapter.getTabView(position)
                adapter.setupItemResourceId(position)
            }.also { it.attach() }
            val colorSelected = CustomManager.getColorSecondary()
            val colorTab = CustomManager.getColorIcon()
            // Runs after attach, when the tabs exist, and gives every icon the unselected colour;
            // colorSelected is handed to TabColorListener.
            for (i in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(i)?.customView?.findViewById<ImageView>(R.id.icon)?.drawable
                    ?.setColorFilter(colorTab, PorterDuff.Mode.SRC_IN)
            }
            tabColorListener = TabColorListener(colorSelected, this@MainActivity, colorTab, adapter).also {
                tabLayout.addOnTabSelectedListener(it)
            }
            selectTab(tabIndex)
            // Called by hand because select() on the tab that is already selected, such as tab 0
            // right after attach, reports a reselection rather than a selection, so the listener
            // would not colour it.
            tabLayout.getTabAt(tabLayout.selectedTabPosition)?.let { tabColorListener?.onTabSelected(it) }
        }
    }

    private fun clearTabs() {
        tabColorListener?.let { mBinding.tabLayout.removeOnTabSelectedListener(it) }
        tabColorListener = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        mBinding.viewPager.adapter = null
        mAdapter = null
    }

    private fun selectTab(tabIndex: Int) {
        // Out-of-range indexes are clamped: -1 becomes 0, and anything past TAB_INDEX_PROFILE
        // becomes TAB_INDEX_PROFILE. The pager jumps there without animation and the tab strip is
        // set to match.
        val index = tabIndex.coerceIn(0, MainPagerFragmentAdapter.TAB_INDEX_PROFILE)
        mBinding.viewPager.setCurrentItem(index, false)
        mBinding.tabLayout.getTabAt(index)?.select()
    }

    /**
     * Shows the fragment over the whole content, as the sign-in pages are shown.
     */
    fun launchFragment(fragment: Fragment) {
        // A commit after the state has been saved would throw, so in that case the fragment is
        // simply not shown.
        if (supportFragmentManager.isStateSaved) return
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .commit()
    }

    /**
     * The contact tab offers a test call with the bot; the hint about it is shown once.
     */
    fun showCallSimulationDialog() {
        val preferences = getPersistentPreferences()
        // The finishing check returns before the flag is written, so the hint is still offered
        // next time.
        if (preferences.getBoolean(PREF_KEY_CALL_SIMULATION_DIALOG_SHOWN, false) || isFinishing) return
        // The flag is written before the dialog is shown, so the hint counts as seen as soon as it
        // has been displayed once.
        preferences.edit { putBoolean(PREF_KEY_CALL_SIMULATION_DIALOG_SHOWN, true) }
        LiveConnectAlertDialogBuilder(this, UikitR.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(UikitR.string.lc_call_simulation_dialog_title)
            .setMessage(UikitR.string.lc_call_simulation_dialog_msg)
            .setPositiveButton(UikitR.string.lc_common_text_OK, null)
            .show()
    }

    /**
     * Runs on the timer's thread: at first launch, a missing overlay permission (needed by the
     * floating call button) is asked for once.
     */
    fun checkDrawOverlayPermission() {
        runOnUiThread {
            // The activity may be finishing or gone by the time the timer fires, and if the
            // permission is already granted there is nothing to ask.
            if (isFinishing || isDestroyed || Settings.canDrawOverlays(this)) return@runOnUiThread
            if (getPersistentPreferences().getBoolean(PREF_KEY_OVERLAY_PERMISSION_FIRST_LAUNCH, false)) return@runOnUiThread
            LiveConnectUIManager.navigator.presentPage(
                Page.OVER_OTHER_APPS_PERMISSION,
                OverOtherAppPermissionPageArgs(OverOtherAppPermissionFragment.Mode.FROM_FIRST_OPEN_APP)
            )
        }
    }

    /**
     * After the logout that an ended session forces: local data is cleared, the sign-in page
     * comes back and a dialog tells why.
     */
    fun kickOutFlow(state: CinnoxAuthenticationState) {
        logger.i(TAG, "kickOutFlow, state = $state")
        // Local data is cleared first, and every notification of the app is removed so none of
        // them can lead back into the ended session.
        LogoutHelper.clear(applicationContext, mViewModel.mainNotificationManager)
        NotificationManagerCompat.from(this).cancelAll()
        displayKickedOutDialog {
            // Set synchronously, so an active observer brings the service page back right away.
            MainRepository.authenticationState.value = CinnoxAuthenticationState.Unauthorised
            // ServiceSuspended gets the suspension text; every other state, such as RoleChanged or
            // an expired session, gets the access-denied text. Both texts name the app.
            val (title, message) = when (state) {
                CinnoxAuthenticationState.ServiceSuspended -> getString(UikitR.string.lc_common_text_suspended) to
                    String.format(getString(UikitR.string.lc_service_suspend_error_message), CustomManager.getStringAppName())
                else -> getString(UikitR.string.lc_access_denied_notification_title) to
                    String.format(getString(UikitR.string.lc_access_denied_notification_detail), CustomManager.getStringAppName())
            }
            if (!isFinishing) {
                LiveConnectAlertDialogBuilder(this, UikitR.style.LiveConnectAlertDialogSingleButtonTheme)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(UikitR.string.lc_common_text_OK, null)
                    .setCancelable(false)
                    .show()
            }
        }
    }

    fun presentCallView() {
        // The page receives the controller's handling state as it stands at this moment.
        LiveConnectUIManager.navigator.presentPage(Page.CALL, CallPageArgs(LiveConnectCallController.getInstance().callHandlingState))
    }

    fun sendInquiryPickupGaEvent(serviceName: String, roomId: String) {
        // Runs in lifecycleScope, so the lookup is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            val deferred = CompletableDeferred<LiveConnectRoom?>()
            SendInquiryPickupRoomLookup(serviceName, roomId)(deferred)
            // RoomDeferredCallback completes the deferred; a null room, or a room without an
            // active inquiry, logs nothing.
            deferred.await()?.activeInquiry?.sendInquiryPickupEventLog(this@MainActivity, M800AnalyticsParam.McSource.NOTIFICATION)
        }
    }

    /**
     * The user tapped into a space they no longer belong to.
     */
    fun showNotSpaceJoinerDialog(subject: String?) {
        // Skipped while finishing, when a dialog can no longer be shown.
        if (isFinishing) return
        LiveConnectAlertDialogBuilder(this, UikitR.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(UikitR.string.lc_space_kicked_description_common_title)
            .setMessage(String.format(getString(UikitR.string.lc_spcae_kicked_description), subject))
            .setPositiveButton(UikitR.string.lc_common_text_OK, null)
            .show()
    }

    /**
     * Acts on a notification tap by the request code it carries.
     */
    private fun handleIntentRequest(intent: Intent?) {
        intent ?: return
        val requestCode = intent.getIntExtra(INTENT_REQUEST_KEY, INTENT_REQUEST_DEFAULT)
        // Handled once: a recreated activity must not replay the tap.
        intent.removeExtra(INTENT_REQUEST_KEY)
        // The tab extra is consumed as well, so a later call does not select it again.
        if (intent.hasExtra(KEY_MAIN_TAB_INDEX)) {
            selectTab(intent.getIntExtra(KEY_MAIN_TAB_INDEX, MainPagerFragmentAdapter.TAB_INDEX_CONNECTION))
            intent.removeExtra(KEY_MAIN_TAB_INDEX)
        }
        // Read for every request code, although only some branches use it; it may be null.
        val chatPageArgs = intent.getParcelableExtra<LiveConnectChatRoomPageArgs>(KEY_IM_ARGS_EXTRA)
        logger.i(TAG, "handleIntentRequest, requestCode = $requestCode")
        when (requestCode) {
            INTENT_REQUEST_INCOMING_MESSAGE -> {
                // An incoming-message tap without chat args does nothing.
                chatPageArgs ?: return
                lifecycleScope.launch {
                    // The room in the notification may be stale; a fresh copy opens the chat.
                    chatPageArgs.roomInfo.room?.let { room ->
                        val deferred = CompletableDeferred<LiveConnectRoom?>()
                        // A null result keeps the room from the notification, and args without a
                        // room skip the refresh and open the chat as given.
                        getRoomForIncomingMessage(room, deferred)
                        deferred.await()?.let { chatPageArgs.roomInfo.room = it }
                    }
                    ChatPageLauncher(this@MainActivity, chatPageArgs)()
                }
            }
            INTENT_REQUEST_PENDING_INQUIRY, INTENT_REQUEST_TRANSFER_INQUIRY -> {
                // Pending and transferred inquiries open the chat from the notification's args
                // without refreshing the room.
                chatPageArgs?.let { ChatPageLauncher(this, it)() }
            }
            INTENT_REQUEST_CALL_PICKUP -> {
                // Without an inquiry id nothing happens; otherwise the chat args, which may be
                // null, go to the handler along with the pickup.
                intent.getStringExtra(KEY_INQUIRY_ID_EXTRA)?.let { inquiryId ->
                    pickupPendingInquiry(inquiryId, true, PickupInquiryHandler(chatPageArgs, this))
                }
            }
            INTENT_REQUEST_CALL_HANDLE -> presentCallView()
            INTENT_REQUEST_IVR_PARKING_CALL_HANDLE -> {
                lifecycleScope.launch { InquiryPagePresenter(intent, this@MainActivity).present() }
            }
            INTENT_REQUEST_MISSED_INQUIRY, INTENT_REQUEST_CLOSED_INQUIRY -> selectTab(MainPagerFragmentAdapter.TAB_INDEX_INQUIRY)
            INTENT_REQUEST_MISSED_CALL -> selectTab(MainPagerFragmentAdapter.TAB_INDEX_KEYPAD)
            INTENT_RESEND_FAILED, INTENT_UNDELIVERED_MESSAGE, INTENT_REQUEST_CONNECTION -> {
                selectTab(MainPagerFragmentAdapter.TAB_INDEX_CONNECTION)
            }
            INTENT_REQUEST_CONFERENCE_INVITE -> {
                // A missing room id ends handling here.
                val roomId = intent.getStringExtra(KEY_CONFERENCE_CALL_CONFERENCE_ROOM_ID) ?: return
                val args = LiveConnectChatRoomPageArgs(ChatRoomInfo(roomId))
                lifecycleScope.launch {
                    val deferred = CompletableDeferred<LiveConnectRoom?>()
                    // The lookup completes the deferred with the room, or null after an error. The
                    // launcher then opens the chat, says the user has left, or, for a conference
                    // with no room, opens the chat read-only.
                    SwitchToGroupChatRoomLookup(this@MainActivity, args)(deferred)
                    SwitchToGroupChatRoomLauncher(deferred.await(), args, this@MainActivity, M800RoomType.CONFERENCE)(this)
                }
            }
            else -> {}
        }
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; on earlier versions there
        // is nothing to ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val permissionHelper = PermissionHelper(this)
        if (!permissionHelper.hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {
            permissionHelper.requestPermissions(
                REQUEST_CODE_NOTIFICATION_PERMISSION,
                NotificationPermissionCallback(),
                Manifest.permission.POST_NOTIFICATIONS
            )
        }
    }

    private fun showDeviceNotSupportedDialog() {
        // Not cancelable, so the only way out is OK, which finishes the activity.
        LiveConnectAlertDialogBuilder(this, UikitR.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(UikitR.string.lc_access_denied_notification_title)
            .setMessage(String.format(getString(UikitR.string.lc_access_denied_notification_detail), CustomManager.getStringAppName()))
            .setPositiveButton(UikitR.string.lc_common_text_OK) { _, _ -> finish() }
            .setCancelable(false)
            .show()
    }

    private fun showAnnouncementDialog() {
        // A new fragment is shown only when the current one has no dialog yet or its dialog is
        // hidden, so repeated triggers do not stack announcements.
        if (announcementDialog.dialog == null || !announcementDialog.dialog!!.isShowing) {
            announcementDialog = AnnouncementDialogFragment().apply {
                isCancelable = false
            }.also {
                it.show(supportFragmentManager, "")
            }
        }
    }

    private fun showPassCodeDialog() {
        // Shows only when the manager asks for a blocking pass code, the activity is in front and
        // no pass-code dialog is showing; a hidden, stale one is dismissed before it is replaced.
        if (PassCodeManager.getInstance()?.isNeedShowBlockPassCodeDialog() == true && !isPause
            && (passCodeDialog == null || !passCodeDialog!!.isShowing())
        ) {
            passCodeDialog?.run { dismiss() }
            passCodeDialog = PassCodeDialogFragment().apply {
                isCancelable = false
            }.also {
                it.show(supportFragmentManager, "")
            }
        }
    }

    private fun registerPassCodeDialogListener() {
        PassCodeManager.getInstance()?.registerPassCodeDialogListener(passCodeDialogListener)
    }

    private fun unregisterPassCodeDialogListener() {
        PassCodeManager.getInstance()?.unregisterPassCodeDialogListener(passCodeDialogListener)
    }

    /**
     * This property is initialised at construction, so it already exists when onCreate registers
     * it, even though it is declared last.
     */
    private val passCodeDialogListener =
        object : PassCodeManager.PassCodeDialogListener {
            override fun show() {
                showPassCodeDialog()
            }

            override fun dismiss() {
                passCodeDialog?.run { dismiss() }
            }

            override fun onPassCodeSuccess() {}
        }
}
