/*
 * Kinds of contact edit with string codes; fromValue maps a code back by exact comparison, so
 * "LinkSalesforce" yields LINK_SALESFORCE while "linksalesforce" or null yields null.
 */
package com.m800.sdk.core.internal.contact

enum class LiveConnectContactEditType(val value: String) {

    EDIT("Edit"),
    SHARE("Share"),
    UNSHARE("Unshare"),
    TRANSFER("Transfer"),
    MERGE("Merge"),
    LINK_SALESFORCE("LinkSalesforce"),
    UNLINK_SALESFORCE("UnlinkSalesforce");

    companion object {
        fun fromValue(value: String?): LiveConnectContactEditType? {
            for (eachCase in values()) {
                if (eachCase.value == value) {
                    return eachCase
                }
            }

            return null
        }
    }

}
