/*
 * Read-only view of a change-email result that exposes only a nullable eId.
 */
package com.m800.sdk.core.staff

interface LiveConnectChangeEmailResult {
    val eId: String?
}
