package com.m800.liveconnect.mobile.agent.ui

import android.graphics.PorterDuff
import android.widget.ImageView
import com.google.android.material.tabs.TabLayout
import com.m800.liveconnect.mobile.agent.R

/**
 * Tints a tab's icon with the selected color on selection and with the plain tab color on
 * unselection. A reselection is passed to the pager adapter by tab position, and selecting
 * position 1 also opens the call simulation dialog.
 */
class TabColorListener(
    private val colorSelected: Int,
    private val activity: MainActivity,
    private val colorTab: Int,
    private val adapter: MainPagerFragmentAdapter
) : TabLayout.OnTabSelectedListener{
    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView?.findViewById<ImageView>(R.id.icon)?.drawable?.setColorFilter(
            colorSelected,
            PorterDuff.Mode.SRC_IN
        )
        if (tab.position == 1) {
            activity.showCallSimulationDialog()
        }
        // Each selection makes sure the pager keeps 4 offscreen pages, and the check skips the
        // assignment when the limit already equals 4.
        if (activity.mBinding.viewPager.offscreenPageLimit != 4) {
            activity.mBinding.viewPager.offscreenPageLimit = 4
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.customView?.findViewById<ImageView>(R.id.icon)?.drawable?.setColorFilter(
            colorTab,
            PorterDuff.Mode.SRC_IN
        )
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        if (tab == null) {
            return
        }
        adapter.onReselected(tab.position)
    }
}
