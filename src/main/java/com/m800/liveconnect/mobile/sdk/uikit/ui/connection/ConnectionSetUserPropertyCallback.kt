/*
 * Takes a loaded config or an error and copies three config fields into analytics user properties:
 * service plan, account type and service creation time. Each property is set on its own, and only
 * when its source field is non-null. A null config, such as when only the Throwable arrives,
 * writes nothing. The Throwable is never inspected.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsUserProperty
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.sdk.core.internal.plan.LiveConnectAccountType
import com.m800.sdk.core.internal.plan.LiveConnectConfig
import com.m800.sdk.core.util.LiveConnectDateUtil

internal class ConnectionSetUserPropertyCallback(
    private val context: Context,
) : (LiveConnectConfig?, Throwable?) -> Unit {
    override fun invoke(config: LiveConnectConfig?, e: Throwable?) {
        // The plan property is a version prefix followed by the plan value. The prefix is V2 or V1
        // depending on UpgradeManager's flag at call time, not on anything in the config.
        config?.planType?.let {
            LiveConnectAnalytics.setUserProperty(
                context,
                "servicePlan",
                (if (UpgradeManager.isNewPackageVersion) {
                    M800AnalyticsUserProperty.PlanPrefix.V2.value
                } else {
                    M800AnalyticsUserProperty.PlanPrefix.V1.value
                }).plus(it.value),
            )
        }

        config?.accountType?.let {
            // Each account type maps to its analytics value under the same key. This when is a
            // statement, so an enum value without a branch would set nothing.
            when (it) {
                LiveConnectAccountType.PREPAID -> {
                    LiveConnectAnalytics.setUserProperty(
                        context,
                        "accountType",
                        M800AnalyticsUserProperty.AccountType.PREPAID.value
                    )
                }
                LiveConnectAccountType.POSTPAID -> {
                    LiveConnectAnalytics.setUserProperty(
                        context,
                        "accountType",
                        M800AnalyticsUserProperty.AccountType.POSTPAID.value
                    )
                }
            }
        }

        // The creation time is stored as an ISO 8601 string under the key spelled
        // serviceCreatetime.
        config?.serviceCreateTime?.let {
            LiveConnectAnalytics.setUserProperty(
                context,
                "serviceCreatetime",
                LiveConnectDateUtil.toIso8601(it)
            )
        }
    }
}
