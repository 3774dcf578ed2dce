/*
 * Answers two connectivity questions from Android system state. isNetworkAvailable checks the
 * capabilities of the active network and logs its answer; isConnectToVpn looks for an up network
 * interface named tun0.
 */
package com.m800.sdk.common.network

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.util.PermissionUtil
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Collections

private val TAG = "NetworkUtils"

fun isNetworkAvailable(context: Context?, logger: M800Logger?): Boolean {
  var active = false
  if (context != null && PermissionUtil.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
    // Without a ConnectivityManager this returns false at once and skips the final info log.
    val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
    // Both capabilities are required, so a network that reports INTERNET but not yet VALIDATED,
    // such as one behind a captive portal, yields false.
    active = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
      capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
  } else {
    logger?.w(TAG, "isNetworkAvailable, no ACCESS_NETWORK_STATE permission")
  }

  logger?.i(TAG, "isNetworkAvailable, $active")
  return active
}

fun isConnectToVpn(): Boolean {
  val names = arrayListOf<String>()
  try {
    val list = Collections.list(NetworkInterface.getNetworkInterfaces())
    for (ni in list) {
      if (ni.isUp) {
        names.add(ni.name)
      }
    }
  } catch (e: SocketException) {
    // Do nothing.
  }

  // If a SocketException is thrown, names stays empty or partial, so the result is false unless
  // tun0 was already collected.
  return names.contains("tun0")
}
