/*
 * Names the three merge states a visitor can have, each paired with the string used to stand for
 * it.
 */
package com.m800.sdk.core.visitor

enum class LiveConnectVisitorMergeStatus(val value: String) {
    SUGGEST("suggest"),
    LINK("link"),
    NONE("none");

    companion object {

        /**
         * The match is exact and case-sensitive: "link" gives LINK, while "Link", null or unknown
         * text all give NONE.
         */
        fun fromValue(value: String?): LiveConnectVisitorMergeStatus {
            val mergeStatus = LiveConnectVisitorMergeStatus.values().firstOrNull {
                it.value == value
            }

            return mergeStatus ?: NONE
        }

    }
}
