/*
 * An Exception subclass built from a message string alone, with no cause.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

class LiveConnectUiKitException(message: String) : Exception(message)
