/*
 * Builds the tab fragments once, at construction, from the view model's currentInviteType and the
 * SalesForce feature flag. INTERNAL_CONTACT_ON_NET gives one tab. Any other type gives internal
 * off-net and external tabs, plus a SALESFORCE_CONTACT tab unless the flag's value is false. Every
 * tab shares the same view model. setDataList refreshes only the tab matching currentInviteType,
 * while getPageTitle and getPageType map a position to its tab.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager

internal class InviteParticipantViewPagerAdapter(
    val context: Context,
    fragmentActivity: FragmentActivity,
    val viewModel: InviteParticipantViewModel,
) :
    FragmentStateAdapter(fragmentActivity) {

    private val mTabItems: Array<InviteParticipantListFragment> =
        if (viewModel.currentInviteType == InviteParticipantType.INTERNAL_CONTACT_ON_NET) arrayOf(
            InviteParticipantListFragment(
                InviteParticipantType.INTERNAL_CONTACT_ON_NET,
                viewModel
            )
        ) else {
            // Only an explicit false drops the third tab. A null flag value is not equal to false,
            // so it gives three tabs, the same as true.
            if (SalesForceManager.isFeatureEnabled().value == false) arrayOf(
                InviteParticipantListFragment(
                    InviteParticipantType.INTERNAL_CONTACT_OFF_NET,
                    viewModel
                ),
                InviteParticipantListFragment(InviteParticipantType.EXTERNAL_CONTACT, viewModel)
            ) else arrayOf(
                InviteParticipantListFragment(
                    InviteParticipantType.INTERNAL_CONTACT_OFF_NET,
                    viewModel
                ),
                InviteParticipantListFragment(InviteParticipantType.EXTERNAL_CONTACT, viewModel),
                InviteParticipantListFragment(InviteParticipantType.SALESFORCE_CONTACT, viewModel)
            )

        }


    /**
     * Fixed at 1, 2 or 3 for the adapter's lifetime.
     */
    override fun getItemCount(): Int = mTabItems.size

    override fun createFragment(position: Int): Fragment {
        // Hands back the prebuilt instance for that position instead of creating a new fragment.
        return mTabItems[position]
    }

    fun setDataList() {
        // If no tab matches, nothing is refreshed. For example, with the flag false there are two
        // tabs, so SALESFORCE_CONTACT matches none.
        val fragmentList = mTabItems.filter { it.fragmentType == viewModel.currentInviteType }
        fragmentList.firstOrNull()?.refreshData()
    }

    fun getPageTitle(position: Int): CharSequence {
        // The when covers all four types, so a new enum value needs a branch here.
        return when (mTabItems[position].fragmentType) {
            InviteParticipantType.EXTERNAL_CONTACT -> context.resources.getString(R.string.lc_workspace_filter_type_external_room)
            InviteParticipantType.INTERNAL_CONTACT_ON_NET -> context.resources.getString(R.string.lc_alert_transfer_conference_staff_member)
            InviteParticipantType.INTERNAL_CONTACT_OFF_NET -> context.resources.getString(R.string.lc_workspace_filter_type_internal_room)
            InviteParticipantType.SALESFORCE_CONTACT -> context.resources.getString(R.string.lc_common_text_salesforce)
        }
    }

    fun getPageType(position: Int): InviteParticipantType {
        // position must be within 0 until getItemCount().
        return mTabItems[position].fragmentType
    }
}
