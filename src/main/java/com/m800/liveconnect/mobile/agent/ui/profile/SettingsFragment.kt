/*
 * Drives the settings screen for a staff member: it loads a staff profile into a SettingsViewModel
 * and wires every settings row to a sub-page, a navigator page or an upgrade dialog. The profile
 * comes from the fragment arguments on first creation and from the saved state after recreation,
 * and observers turn it into the timezone and service name LiveData that the bound layout
 * displays. Row visibility and lock icons come from UpgradeManager LiveData values and
 * FeaturePermissionHelper checks, read once when the view is created. Opening a sub-page replaces
 * android.R.id.content and adds the change to the back stack, so back returns here. A language
 * change saves the choice, applies it, and replaces this fragment with a fresh instance.
 */
package com.m800.liveconnect.mobile.agent.ui.profile

import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.agent.MainApplication
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentSettingsBinding
import com.m800.liveconnect.mobile.agent.ui.MainActivity
import com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement.LoginDeviceOverViewFragment
import com.m800.liveconnect.mobile.agent.utils.LangUtils
import com.m800.liveconnect.mobile.agent.utils.Utils
import com.m800.liveconnect.mobile.agent.utils.getDisplayName
import com.m800.liveconnect.mobile.agent.utils.getTimeZones
import com.m800.liveconnect.mobile.agent.utils.parseTimeZone
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.MentionActionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.PrivacySettingsFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.UnreadPanelSettingsFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission.BatteryOptimizationPermissionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.permission.BatteryOptimizationPermissionPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.conferencePreference.views.ConferencePreferenceFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.displaynumber.DisplayNumberFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodePageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.ContactSyncingFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.DisplayLanguages
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import com.m800.sdk.core.staff.PermissionAction

/**
 * Hands its layout to the base class, which inflates it; mBinding binds to that view.
 */
class SettingsFragment: LiveConnectBaseFragment(com.m800.liveconnect.mobile.agent.R.layout.lc_fragment_settings) {
    companion object {
        /**
         * Used both as the argument key set by newInstance and as the saved-state key, so both
         * paths of restoreInstanceState read the same entry.
         */
        private const val STAFF_PROFILE_KEY = "STAFF_PROFILE_KEY"
        /**
         * Holds the language's display-name string resource id, stored as an Int.
         */
        private const val LANGUAGE_KEY = "LANGUAGE_KEY"

        /**
         * A fragment whose arguments lack a profile pops itself off the back stack on first
         * creation, so newInstance is the supported way to build one.
         */
        fun newInstance(staffProfile: LiveConnectStaffProfile): SettingsFragment {
            val fragment = SettingsFragment()
            val data = Bundle()
            data.putParcelable(STAFF_PROFILE_KEY, staffProfile)
            fragment.arguments = data
            return fragment
        }
    }

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: SettingsViewModel
    private val mBinding by viewBindingFragment<SettingsFragment, LcFragmentSettingsBinding>()
    /**
     * Kept only so onDestroyView can close them; each tap overwrites the field, so only the latest
     * dialog is tracked.
     */
    private var mLanguageDialog: AlertDialog? = null
    private var mTimezoneDialog: AlertDialog? = null
    /**
     * Passed to LangUtils.applyLang as a callback. It asks the activity-scoped ConnectionViewModel
     * to fetch the connection again, and does nothing once the fragment is detached.
     */
    private val changeLangCallback by lazy {
        {
            val appActivity = activity
            if (appActivity != null) {
                val connectionViewModel = ViewModelProvider(appActivity).get(ConnectionViewModel::class.java)
                connectionViewModel.fetchLiveConnection()
            }
        }
    }

    /**
     * Sends a page view on every resume, including a return from a sub-page.
     */
    override fun onResume() {
        super.onResume()
        val appActivity = context
        if (appActivity != null) {
            LiveConnectAnalytics.sendPageView(appActivity, M800AnalyticsParam.PageName.SETTINGS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before restoreInstanceState, which writes into this view model's LiveData.
        mViewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        restoreInstanceState(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a lifecycle owner, binding expressions would not update when the view model's
        // LiveData changes.
        mBinding.lifecycleOwner = this
        mBinding.viewModel = mViewModel
        val title = getString(R.string.lc_common_text_settings)
        setupToolbar(title, enableBack = true)

        // A profile with no timeZone posts null rather than leaving an older timezone in place;
        // postValue delivers the value on a later main-thread pass.
        mViewModel.profile.observe(viewLifecycleOwner, Observer { profile ->
            val timeZone = profile.timeZone
            val timezone = if (timeZone != null) {
                timeZone.parseTimeZone()
            } else {
                null
            }
            mViewModel.timezone.postValue(timezone)
        })

        // serviceId is first posted from onActivityCreated, so the service name appears shortly
        // after the view is created.
        mViewModel.serviceId.observe(viewLifecycleOwner, Observer {
            mViewModel.serviceName.postValue(it)
        })


        setLanguageView()
        setTimezoneView()
        setDeviceView()
        setPrivacyView()
        setSecurityView()
        setBackgroundServiceView()
        setContactSyncingView()
        setServiceSetting()
        setCallForwardingView()
        setDisplayNumberView()
        // Must run after setCallForwardingView and setDisplayNumberView, because it overwrites the
        // visibility those two set on the forwarding and personal number rows.
        checkForwardAndDisplayNumberRolePermission()
        setUnreadPanelView()
        setMentionActionView()
        setConferencePreferenceView()
    }

    /**
     * Returns no Page for this screen.
     */
    override fun getPage(): Page? {
        return null
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skipped when the fragment has no activity.
        activity?.let {activity ->
            mViewModel.serviceId.postValue(Utils.migrateServiceName(activity.getCurrentServiceName()))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When no language was recorded, English's display-name resource id is saved so restore
        // always finds an Int.
        outState.putParcelable(STAFF_PROFILE_KEY, mViewModel.profile.value)
        outState.putInt(LANGUAGE_KEY, mViewModel.language.value ?: DisplayLanguages.ENGLISH.displayName)
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        getLogger().d("LC#SettingsFragment", "onDestroyView")
        // Closes any dialog still showing so none stays on screen after its fragment's view is
        // gone.
        mLanguageDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        mTimezoneDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
        super.onDestroyView()
    }

    private fun restoreInstanceState(savedInstanceState: Bundle?) {
        // A null bundle means first creation, so the profile comes from the arguments; a missing
        // profile closes the screen and leaves the view model's profile unset.
        if (savedInstanceState == null) {
            val staffProfileFromArgs = arguments?.getParcelable<LiveConnectStaffProfile>(STAFF_PROFILE_KEY)
            if (staffProfileFromArgs != null) {
                mViewModel.profile.value = staffProfileFromArgs
                mViewModel.language.value = getSelectedLang().displayName
            } else {
                activity?.supportFragmentManager?.popBackStack()
            }
        } else {
            mViewModel.profile.value = savedInstanceState.getParcelable(STAFF_PROFILE_KEY)
            // Bundle.getInt returns 0 when the key is absent.
            mViewModel.language.value = savedInstanceState.getInt(LANGUAGE_KEY)
        }
    }

    private fun setLanguageView() {
        // The list is built from DisplayLanguages.values(), so list position and enum ordinal
        // match. For example, checked position 2 maps to values()[2].
        mBinding.languageLayout.setOnClickListener {
            val displayLanguages = DisplayLanguages.values()
            val languageList = Array(displayLanguages.size) { getString(displayLanguages[it].displayName) }
            // Starts the dialog checked at a valid ordinal, so confirm never reads an empty
            // checked position.
            var selectedLang = getSelectedLang().ordinal
            val appActivity = context
            if (appActivity != null) {
                // The choice listener is null; the selection is read only when confirm is pressed,
                // so cancel leaves the language unchanged.
                mLanguageDialog = LiveConnectAlertDialogBuilder(appActivity, R.style.LiveConnectAlertDialogTheme)
                        .setTitle(getString(R.string.lc_language_text_title))
                        .setNegativeButton(R.string.lc_common_text_cancel, null)
                        .setPositiveButton(R.string.lc_common_text_confirm) { dialog, _ ->
                            selectedLang = (dialog as AlertDialog).listView.checkedItemPosition
                            getLogger().d("LC#SettingsFragment", "Confirm lang is ${displayLanguages[selectedLang].locale}")
                            // Saves the choice in the view model and preferences before the
                            // language is applied and the screen rebuilt.
                            setSelectedLang(selectedLang)
                            onChangeAppLanguage(displayLanguages[selectedLang].localeKey)
                            // Uses the activity's resources, so the analytics value is resolved
                            // after applyLang has run.
                            val displayLang = appActivity.resources.getString(displayLanguages[selectedLang].displayName)
                            LiveConnectAnalytics.sendSetting(appActivity, displayLang)
                        }
                        .setSingleChoiceItems(languageList, selectedLang, null)
                        .show()

                LiveConnectAnalytics.sendPageView(appActivity, M800AnalyticsParam.PageName.SETTINGS_LANGUAGE)
            }
        }
    }

    private fun getSelectedLang(): DisplayLanguages {
        // Falls back to English when the fragment is detached or the stored locale key matches no
        // DisplayLanguages entry.
        val applicationContext = activity?.applicationContext ?: return DisplayLanguages.ENGLISH
        val lang = MainApplication.getAppLanguage(applicationContext)
        return DisplayLanguages.fromLocaleKey(lang) ?: DisplayLanguages.ENGLISH
    }

    private fun setSelectedLang(selectedLang: Int) {
        // The index comes from the dialog's checked position, which matches values() order.
        val lang = DisplayLanguages.values()[selectedLang]
        mViewModel.language.value = lang.displayName
        val langKey = lang.localeKey
        activity?.apply {
            val pref = PreferenceManager.getDefaultSharedPreferences(this)
            val prefsEditor = pref.edit()
            prefsEditor.putString(getString(R.string.display_language_pref_key), langKey.value)
            // apply() writes to disk asynchronously; the in-memory preferences change at once.
            prefsEditor.apply()
        }
    }

    /**
     * Returns without doing anything when detached. If the arguments hold no profile, the language
     * is still applied but the screen is not rebuilt.
     */
    private fun onChangeAppLanguage(language: LiveConnectLanguage) {
        val appActivity = activity ?: return
        LangUtils.applyLang(appActivity, language,  changeLangCallback)
        val staffProfile = arguments?.getParcelable<LiveConnectStaffProfile>(STAFF_PROFILE_KEY)
            ?: return

        val fragmentManager = appActivity.supportFragmentManager
        // Pops this fragment, then adds a new instance built from the original arguments, so the
        // settings screen is created again from scratch.
        fragmentManager.popBackStack()
        val settingFragment = newInstance(staffProfile)
        fragmentManager.beginTransaction()
            .replace(android.R.id.content, settingFragment)
            .addToBackStack(fragmentManager.javaClass.simpleName)
            .commit()

        (appActivity as MainActivity).initViewByStaffRole(4)
    }

    private fun setTimezoneView() {
        mBinding.timezoneLayout.setOnClickListener {
            // getTimeZones() is called several times here and in the confirm handler, so the code
            // depends on it returning the same list in the same order each time. indexOf gives -1
            // for a null or unlisted timezone, leaving nothing checked.
            val currentTimezone = mViewModel.timezone.value
            val timezoneList = getTimeZones().map { it.getDisplayName() }
            val selectedFactor = getTimeZones().indexOf(currentTimezone)
            val appActivity = context
            if (appActivity != null) {
                mTimezoneDialog = LiveConnectAlertDialogBuilder(appActivity, R.style.LiveConnectTimezoneStyle)
                    .setTitle(getString(R.string.lc_detailProfile_title_timeZone))
                    .setSingleChoiceItems(timezoneList.toTypedArray(), selectedFactor, null)
                    .setNegativeButton(R.string.lc_common_text_cancel, null)
                    .setPositiveButton(R.string.lc_common_text_confirm) { dialog, _ ->
                        val which = (dialog as AlertDialog).listView.checkedItemPosition
                        // Nothing is checked when the current timezone is not in the list
                        if (which < 0) {
                            return@setPositiveButton
                        }
                        // The shown timezone changes only on success; on failure it keeps its
                        // previous value.
                        mViewModel.updateTimezone(getTimeZones()[which]) { isSuccess, _ ->
                            if (isSuccess) {
                                mViewModel.timezone.postValue(getTimeZones()[which])
                            }
                        }
                    }
                    .show()

                LiveConnectAnalytics.sendPageView(appActivity, M800AnalyticsParam.PageName.SETTINGS_TIMEZONE)
            }
        }
        }

    private fun setDeviceView() {
        // The safe-call chain makes a tap do nothing when the fragment manager is null.
        mBinding.manageDevicesLayout.setOnClickListener {
            fragmentManager?.beginTransaction()
                ?.replace(android.R.id.content, LoginDeviceOverViewFragment())
                ?.addToBackStack(this::class.java.simpleName)
                ?.commit()
        }
    }

    private fun setPrivacyView() {
        mBinding.privacyLayout.setOnClickListener {
            val passCodeManager = PassCodeManager.getInstance()
            // With a lock enabled, the pass code page is opened with this fragment as target and
            // request code 100, and onActivityResult opens privacy settings after verification.
            // Without a manager or lock, privacy settings open at once.
            if (passCodeManager != null && passCodeManager.isPassCodeLockEnabled()) {
                val uiManager = LiveConnectUIManager.getNavigator()
                uiManager.presentPage(Page.PASS_CODE_PAGER, PassCodePageArgs(PassCodeFragment.Mode.ENTER_PSSCODE, targetFragment = this, requestCode = 100))
            } else {
                enterPrivacySettingsFragment()
            }
        }
    }

    private fun setSecurityView() {
        mBinding.securityLayout.setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(android.R.id.content, SecurityFragment())?.addToBackStack(this::class.java.simpleName)?.commit()
        }
    }

    private fun setBackgroundServiceView() {
        mBinding.backgroundServiceLayout.setOnClickListener {
            // The FROM_SETTINGS mode is set before the fragment is added.
            val fragment = BatteryOptimizationPermissionFragment().apply {
                    pageArgs = BatteryOptimizationPermissionPageArgs(BatteryOptimizationPermissionFragment.Mode.FROM_SETTINGS)
            }
            fragmentManager?.beginTransaction()
                ?.replace(android.R.id.content, fragment)
                ?.addToBackStack(this::class.java.simpleName)
                ?.commit()
        }
    }

    private fun setContactSyncingView() {
        // Reads the flag's current value once; later changes to the LiveData do not update
        // visibility here.
        if (SalesForceManager.isFeatureEnabled.value == true) {
            mBinding.contactSyncingLayout.visibility = View.VISIBLE
        } else {
            mBinding.contactSyncingLayout.visibility = View.GONE
        }

        // The listener is attached even when the row is hidden; a hidden view gets no taps.
        mBinding.contactSyncingLayout.setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(android.R.id.content, ContactSyncingFragment())?.addToBackStack(this::class.java.simpleName)?.commit()
        }
    }

    private fun enterPrivacySettingsFragment() {
        fragmentManager?.beginTransaction()?.replace(android.R.id.content, PrivacySettingsFragment())?.addToBackStack(this::class.java.simpleName)?.commit()
    }

    private fun setServiceSetting() {
        // A null permission helper gives null, which is not Pass, so the service row is hidden.
        if (UpgradeManager.isCliAllowed.value == true) {
            val hasServiceNumberPermission =
                mFeaturePermissionHelper?.checkManageServiceNumberPermission(PermissionAction.VIEW) is FeaturePermissionHelper.Pass
            showServiceLayout(hasServiceNumberPermission)

            if (hasServiceNumberPermission) {
                val isServiceNumberLocked = UpgradeManager.isServiceCliEnabled.value != true
                // The lock shows that service CLI is not enabled; the row stays tappable, and
                // showDisplayNumber checks the flag again.
                mBinding.serviceNumberContainer.ivLock.visibility = if (isServiceNumberLocked) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                mBinding.serviceNumberLayout.setOnClickListener {
                    showDisplayNumber()
                }
            }
        } else {
            showServiceLayout(false)
        }
    }

    private fun showServiceLayout(isShow: Boolean) {
        // The header and the row always share one visibility.
        mBinding.servicesHeader.visibility = if (isShow)  View.VISIBLE else View.GONE
        mBinding.serviceNumberLayout.visibility = if (isShow)  View.VISIBLE else View.GONE
    }

    private fun showDisplayNumber() {
        // Re-reads the flag at tap time, so the action follows the current value even if the lock
        // icon is older.
        if (UpgradeManager.isServiceCliEnabled.value == true) {
            showDisplayNumberFragment(isGlobal = true)
        } else {
            UpgradeManager.showUpgradeDialog(Upgrade.SERVICE_CLI)
        }
    }

    /**
     * is_global is true for the service number row and false for the personal number row.
     */
    private fun showDisplayNumberFragment(isGlobal: Boolean) {
        val fragment = DisplayNumberFragment().apply {
            arguments = bundleOf(
                "is_global" to isGlobal
            )
        }
        fragmentManager?.beginTransaction()
            ?.replace(android.R.id.content, fragment)
            ?.addToBackStack(DisplayNumberFragment::class.java.simpleName)
            ?.commit()
    }

    private fun setCallForwardingView() {
        // Captured when the view is set up; a tap uses this value, not the flag's value at tap
        // time.
        var isLocked = UpgradeManager.isCallForwardingEnabled.value != true
        mBinding.callForwardingContainer.ivLock.visibility = if (isLocked) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mBinding.callForwardingLayout.setOnClickListener {
            if (!isLocked) {
                val uiManager = LiveConnectUIManager.getNavigator()
                uiManager.presentPage(Page.CALL_FORWARDING)
            } else {
                UpgradeManager.showUpgradeDialog(Upgrade.CALL_FORWARDING)
            }
        }
    }

    private fun setDisplayNumberView() {
        // This visibility is later overwritten by checkForwardAndDisplayNumberRolePermission; the
        // lock state and click handling set here remain.
        val isAllowed = UpgradeManager.isCliAllowed.value == true
        if (isAllowed) {
            mBinding.personalNumberLayout.visibility = View.VISIBLE
            val isManageNumberEnabled = UpgradeManager.isClientCliEnabled.value == true
            mBinding.personalNumberContainer.ivLock.visibility = if (!isManageNumberEnabled) {
                View.VISIBLE
            } else {
                View.GONE
            }
            mBinding.personalNumberLayout.setOnClickListener {
                if (isManageNumberEnabled) {
                    showDisplayNumberFragment(isGlobal = false)
                } else {
                    UpgradeManager.showUpgradeDialog(Upgrade.CLIENT_CLI)
                }
            }
        } else {
            mBinding.personalNumberLayout.visibility = View.GONE
        }
    }

    private fun checkForwardAndDisplayNumberRolePermission() {
        // A null helper counts as failing. For example, forwarding passes and personal number
        // fails: forwarding shows, personal number hides, and the calling header stays visible.
        val isForwardEnable = mFeaturePermissionHelper?.checkCallForwardingPermission() is FeaturePermissionHelper.Pass
        val isDisplayNumberEnable = UpgradeManager.isCliAllowed.value == true &&
                mFeaturePermissionHelper?.checkPersonalNumberPermission() is FeaturePermissionHelper.Pass
        mBinding.personalNumberLayout.visibility = if (isDisplayNumberEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mBinding.callForwardingLayout.visibility = if (isForwardEnable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The header is hidden when neither calling item is shown
        mBinding.callingHeader.visibility = if (!isDisplayNumberEnable && !isForwardEnable){
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun checkManageNumbersPermission() {
        if (mFeaturePermissionHelper?.checkManageServiceNumberPermission(PermissionAction.VIEW) !is FeaturePermissionHelper.Pass) {
            mBinding.serviceNumberLayout.visibility = View.GONE
            mBinding.servicesHeader.visibility = View.GONE
        }
    }

    /**
     * Expression body; setOnClickListener returns Unit, so this function does too.
     */
    private fun setUnreadPanelView() = mBinding.unreadPanelLayout.setOnClickListener {
        fragmentManager?.beginTransaction()
            ?.replace(android.R.id.content, UnreadPanelSettingsFragment())
            ?.addToBackStack(UnreadPanelSettingsFragment::class.java.simpleName)
            ?.commit()
    }

    /**
     * Same pattern: opens the mention action page on top of this screen.
     */
    private fun setMentionActionView() = mBinding.mentionActionLayout.setOnClickListener {
        fragmentManager?.beginTransaction()
            ?.replace(android.R.id.content, MentionActionFragment())
            ?.addToBackStack(MentionActionFragment::class.java.simpleName)
            ?.commit()
    }

    /**
     * Same pattern: opens the conference preference page on top of this screen.
     */
    private fun setConferencePreferenceView() = mBinding.conferencePreferenceLayout.setOnClickListener {
        fragmentManager?.beginTransaction()
            ?.replace(android.R.id.content, ConferencePreferenceFragment())
            ?.addToBackStack(ConferencePreferenceFragment::class.java.simpleName)
            ?.commit()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 is handled. resultCode is ignored, and only a true
        // key_pass_code_verify extra opens privacy settings.
        when (requestCode) {
            // Result of the pass code check started from the privacy item
            100 -> {
                if (data?.getBooleanExtra("key_pass_code_verify", false) == true) {
                    enterPrivacySettingsFragment()
                }
            }
        }
    }

}
