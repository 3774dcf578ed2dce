/*
 * Runs the agent's profile tab and sends each row tap either to a new page or to the logout flow.
 * The profile is requested from ProfileViewModel when the view is created and again on every
 * resume, and the profile and settings rows open their pages only once that profile value is
 * non-null. Every page is opened by one helper that replaces the activity's content root and adds
 * the change to the back stack, so Back returns here. Logout asks for confirmation first, then
 * calls LogoutHelper, and its finish callback posts Unauthorised to
 * MainRepository.authenticationState.
 */
package com.m800.liveconnect.mobile.agent.ui.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentStaffProfileMainContentBinding
import com.m800.liveconnect.mobile.agent.ui.MainRepository
import com.m800.liveconnect.mobile.agent.ui.login.LoginServiceFragment
import com.m800.liveconnect.mobile.agent.ui.notification.MainNotificationManager
import com.m800.liveconnect.mobile.agent.utils.LogoutApiCallback
import com.m800.liveconnect.mobile.agent.utils.LogoutHelper
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.DetailProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.ProfileViewModel
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.StaffWeblinkFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.account.isEnableMultiService
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.auth.CinnoxAuthenticationState

/**
 * The profile tab of the main screen: rows that open the profile, settings, about and share-link
 * pages, switch or add a service, and log out.
 */
class StaffProfileFragment : LiveConnectBaseFragment(R.layout.lc_fragment_staff_profile_main_content) {

    private val mBinding by viewBindingFragment(LcFragmentStaffProfileMainContentBinding::bind)

    /**
     * Scoped to this fragment by viewModels(), so the rows and the two loadProfile calls all share
     * one profile value.
     */
    private val mViewModel: ProfileViewModel by viewModels()

    override fun getPage(): Page? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes false here and true in onResume. A first display runs onViewCreated and then
        // onResume, so it requests the profile twice, once with each flag.
        mViewModel.loadProfile(false)

        with(mBinding) {
            profileLayout.setOnClickListener {
                // If the profile has not loaded yet, the tap does nothing. Otherwise it passes the
                // value held right now, without fetching it again.
                mViewModel.profile.value?.let { launchPage(DetailProfileFragment.newInstance(it)) }
            }
            settingsLayout.setOnClickListener {
                mViewModel.profile.value?.let { launchPage(SettingsFragment.newInstance(it)) }
            }
            aboutLayout.setOnClickListener { launchPage(AboutFragment()) }
            sharelinkLayout.setOnClickListener { launchPage(StaffWeblinkFragment()) }

            // Switching or adding a service is offered only when several services are allowed.
            val multiService = if (isEnableMultiService(context)) View.VISIBLE else View.GONE
            switchServiceLayout.visibility = multiService
            loginOtherServiceLayout.visibility = multiService
            switchServiceLayout.setOnClickListener { launchPage(LoginServiceFragment()) }
            // Both rows open LoginServiceFragment. Only the add-service row passes
            // isLoginSubService = true.
            loginOtherServiceLayout.setOnClickListener { launchPage(LoginServiceFragment(isLoginSubService = true)) }

            logoutLayout.setOnClickListener { showLogoutDialog() }
        }
    }

    override fun onResume() {
        super.onResume()
        mViewModel.loadProfile(true)
    }

    private fun launchPage(fragment: Fragment) {
        // Replacing android.R.id.content puts the new page over the whole activity, not just this
        // tab's container. The back-stack entry is named after this class, for example
        // "StaffProfileFragment".
        parentFragmentManager.beginTransaction()
            .replace(android.R.id.content, fragment)
            .addToBackStack(this::class.java.simpleName)
            .commit()
    }

    private fun showLogoutDialog() {
        // A detached fragment has no activity, so no dialog appears.
        val activity = activity ?: return
        LiveConnectAlertDialogBuilder(activity, UikitR.style.LiveConnectAlertDialogTheme)
            .setTitle(UikitR.string.lc_common_text_logout)
            .setMessage(UikitR.string.lc_device_message_logoutThisDevice)
            .setPositiveButton(UikitR.string.lc_common_text_logout) { _, _ -> logout() }
            .setNegativeButton(UikitR.string.lc_common_text_cancel, null)
            .show()
    }

    private fun logout() {
        // Captures the application context, so the callback does not depend on this fragment still
        // being attached when logout finishes.
        val appContext = context?.applicationContext ?: return
        LogoutHelper.logout(appContext, object : LogoutApiCallback {
            override fun onLogoutFinish(result: Boolean?) {
                super.onLogoutFinish(result)
                logger.i(TAG, "logout finished: $result")
                // Runs whatever the result is (true, false or null). postValue lets the state
                // change be posted from whichever thread calls back.
                LogoutHelper.clear(appContext, MainNotificationManager.getInstance(appContext))
                MainRepository.authenticationState.postValue(CinnoxAuthenticationState.Unauthorised)
            }
        }, isManual = true)
    }

    companion object {
        private const val TAG = "LC#StaffProfileFragment"
    }
}
