package com.m800.sdk.core.contact

/**
 * Enum of source type
 * Inquiry(0) : The source type is inquiry
 * Import(1) : The source type is import
 * Manual(2) : The source type is manual
 */
enum class LiveConnectContactSourceType(val value: String) {
    /**
     * The source type is inquiry
     */
    INQUIRY("inquiry"),
    /**
     * The source type is import
     */
    IMPORT("import"),
    /**
     * The source type is manual
     */
    MANUAL("manual");

    companion object {
        /**
         * An exact-match lookup, so "Import" gives null while "import" gives IMPORT; null input
         * gives null.
         */
        fun fromValue(value: String?): LiveConnectContactSourceType? =
            values().find {
                it.value == value
            }
    }
}
