/*
 * Handles the result of the contact-sales purchase-JWT request. On error it shows the general
 * error dialog and logs the failure. Otherwise it opens a contact-sales URL on the plan domain,
 * carrying the JWT as a query parameter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.app.Activity
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showGeneralErrorDialog
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the (jwt, error) function type, so an instance can be passed straight to
 * getPurchaseJwtFromData.
 */
class ContactSalesPurchaseJwtCallback(
    private val activity: Activity,
    private val scope: CoroutineScope
) : (String?, Throwable?) -> Unit {

    override fun invoke(jwt: String?, error: Throwable?) {
        // A non-null error wins, and jwt is not read.
        if (error != null) {
            showGeneralErrorDialog(activity)
            // Tagged with the launching scope's type name
            logger.i(
                "LC#" + CoroutineScope::class.java.simpleName,
                "showContactSalesPage getPurchaseJwtFromData fail : $error"
            )
        } else {
            val url = String.format(
                "https://%s/contact-sales?token=%s",
                UpgradeManager.getDomainName(),
                jwt
            )
            // The page title falls back to an empty string when mContext is null.
            UpgradeManager.openPage(
                url,
                UpgradeManager.mContext?.getString(R.string.lc_plan_text_contactSales) ?: ""
            )
        }
    }
}
