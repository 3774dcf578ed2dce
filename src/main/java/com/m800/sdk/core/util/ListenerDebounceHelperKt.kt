@file:JvmName("ListenerDebounceHelperKt")

package com.m800.sdk.core.util

import com.m800.sdk.core.noti.M800Notification
import com.m800.sdk.core.noti.M800NotificationListener

/**
 * @suppress
 */
typealias ListenerDebounceCallback = (M800NotificationListener, String, List<M800Notification>?) -> Unit
