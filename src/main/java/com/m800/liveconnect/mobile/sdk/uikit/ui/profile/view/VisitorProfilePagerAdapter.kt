/*
 * Supplies the four visitor-profile tabs to a ViewPager2. createFragment and getPageTitle map
 * positions 0 to 3 in the same tab order, and any other position falls back to the personal tab
 * and its title, so the two when blocks must change together.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.m800.liveconnect.mobile.sdk.uikit.R

/**
 * Uses the host's child fragment manager and view lifecycle, so it has to be created while the
 * host fragment has a view; viewLifecycleOwner throws otherwise.
 */
class VisitorProfilePagerAdapter(private val fragment: Fragment) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle) {

    companion object {
        /**
         * Must match the number of branches in createFragment and getPageTitle.
         */
        private const val VISITOR_PROFILE_PAGER_TAB_COUNT = 4
    }

    override fun getItemCount(): Int {
        return VISITOR_PROFILE_PAGER_TAB_COUNT
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> VisitorPersonalTabFragment()
            1 -> VisitorJourneyTabFragment()
            2 -> VisitorInquiryTabFragment()
            3 -> VisitorDeviceTabFragment()
            else -> VisitorPersonalTabFragment()
        }
    }

    fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> fragment.getString(R.string.lc_common_text_personal)
            1 -> fragment.getString(R.string.lc_common_text_journey)
            2 -> fragment.getString(R.string.lc_common_text_activity)
            3 -> fragment.getString(R.string.lc_common_text_device)
            else -> fragment.getString(R.string.lc_common_text_personal)
        }
    }
}
