/*
 * Builds the two tabs of the transfer pager. Staff always comes first, then queues when
 * isNewRouting is true, or tags otherwise, including when it is null. Each fragment is created
 * once in init and gets the shared view model. instantiateItem stores the fragment that the
 * FragmentManager actually returns, so the array tracks a restored fragment instead of the one
 * built in init.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirytransfer

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.m800.liveconnect.mobile.sdk.uikit.R

class InquiryTransferPageAdapter(
        val context: Context,
        mInquiryTransferViewModel: InquiryTransferViewModel,
        fragmentManager: FragmentManager,
        isNewRouting : Boolean?
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mTabItems: Array<Item>

    init {
        // The comparison is with true, so a null value falls through to the tag-list layout.
        mTabItems = if (isNewRouting == true){
            arrayOf(
                    Item(InquiryTransferStaffListFragment(mInquiryTransferViewModel), null, context.getString(R.string.lc_common_text_staff)),
                    Item(InquiryTransferQueueListFragment(mInquiryTransferViewModel),null,context.getString(R.string.tab_title_queue))
            )
        } else {
            arrayOf(
                    Item(InquiryTransferStaffListFragment(mInquiryTransferViewModel), null, context.getString(R.string.lc_common_text_staff)),
                    Item(InquiryTransferTagListFragment(mInquiryTransferViewModel), null, context.getString(R.string.lc_detailProfile_title_tag))
            )
        }
    }

    /**
     * The base adapter calls this only when the FragmentManager has no fragment for the position,
     * and then the prebuilt instance is handed over.
     */
    override fun getItem(position: Int): Fragment {
        return mTabItems[position].fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        // The stored fragment is replaced so later getItem calls return the live instance.
        mTabItems[position].fragment = item as Fragment
        return item
    }

    override fun getCount(): Int {
        return mTabItems.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTabItems[position].title
    }

    /**
     * Each item built here passes null for bindings.
     */
    private data class Item(var fragment: Fragment, var bindings: ViewDataBinding?, var title: String)
}
