/*
 * Handles the result of the subscription purchase-JWT request. On error it shows the general error
 * dialog and logs the failure. Otherwise it opens an essentials-subscription URL on the plan
 * domain, carrying the token as a query parameter.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.plan

import android.app.Activity
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.showGeneralErrorDialog
import kotlinx.coroutines.CoroutineScope

class PurchasePageJwtCallback(
    private val activity: Activity,
    private val scope: CoroutineScope
) : (String?, Throwable?) -> Unit {

    override fun invoke(jwt: String?, error: Throwable?) {
        if (error != null) {
            showGeneralErrorDialog(activity)
            // Tagged with the launching scope's type name
            logger.i(
                "LC#" + CoroutineScope::class.java.simpleName,
                "showPurchasePage getPurchaseJwtFromData fail : $error"
            )
        } else {
            val url = String.format(
                "https://%s/essentials-subscription?token=%s",
                UpgradeManager.getDomainName(),
                jwt ?: ""
            )
            // The page title falls back to an empty string when mContext is null.
            UpgradeManager.openPage(
                url,
                UpgradeManager.mContext?.getString(R.string.lc_plan_text_purchase) ?: ""
            )
        }
    }
}
