/*
 * Pairs a buffer's flow with the coroutine that samples it.
 */
package com.m800.sdk.core.internal.noti

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow

internal data class NotificationBufferItem(
    val flow: MutableSharedFlow<M800Notification>,
    val job: Job
)
