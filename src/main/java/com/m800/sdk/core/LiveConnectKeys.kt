/*
 * Internal string keys for status, availability, presence, account, engagement IDs, settings, room
 * and history fields, plus refresh and revoke tokens. Several values repeat those in Keys.
 */
package com.m800.sdk.core

internal class LiveConnectKeys {
    companion object {
        const val REFRESH_TOKEN = "refresh_token"
        const val REVOKE = "revoke"
        const val STATUS = "status"
        const val AVAILABILITY = "availability"
        const val PRESENCE = "presence"

        const val EIDS = "eids"
        const val EID = "eid"

        const val ANONYMOUS = "anonymous"
        const val ACCOUNT = "account"
        const val PASSWORD = "password"

        /**
         * Compile-time concatenation gives "anonymous_refresh_token", the same value as
         * Keys.ANONYMOUS_REFRESH_TOKEN.
         */
        const val ANONYMOUS_REFRESH_TOKEN = ANONYMOUS + "_" + REFRESH_TOKEN

        const val PRECHAT_SETTINGS = "prechatSettings"
        const val NOTIFICATION_PREFERENCE = "notificationPreference"
        const val ROOM_ID = "roomId"

        /**
         * These history keys are snake_case, unlike the camelCase keys above, so copy them
         * exactly.
         */
        const val HISTORY_RETAINED_BEFORE = "history_retained_before"
        const val HISTORY_MAX_QUERY_DAYS = "history_max_query_days"
    }
}
