/*
 * Suffix appended to the package name to form the provider authority.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.provider

internal const val AUTHORITIES_SUFFIX = ".LiveConnectProvider"
