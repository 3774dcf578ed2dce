/*
 * Screen with one row that connects or disconnects Salesforce contact syncing. Two LiveData
 * sources write to the same switch: the activity-scoped ContactSyncingViewModel's
 * salesForceConnecting and SalesForceManager.status. Tapping the row branches on the switch's
 * current state. When it is off, the view model is asked to connect. When it is on, a confirmation
 * dialog opens, and its Disconnect button asks the view model to disconnect. Both observers use
 * viewLifecycleOwner, so their updates stop when the view is destroyed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentContactSyncingBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectAlertDialogBuilder
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager

class ContactSyncingFragment : LiveConnectBaseFragment() {

    private lateinit var mBinding: LcFragmentContactSyncingBinding

    private lateinit var mViewModel: ContactSyncingViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = LcFragmentContactSyncingBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun getPage(): Page {
        return Page.CONTACT_SYNC
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(getString(R.string.lc_common_contact_syncing))
        // When the fragment is detached, mViewModel stays uninitialised and no observers or click
        // handler are set up.
        if (activity != null) {
            // Scoping to the activity shares one ContactSyncingViewModel instance across that
            // activity's fragments and keeps it alive when this view is recreated.
            mViewModel =
                ViewModelProvider(requireActivity())[ContactSyncingViewModel::class.java]
            initView()
        }
    }

    private fun initView() {
        mViewModel.refreshState()
        mViewModel.salesForceConnecting.observe(viewLifecycleOwner) {
            mBinding.salesForceContactSyncSwitch.switchWidget.isChecked = it
        }
        mBinding.salesForceContactLayout.setOnClickListener {
            // The switch's displayed checked state decides whether a tap connects or disconnects,
            // not a separately stored flag.
            if (!mBinding.salesForceContactSyncSwitch.switchWidget.isChecked) {
                mViewModel.connectSalesForce()
            } else {
                context?.let { context ->
                    SalesForceMode.fromValue(SalesForceManager.authInfo?.mode?.value).let { salesForceMode ->
                        val message = if (salesForceMode == SalesForceMode.SANDBOX) {
                            resources.getString(R.string.lc_salesforce_integration_disconnect_sandbox_description)
                        } else {
                            val content = resources.getString(R.string.lc_salesforce_integration_disconnect_production_description)
                            // The production message is a format string whose placeholder is
                            // filled with the app name from CustomManager.
                            String.format(content, CustomManager.getStringAppName())
                        }
                        LiveConnectAlertDialogBuilder(context, R.style.LiveConnectAlertDialogDeleteTheme)
                            .setTitle(R.string.lc_salesforce_integration_disconnect_title)
                            .setMessage(message)
                            .setPositiveButton(R.string.lc_dashboard_text_disconnect) { _, _ ->
                                mViewModel.disconnectSalesForce()
                            }
                            .setNegativeButton(android.R.string.cancel, null)
                            .show()
                    }
                }
            }
        }
        // This observer and the salesForceConnecting observer both set the same switch, so
        // whichever emits last decides what is shown.
        SalesForceManager.status.observe(viewLifecycleOwner) { state ->
            when (state) {
                // Every state that is not connected clears the switch and hides the account
                // description.
                SalesForceManager.Status.DISCONNECT, SalesForceManager.Status.DISABLED, SalesForceManager.Status.UNKNOWN -> {
                    mBinding.salesForceContactSyncSwitch.switchWidget.isChecked = false
                    mBinding.tvSalesForceDescription.visibility = View.GONE
                }

                SalesForceManager.Status.READY, SalesForceManager.Status.SYNCING -> {
                    mBinding.salesForceContactSyncSwitch.switchWidget.isChecked = true
                    // The account line appears only when an email is known; otherwise its earlier
                    // visibility and text are left unchanged.
                    if (SalesForceManager.authInfo?.email != null) {
                        mBinding.tvSalesForceDescription.visibility = View.VISIBLE
                        mBinding.tvSalesForceDescription.text =
                            String.format(getString(R.string.lc_connect_salesforce_connecting_account),
                                SalesForceManager.authInfo?.email)
                    }
                }

                else -> {}
            }
        }
    }
}
