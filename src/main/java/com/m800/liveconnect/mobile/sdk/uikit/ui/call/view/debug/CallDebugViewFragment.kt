/*
 * Shows a call's debug entries in a list and leaves the page once that call ends. The data comes
 * from a view model carried in the page arguments. onCreate stores those arguments. onViewCreated
 * then builds the toolbar and the adapter before it subscribes to the view model's data. Both
 * subscriptions are bound to the view's lifecycle and are removed in onDestroyView.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.debug

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.FragmentCallDebugViewBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.ColorMode
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

class CallDebugViewFragment: LiveConnectBaseFragment(R.layout.fragment_call_debug_view) {

    private var mArgs: CallDebugViewArgs? = null
    private val mBinding by viewBindingFragment(FragmentCallDebugViewBinding::bind)
    private var mAdapter: CallDebugViewRecyclerViewAdapter? = null

    override fun getPage(): Page {
        return Page.CALL_DEBUG
    }

    override fun getColorMode(): ColorMode {
        return ColorMode.DARK.LIGHT
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast gives null when the page arguments are of another type; every later use
        // goes through ?., so the list then stays empty and no navigation happens.
        mArgs = pageArgs as? CallDebugViewArgs
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolBar()
        // The adapter must exist before setupData runs, since each emitted list is passed to
        // mAdapter?.submitList and would be dropped while mAdapter is null.
        setupAdapter()
        setupData()
    }

    private fun setupToolBar() {
        setupToolbar(
            title = "Call Debug View",
            showBackButton = true,
            showCloseIconForBack = true
        )
    }

    private fun setupAdapter() {
        mAdapter = CallDebugViewRecyclerViewAdapter()
        mBinding.list.layoutManager = LinearLayoutManager(context)
        // The next line turns off change animations only when the list's item animator is a
        // SimpleItemAnimator; otherwise the animator is left as it is.
        mBinding.list.adapter = mAdapter
        (mBinding.list.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    private fun setupData() {
        mArgs?.viewModel?.debugInfoList?.observe(viewLifecycleOwner, Observer { debugInfoList ->
            mAdapter?.submitList(debugInfoList)
        })

        // Leave the debug view once the call has ended
        mArgs?.viewModel?.callTerminated?.observe(viewLifecycleOwner, Observer { isCallTerminated ->
            if (isCallTerminated) {
                // Runs on every true emission while the view is observing, not just on the first
                // one.
                LiveConnectUIManager.getNavigator().back()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mArgs?.viewModel?.debugInfoList?.removeObservers(viewLifecycleOwner)
        mArgs?.viewModel?.callTerminated?.removeObservers(viewLifecycleOwner)
    }
}
