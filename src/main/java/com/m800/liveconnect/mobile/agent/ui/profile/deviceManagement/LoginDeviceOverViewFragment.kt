/*
 * Shows the devices logged in to the account and lets the user open one device's details,
 * long-press to enter a multi-select mode, and log out either the selected devices or every listed
 * device. onViewCreated wires the row callbacks, builds the adapter, loads data through an
 * activity-scoped LoginDeviceListViewModel whose LiveData refills the adapter, and then resets to
 * Default mode. mListType and selectDeviceList are shared between the row callbacks, the toolbar
 * and the logout button, and changeToDefaultType always clears the selection. When opened with the
 * quota flag, back press requests the license again instead of navigating directly.
 */
package com.m800.liveconnect.mobile.agent.ui.profile.deviceManagement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcFragmentLoginDeviceOverviewBinding
import com.m800.liveconnect.mobile.agent.ui.MainRepository
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import com.m800.sdk.core.auth.LiveConnectDevice
import com.m800.sdk.core.internal.util.LiveConnectDeviceUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginDeviceOverViewFragment : LiveConnectBaseFragment(R.layout.lc_fragment_login_device_overview) {

    enum class ListType {
        Default,
        Selection
    }

    private val mBinding: LcFragmentLoginDeviceOverviewBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> LcFragmentLoginDeviceOverviewBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private var clickCallback: ((View, LoginDeviceViewModel) -> Unit)? = null
    private var longClickCallback: ((View, LoginDeviceViewModel) -> Unit)? = null
    private var selectLoginDeviceCallback: ((LoginDeviceViewModel) -> Unit)? = null
    private val TAG = "LC#" + LoginDeviceOverViewFragment::class.simpleName

    private var isFromLoginDeviceQuota = false
    private val selectDeviceList: MutableList<LiveConnectDevice> = mutableListOf()

    private lateinit var mDeviceListAdapter: LoginDeviceAdapter
    private var mListType: ListType = ListType.Default
    private lateinit var mViewModel: LoginDeviceListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        getArgument()
        getLogger().d(TAG, "onCreateView isFromLoginDeviceQuota = $isFromLoginDeviceQuota")
        // The custom back handler is active only when the quota argument is true; otherwise back
        // behaves normally. The property is initialised at construction, before this method runs.
        onBackPressedCallback.isEnabled = isFromLoginDeviceQuota
        setBackPressCallback(onBackPressedCallback)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getLogger().d(TAG, "LoginDeviceOverViewFragment onViewCreated")
        setupToolbar()
        // Order matters: setCallback must run before setDeviceListView, because the adapter
        // receives the callback values when it is built and would otherwise get nulls.
        // setDeviceListView must also run before changeToDefaultType, which uses the lateinit
        // adapter.
        setCallback()
        setDeviceListView()

        setCurrentDeviceView()

        fetchDeviceData()

        changeToDefaultType()

        setDeviceLogoutBtn()
    }

    private fun getArgument() {
        // A missing bundle or key both yield false.
        isFromLoginDeviceQuota = arguments?.getBoolean(KEY_IS_FROM_LOGIN_DEVICE_QUOTA, false) ?: false
    }

    private fun setDeviceLogoutBtn() {
        mBinding.btLogoutDevice.setOnClickListener {
            showLogoutAlertDialog()
        }
    }

    private fun showLogoutAlertDialog() {
        // Defaults to every device from the view model; a non-empty selection replaces it. For
        // example, with three devices listed and one selected, only that one is kicked. The list
        // is captured when the dialog opens, not when Logout is pressed.
        var deviceList = mViewModel.allDeviceList.toList()
        if (selectDeviceList.isNotEmpty()) {
            deviceList = selectDeviceList.toList()
        }
        getLogger().d(TAG, "showLogoutAlertDialog device size = ${deviceList.size}")
        activity?.let { context ->
            LiveConnectAlertDialogBuilder(context, com.m800.liveconnect.mobile.sdk.uikit.R.style.LiveConnectAlertDialogTheme)
                .setTitle(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_device_title_logout_select_device)
                .setMessage(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_device_message_logoutOtherDevice)
                .setPositiveButton(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_common_text_logout) { _, _ ->
                    LiveConnectCore.defaultInstance?.let { core ->
                        core.authenticationManager?.let {
                            // The callback runs whether the call succeeded or failed. The refresh
                            // is launched on the view lifecycle scope, so it is skipped when the
                            // view is already gone and value is null.
                            it.kickDevcies(deviceList) { result, throwable ->
                                result?.let {
                                    getLogger().i(TAG, "logout device return $it")
                                }
                                throwable?.let {
                                    getLogger().errorException(TAG, "logout throwable return ", it)
                                }
                                viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                                    changeToDefaultType()
                                    fetchDeviceData()
                                }
                            }
                        }
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }

    private fun fetchDeviceData() {
        activity?.let {
            // Scoped to the activity, so the same instance and its data outlive this fragment's
            // view.
            mViewModel = ViewModelProviders.of(it).get(LoginDeviceListViewModel::class.java)
            mViewModel.loadDeviceList(it.baseContext)
            mViewModel.deviceList.observe(
                viewLifecycleOwner,
                Observer { deviceList ->
                    getLogger().d(TAG, "deviceList = $deviceList")
                    mDeviceListAdapter.setDataList(deviceList)
                    mDeviceListAdapter.notifyDataSetChanged()
                    // With an empty list the logout button is disabled, so an empty kick cannot be
                    // requested.
                    mBinding.btLogoutDevice.isEnabled = deviceList.isNotEmpty()
                }
            )
        }
    }

    private fun setCallback() {
        // Taps open details only in Default mode; in Selection mode this callback ignores them.
        clickCallback = { _, data ->
            if (mListType == ListType.Default) {
                gotoDeviceInfoPage(data)
            }
        }
        // A long press in Default mode starts Selection mode with the pressed row.
        longClickCallback = { _, data ->
            if (mListType == ListType.Default) {
                changeToSelectionType(data)
            }
        }
        // After each toggle, the navigation icon shows a full check when every adapter row is
        // selected and an empty frame otherwise. For example, with 4 rows and 4 selected, the
        // check icon is shown. Dropping to 0 selected returns to Default mode.
        selectLoginDeviceCallback = object : (LoginDeviceViewModel) -> Unit {
            override fun invoke(data: LoginDeviceViewModel) {
                updateSelectDevice(data)
                if (selectDeviceList.size == mDeviceListAdapter.itemCount) {
                    mBinding.root.findViewById<Toolbar>(com.m800.liveconnect.mobile.sdk.uikit.R.id.toolbar)
                        .navigationIcon = resources.getDrawable(R.drawable.ic_lc_icon_check_white)
                } else {
                    mBinding.root.findViewById<Toolbar>(com.m800.liveconnect.mobile.sdk.uikit.R.id.toolbar)
                        .navigationIcon = resources.getDrawable(R.drawable.ic_lc_icon_checkframe_white)
                }

                if (selectDeviceList.size == 0) {
                    changeToDefaultType()
                }

                getLogger().d(TAG, "select data size = ${selectDeviceList.size}")
                selectDeviceList.forEach {
                    getLogger().d(TAG, "select data = ${it.deviceId}")
                }
            }
        }
    }

    /**
     * Relies on isSelected already reflecting the row's new state: true adds its device, false
     * removes it. The toolbar title then shows the count, for example "2".
     */
    private fun updateSelectDevice(data: LoginDeviceViewModel) {
        if (data.isSelected) {
            selectDeviceList.add(data.deviceData)
        } else {
            selectDeviceList.remove(data.deviceData)
        }

        // Show selected count as toolbar title
        mBinding.root.findViewById<Toolbar>(com.m800.liveconnect.mobile.sdk.uikit.R.id.toolbar)
            .setTitle("${selectDeviceList.size}")
    }

    /**
     * The navigation click listener is cleared, so in Selection mode the icon serves only as a
     * select-state indicator and no longer goes back.
     */
    private fun changeToSelectionType(selectData: LoginDeviceViewModel) {
        updateSelectDevice(selectData)
        mListType = ListType.Selection
        mDeviceListAdapter.setSelectionType()

        // Change toolbar
        mBinding.root.findViewById<Toolbar>(com.m800.liveconnect.mobile.sdk.uikit.R.id.toolbar)
            .navigationIcon = resources.getDrawable(R.drawable.ic_lc_icon_checkframe_white)
        mBinding.root.findViewById<Toolbar>(com.m800.liveconnect.mobile.sdk.uikit.R.id.toolbar)
            .setNavigationOnClickListener(null)

        // Change button text
        mBinding.btLogoutDevice.setText(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_device_button_logout_select)
    }

    private fun changeToDefaultType() {
        // Clearing the selection here is what makes the next logout target all devices again.
        selectDeviceList.clear()
        mListType = ListType.Default
        mDeviceListAdapter.setDefaultType()

        // Change toolbar
        mBinding.root.findViewById<Toolbar>(com.m800.liveconnect.mobile.sdk.uikit.R.id.toolbar)
            .setTitle(resources.getString(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_setting_title_device))
        mBinding.root.findViewById<Toolbar>(com.m800.liveconnect.mobile.sdk.uikit.R.id.toolbar)
            .navigationIcon =
                resources.getDrawable(com.m800.liveconnect.mobile.sdk.uikit.R.drawable.menu_arrow_left_outline)
        // Restores back navigation, which the selection mode removed.
        mBinding.root.findViewById<Toolbar>(com.m800.liveconnect.mobile.sdk.uikit.R.id.toolbar)
            .setNavigationOnClickListener {
                activity?.onBackPressed()
            }

        // Change button text
        mBinding.btLogoutDevice.setText(com.m800.liveconnect.mobile.sdk.uikit.R.string.lc_device_button_logoutOther)
    }

    private fun gotoDeviceInfoPage(data: LoginDeviceViewModel) {
        // Replaces the whole activity content area and adds to the back stack, so back returns to
        // this list. Nothing happens if the fragment manager is null.
        fragmentManager?.beginTransaction()
            ?.replace(android.R.id.content, LoginDeviceInfoFragment(data))
            ?.addToBackStack(this::class.simpleName)
            ?.commit()
    }

    private fun setCurrentDeviceView() {
        // Labels the current device with the hardware name reported by LiveConnectDeviceUtil.
        mBinding.currentDeviceName.setText(LiveConnectDeviceUtil.getHardware())
    }

    private fun setDeviceListView() {
        with(mBinding.lcDeviceFragmentDeviceList) {
            // Disabling nested scrolling lets the list scroll together with its parent layout.
            // Fixed size tells RecyclerView that content changes do not resize the view.
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            mDeviceListAdapter = LoginDeviceAdapter(clickCallback, longClickCallback, selectLoginDeviceCallback)
            adapter = mDeviceListAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        getLogger().d(TAG, "LoginDeviceOverViewFragment resume")
        context?.let { LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.SETTINGS_DEVICE_MANAGE) }
    }

    /**
     * This fragment reports no navigation page.
     */
    override fun getPage(): Page? {
        return null
    }

    // Requests the license again; on success marks the user as logged in, on failure leaves this page
    private fun verifyLogin() {
        // The result value is ignored; only the throwable decides the outcome. Work moves to the
        // main dispatcher so fragment and preference calls run on the UI thread.
        LiveConnectCore.defaultInstance?.authenticationManager?.requestLicense { _, throwable ->
            CoroutineScope(Dispatchers.Main).launch {
                activity?.applicationContext?.let {
                    throwable?.let {
                        getLogger().i("LC#Throwable", "requestLicense failed: $it")
                        // On failure, this page is popped and nothing is persisted.
                        fragmentManager?.popBackStack()
                        return@launch
                    }

                    // On success, the logged-in flag is stored before the Authorised state is
                    // posted to MainRepository.
                    it.getPersistentPreferences()
                        .edit()
                        .putBoolean("pref_key_logged_in", true)
                        .apply()

                    MainRepository.authenticationState.postValue(CinnoxAuthenticationState.Authorised)
                } ?: getLogger().w("LC#CoroutineScope", "Get context null")
            }
        }
    }

    /**
     * Constructed enabled, but onCreateView immediately sets it from the quota argument.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            getLogger().d(TAG, "handleOnBackPressed")
            verifyLogin()
        }
    }

    companion object {
        /**
         * Boolean argument key; true when this screen is opened because of the login device quota,
         * which turns on the license re-check on back.
         */
        const val KEY_IS_FROM_LOGIN_DEVICE_QUOTA = "isFromLoginDeviceQuota"
    }
}
