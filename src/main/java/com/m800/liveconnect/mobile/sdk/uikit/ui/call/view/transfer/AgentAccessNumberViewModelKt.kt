/*
 * Page size that access number requests use by default.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer

internal const val MAXIMUM_LIMIT = 20
