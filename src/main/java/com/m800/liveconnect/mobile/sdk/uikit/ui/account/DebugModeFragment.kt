/*
 * Builds a debug preference screen whose switches and text fields read and write flags in
 * SharedPreferences, most of them each in its own preference file named after its key.
 * onViewCreated wires the preferences one by one, reading the stored value into the widget and
 * attaching a change listener that writes it back. Changes to the CSD link, service ID or
 * foreground-service setting end the app by a delayed thrown exception. Turning white label off
 * offers an exitProcess, so the new setting takes effect on the next start. CSD setup and
 * server-address binding run on the IO dispatcher through package-level functions that receive
 * this fragment. The connection listener is unregistered in onDestroyView.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.component.UiComponentDialog
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.ColorPreference
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPreferences
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.LiveConnectInternalCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.system.exitProcess
import com.m800.sdk.call.internal.impl.isDeNoiseEnable

/**
 * setupServiceName reads and writes the literal "pref_set_service_id", which equals this
 * constant's value, so the two must change together.
 */
const val PREF_KEY_SET_SERVICE_ID = "pref_set_service_id"
private const val PREF_FORCE_REGION = "pref_force_region_name"
private const val KEY_ENABLE_MULTI_SERVICE = "multi_service"
private const val KEY_ENABLE_MEMORY_MONITOR = "memory_monitor"
private const val PREF_KEY_CSD_LIST = "pref_csd_list"
private const val PREF_KEY_CSD_CURRENT = "pref_csd_current"
private const val PREF_KEY_CUSTOM_CDN_LINK = "pref_csd_cust_link"
private const val KEY_ENABLE_THIRD_PARTY_PUSH = "third_party_push"

/**
 * Reads the flag from a preference file named after the key, the same file and key
 * setupIsEnableMultiService writes. A null context or an absent value gives false.
 */
fun isEnableMultiService(context: Context?): Boolean {
    return if (context != null) {
        val prefs = context.getSharedPreferences(KEY_ENABLE_MULTI_SERVICE, Context.MODE_PRIVATE)
        prefs?.getBoolean(KEY_ENABLE_MULTI_SERVICE, false) ?: false
    } else { false }
}

@JvmName("isEnableMultiServiceOf")
fun Context?.isEnableMultiService(): Boolean = isEnableMultiService(this)

/**
 * Reads the flag from the same file and key setupIsEnableMemoryMonitor writes. A null context or
 * an absent value gives false.
 */
fun isEnableMemoryMonitor(context: Context?): Boolean {
    return if (context != null) {
        val prefs = context.getSharedPreferences(KEY_ENABLE_MEMORY_MONITOR, Context.MODE_PRIVATE)
        prefs?.getBoolean(KEY_ENABLE_MEMORY_MONITOR, false) ?: false
    } else { false }
}

class DebugModeFragment : PreferenceFragmentCompat() {

    companion object {
        /**
         * Delay before the forced crash; 5000 ms matches the "5 seconds" promised in the dialog
         * messages.
         */
        private const val RESET_APP_DELAY_MS = 5000
    }

    /**
     * Internal so package-level code that is handed this fragment can reach it; nothing in this
     * class assigns it.
     */
    internal var imServerPreference: ColorPreference? = null

    /**
     * Created once per fragment so unbindServerAddress unregisters the very instance that the
     * server binding uses.
     */
    internal val messageConnectionListener = ImMessageConnectionListener(this)

    /**
     * Custom CSD link as stored when setupCdn ran; the text field's listener compares new input
     * against it so that an unchanged link does not reset the app.
     */
    private var originalCustomCSDLink: String? = ""
    /**
     * Set to true when sendLog had to create a placeholder core because no default core existed.
     */
    private var isNeedToReleaseDummyCore = false

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.debug_preference, rootKey)
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.ENGINEERING_MODE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // If the inflated preference layout has no toolbar with this ID, no title or back
        // navigation is set.
        view.findViewById<Toolbar?>(R.id.toolbar)?.let { toolbar ->
            toolbar.title = "Debug Mode"
            // The icon is tinted after assignment; a null drawable skips the tint through the safe
            // call.
            toolbar.navigationIcon = activity?.getDrawable(R.drawable.arrow_left_outline)
            toolbar.navigationIcon?.setTint(CustomManager.getColorIcon())
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clickable, focusable and an opaque background stop touches and drawing from reaching any
        // screen beneath when this fragment is layered over another.
        view.isClickable = true
        view.isFocusable = true
        view.setBackgroundColor(CustomManager.getColorWhite())

        // These persistent preferences back the CSD, CDN, service-ID and foreground-service
        // settings; the other switches use per-key preference files from the activity.
        val sharedPref = view.context.getPersistentPreferences()

        setupInfo()
        setupSendLog(view.context)
        setupCsd(sharedPref, view.context)
        setupCdn(sharedPref)
        setupServiceName(sharedPref)
        setupUiComponent()
        setupRemoveServiceBtn(sharedPref)
        setupIsEnableCameraCapture()
        setupIsEnableThreadMessage()
        setupIsEnableMentionSpace()
        setupIsEnableThirdPartyPush()
        setupIsEnableMultiService()
        setupIsEnableMemoryMonitor()
        setupIsDeNoiseEnable()
        setupIsCallDebugViewOn()

        setupWhiteLabelBtn(view.context)
        // The IO job started here is paired with the listener unregistration in onDestroyView.
        bindServerAddress(view.context)
    }

    override fun onDestroyView() {
        // Unregistering before super stops the listener, which holds this fragment, from receiving
        // connection events once the view is gone.
        unbindServerAddress()
        super.onDestroyView()
    }

    /**
     * Reads an array resource ID from the manifest meta-data; an absent entry (0) or an empty
     * array gives null, otherwise the first string of the array.
     */
    private fun getTb02Link(): String? {
        val context = context ?: return null

        context.packageManager?.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)?.let {
            it.metaData?.getInt("com.m800.provision.cdn_list2", 0)?.let { cdnList2Id ->
                if (cdnList2Id != 0) {
                    val csdArray = context.resources.getStringArray(cdnList2Id)
                    return if (!csdArray.isEmpty()) csdArray[0] else null
                }
            }
        }

        return null
    }

    /**
     * Removes the stored CSD list and current CSD from the core's preferences and the stored
     * service ID key, logs out a logged-in user, then schedules the forced crash. commit() writes
     * synchronously, so the removal is on disk before the process ends.
     */
    private fun resetApp(preference: SharedPreferences) {
        val context = (M800BaseManager.getDefaultInstance() as? M800InternalCore)?.m800Context

        context?.preference?.remove("pref_csd_list")
        context?.preference?.remove("pref_csd_current")
        preference.edit().apply {
            remove("pref_key_serviceid")
            commit()
        }

        LiveConnectCore.getDefaultInstance()?.authenticationManager?.let {
            if (it.isUserLogin()) {
                // The logout callback is ignored; the crash is scheduled right after, without
                // waiting for logout to complete.
                it.logout { _, _ -> }
            }
        }

        forceCrash()
    }

    private fun doSetCustomCSDLinkAction(preference: SharedPreferences, link: String) {
        // Synchronous commit so the new link is saved before resetApp schedules the crash.
        preference.edit().putString("pref_csd_cust_link", link).commit()
        resetApp(preference)
    }

    /**
     * Shows a notice, then posts an exception to the calling thread's looper after
     * RESET_APP_DELAY_MS; uncaught, it ends the process. With no context, nothing is scheduled and
     * only a warning is logged.
     */
    internal fun forceCrash() {
        context?.let {
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setMessage("New region or CSD list is set, app will force close after 5 seconds")
                .create()
                .show()

            Handler().postDelayed({ throw RuntimeException("Force crash to reload config") }, RESET_APP_DELAY_MS.toLong())
        } ?: let {
            getLogger().w("LC#DebugModeFragment", "forceCrash, context is null")
        }
    }

    /**
     * Shows the current user's EID and the device ID, with placeholder text when the core or user
     * is missing. Tapping either row shares its summary.
     */
    private fun setupInfo() {
        findPreference<Preference>("eid")?.let {
            val eid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
                ?: "No EID"

            it.summary = eid
            applyClickToShare(it)
        }

        findPreference<Preference>("deviceId")?.let {
            val deviceId = LiveConnectCore.getDefaultInstance()?.deviceId ?: "No DID"
            it.summary = deviceId
            applyClickToShare(it)
        }
    }

    private fun setupSendLog(context: Context) {
        findPreference<Preference>("sendLog")?.let {
            it.setOnPreferenceClickListener {
                val defaultInstance = LiveConnectCore.getDefaultInstance()
                // Records whether a placeholder core is about to be created; one initialized with
                // "DUMMY" is used only when no default core exists.
                isNeedToReleaseDummyCore = defaultInstance == null
                val instance = defaultInstance ?: LiveConnectCore.initialize(context, "DUMMY")
                (instance as LiveConnectInternalCore).sendLogs()
                true
            }
        }
    }

    private fun setupCsd(sharedPref: SharedPreferences, context: Context) {
        // The IO coroutine is tied to the fragment's lifecycle and is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch(Dispatchers.IO) { setupCsd(context, this@DebugModeFragment, sharedPref) }
    }

    /**
     * Example: if the manifest yields link L and the stored custom link is L, the switch starts
     * checked. Typing any other link unchecks it and, if it differs from the original, stores it
     * and resets. Turning the switch on stores L and turning it off stores an empty link; both
     * reset.
     */
    private fun setupCdn(sharedPref: SharedPreferences) {
        val tb02Link = getTb02Link()
        originalCustomCSDLink = sharedPref.getString("pref_csd_cust_link", "")

        val enableSwitch = findPreference<SwitchPreferenceCompat>("enableHk02")?.apply {
            isChecked = originalCustomCSDLink == tb02Link
        }

        val forceCDN = findPreference<EditTextPreference>("forceCDN")?.apply {
            text = originalCustomCSDLink
            setOnPreferenceChangeListener { _, newValue ->
                val newLink = newValue as? String ?: ""

                enableSwitch?.let {
                    // Compares against the raw newValue rather than newLink; for String input the
                    // result is the same.
                    it.isChecked = tb02Link == newValue
                }

                // A confirmed value equal to the original leaves the app running; only a real
                // change resets it.
                if (newLink != originalCustomCSDLink) {
                    doSetCustomCSDLinkAction(sharedPref, newLink)
                }

                true
            }
        }
        // Without a manifest link the switch has no listener and is disabled, so only the text
        // field can change the link.
        if (tb02Link != null) {
            enableSwitch?.let {
                it.setOnPreferenceChangeListener { _, newValue ->
                    val newLink = if (newValue as? Boolean == true) tb02Link else ""
                    forceCDN?.let {
                        it.text = tb02Link
                    }
                    doSetCustomCSDLinkAction(sharedPref, newLink)
                    true
                }
            }
        } else {
            enableSwitch?.isEnabled = false
        }
    }

    private fun setupServiceName(sharedPref: SharedPreferences) {
        findPreference<EditTextPreference>("setServiceId")?.apply {
            // Unlike setupCdn, every confirmation resets the app, even with an unchanged name;
            // only the write and the log line are skipped.
            val serviceName = sharedPref.getString("pref_set_service_id", "")
            text = serviceName
            setOnPreferenceChangeListener { _, newValue ->
                val newServiceName = newValue as? String
                if (newServiceName != serviceName) {
                    sharedPref.edit().putString("pref_set_service_id", newServiceName).apply()
                    getLogger().i("LC#DebugModeFragment", "setupServiceName newServiceName: $newServiceName")
                }

                resetApp(sharedPref)
                true
            }
        }
    }

    private fun setupUiComponent() {
        findPreference<Preference>("uiComponent")?.setOnPreferenceClickListener {
            UiComponentDialog().show(parentFragmentManager, "UiComponentDialog")
            true
        }
    }

    private fun setupRemoveServiceBtn(sharedPref: SharedPreferences) {
        // Stored in the persistent preferences under its own key, default false, and read once
        // when the view is created.
        val isForegroundServiceEnabled = sharedPref.getBoolean("pref_key_enable_foreground_service", false)
        findPreference<SwitchPreferenceCompat>("foregroundService")?.apply {
            isChecked = isForegroundServiceEnabled
            setOnPreferenceChangeListener { _, newValue ->
                val isForeground = newValue as? Boolean ?: false
                getLogger().d("LC#DebugModeFragment", "onCheckedChanged : $isForeground")
                activity?.let {
                    // The notice and delayed crash happen only if the synchronous commit succeeds.
                    // With no activity or a failed commit the switch still flips, because the
                    // listener returns true, but nothing restarts.
                    if (sharedPref.edit().putBoolean("pref_key_enable_foreground_service", isForeground).commit()) {
                        LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                            .setMessage("Foreground service setting has been set to ${isForeground}, app will force close after 5 seconds")
                            .create()
                            .show()

                        // The message carries the new value so a crash report shows which setting
                        // was being applied.
                        Handler().postDelayed({ throw RuntimeException("Force crash to apply foreground service setting as $isForeground") }, RESET_APP_DELAY_MS.toLong())
                    }
                }
                true
            }
        }
    }

    /**
     * Like the switch setups that follow, it keeps one boolean in a preference file named after
     * its key, default false, saved with commit() on each change, with no restart.
     */
    private fun setupIsEnableCameraCapture() {
        val isEnabled = activity?.getSharedPreferences("enable_camera_capture", Context.MODE_PRIVATE)
            ?.getBoolean("enable_camera_capture", false) ?: false

        findPreference<SwitchPreferenceCompat?>("enableCameraCapture")?.apply {
            isChecked = isEnabled
            setOnPreferenceChangeListener { _, newValue ->
                val enabled = newValue as? Boolean ?: false
                getLogger().d("LC#DebugModeFragment", "setupIsEnableCameraCapture onCheckedChanged : $enabled")
                activity?.getSharedPreferences("enable_camera_capture", Context.MODE_PRIVATE)?.edit()?.putBoolean("enable_camera_capture", enabled)?.commit()
                true
            }
        }
    }

    private fun setupIsEnableThreadMessage() {
        val isEnabled = activity?.getSharedPreferences("enable_thread_message", Context.MODE_PRIVATE)
            ?.getBoolean("enable_thread_message", false) ?: false

        findPreference<SwitchPreferenceCompat?>("enableThreadMessage")?.apply {
            isChecked = isEnabled
            setOnPreferenceChangeListener { _, newValue ->
                val enabled = newValue as? Boolean ?: false
                getLogger().d("LC#DebugModeFragment", "setupIsEnableThreadMessage onCheckedChanged : $enabled")
                activity?.getSharedPreferences("enable_thread_message", Context.MODE_PRIVATE)?.edit()?.putBoolean("enable_thread_message", enabled)?.commit()
                true
            }
        }
    }

    private fun setupIsEnableMentionSpace() {
        val isEnabled = activity?.getSharedPreferences("enable_mention_space", Context.MODE_PRIVATE)
            ?.getBoolean("enable_mention_space", false) ?: false

        findPreference<SwitchPreferenceCompat?>("enableMentionSpace")?.apply {
            isChecked = isEnabled
            setOnPreferenceChangeListener { _, newValue ->
                val enabled = newValue as? Boolean ?: false
                getLogger().d("LC#DebugModeFragment", "setupIsEnableMentionSpace onCheckedChanged : $enabled")
                activity?.getSharedPreferences("enable_mention_space", Context.MODE_PRIVATE)?.edit()?.putBoolean("enable_mention_space", enabled)?.commit()
                true
            }
        }
    }

    private fun setupIsEnableThirdPartyPush() {
        // Unlike the other switches, this defaults to true, both when nothing is stored and when
        // newValue is not a Boolean.
        val isEnabled = activity?.getSharedPreferences("third_party_push", Context.MODE_PRIVATE)
            ?.getBoolean("third_party_push", true) ?: true

        findPreference<SwitchPreferenceCompat?>("enableThirdPartyPush")?.apply {
            isChecked = isEnabled
            setOnPreferenceChangeListener { _, newValue ->
                val enabled = newValue as? Boolean ?: true
                getLogger().d("LC#DebugModeFragment", "setupIsEnableThirdPartyPush onCheckedChanged : $enabled")
                activity?.getSharedPreferences("third_party_push", Context.MODE_PRIVATE)?.edit()?.putBoolean("third_party_push", enabled)?.commit()
                true
            }
        }
    }

    /**
     * Writes the file and key that the top-level isEnableMultiService reads.
     */
    private fun setupIsEnableMultiService() {
        val isEnabled = activity?.getSharedPreferences("multi_service", Context.MODE_PRIVATE)
            ?.getBoolean("multi_service", false) ?: false

        findPreference<SwitchPreferenceCompat>("enableMultiService")?.apply {
            isChecked = isEnabled
            setOnPreferenceChangeListener { _, newValue ->
                val enabled = newValue as? Boolean ?: false
                getLogger().d("LC#DebugModeFragment", "setupIsEnableMultiService onCheckedChanged : $enabled")
                activity?.getSharedPreferences("multi_service", Context.MODE_PRIVATE)?.edit()?.putBoolean("multi_service", enabled)?.commit()
                true
            }
        }
    }

    /**
     * Writes the file and key that the top-level isEnableMemoryMonitor reads.
     */
    private fun setupIsEnableMemoryMonitor() {
        val isEnabled = activity?.getSharedPreferences("memory_monitor", Context.MODE_PRIVATE)
            ?.getBoolean("memory_monitor", false) ?: false

        findPreference<SwitchPreferenceCompat?>("enableMemoryMonitor")?.apply {
            isChecked = isEnabled
            setOnPreferenceChangeListener { _, newValue ->
                val enabled = newValue as? Boolean ?: false
                getLogger().d("LC#DebugModeFragment", "setupIsEnableMemoryMonitor onCheckedChanged : $enabled")
                activity?.getSharedPreferences("memory_monitor", Context.MODE_PRIVATE)?.edit()?.putBoolean("memory_monitor", enabled)?.commit()
                true
            }
        }
    }

    private fun setupIsCallDebugViewOn() {
        val isEnabled = activity?.getSharedPreferences("call_debug_view", Context.MODE_PRIVATE)
            ?.getBoolean("call_debug_view", false) ?: false

        findPreference<SwitchPreferenceCompat>("enableCallDebugView")?.apply {
            isChecked = isEnabled
            setOnPreferenceChangeListener { _, newValue ->
                val enabled = newValue as? Boolean ?: false
                getLogger().d("LC#DebugModeFragment", "setupIsCallDebugViewOn onCheckedChanged : $enabled")
                activity?.getSharedPreferences("call_debug_view", Context.MODE_PRIVATE)?.edit()?.putBoolean("call_debug_view", enabled)?.commit()
                true
            }
        }
    }

    /**
     * Read-only status row: the summary text and its color reflect the call library's denoise flag
     * when the view is created and are not refreshed later.
     */
    private fun setupIsDeNoiseEnable() {
        val isDeNoise = isDeNoiseEnable()
        getLogger().i("LC#DebugModeFragment", " is denoise open = $isDeNoise")
        findPreference<ColorPreference?>("isDeNoise")?.let {
            it.summary =  if (isDeNoise) "denoise is enabled" else "denoise is disabled"
            it.setSummaryTextColor(if (isDeNoise) Color.GREEN else Color.RED)
        }
    }

    private fun bindServerAddress(context: Context) {
        // Runs on IO within lifecycleScope, so it is cancelled when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.IO) { bindServerAddress(context, this@DebugModeFragment) }
    }

    private fun unbindServerAddress() {
        LiveConnectCore.getDefaultInstance()?.messageManager?.unregisterConnectionListener(messageConnectionListener)
    }

    private fun setupWhiteLabelBtn(context: Context) {
        // Read through PreferenceUtils, while the change listener below writes through
        // activity.getPreferences() under the same key.
        val isWhiteLabelEnabled = PreferenceUtils.getBoolean(context, "preference_key_white_label_enabled")

        val downloadButton = findPreference<Preference>("downloadWhitelabel")?.apply {
            // The download button starts disabled and is enabled only while the white-label switch
            // is on.
            isEnabled = false
            setOnPreferenceClickListener { _ ->
                downloadWhiteLabelData()
                true
            }
        }

        findPreference<SwitchPreferenceCompat>("whiteLabel")?.apply {
            isChecked = isWhiteLabelEnabled
            downloadButton?.isEnabled = isWhiteLabelEnabled
            setOnPreferenceChangeListener { _, newValue ->
                val enabled = newValue as? Boolean ?: false
                getLogger().d("LC#DebugModeFragment", "setWhiteLabelBtn onCheckedChanged : $enabled")
                // With no activity or a failed commit the switch still flips, but the button and
                // the caches are left unchanged.
                if (activity?.getPreferences()?.edit()?.putBoolean("preference_key_white_label_enabled", enabled)?.commit() == true) {
                    downloadButton?.isEnabled = enabled
                    if (!enabled) {
                        // Cache clearing runs on IO while the close-app dialog is shown at once;
                        // the dialog does not wait for the clearing job.
                        lifecycleScope.launch(Dispatchers.IO) { clearWhiteLabelCaches() }
                        showCloseAppDialog()
                    }
                }
                true
            }
        }
    }

    private fun downloadWhiteLabelData() {
        (context ?: return).let { context ->
            val progressDialog = LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setProgressView(null, "Custom data is downloading")
                .setCancelable(false)
                .create()

            // The progress dialog is not cancelable, so it stays up until
            // showWhiteLabelDownloadResult receives it along with the result.
            progressDialog.show()
            CustomManager.downloadCustomData {
                // lifecycleScope.launch uses the main dispatcher, so the result is handled on the
                // UI thread whatever thread the download callback runs on.
                lifecycleScope.launch { showWhiteLabelDownloadResult(progressDialog, it, this@DebugModeFragment, context) }
            }
        }
    }

    /**
     * Internal so package-level code can call it. The dialog is not cancelable, and OK ends the
     * process with status 0.
     */
    internal fun showCloseAppDialog() {
        context?.let {
            LiveConnectAlertDialogBuilder(it, R.style.LiveConnectAlertDialogSingleButtonTheme)
                .setMessage("Close app immediately")
                .setCancelable(false)
                .setPositiveButton(R.string.lc_common_text_OK) { _, _ ->
                    exitProcess(0)
                }
                .show()
        }
    }

    private fun applyClickToShare(preference: Preference) {
        preference.setOnPreferenceClickListener {
            val i = Intent()
            i.action = Intent.ACTION_SEND
            // The summary is read at click time, so the shared text matches whatever the row shows
            // at that moment.
            i.putExtra(Intent.EXTRA_TEXT, "${preference.summary}")
            i.type = "text/plain"
            // A chooser with no title lets the user pick the target app for the plain-text share.
            startActivity(Intent.createChooser(i, null))
            true
        }
    }
}
