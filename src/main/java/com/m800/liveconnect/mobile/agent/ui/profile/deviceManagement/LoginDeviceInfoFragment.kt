/*
 * Shows one login device's details, with a toolbar logout item that asks for confirmation and then
 * kicks that device through the core authentication manager. The device view model comes either
 * from the constructor or, after the system recreates the fragment, from the activity-scoped
 * device list, matched by the saved device id. If no match is found, the page pops itself before
 * any binding happens. Once the kick request answers, with a result or an error, the page leaves
 * the back stack.
 */
package com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginDeviceInfoBinding
import com.m800.liveconnect.mobile.sdk.uikit.R as UikitR
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.auth.LiveConnectDevice
import java.text.SimpleDateFormat

/**
 * The view model comes in through the constructor; its device id is kept in the arguments, so a
 * page the system restores finds the device again in the activity's device list.
 */
class LoginDeviceInfoFragment() : LiveConnectBaseFragment(R.layout.lc_fragment_login_device_info) {

    /**
     * Only the secondary constructor or the lookup in onViewCreated sets this, and every later use
     * depends on one of them having run.
     */
    private lateinit var mViewModel: LoginDeviceViewModel

    constructor(viewModel: LoginDeviceViewModel) : this() {
        mViewModel = viewModel
        arguments = bundleOf(KEY_DEVICE_ID to viewModel.deviceId)
    }

    private var mLogoutMenuItem: MenuItem? = null
    private val mBinding by viewBindingFragment(LcFragmentLoginDeviceInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::mViewModel.isInitialized) {
            // Restored by the system: a new process has no device list yet, so the page goes back
            // to the list, which loads it.
            mViewModel = ViewModelProviders.of(requireActivity()).get(LoginDeviceListViewModel::class.java).deviceList.value
                ?.firstOrNull { it.deviceId == arguments?.getString(KEY_DEVICE_ID) } ?: run {
                // Returning here skips all binding and menu setup, so no code below reads the
                // uninitialized mViewModel.
                parentFragmentManager.popBackStack()
                return
            }
        }
        mBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        setToolBarMenu()

        mBinding.viewModel = mViewModel

        mViewModel.deviceLastOnLineTime?.let {
            // Formats with the device's default locale and time zone; a null last online time
            // leaves the view's text as it is.
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm");
            mBinding.deviceTimeView.text = simpleDateFormat.format(it)
        }
    }
    override fun getPage(): Page? {
        return null
    }

    /** set up toolbar menu **/
    private fun setToolBarMenu() {
        mBinding.toolbar.inflateMenu(R.menu.lc_device_management_menu)

        mLogoutMenuItem = mBinding.toolbar.menu.findItem(R.id.menu_logout)

        // Returning true marks the menu click as handled.
        mLogoutMenuItem?.setOnMenuItemClickListener {
            showLogoutDialog()
            true
        }
    }

    /** show logout device dialog **/
    private fun showLogoutDialog() {
        activity?.let {
            LiveConnectAlertDialogBuilder(it, UikitR.style.LiveConnectAlertDialogTheme)
                    .setTitle(UikitR.string.lc_device_title_logoutDevice)
                    .setMessage(UikitR.string.lc_device_message_logoutThisDevice)
                    .setPositiveButton(UikitR.string.lc_common_text_logout){ dialog, _ ->
                        mViewModel.deviceData?.let {device ->
                            val deviceArray = arrayListOf<LiveConnectDevice>(device)
                            LiveConnectCore.getDefaultInstance()?.authenticationManager?.let {
                                // The response and error are only logged, and either way the page
                                // pops, so a failed kick also leaves this page.
                                it.kickDevcies(deviceArray) { logoutResp, throwable ->
                                    logoutResp?.let {
                                        getLogger().d(TAG, "logout device return $it")
                                    }

                                    throwable?.let {
                                        getLogger().d(TAG, "logout throwable return $it")
                                    }
                                    fragmentManager?.popBackStack()
                                }
                            }
                        }
                    }
                    .setNegativeButton(UikitR.string.lc_common_text_cancel, null)
                    .show()
        }
    }

    companion object {
        /**
         * Argument key holding the device id that the restore path in onViewCreated compares with
         * each deviceId.
         */
        private const val KEY_DEVICE_ID = "deviceId"
    }
}
