/*
 * Supplies the two pages of the connection search screen to a ViewPager: a chatroom list and a
 * space list. getItem hands out the fragments held in mTabItems, getPageTitle turns the tab index
 * constants into string titles, and instantiateItem swaps in the fragment the FragmentManager
 * actually returns.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection.search

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.m800.liveconnect.mobile.sdk.uikit.R

internal class ConnectionSearchPagerAdapter(
    val context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    companion object {
        const val TAB_INDEX_CHATROOM = 0
        const val TAB_INDEX_SPACE = 1
    }

    /**
     * Entry order must match TAB_INDEX_CHATROOM and TAB_INDEX_SPACE, because getItem indexes this
     * array by position while getPageTitle switches on those constants.
     */
    private val mTabItems = arrayOf(
        Item(
            ConnectionChatroomListFragment(),
            null
        ),
        Item(
            ConnectionSpaceListFragment(),
            null
        )
    )

    override fun getCount() = mTabItems.size

    override fun getItem(position: Int): Fragment {
        return mTabItems[position].fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            TAB_INDEX_CHATROOM -> context.getString(R.string.lc_share_tab_chatroom)
            TAB_INDEX_SPACE -> context.getString(R.string.lc_new_space_subject)
            else -> ""
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // FragmentPagerAdapter may return a fragment it already has under this position's tag
        // instead of calling getItem, so the stored entry is replaced with that instance.
        val item = super.instantiateItem(container, position)
        mTabItems[position].run {
            fragment = (item as Fragment)
        }

        return item
    }

    private data class Item(var fragment: Fragment, var bindings: ViewDataBinding?)
}
