/*
 * Pairs the service provision with its preference store in one value.
 */
package com.m800.sdk.core

import com.m800.sdk.core.persist.LiveConnectPreference

internal class LiveConnectContext(
    val provision: LiveConnectProvision,
    val preference: LiveConnectPreference
)
