/*
 * Holds the string keys used for analytics user properties, plus two enums whose value fields give
 * the plan-name prefixes and the account-type strings.
 */
package com.m800.liveconnect.mobile.sdk.uikit.data.analytics

class M800AnalyticsUserProperty {
    companion object {
        const val ACCOUNT_TYPE = "accountType"
        const val SERVICE_PLAN = "servicePlan"
        const val SERVICE_NAME = "serviceName"
        const val CREATE_TIME = "createTime"
        const val SERVICE_CREATE_TIME = "serviceCreatetime"
        /**
         * The key strings keep their casing as written, for example serviceCreatetime and
         * firstOpentime with a lowercase t.
         */
        const val FIRST_OPEN_TIME =  "firstOpentime"
        const val ROLE = "role"
        const val LANGUAGE = "language"
        const val APP_VERSION = "appVersion"
    }

    enum class PlanPrefix(val value: String) {
        V1("v1_"),
        V2("v2_")
    }

    enum class AccountType(val value: String) {
        PREPAID("prepaid"),
        POSTPAID("postpaid")
    }
}
