/*
 * Supplies a ViewPager2 with five fixed pages, each pairing a fragment with a data-binding view
 * for its tab header. All five fragments are built once when the adapter is constructed, and
 * createFragment returns those same objects, so connectionFragment and onReselected reach the
 * fragments the pager shows. A tab header is inflated on the first getTabView call for its
 * position and then cached, so setupItemResourceId only changes something after that call. The
 * connection page's launch callback forwards to the listener set through setFirstPageInitListener.
 */
package com.m800.liveconnect.mobile.agent.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.m800.liveconnect.mobile.agent.R
import com.m800.liveconnect.mobile.agent.databinding.LcMainTabAgentProfileBinding
import com.m800.liveconnect.mobile.agent.databinding.LcMainTabCallHistoryBinding
import com.m800.liveconnect.mobile.agent.databinding.LcMainTabContactListBinding
import com.m800.liveconnect.mobile.agent.databinding.LcMainTabInquiryOverviewBinding
import com.m800.liveconnect.mobile.agent.databinding.LcMainTabPendingConnectionBinding
import com.m800.liveconnect.mobile.agent.ui.profile.StaffProfileFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.callhistory.LiveConnectCallHistoryFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.ConnectionFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactMainFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview.InquiryOverviewFragment

/**
 * inquiryTabIndex is used only to build the inquiry page's fragment arguments.
 */
class MainPagerFragmentAdapter constructor
    (private val context: Context, fragmentActivity: FragmentActivity, inquiryTabIndex: Int = 0)
    : FragmentStateAdapter(fragmentActivity) {

    // This is cleared after its first invocation, so later launch callbacks do nothing until
    // setFirstPageInitListener is called again.
    private var firstPageInitFinishListener: (() -> Unit)? = null
    // fragment is the page content, and bindings caches the header that createBindings inflates;
    // bindings starts as null.
    private data class Item constructor(var fragment: Fragment,
                                        var tabLayoutRes: Int,
                                        var bindings: ViewDataBinding?,
                                        var createBindings: (LayoutInflater) -> ViewDataBinding)

    // Tab order matches the TAB_INDEX_* constants
    private val mTabItems: ArrayList<Item> = arrayListOf(
        Item (ConnectionFragment().apply {
            setLaunchFinishListener {
                firstPageInitFinishListener?.invoke()
                // Clearing the listener here keeps a repeated launch callback from firing the same
                // listener twice.
                firstPageInitFinishListener = null
            }
        }, R.layout.lc_main_tab_pending_connection, null, LcMainTabPendingConnectionBinding::inflate),
        Item (ContactMainFragment(), R.layout.lc_main_tab_contact_list, null, LcMainTabContactListBinding::inflate),
        Item (LiveConnectCallHistoryFragment(), R.layout.lc_main_tab_call_history, null, LcMainTabCallHistoryBinding::inflate),
        getInquiryItemByStaffRole(inquiryTabIndex),
        Item (StaffProfileFragment(), R.layout.lc_main_tab_agent_profile, null, LcMainTabAgentProfileBinding::inflate)
    )

    companion object {
        const val  TAB_INDEX_CONNECTION = 0
        const val  TAB_INDEX_CONTACT = 1
        const val  TAB_INDEX_KEYPAD = 2
        const val  TAB_INDEX_INQUIRY = 3
        const val  TAB_INDEX_PROFILE = 4
    }

    // The cast relies on index 0 of mTabItems holding the ConnectionFragment built above.
    val connectionFragment: ConnectionFragment = ( mTabItems[TAB_INDEX_CONNECTION].fragment as ConnectionFragment)

    fun setFirstPageInitListener(callback: () -> Unit) {
        firstPageInitFinishListener = callback
    }

    override fun getItemCount(): Int {
        return mTabItems.size
    }

    // This returns the instance stored in mTabItems rather than a new fragment, so the pager hosts
    // exactly the objects this adapter references.
    override fun createFragment(position: Int): Fragment {
        return mTabItems[position].fragment
    }

    // When the header at this position has not been inflated yet, bindings is null and nothing is
    // assigned, so call this after getTabView.
    fun setupItemResourceId(position: Int) {
        mTabItems[position].bindings?.root?.id = when (position) {
            TAB_INDEX_CONNECTION -> R.id.liveConnect_main_tab_pending_connection
            TAB_INDEX_CONTACT -> R.id.liveConnect_main_tab_contact_list
            TAB_INDEX_KEYPAD -> R.id.liveConnect_main_tab_call_history
            TAB_INDEX_INQUIRY -> R.id.liveConnect_main_tab_inquiry_overview
            TAB_INDEX_PROFILE -> R.id.liveConnect_main_tab_agent_profile
            else -> return
        }
    }

    // On the first call this inflates the header through createBindings and stores the binding, so
    // later calls return the same root view.
    fun getTabView(position: Int): View {
        return  mTabItems[position].bindings?.root ?: mTabItems[position].createBindings(
            LayoutInflater.from(
                context)).apply {
            mTabItems[position].bindings = this
        }.root
    }

    fun getItemBinding(position: Int): ViewDataBinding? {
        return mTabItems[position].bindings
    }

    // A reselected tab scrolls its list back to the top. The keypad and profile tabs are ignored,
    // and nothing happens when the fragment's view or the RecyclerView cannot be found.
    fun onReselected(position: Int) {
        when (position) {
            TAB_INDEX_CONNECTION -> {
                mTabItems[position].fragment.view?.findViewById<RecyclerView>(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_live_connection)?.run {
                    smoothScrollToPosition(0)
                }
            }
            TAB_INDEX_CONTACT -> {
                mTabItems[position].fragment.view?.findViewById<RecyclerView>(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_contact_list)?.run {
                    smoothScrollToPosition(0)
                }
            }
            TAB_INDEX_INQUIRY -> {
                // The inquiry page holds a nested ViewPager, so the list is looked up in the
                // fragment for that pager's current item. This works only when the nested adapter
                // is a FragmentPagerAdapter.
                mTabItems[position].fragment.view?.findViewById<ViewPager>(R.id.viewPager)?.run {
                    (adapter as? FragmentPagerAdapter)?.getItem(currentItem)?.view?.findViewById<RecyclerView>(com.m800.liveconnect.mobile.sdk.uikit.R.id.rv_inquiry_list)?.run {
                        smoothScrollToPosition(0)
                    }
                }
            }
        }
    }
    // An index of 0 or below leaves the arguments bundle empty. For example, passing 2 stores 2
    // under KEY_INQUIRY_TAB_INDEX in the fragment's arguments.
    private fun getInquiryItemByStaffRole(inquiryTabIndex:Int = 0): Item {
                return Item(InquiryOverviewFragment().apply {
                    arguments = Bundle().apply {
                        if (inquiryTabIndex>0)
                        putInt("KEY_INQUIRY_TAB_INDEX",inquiryTabIndex)
                } }, R.layout.lc_main_tab_inquiry_overview, null, LcMainTabInquiryOverviewBinding::inflate)
    }
}
