package com.m800.sdk.message.internal.deliver.task.storage

import com.m800.sdk.message.internal.content.M800MessageImpl

/**
 * Takes messages to deliver and runs a delivery task for each, one at a time, in submission order.
 */
internal interface DeliverTaskStorage {
    enum class TaskType {
        MESSAGE, RECEIVED_ACK, DISPLAYED_ACK, TYPING, SUBSCRIBE, UNSUBSCRIBE
    }

    fun submitTask(message: M800MessageImpl, type: TaskType)
}
