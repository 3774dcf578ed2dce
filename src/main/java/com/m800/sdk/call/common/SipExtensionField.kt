/*
 * Enumerates the custom SIP header fields used by the call layer. Each field has a numeric code,
 * and toString gives its header name.
 */
package com.m800.sdk.call.common

/**
 * @hide
 */
internal enum class SipExtensionField(val code: Int) {
    X_LCC5_FROM_EID(0),
    X_LCC5_ROOM_ID(1),
    X_LCC5_TYPE(2),
    X_LCC5_CID(3),
    X_LCC5_MEDIA_TYPE(4),
    X_LCC5_CONF_TYPE(5),
    X_LCC5_TRACK_NUM(6),
    /**
     * Codes skip 7 to 9 from here, so code and ordinal differ for the last three entries. For
     * example, P_ASSERTED_IDENTITY has ordinal 7 but code 10.
     */
    P_ASSERTED_IDENTITY(10),
    X_LCC5_REDIRECT(11),
    X_LCC5_SIP_CALL_ID(12);

    override fun toString(): String {
        return when (this) {
            X_LCC5_FROM_EID -> "X-LCC5-From-Eid"
            X_LCC5_ROOM_ID -> "X-LCC5-Room-Id"
            X_LCC5_TYPE -> "X-LCC5-Type"
            X_LCC5_CID -> "X-LCC5-Cid"
            X_LCC5_MEDIA_TYPE -> "X-LCC5-MediaType"
            X_LCC5_CONF_TYPE -> "X-LCC5-Conf-Type"
            X_LCC5_TRACK_NUM -> "X-LCC5-Track-Num"
            P_ASSERTED_IDENTITY -> "P-Asserted-Identity"
            X_LCC5_REDIRECT -> "X-LCC5-Redirect"
            X_LCC5_SIP_CALL_ID -> "X-LCC5-SIP-CallId"
        }
    }
}
