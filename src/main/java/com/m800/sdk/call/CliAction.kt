/*
 * Pairs each action with its string value; CALL's value is CALLER_ID.
 */
package com.m800.sdk.call

enum class CliAction(val value: String) {

    SMS("SMS"),
    CALL("CALLER_ID")
}
