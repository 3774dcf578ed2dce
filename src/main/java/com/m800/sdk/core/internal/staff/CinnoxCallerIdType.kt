/*
 * Internal caller-id kinds, each paired with a string value; CALL's value is "CALLER_ID", not its
 * name.
 */
package com.m800.sdk.core.internal.staff

internal enum class CinnoxCallerIdType(val value: String) {
    SMS("SMS"),
    CALL("CALLER_ID")
}
