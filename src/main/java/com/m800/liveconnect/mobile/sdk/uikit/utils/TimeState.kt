/*
 * Time validation outcome. isInvalid holds for every state except VALID.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

enum class TimeState {
    VALID,
    INVALID_START_LESS_THAN_CURRENT,
    INVALID_END_LESS_THAN_CURRENT,
    INVALID_END_LESS_THAN_START;

    val isInvalid get() = this != VALID
}
