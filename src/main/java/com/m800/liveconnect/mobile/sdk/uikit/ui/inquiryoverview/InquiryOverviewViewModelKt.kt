/*
 * Defines a debounce interval of 1000 milliseconds, visible only inside this file.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquiryoverview

private const val DEBOUNCE_DURATION = 1000L
