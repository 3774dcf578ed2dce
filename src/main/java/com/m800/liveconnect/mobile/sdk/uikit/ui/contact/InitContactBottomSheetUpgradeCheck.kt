/*
 * Before opening the simple visitor contact editor, refreshes the customer quota and, when usage
 * has reached it, shows the customer upgrade dialog instead.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactEditFragment

suspend fun initContactBottomSheetUpgradeCheck() {
    UpgradeManager.refreshCustomerQuota()
    // Both values are read with !!, so this throws if either is still null after the refresh;
    // usage equal to quota, such as 50 of 50, already counts as full.
    if (UpgradeManager.customerUsage.value!! >= UpgradeManager.customerQuota.value!!) {
        UpgradeManager.showUpgradeDialog(Upgrade.CUSTOMER)
    } else {
        val pageArgs = LiveConnectVisitorContactEditPageArgs(
            mode = LiveConnectVisitorContactEditFragment.Mode.SIMPLE_MODE
        )
        LiveConnectUIManager.navigator.presentPage(
            page = Page.VISITOR_CONTACT_EDIT,
            args = pageArgs
        )
    }
}
