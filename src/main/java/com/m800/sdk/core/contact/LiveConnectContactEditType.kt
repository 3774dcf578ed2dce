/*
 * Kinds of contact edit, each paired with a string label.
 */
package com.m800.sdk.core.contact

enum class LiveConnectContactEditType (val value:String){
    EDIT("Edit"),
    SHARE("Share"),
    UNSHARE("Unshare"),
    TRANSFER("Transfer"),
    MERGE("Merge"),
    LINK_SALESFORCE("LinkSalesforce"),
    UNLINK_SALESFORCE("UnlinkSalesforce");

    companion object {

        /**
         * Exact, case-sensitive label match: "LinkSalesforce" gives LINK_SALESFORCE, while
         * "linkSalesforce" or null gives null.
         */
        fun fromValue(value: String?): LiveConnectContactEditType? {
            for (type in LiveConnectContactEditType.values()) {
                if(type.value == value) return type
            }
            return null
        }
    }
}
