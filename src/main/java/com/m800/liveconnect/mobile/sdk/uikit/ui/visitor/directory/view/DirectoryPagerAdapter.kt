package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.directory.view

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The directory's two tabs: tags first, then staff contacts, in the order of the tab titles.
 */
internal class DirectoryPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) LiveConnectTagListFragment() else LiveConnectStaffListFragment()
}
