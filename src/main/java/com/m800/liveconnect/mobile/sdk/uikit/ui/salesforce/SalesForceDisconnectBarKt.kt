/*
 * Holds only a file-private log tag for the disconnect bar.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce

private const val TAG = "SalesForceDisconnectBar"
