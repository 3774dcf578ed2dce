/*
 * Supplies a pager with two call-log list pages, built once with the adapter and returned by
 * position, and titles each tab from string resources.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.m800.liveconnect.mobile.sdk.uikit.R

/**
 * With this behavior only the visible page is resumed, and the other page stops at started.
 */
class CallHistoryPagerAdapter(val context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager,FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    companion object {
        const val TAB_INDEX_ALL = 0;
        const val TAB_INDEX_MISSED = 1
    }

    /**
     * Array order must match the tab constants: index 0 gets "is_all" true, index 1 gets false.
     */
    private val fragments = arrayOf(
            CallLogListFragment().apply { arguments = Bundle().apply { putBoolean("is_all", true) } },
            CallLogListFragment().apply { arguments = Bundle().apply { putBoolean("is_all", false) } }

    )

    /**
     * A position outside 0..1 throws ArrayIndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            TAB_INDEX_ALL -> context.getString(R.string.lc_common_text_all)
            TAB_INDEX_MISSED -> context.getString(R.string.lc_common_call_missed)
            else -> ""
        }
    }

}
