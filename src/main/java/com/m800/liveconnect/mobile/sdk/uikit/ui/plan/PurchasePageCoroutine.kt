/*
 * Builds a subscription purchase request and asks the plan manager for a JWT, which
 * PurchasePageJwtCallback turns into a page. Steps run in order: look up the contact, refresh the
 * staff quota, derive the account type, then suspend until the billing cycle arrives. The request
 * is built only after all of these.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.app.Activity
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.network.data.PlanData
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import com.m800.sdk.core.plan.LiveConnectPlanManager

class PurchasePageCoroutine(
    private val serviceType: String,
    private val userData: LiveConnectUserBase<*>,
    private val domainName: String,
    private val planManager: LiveConnectPlanManager?,
    private val activity: Activity
) {

    suspend fun invoke(scope: CoroutineScope) {
        // Returns early, sending nothing, when no contact matches the service type and eId.
        val user = ContactUtils.getContact(serviceType, userData.eId)
            ?: return

        // Called before isPaid and staffUsage are read below.
        UpgradeManager.refreshStaffQuota()

        // A null or false isPaid counts as FREE_TRIAL; the enum's value is what gets sent.
        val paidType = (
                if (UpgradeManager.isPaid.value == true) UpgradeManager.AccountPaidType.PAID
                else UpgradeManager.AccountPaidType.FREE_TRIAL
                ).value

        // Suspends until RecurringCyclePlanCallback completes the deferred with the plan's billing
        // cycle, which may be null.
        val billingCycle = deferize {
            RecurringCycleCoroutine(planManager).invoke(this)
        }.await()

        // The cycle is lowercased with the default locale, and a null cycle stays null.
        planManager?.getPurchaseJwtFromData(
            domainName,
            PlanData.PurchaseData(
                accountType = paidType,
                firstName = user.firstName,
                lastName = user.lastName,
                subdomain = domainName,
                recurringCycle = billingCycle?.lowercase(Locale.getDefault()),
                // Paid accounts request one seat, others the current staff usage
                numOfLicence = if (UpgradeManager.isPaid.value == true) {
                    1
                } else {
                    // For example, a staffUsage of 4 sends 4. A null staffUsage falls back to
                    // staffLimit.
                    UpgradeManager.staffUsage.value?.toInt() ?: UpgradeManager.staffLimit
                },
                serviceID = serviceType,
                eid = userData.eId,
            ),
            PurchasePageJwtCallback(activity, scope)
        )
    }
}
