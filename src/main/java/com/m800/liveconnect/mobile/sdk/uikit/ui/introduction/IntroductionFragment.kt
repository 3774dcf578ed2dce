/*
 * Shows an onboarding carousel of eight feature cards in a ViewPager with a row of tab dots, and
 * navigates back once the user skips or finishes. onViewCreated fills mFragmentContainer with the
 * card fragments, and the inner pager adapter reads that list by position. It then wires the Skip
 * and Next buttons, two page-change listeners and the dot strip. A local counter of the furthest
 * page reached is shared by the scroll listener and both button handlers, which report it with the
 * card count to LiveConnectAnalytics. updateTabDots repaints the dots and depends on
 * setupWithViewPager having created the tabs first.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.introduction

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcFragmentIntroductionBinding
import com.m800.liveconnect.mobile.sdk.uikit.ui.fragment.LiveConnectBaseFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.viewbindingdelegate.viewBindingFragment

class IntroductionFragment :
    LiveConnectBaseFragment(R.layout.lc_fragment_introduction) {

    /**
     * Returning null means this screen reports no Page to the base fragment.
     */
    override fun getPage(): Page? {
        return null
    }

    /**
     * Card fragments in display order; the adapter indexes this list directly, so its size is the
     * page count.
     */
    private val mFragmentContainer: ArrayList<Fragment> = ArrayList()
    private val mBinding by viewBindingFragment(LcFragmentIntroductionBinding::bind)


    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list lives in the fragment instance and can outlast its view, so it is emptied
        // before each rebuild; otherwise a recreated view would get duplicate cards.
        mFragmentContainer.clear()

        // Only the welcome title is a format string, filled with the app name from CustomManager;
        // every card passes null as the last argument.
        mFragmentContainer.add(IntroductionBaseFragment.newInstance(
            R.drawable.welcome,
            String.format(resources.getString(R.string.lc_welcome_title_welcome), CustomManager.getStringAppName()),
            resources.getString(R.string.lc_welcome_text_welcome),
            null
        ))
        mFragmentContainer.add(IntroductionBaseFragment.newInstance(
            R.drawable.customer_inquiry,
            resources.getString(R.string.lc_welcome_title_inquiry),
            resources.getString(R.string.lc_welcome_text_inquiry),
            null
        ))
        mFragmentContainer.add(IntroductionBaseFragment.newInstance(
            R.drawable.phone_book,
            resources.getString(R.string.lc_welcome_title_phonebook),
            resources.getString(R.string.lc_welcome_text_phonebook),
            null
        ))
        mFragmentContainer.add(IntroductionBaseFragment.newInstance(
            R.drawable.customer_profile,
            resources.getString(R.string.lc_welcome_customer_profile),
            resources.getString(R.string.lc_welcome_text_customer_profile),
            null
        ))
        mFragmentContainer.add(IntroductionBaseFragment.newInstance(
            R.drawable.make_a_call,
            resources.getString(R.string.lc_welcome_title_call),
            resources.getString(R.string.lc_welcome_text_call),
            null
        ))
        mFragmentContainer.add(IntroductionBaseFragment.newInstance(
            R.drawable.instant_chats,
            resources.getString(R.string.lc_new_space_subject),
            resources.getString(R.string.lc_welcome_text_chats),
            null
        ))
        mFragmentContainer.add(IntroductionBaseFragment.newInstance(
            R.drawable.conference_call,
            resources.getString(R.string.lc_common_text_Conference_Call),
            resources.getString(R.string.lc_welcome_text_conference_call),
            null
        ))
        mFragmentContainer.add(IntroductionBaseFragment.newInstance(
            R.drawable.shake_to_report_a_problem,
            resources.getString(R.string.lc_welcome_title_problem),
            resources.getString(R.string.lc_welcome_text_problem),
            null
        ))

        // The child fragment manager makes this fragment own the card fragments, and only the
        // visible card is resumed.
        mBinding.viewpager.adapter = MyFragmentPagerAdapter(childFragmentManager)
        // With eight cards, lastPage is 7.
        val lastPage = mFragmentContainer.size - 1
        // One-based number of the furthest card reached, starting at 1 for the first card; it is
        // only ever raised.
        var scrolledPage = 1

        // Skip reports SKIP with the furthest page and the card count, then goes back; with no
        // context the report is dropped but navigation still happens.
        mBinding.liveConnectIntroductionButtonSkip.setOnClickListener {
            context?.let {
                LiveConnectAnalytics.sendOnBoardingCard(
                    it,
                    M800AnalyticsParam.Action.SKIP,
                    (scrolledPage).toString(),
                    (mFragmentContainer.size).toString()
                )
            }
            LiveConnectUIManager.getNavigator().back()
        }
        mBinding.liveConnectIntroductionButtonNext.setOnClickListener{
            // Before the last card, Next scrolls one page forward; on card 7 it instead reports
            // GET_STARTED and leaves the screen.
            if (mBinding.viewpager.currentItem != lastPage) {
                mBinding.viewpager.setCurrentItem(mBinding.viewpager.currentItem + 1, true)
            } else {
                context?.let {
                    LiveConnectAnalytics.sendOnBoardingCard(
                        it,
                        M800AnalyticsParam.Action.GET_STARTED,
                        (scrolledPage).toString(),
                        (mFragmentContainer.size).toString()
                    )
                }
                LiveConnectUIManager.getNavigator().back()
            }
        }

        val mPageChangeListener: ViewPager.OnPageChangeListener =
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // position is the left visible page, so dragging from the third card (position
                    // 2) toward the fourth gives 3, and settling on the fourth gives 4; scrolling
                    // back never lowers it.
                    if (position + 1 > scrolledPage) {
                        scrolledPage = position + 1
                    }
                }

                override fun onPageSelected(position: Int) {
                    // Position 0 gets the start label, the last card gets get-started, and every
                    // other card gets next.
                    if (position == 0) {
                        mBinding.liveConnectIntroductionButtonNext.setText(R.string.lc_common_text_start)
                    } else if (position == lastPage) {
                        mBinding.liveConnectIntroductionButtonNext.setText(R.string.lc_intro_login_get_started)
                    } else {
                        mBinding.liveConnectIntroductionButtonNext.setText(R.string.lc_common_text_next)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            }
        // Its onPageSelected override repaints the dots instead of running the base selection
        // behaviour.
        val tabLayoutOnPageChangeListener: TabLayout.TabLayoutOnPageChangeListener =
            object : TabLayout.TabLayoutOnPageChangeListener(mBinding.liveConnectIntroductionPaginationFeatures) {
                override fun onPageSelected(position: Int) {
                    updateTabDots(position)
                }
            }

        // Both listeners receive every page change: the first drives the counter and button label,
        // the second the dots.
        mBinding.viewpager.addOnPageChangeListener(mPageChangeListener)
        mBinding.viewpager.addOnPageChangeListener(tabLayoutOnPageChangeListener)

        // onPageSelected isn't called for the initial page, so invoke it once the pager is ready
        mBinding.viewpager.post { mPageChangeListener.onPageSelected(mBinding.viewpager.currentItem) }

        // setupWithViewPager creates one tab per adapter page, so it must follow the adapter
        // assignment, and the first dot repaint must follow it.
        mBinding.liveConnectIntroductionPaginationFeatures.setupWithViewPager(mBinding.viewpager, true)
        updateTabDots(0)
    }

    /**
     * Assumes the TabLayout's first child is the strip holding one view per tab; the selected dot
     * gets the active shape in the full secondary colour, and the rest get the inactive shape at
     * 0.2.
     */
    private fun updateTabDots(selected: Int) {
        val tabStrip = mBinding.liveConnectIntroductionPaginationFeatures.getChildAt(0) as ViewGroup
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i)
            if (tabView != null) {
                // Padding is saved because setting a background can replace a view's padding with
                // the drawable's; it is restored right after.
                val pL = tabView.paddingStart
                val pT = tabView.paddingTop
                val pR = tabView.paddingEnd
                val pB = tabView.paddingBottom
                ViewCompat.setBackground(
                    tabView, if (i == selected)
                            CustomManager.getColorShape(
                                R.drawable.lc_introduction_pagination_active,
                                CustomManager.getColorSecondary()
                            )
                        else
                            CustomManager.getColorShape(
                                R.drawable.lc_introduction_pagination_inactive,
                                CustomManager.getColorSecondary(0.2)
                            )
                )
                ViewCompat.setPaddingRelative(tabView, pL, pT, pR, pB)
            }
        }
    }

    /**
     * Returns the prebuilt fragments from mFragmentContainer instead of creating new ones.
     */
    private inner class MyFragmentPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(
        fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        override fun getItem(position: Int): Fragment {
            return mFragmentContainer[position]
        }

        override fun getCount(): Int {
            return mFragmentContainer.size
        }
    }
}
