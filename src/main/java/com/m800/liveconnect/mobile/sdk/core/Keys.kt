/*
 * Shared string key constants, reached as Keys.EID and so on through the companion object without
 * creating an instance; the values mix camelCase and snake_case and are used exactly as written.
 */
package com.m800.liveconnect.mobile.sdk.core

class Keys {
    companion object {
        const val EID = "eid"
        const val EIDS = "eids"
        const val AVAILABILITY = "availability"
        const val STATUS = "status"
        /**
         * PASSWORD holds only a key name, not a credential.
         */
        const val PASSWORD = "password"
        const val REVOKE = "revoke"
        const val REFRESH_TOKEN = "refresh_token"
        const val ROOM_ID = "roomId"
        const val ANONYMOUS = "anonymous"
        const val ANONYMOUS_REFRESH_TOKEN = "anonymous_refresh_token"
        const val PRESENCE = "presence"
        const val PRECHAT_SETTINGS = "prechatSettings"
        const val NOTIFICATION_PREFERENCE = "notificationPreference"
        const val HISTORY_RETAINED_BEFORE = "history_retained_before"
        const val HISTORY_MAX_QUERY_DAYS = "history_max_query_days"
        const val ACCOUNT = "account"
    }
}
