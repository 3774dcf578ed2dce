/*
 * Supplies the two tabs of the SMS insert-tag pager, web links at index 0 and numbers at index 1,
 * with titles taken from string resources. Only the current page is resumed.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.sms

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment

internal class InsertSmsTagAdapter(
    isSingleSelectionEnabled: Boolean,
    val context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        const val TAB_INDEX_WEBLINK = 0
        const val TAB_INDEX_NUMBER = 1
    }

    /**
     * Both fragments are created once with the adapter and reused by getItem, and their order must
     * match the TAB_INDEX constants.
     */
    private val fragments = arrayOf<LiveConnectBaseFragment>(
        InsertSmsWebLinkFragment(isSingleSelectionEnabled),
        InsertSmsNumberFragment(isSingleSelectionEnabled)
    )

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            TAB_INDEX_WEBLINK -> context.getString(
                R.string.lc_common_text_weblinks
            )
            TAB_INDEX_NUMBER -> context.getString(
                R.string.lc_common_text_numbers
            )
            else -> ""
        }
    }
}
