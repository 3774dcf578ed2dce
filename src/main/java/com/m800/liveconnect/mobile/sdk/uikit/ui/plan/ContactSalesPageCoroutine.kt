/*
 * Builds a contact-sales purchase request from the user's contact record and asks the plan manager
 * for a purchase JWT. ContactSalesPurchaseJwtCallback then handles the JWT or the error. invoke
 * looks the contact up by service type and the user's eId, fills first and last name, email and a
 * localized message, and passes the scope through to the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.app.Activity
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.network.data.PlanData
import kotlinx.coroutines.CoroutineScope
import com.m800.sdk.core.plan.LiveConnectPlanManager

class ContactSalesPageCoroutine(
    private val serviceType: String,
    private val userData: LiveConnectUserBase<*>,
    private val planManager: LiveConnectPlanManager?,
    private val upgrade: Upgrade,
    private val activity: Activity
) {

    suspend fun invoke(scope: CoroutineScope) {
        val account = ContactUtils.getContact(serviceType, userData.eId)
        // With no matching contact, no request is sent and no callback runs.
        if (account != null) {
            // Only the first email's value is sent; a contact with no emails sends an empty
            // string.
            val purchaseData = PlanData.PurchaseData(
                firstName = account.firstName,
                lastName = account.lastName,
                email = if (account.emails.isNotEmpty()) account.emails[0].value else "",
                message = UpgradeManager.mContext?.run {
                    // The format string takes seven arguments in this order; the app name and
                    // entry point each fill two slots. message stays null when mContext is
                    // null.
                    String.format(
                        getString(R.string.lc_plan_email_message_upgrade_value),
                        CustomManager.getStringAppName(),
                        CustomManager.getStringAppName(),
                        UpgradeUtils.getEntryPoint(this, upgrade),
                        serviceType,
                        UpgradeUtils.getEntryPoint(this, upgrade),
                        account.firstName,
                        account.lastName
                    )
                }
            )
            // Safe call: when planManager is null, no JWT request is made, so the callback never
            // fires and nothing is shown.
            planManager?.getPurchaseJwtFromData(
                serviceType,
                purchaseData,
                ContactSalesPurchaseJwtCallback(activity, scope)
            )
        }
    }
}
