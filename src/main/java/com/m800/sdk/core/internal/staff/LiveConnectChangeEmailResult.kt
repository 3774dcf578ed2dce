/*
 * Result of an email change, carrying an optional eId.
 */
package com.m800.sdk.core.internal.staff

interface LiveConnectChangeEmailResult {
    val eId: String?
}
