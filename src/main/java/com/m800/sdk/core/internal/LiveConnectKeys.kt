/*
 * Field-name keys for staff, room and account payloads. REVOKE, ANONYMOUS, REFRESH_TOKEN,
 * ANONYMOUS_REFRESH_TOKEN and PASSWORD have the same values as the keys in Keys, so either set
 * yields the same string.
 */
package com.m800.sdk.core.internal

internal class LiveConnectKeys {
    companion object {

        const val EID = "eid"
        const val EIDS = "eids"
        const val NAME = "name"
        const val AVAILABILITY = "availability"
        const val NOTIFICATION_PREFERENCE = "notificationPreference"
        const val PRESENCE = "presence"
        const val STATUS = "status"

        const val ROOM_ID = "roomId"
        const val REASON = "reason"
        /**
         * The field name here is reasonId, which differs from the constant's name.
         */
        const val BUSY_ID = "reasonId"

        const val ACCOUNT = "account"
        const val REVOKE = "revoke"
        const val ANONYMOUS = "anonymous"
        const val OPERATION = "operation"
        const val REFRESH_TOKEN = "refresh_token"
        const val ANONYMOUS_REFRESH_TOKEN = "anonymous_refresh_token"
        const val PASSWORD = "password"

        const val PRECHAT_SETTINGS = "prechatSettings"
    }
}
