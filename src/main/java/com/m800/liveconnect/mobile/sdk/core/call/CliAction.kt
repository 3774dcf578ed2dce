/*
 * Pairs each caller-ID action with its string value; CALL maps to "CALLER_ID".
 */
package com.m800.liveconnect.mobile.sdk.core.call

enum class CliAction(val value: String) {
    SMS("SMS"),
    CALL("CALLER_ID"),
}
