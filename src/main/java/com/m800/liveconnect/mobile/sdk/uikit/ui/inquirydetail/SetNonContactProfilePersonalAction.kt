/*
 * Opens the simple-mode contact edit page for a visitor profile, but only while customer usage is
 * below quota, and otherwise shows the customer upgrade dialog. It suspends while the quota is
 * refreshed, so it must be called from a coroutine.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactEditFragment
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

internal suspend  fun setNonContactProfilePersonalAction(
    profile: LiveConnectVisitorProfile,
    fragment: InquiryDetailFragment
) {
    UpgradeManager.refreshCustomerQuota()
    // The comparison is strict: usage 9 with quota 10 opens the editor, while usage 10 with quota
    // 10 shows the upgrade dialog. Both values must be non-null after the refresh, or the !! calls
    // throw.
    if (UpgradeManager.customerUsage.value!!.toLong() < UpgradeManager.customerQuota.value!!.toLong()) {
        (LiveConnectUIManager.navigator as Navigation).presentPage(
            Page.VISITOR_CONTACT_EDIT, LiveConnectVisitorContactEditPageArgs(
                visitorProfile = profile, inquiryData = fragment.mInquiryData,
                mode = LiveConnectVisitorContactEditFragment.Mode.SIMPLE_MODE
            )
        )
    } else {
        UpgradeManager.showUpgradeDialog(
            Upgrade.CUSTOMER
        )
    }
}
