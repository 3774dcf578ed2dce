/*
 * Read-only outcome of an email block check, with the remaining block time in hours.
 */
package com.m800.sdk.core.internal.staff

interface CheckBlockResult {
    val isPassed: Boolean
    val checkedMail: String
    val remainingBlockTimeHours: Int
}
