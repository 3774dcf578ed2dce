/*
 * Maps label query operators to their lowercase wire strings "and" and "or", and parses those
 * strings back.
 */
package com.m800.sdk.core.internal.label

/** Enumerated type representing label query operators. */
enum class M800LabelOp(val value: String) {
    AND("and"),
    OR("or");

    companion object {
        /**
         * Exact, case-sensitive match, so "AND" or null returns null.
         */
        fun fromValue(value: String?): M800LabelOp? {
            for (v in values()) {
                if (v.value == value) {
                    return v;
                }
            }
            return null;
        }
    }
}
