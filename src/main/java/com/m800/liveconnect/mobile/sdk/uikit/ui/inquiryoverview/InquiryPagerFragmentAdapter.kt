/*
 * Supplies a ViewPager with four fixed inquiry-list pages and a custom tab view for each.
 * Fragments, tab views and selected colors are kept in three parallel arrays that are built once
 * in init and indexed by the same position. The companion indices name those positions. When a
 * page is instantiated, the fragment the FragmentManager returns replaces the stored one and the
 * tab view ids are reapplied.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LayoutInquiryTabBlackBinding

/**
 * The behavior flag keeps only the current page RESUMED; off-screen pages stop at STARTED.
 */
class InquiryPagerFragmentAdapter(val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Array order defines the page positions and must stay aligned with tabViewHolders,
     * selectedColors and the companion indices.
     */
    private val mTabItems: Array<Item>

    private val tabViewHolders: Array<TabViewHolder>

    private val selectedColors: Array<Int>

    companion object {
        // These are positions into every array here, and getPageTitle picks titles by them, e.g.
        // position 3 yields the closed-tab string.
        val openIndex = 0
        val handlingIndex = 1
        val missedIndex = 2
        val archivedIndex = 3
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Only supplies layout params for the inflated tab views; never attached.
        val dummyRoot = RelativeLayout(context)

        // Fragments are created eagerly here but may be swapped in instantiateItem for the
        // instance the FragmentManager already holds.
        mTabItems = arrayOf(
            Item(
                OpenInquiryFragment(),
                null,
                R.id.enquiry_overview_filter_open_inquiry
            ),
            Item(
                HandlingInquiryFragment(),
                null,
                R.id.enquiry_overview_filter_handling_inquiry
            ),
            Item(
                MissedInquiryFragment(),
                null,
                R.id.enquiry_overview_filter_missed_inquiry
            ),
            Item(
                ArchivedInquiryFragment(),
                null,
                R.id.enquiry_overview_filter_archived_inquiry
            )
        )

        // Each position gets its own inflation, so every tab owns a separate view and title
        // TextView.
        tabViewHolders = arrayOf(
            TabViewHolder(
                LayoutInquiryTabBlackBinding.inflate(
                    inflater,
                    dummyRoot,
                    false
                ).root
            ),
            TabViewHolder(
                LayoutInquiryTabBlackBinding.inflate(
                    inflater,
                    dummyRoot,
                    false
                ).root
            ),
            TabViewHolder(
                LayoutInquiryTabBlackBinding.inflate(
                    inflater,
                    dummyRoot,
                    false
                ).root
            ),
            TabViewHolder(
                LayoutInquiryTabBlackBinding.inflate(
                    inflater,
                    dummyRoot,
                    false
                ).root
            )
        )

        selectedColors = arrayOf(
            ContextCompat.getColor(context, R.color.black),
            ContextCompat.getColor(context, R.color.black),
            ContextCompat.getColor(context, R.color.black),
            ContextCompat.getColor(context, R.color.black)
        )
    }

    /**
     * FragmentPagerAdapter calls this only when it finds no existing fragment for the position, so
     * the prebuilt instance is used on first creation.
     */
    override fun getItem(position: Int): Fragment {
        return mTabItems[position].fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        // After state restore, super can return a fragment the FragmentManager recreated rather
        // than the one built in init, so the array is pointed at the live instance.
        mTabItems[position].fragment = fragment as Fragment
        // Assigns ids to all four tab views on every call, not just the instantiated one;
        // repeating it sets the same fixed ids.
        setupItemResourceId()
        return fragment
    }

    private fun setupItemResourceId() {
        mTabItems.forEachIndexed { index, item: Item ->
            tabViewHolders[index].view.id = item.resId
        }
    }

    override fun getCount(): Int {
        return mTabItems.size
    }

    /**
     * Any position outside 0 to 3 falls through to an empty title instead of throwing.
     */
    override fun getPageTitle(position: Int): CharSequence = when {
        position == missedIndex -> {
            context.getString(R.string.lc_inquiryOverview_tab_missed)
        }
        position == archivedIndex -> {
            context.getString(R.string.lc_inquiryOverview_tab_closed)
        }
        position == openIndex -> {
            context.getString(R.string.lc_inquiryOverview_tab_open)
        }
        position == handlingIndex -> {
            context.getString(R.string.lc_inquiryOverview_tab_handling)
        }
        else -> ""
    }

    fun getTabView(position: Int): View = tabViewHolders[position].view

    fun getSelectedColor(position: Int): Int = selectedColors[position]

    /**
     * Makes exactly one tab bold: position 1 bolds the handling tab and resets the other three,
     * and an out-of-range position leaves all four normal.
     */
    fun setSelectedIndex(position: Int) {
        for (i in 0 until tabViewHolders.size) {
            tabViewHolders[i].setSelected(i == position)
        }
    }

    /**
     * Reading through getPageTitle keeps the tab text equal to the pager's page title.
     */
    fun setTitle(position: Int) {
        val title = getPageTitle(position)
        tabViewHolders[position].setTitle(title)
    }

    private data class Item(
        var fragment: Fragment,
        var bindings: ViewDataBinding?,
        var resId: Int
    )

    /**
     * The wrapped layout must contain a tv_title view, which is looked up once at construction.
     */
    class TabViewHolder(private val root: View) {
        val view get() = root

        private val textView: TextView = root.findViewById(R.id.tv_title)

        fun setTitle(title: CharSequence?) {
            textView.text = title
        }

        /**
         * Only the style changes between bold and normal; a null family keeps the default
         * typeface.
         */
        fun setSelected(isSelected: Boolean) {
            if (isSelected) {
                textView.setTypeface(null, Typeface.BOLD)
            } else {
                textView.setTypeface(null)
            }
        }
    }
}
