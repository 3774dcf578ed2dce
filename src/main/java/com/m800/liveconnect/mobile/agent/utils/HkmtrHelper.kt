/*
 * Runs a staff login or logout flow triggered by an Intent on MainActivity, and only when
 * M800InternalCore.isHkmtrFlowRunnable() is true. A login intent leads through a chain of
 * callbacks: start the service if needed, then loginStaff, requestLicense and updatePushToken,
 * each step started only by the previous step's success. Success stores login flags and posts
 * Authorised to MainRepository.authenticationState. Every path through the shown code posts false
 * to isLoggingIn, and each failure also shows an error dialog. A logout intent finishes the
 * activity, after logging out first if a user is signed in.
 */
package com.m800.liveconnect.mobile.agent.utils

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.agent.initLiveConnectCore
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.agent.ui.MainRepository
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.noti.M800PushToken
import com.m800.sdk.core.internal.noti.M800PushType
import com.m800.sdk.core.util.NetworkQuality
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HkmtrHelper(val activity: MainActivity) {

    companion object {
        private const val ACTION_LOGIN = "login"
        private const val ACTION_LOGOUT = "logout"
        private const val KEY_ACTION = "action"
        private const val KEY_STATION_CODE = "StationCode"
        private const val KEY_STAFF_ID = "StaffId"
        private const val KEY_DISPLAY_NAME = "DisplayName"
        /**
         * API error codes that loginStaff maps to their own dialog texts; any other failure gets
         * the generic sign-in failure dialog.
         */
        private const val ERROR_CODE_LOGIN_CREATE_STAFF = 1060079
        private const val ERROR_CODE_ACCOUNT_SUSPEND_OR_DELETE = 1060084
    }

    private val TAG = "HkmtrHelper"
    private val context: MainActivity = activity

    /**
     * Updated only through postValue, which works from any thread, so the SDK callbacks below can
     * change it directly.
     */
    private var _isLoggingIn = MutableLiveData<Boolean>(false)
    val isLoggingIn: LiveData<Boolean> = _isLoggingIn

    /**
     * Read once when the helper is built; a missing or empty stored value becomes "", and that
     * value is used for initialization and for the saved service id.
     */
    private val serviceName = getPersistentPreferences(activity).getString("pref_set_service_id", "")
        .takeIf { !it.isNullOrEmpty() } ?: ""

    init {
        logger.i(TAG, "init serviceName: $serviceName")
    }

    fun handleIntent(intent: Intent?) {
        if (M800InternalCore.isHkmtrFlowRunnable().not()) return

        // A null intent, a missing action extra or an unknown action does nothing.
        intent?.let {
            when (it.getStringExtra(KEY_ACTION)) {
                ACTION_LOGIN -> handleLoginIntent(it)
                ACTION_LOGOUT -> handleLogoutIntent(intent)
            }
        }
    }

    /**
     * Skipped unless the flow is runnable, like handleIntent; the logout callback below calls it
     * after LogoutHelper finishes.
     */
    fun removeServiceNameWhenLogout() {
        if (M800InternalCore.isHkmtrFlowRunnable().not()) return

        getPersistentPreferences(activity)
            .edit()
            .remove("pref_key_serviceid")
            .apply()
    }

    private fun handleLoginIntent(intent: Intent) {
        logger.i(TAG, "handleLoginIntent")
        // Set before validation, so every early exit below must reset it, which handleLoginError
        // does through handleError.
        _isLoggingIn.postValue(true)
        val staffId = intent.getStringExtra(KEY_STAFF_ID)
        val stationCode = intent.getStringExtra(KEY_STATION_CODE)
        val displayName = intent.getStringExtra(KEY_DISPLAY_NAME)

        logger.i(TAG, "handleLoginIntent staffId: $staffId, stationCode: $stationCode, displayName: $displayName")
        // The station code is required because it later becomes the push token; staffId and
        // displayName fall back to "" instead.
        if (stationCode.isNullOrEmpty()) {
            logger.e(TAG, "handleLoginIntent stationCode isNullOrEmpty")
            handleLoginError()
            return
        }
        // Runs before the manager lookup, so getDefaultInstance() is read after any initialization
        // this call performs.
        initService()
        val authenticationManager = LiveConnectCore.getDefaultInstance()?.authenticationManager
        if (authenticationManager == null) {
            logger.e(TAG, "handleLoginIntent authenticationManager is null")
            handleLoginError()
        } else if (authenticationManager.isUserLogin()) {
            logger.i(TAG, "handleLoginIntent user logged in")
            _isLoggingIn.postValue(false)
        } else {
            loginStaff(authenticationManager, staffId ?: "", stationCode, displayName ?: "")
        }
    }

    private fun initService() {
        logger.i(TAG, "initService")
        // Returning early avoids initializing the core twice and starting NetworkQuality a second
        // time.
        if (LiveConnectCore.isServiceInitialized(serviceName)) {
            logger.i(TAG, "initService service initialized")
            return
        }
        initLiveConnectCore(context, serviceName)
        // The safe cast hands null to startMeasuring when the default instance is not an
        // M800InternalCore.
        val core = M800BaseManager.getDefaultInstance() as? M800InternalCore
        NetworkQuality.startMeasuring(core?.m800Context)
    }

    private fun loginStaff(
        authenticationManager: LiveConnectAuthenticationManager,
        staffId: String,
        stationCode: String,
        displayName: String
    ) {
        logger.i(TAG, "loginStaff")
        authenticationManager.loginHkmtrStaff(
            staffId = staffId,
            stationCode = stationCode,
            displayName = displayName
        ) { _, error ->
            if (error == null) {
                requestLicense(authenticationManager, stationCode)
            } else {
                logger.errorException(TAG, "loginStaff loginHkmtrStaff error", error)

                // Example: an M800ApiErrorException with code 1060084 shows title_failed_sign_in,
                // and the labelled return skips the generic handleLoginError call; code 1060079
                // shows the account creation texts.
                if (error is M800ApiErrorException) {
                    when (error.code) {
                        ERROR_CODE_LOGIN_CREATE_STAFF -> {
                            handleError(
                                R.string.dialogue_title_account_creation_failed_mtr_case,
                                R.string.dialogue_description_account_creation_failed_mtr_case
                            )
                            return@loginHkmtrStaff
                        }
                        ERROR_CODE_ACCOUNT_SUSPEND_OR_DELETE -> {
                            handleError(
                                R.string.title_failed_sign_in,
                                R.string.description_failed_sign_in
                            )
                            return@loginHkmtrStaff
                        }
                    }
                }
                handleLoginError()
            }
        }
    }

    private fun requestLicense(
        authenticationManager: LiveConnectAuthenticationManager,
        stationCode: String
    ) {
        logger.i(TAG, "requestLicense")
        // Reached only after a successful staff login; success moves on to register the push
        // token.
        authenticationManager.requestLicense { _, error ->
            if (error == null) {
                updatePushToken(stationCode)
            } else {
                logger.errorException(TAG, "requestLicense error", error)
                handleLoginError()
            }
        }
    }

    private fun updatePushToken(stationCode: String) {
        logger.i(TAG, "updatePushToken")
        // The station code is sent as the token value with type HKMTR; the run block below runs
        // whenever this call chain yields null, which includes a missing core or notification
        // manager.
        LiveConnectCore.getDefaultInstance()?.notificationManager?.updatePushTokenSync(
            listOf(M800PushToken(pushType = M800PushType.HKMTR, pushToken = stationCode)),
            block = { _, error ->
                if (error == null) {
                    _isLoggingIn.postValue(false)
                    // Marks the user as logged in and saves the service name under
                    // pref_key_serviceid, the key that removeServiceNameWhenLogout clears.
                    getPersistentPreferences(context).edit().apply {
                        putBoolean("pref_key_logged_in", true)
                        putString("pref_key_serviceid", serviceName)
                        apply()
                    }
                    // Posted to shared repository state so observers of authenticationState see
                    // the login as finished.
                    MainRepository.authenticationState.postValue(CinnoxAuthenticationState.Authorised)
                } else {
                    logger.errorException(TAG, "updatePushToken error", error)
                    handleLoginError()
                }
            }
        ) ?: run {
            logger.e(TAG, "updatePushToken notificationManager is null")
            handleLoginError()
        }
    }

    private fun handleLogoutIntent(intent: Intent?) {
        logger.i(TAG, "handleLogoutIntent")
        // Three outcomes: no authentication manager or no logged-in user finishes the activity at
        // once; a logged-in user is logged out first.
        LiveConnectCore.getDefaultInstance()?.authenticationManager?.let {
            if (!it.isUserLogin()) {
                logger.i(TAG, "handleLogoutIntent user logged out")
                activity.finish()
            } else {
                LogoutHelper.logout(context, object : LogoutApiCallback {
                    override fun onLogoutFinish(isClick: Boolean?) {
                        // The super call keeps whatever default behaviour the LogoutApiCallback
                        // interface defines before the service id is removed and the activity
                        // closes.
                        super.onLogoutFinish(isClick)
                        removeServiceNameWhenLogout()
                        activity.finish()
                    }
                })
            }
        } ?: run {
            logger.e(TAG, "handleLogoutIntent authenticationManager is null")
            activity.finish()
        }
    }

    private fun handleLoginError() {
        handleError(R.string.lc_common_login_fail, R.string.dialogue_description_sign_in_failed_mtr_case)
    }

    private fun handleError(@StringRes title: Int, @StringRes message: Int) {
        // Cleared before the dialog is queued, so the loading state ends even if showing the
        // dialog fails.
        _isLoggingIn.postValue(false)
        // Dialogs must be created on the main thread, while this is reached from SDK callbacks
        // that may run elsewhere.
        CoroutineScope(Dispatchers.Main).launch {
            // Without overlay permission the dialog belongs to the activity; with it, the dialog
            // uses its own overlay window and can appear above other apps.
            if (!Settings.canDrawOverlays(context)) {
                showAlertDialog(context.getString(title), context.getString(message))
            } else {
                showOverlayAlertDialog(context.getString(title), context.getString(message))
            }
        }
    }

    private fun showOverlayAlertDialog(title: String, message: String) {
        val builder =
            LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogDeleteTheme)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(activity.getString(R.string.common_button_ok), null)
        val dialog: AlertDialog = builder.create()

        // On API 26 and above an overlay must use TYPE_APPLICATION_OVERLAY, while older versions
        // use TYPE_PHONE; FLAG_NOT_FOCUSABLE keeps the window from taking key focus.
        val layoutParams = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT)
        // The window attributes are replaced before show(), since the window type has to be set
        // before the window is added.
        dialog.window?.attributes = layoutParams

        dialog.show()
    }

    private fun showAlertDialog(title: String, message: String) {
        // Not cancelable, so the user must tap OK; the null button listener just lets the dialog
        // close.
        LiveConnectAlertDialogBuilder(activity, R.style.LiveConnectAlertDialogSingleButtonTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.common_button_ok, null)
            .setCancelable(false)
            .show()
    }
}
