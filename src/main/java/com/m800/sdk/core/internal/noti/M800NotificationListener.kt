/*
 * Receives notifications of one type, one per call unless its policy buffers them into batches.
 */
package com.m800.sdk.core.internal.noti

interface M800NotificationListener {
    fun onNewNotification(type: String, datas: List<M800Notification>)
}
