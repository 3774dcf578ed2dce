/*
 * Shows either the personal or the service display numbers, chosen by the inherited isGlobal flag,
 * through an activity-scoped DisplayNumberViewModel. onViewCreated sets the title, list adapter
 * and add button, then asks the view model to fetch the numbers, which reach the adapter through
 * the observed LiveData. Tapping a row posts it as the selected number and opens
 * DisplayNumberInfoFragment with the same flag. The add button presents the verification page.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.displaynumber

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentDisplayNumberBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.verification.view.LiveConnectVerificationPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment
import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.core.staff.PermissionAction

class DisplayNumberFragment :
    DisplayNumberBaseFragment(R.layout.lc_fragment_display_number) {
    private lateinit var mViewModel: DisplayNumberViewModel
    override fun getPage(): Page? = null

    private val mBinding: LcFragmentDisplayNumberBinding by viewBindingFragment(LcFragmentDisplayNumberBinding::bind)


    /**
     * Uses the lateinit mViewModel. It can only run after onViewCreated has set it, because the
     * adapter that calls it is created in the same block.
     */
    private val clickCallback = object : (View, CinnoxCli) -> Unit {
        override fun invoke(view: View, data: CinnoxCli) {
            // postValue delivers later on the main thread. The view model belongs to the activity,
            // so the value outlives this fragment being replaced.
            mViewModel.selectedNumberData.postValue(data)
            val sub = DisplayNumberInfoFragment().apply {
                arguments = getIsGlobalBundle()
            }
            // Adding to the back stack lets back return to the list. If fragmentManager is null,
            // nothing is shown, but the selection is still posted.
            fragmentManager?.beginTransaction()?.replace(android.R.id.content, sub)
                ?.addToBackStack(this::class.simpleName)?.commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Sends a page view on every resume, and skips it when the fragment is detached.
        context?.let {
            LiveConnectAnalytics.sendPageView(it, M800AnalyticsParam.PageName.SETTINGS_PERSONAL_NUMBER)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { act ->
            mViewModel = ViewModelProvider(act).get(DisplayNumberViewModel::class.java)

            // Service numbers can only be edited with the manage permission
            val isEditEnable = if (isGlobal) {
                val permission =
                    mFeaturePermissionHelper?.checkManageServiceNumberPermission(PermissionAction.EDIT)
                // A null helper gives a null permission, which is not Pass, so editing is off.
                permission is FeaturePermissionHelper.Pass
            } else true

            val displayTitle =
                getString(if (isGlobal) R.string.lc_cli_header_callerServiceNumber else R.string.lc_cli_header_callerMyNumber)
            setupToolbar(displayTitle)

            mBinding.displayNumberTitle.text = displayTitle

            val numberList = if (isGlobal) {
                mViewModel.globalNumberList
            } else {
                mViewModel.personalNumberList
            }

            val adapter = DisplayNumberAdapter(clickCallback, isEditEnable)
            mBinding.displayNumberList.adapter = adapter
            mBinding.displayNumberList.layoutManager = LinearLayoutManager(context)
            // Observing with viewLifecycleOwner stops updates when the view is destroyed. Each
            // list is diffed by the adapter.
            numberList.observe(viewLifecycleOwner) { list ->
                adapter.submitList(list)
            }
            mBinding.addPersonalNumberBtn.visibility = if (isEditEnable) View.VISIBLE else View.GONE
            mBinding.addPersonalNumberBtn.text =
                getString(if (isGlobal) R.string.lc_cli_button_addServiceCLI else R.string.lc_cli_button_addMyCLI)
            mBinding.addPersonalNumberBtn.setOnClickListener {
                LiveConnectUIManager.navigator.presentPage(
                    Page.VERIFICATION_NUMBER,
                    LiveConnectVerificationPageArgs(isGlobal)
                )
            }
            // Called after the observer is attached, with the same flag that chose the observed
            // list.
            mViewModel.fetchDisplayNumberList(isGlobal)
        }
    }
}
