/*
 * Supplies the three tabs of a conference participant pager: online, not available and blocked.
 * Each tab is a ParticipantListFragment sharing one ParticipantViewModel and inquiry. The
 * fragments are built when the adapter is created. instantiateItem then stores whatever instance
 * the FragmentManager actually attaches, and getPageTitle reads the tab type from that stored
 * instance.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.participant

import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.sdk.core.internal.room.BaseInquiry

/**
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible tab's fragment to RESUMED; the
 * others stay STARTED.
 */
class ConferenceParticipantViewPagerAdapter(
    val context: Context,
    fragmentManager: FragmentManager,
    val viewModel: ParticipantViewModel,
    val inquiry: BaseInquiry?
) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val mTabItems = arrayOf(
        Item(ParticipantListFragment(ParticipantStatusType.ONLINE, viewModel, inquiry)),
        Item(ParticipantListFragment(ParticipantStatusType.NOT_AVAILABLE, viewModel, inquiry)),
        Item(ParticipantListFragment(ParticipantStatusType.BLOCK, viewModel, inquiry))
    )

    override fun getItem(position: Int): Fragment {
        return mTabItems[position].fragment
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        // FragmentPagerAdapter reuses a fragment already held by the FragmentManager, for example
        // after recreation, instead of calling getItem. Storing the returned instance keeps
        // mTabItems pointing at the attached fragment.
        mTabItems[position].fragment = fragment
        return fragment
    }

    override fun getCount(): Int {
        return mTabItems.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // This cast relies on each stored fragment being a ParticipantListFragment.
        val participantListFragment: ParticipantListFragment = mTabItems[position].fragment as ParticipantListFragment

        return when (participantListFragment.fragmentType) {
            ParticipantStatusType.ONLINE -> {
                context.resources.getString(R.string.lc_conference_participant_tab_online)
            }
            ParticipantStatusType.NOT_AVAILABLE -> {
                context.resources.getString(R.string.lc_conference_participant_tab_not_available)
            }
            ParticipantStatusType.BLOCK -> {
                context.resources.getString(R.string.lc_conference_participant_tab_blocked)
            }
        }
    }

    private data class Item(var fragment: Fragment)
}
