/*
 * Maps label query types to the wire strings passed to the label search request, and parses them
 * back.
 */
package com.m800.sdk.core.internal.label

/** Enumerated type representing control labels query type */
enum class M800LabelType(private val value: String) {
    INQUIRY("inquiry"),
    EXTERNAL_CONTACT ("external_contact");


    companion object {
        /**
         * Matching is exact and case-sensitive: "inquiry" gives INQUIRY, while "Inquiry", null or
         * any unknown string gives null.
         */
        fun fromValue(value: String?): M800LabelType? {
            for (v in values()) {
                if (v.getValue() == value) {
                    return v;
                }
            }
            return null;
        }
    }

    /**
     * searchLabels sends this string as the type parameter.
     */
    fun getValue(): String {
        return value;
    }
}
