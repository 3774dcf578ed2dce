/*
 * A recent transfer entry with a number that is always present and an optional name.
 */
package com.m800.sdk.core.internal.staff

interface CinnoxRecentTransferInfo {
    val number: String
    val name: String?
}
