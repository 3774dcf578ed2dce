/*
 * Change-log page that lists a contact's trail entries taken from its page arguments. onCreate
 * stores the arguments, or logs and navigates back when they are missing. onViewCreated sets the
 * toolbar and builds the list only if the arguments were stored. initView fills the RecyclerView
 * and shows a notice once the entry count reaches the limit. Tapping a row opens the detail page
 * for that entry.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentChangeLogBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectChangeLogDetailPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectChangeLogPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragmentWithCallbacks
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.internal.emptyVbCallback
import com.m800.sdk.core.internal.contact.M800ContactTrail

class ChangeLogFragment : LiveConnectBaseFragment(R.layout.lc_fragment_change_log) {

    /**
     * The binding is made from requireView(), so it can only be used once the view exists, from
     * onViewCreated on.
     */
    private val mBinding: LcFragmentChangeLogBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> LcFragmentChangeLogBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    private lateinit var mPageArgs: LiveConnectChangeLogPageArgs

    override fun getPage() = Page.CHANGE_LOG

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is a safe cast, so arguments of the wrong type are handled the same way as missing
        // ones.
        val pageArgs = pageArgs as? LiveConnectChangeLogPageArgs
        if (pageArgs != null) {
            mPageArgs = pageArgs
        } else {
            logger.e("LC#$TAG", "onCreate, no pageArgs")
            // Only navigation back is requested here; the fragment still goes on to onViewCreated
            // with mPageArgs unset.
            LiveConnectUIManager.navigator.back()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(getString(R.string.lc_profile_header_changeLog))
        // Without this check, reading mPageArgs would throw UninitializedPropertyAccessException
        // when no arguments arrived.
        if (::mPageArgs.isInitialized) {
            initView()
        }
    }

    private fun initView() {
        val trails = mPageArgs.data.trails

        mBinding.rvTrailList.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The clicked row view is ignored; only the entry is used, to open its detail page.
            adapter = ChangeLogAdapter { _, data ->
                showChangeLogDetail(data)
            }.also {
                it.submitList(trails)
            }
        }

        // For example, 15 entries show the notice and 14 hide it. GONE removes the notice's space
        // instead of leaving a blank area.
        if (trails.size >= TRAIL_COUNT_LIMIT) {
            mBinding.tvTrailLeast.apply {
                // Puts the limit into the localized template text.
                text = String.format(getString(R.string.lc_changelog_title_onlyLatest), TRAIL_COUNT_LIMIT)
                visibility = View.VISIBLE
            }
        } else {
            mBinding.tvTrailLeast.visibility = View.GONE
        }
    }

    private fun showChangeLogDetail(data: M800ContactTrail) {
        LiveConnectUIManager.navigator.presentPage(Page.CHANGE_LOG_DETAIL, LiveConnectChangeLogDetailPageArgs(data))
    }

    companion object {
        /**
         * Used only as the threshold for the notice; nothing here shortens the list.
         */
        private const val TRAIL_COUNT_LIMIT = 15
    }

}
