/*
 * Opens the visitor contact editor in simple mode from the chatroom info page, unless the customer
 * quota is already used up. The quota is refreshed on the caller's context first. The check and
 * the navigation then run on the main thread, where the manager's LiveData values are read. A
 * missing eid is logged and shown as a general error dialog instead.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.getTag
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactEditFragment
import com.m800.liveconnect.mobile.sdk.uikit.utils.genProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Internal setup for pstn saving contact
 */
internal suspend fun setupPstnSaveContact(fragment: ChatroomInfoFragment,
    eid: String?,
    phoneNumber: String?) {
    // This is called before the main-thread block, so the usage and quota read below are taken
    // after the refresh.
    UpgradeManager.refreshCustomerQuota()
    withContext(Dispatchers.Main) {
        // The !! throws if either value has not been set.
        val usage = UpgradeManager.customerUsage.value!!
        val quota = UpgradeManager.customerQuota.value!!
        // Equal counts already block the save: with usage 5 and quota 5, the upgrade dialog
        // appears and no page opens.
        if (usage >= quota) {
            UpgradeManager.showUpgradeDialog(Upgrade.CUSTOMER)
            return@withContext
        }
        // The phone number may be null here. Only the eid is required to build the profile.
        if (eid != null) {
            genProfile(eid, phoneNumber).also {
                LiveConnectUIManager.navigator.presentPage(
                    Page.VISITOR_CONTACT_EDIT,
                    LiveConnectVisitorContactEditPageArgs(
                        visitorProfile = it,
                        mode = LiveConnectVisitorContactEditFragment.Mode.SIMPLE_MODE,
                        fromPage = Page.CHATROOM_INFO,
                    ),
                )
            }
        } else {
            // The eid is checked only after the quota, so a full quota shows the upgrade dialog
            // even when the eid is missing.
            getLogger().e(CoroutineScope::class.getTag(), "setupSaveContact, can't get eId")
            fragment.showGeneralErrorDialog()
        }
    }
}
