/*
 * Shows the case-and-task tab of a SalesForce contact profile. The view model is scoped to the
 * activity, so any fragment of that activity asking for this class gets the same instance. Its
 * sfCaseAndTaskList LiveData feeds a SalesForceCaseAndTaskAdapter, and an empty list shows the
 * no-activity placeholder instead.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentSalesFroceCaseTabBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page

class SalesForceCaseTabFragment : LiveConnectBaseFragment() {
    private lateinit var mViewModel: LiveConnectSalesForceContactViewModel

    private lateinit var mBinding: FragmentSalesFroceCaseTabBinding

    /**
     * No Page is reported for this tab. It is created by SalesForceProfilePagerAdapter rather than
     * navigated to.
     */
    override fun getPage(): Page? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentSalesFroceCaseTabBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // This must run before setupView, because setupView observes mViewModel. If the
            // fragment has no activity, neither step happens.
            mViewModel = ViewModelProvider(it).get(LiveConnectSalesForceContactViewModel::class.java)
            setupView()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.sfCaseAndTaskList.removeObservers(this)
    }

    private fun setupView() {
        context?.let { ctx ->
            val adapter = SalesForceCaseAndTaskAdapter()
            mBinding.recyclerView.run {
                isNestedScrollingEnabled = false
                setHasFixedSize(false)
                this.adapter = adapter
                layoutManager = androidx.recyclerview.widget.LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
            }
            // Observing with viewLifecycleOwner stops updates once the view is destroyed. Each
            // emission first toggles the placeholder, then replaces the adapter's data, so an
            // empty list also clears the rows.
            mViewModel.sfCaseAndTaskList.observe(viewLifecycleOwner) { list ->
                if (list.isNotEmpty()) {
                    mBinding.llNoActivity.visibility = View.GONE
                } else {
                    mBinding.llNoActivity.visibility = View.VISIBLE
                }
                adapter.setupData(list)
            }
        }
    }
}
