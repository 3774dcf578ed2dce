/*
 * Builds the pages of a tabbed transfer-target picker, each a fragment paired with a tab title,
 * whether a search bar shows and an optional search hint resource. The constructor flags decide
 * which pages exist and in what order, so a position means different pages depending on them. The
 * host reads the per-position search settings through the two query methods while the pager pulls
 * fragments and titles by the same positions. Only the current fragment is resumed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.AudioCallViewModel
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper

class TransferTargetSelectPageAdapter(
        val context: Context,
        private val isNeedTag: Boolean = false,
        private val isNeedShowRecentList: Boolean = false,
        mFeaturePermissionHelper: FeaturePermissionHelper?,
        mCallTransferViewModel: CallTransferViewModel,
        mCallViewModel: AudioCallViewModel,
        fragmentManager: FragmentManager,
        onTransferTargetSelectActionListener: OnTransferTargetSelectActionListener) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Mutable holder for one tab; fragment is a var so instantiateItem can swap in the instance
     * the pager actually uses.
     */
    private data class Item(
            var fragment: Fragment,
            var pageTitle: String,
            var isNeedShowSearchBar: Boolean,
            var searchHintRes: Int?
    )

    /**
     * All four pages and their fragments are built when the adapter is constructed, even those the
     * flags leave out of mTabItems.
     */
    private val recentListPageItem = Item(CallTransferRecentListFragment(mCallTransferViewModel, mCallViewModel, onTransferTargetSelectActionListener),context.getString(R.string.title_recent_call), false, null)
    private val staffListPageItem = Item(CallTransferStaffListFragment(mFeaturePermissionHelper, mCallTransferViewModel, mCallViewModel, onTransferTargetSelectActionListener),context.getString(R.string.lc_common_text_staff), true, R.string.lc_transfer_search_hint_staff)
    private val tagListPageItem = Item(CallTransferTagListFragment(mCallTransferViewModel, mCallViewModel, onTransferTargetSelectActionListener),context.getString(R.string.lc_detailProfile_title_tag), true, R.string.lc_transfer_search_hint_tag)
    private val accessNumberListPageItem = Item(CallTransferAccessNumberListFragment(mCallTransferViewModel, mCallViewModel, onTransferTargetSelectActionListener),context.getString(R.string.lc_common_text_number), true, R.string.lc_transfer_search_hint_access_number)

    /**
     * Staff is always position 0; tag and access number follow only when isNeedTag, then recent
     * when isNeedShowRecentList. Both flags false gives 1 page, only isNeedTag gives 3, both give
     * 4.
     */
    private val mTabItems =
        arrayListOf<Item>().apply {
            add(staffListPageItem)
            if (isNeedTag) {
                add(tagListPageItem)
                add(accessNumberListPageItem)
            }
            if (isNeedShowRecentList) {
                add(recentListPageItem)
            }
        }

    /**
     * Null for the recent page, which has no search hint.
     */
    fun getItemSearchRes(position: Int): Int? {
        return mTabItems[position].searchHintRes
    }

    fun isNeedShowSearchBar(position: Int): Boolean {
        return mTabItems[position].isNeedShowSearchBar
    }

    override fun getItem(position: Int): Fragment {
        return mTabItems[position].fragment
    }

    /**
     * FragmentPagerAdapter may hand back a fragment the FragmentManager already holds instead of
     * calling getItem, so the stored reference is replaced to match the instance on screen.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        mTabItems[position].fragment = fragment
        return fragment
    }

    override fun getCount(): Int {
        return mTabItems.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return mTabItems[position].pageTitle
    }
}
