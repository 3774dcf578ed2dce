package com.m800.sdk.core.util

import com.m800.sdk.core.noti.M800Notification
import com.m800.sdk.core.noti.M800NotificationListener
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job

/**
 * @suppress
 */
internal data class ListenerDebounceItem(
    val key: M800NotificationListener,
    val job: Job,
    var type: String,
    var payload: CopyOnWriteArrayList<M800Notification>?,
    val callback: ListenerDebounceCallback
)
