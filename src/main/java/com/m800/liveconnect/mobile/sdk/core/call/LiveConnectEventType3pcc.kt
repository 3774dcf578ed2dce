/*
 * Lists the START and END event kinds, with a lookup by exact enum name that returns null for a
 * null or unmatched name.
 */
package com.m800.liveconnect.mobile.sdk.core.call

enum class LiveConnectEventType3pcc {

    START,
    END;

    companion object {
        fun fromName(name: String?): LiveConnectEventType3pcc? {
            return values().find { it.name == name }
        }
    }
}
