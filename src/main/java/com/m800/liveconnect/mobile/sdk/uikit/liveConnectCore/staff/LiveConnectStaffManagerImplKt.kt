/*
 * Defines a private error message string, visible only within this file.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

private const val NEED_TO_BE_STAFF_ERROR: String = "Need to be a staff"
