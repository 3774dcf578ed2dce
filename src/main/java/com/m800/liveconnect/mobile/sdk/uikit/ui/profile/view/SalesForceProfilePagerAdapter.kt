/*
 * Supplies the two tabs of a SalesForce profile pager: personal details at position 0 and cases at
 * position 1, with titles taken from string resources. Only the current page is resumed, because
 * of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment

class SalesForceProfilePagerAdapter(val context: Context, val fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val fragments = mutableListOf<LiveConnectBaseFragment>()

    init {
        fragments.add(SalesForcePersonalTabFragment())
        fragments.add(SalesForceCaseTabFragment())
    }

    override fun getCount() = fragments.size

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as LiveConnectBaseFragment
        // After state restore, the framework may return a re-created fragment instead of the one
        // built in init. Updating the list keeps getItem in step with the fragment actually shown.
        fragments[position] = fragment
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.lc_common_text_personal)
            1 -> context.getString(R.string.lc_sf_case_title)
            else -> ""
        }
    }
}
