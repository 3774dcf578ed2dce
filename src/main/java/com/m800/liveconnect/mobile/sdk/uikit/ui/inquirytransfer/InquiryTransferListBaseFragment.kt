/*
 * Base class for the inquiry-transfer selection lists. It gives them one layout and view binding,
 * and it sets the order of the lifecycle steps. When the view is created, it sets up the views,
 * then the observers, and then fetches the first page with loadMore false. When the view is
 * destroyed, it calls removeObservers, so each subclass should undo in removeObservers whatever it
 * set up in setupObservers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import android.os.Bundle
import android.view.View
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentInquiryTransferSelectListBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

abstract class InquiryTransferListBaseFragment : LiveConnectBaseFragment(R.layout.fragment_inquiry_transfer_select_list) {

    protected val mBinding by viewBindingFragment(FragmentInquiryTransferSelectListBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        setupObservers()
        // Observers are registered before this first fetch, so its result can reach them.
        fetchList(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        removeObservers()
    }

    protected abstract fun getSearchText(): String?

    protected abstract fun setupViews()

    protected abstract fun setupObservers()

    protected abstract fun removeObservers()

    protected abstract fun fetchList(loadMore: Boolean, key: String? = null)

    /**
     * These list pages report no navigation Page.
     */
    override fun getPage(): Page? {
        return null
    }

}
