/*
 * Logs the device's current network type at info level under the tag "NetworkStatus"; the text is
 * passed as the message pattern.
 */
package com.m800.sdk.core.internal.logger

import android.content.Context
import com.m800.sdk.core.internal.util.LiveConnectDeviceUtil

fun LiveConnectLogger.networkType(context: Context) {
    i("NetworkStatus", LiveConnectDeviceUtil.getNetworkType(context))
}
