/*
 * Delivers messages by submitting each one as a task to one of two storages taken from the DI
 * container. File messages go to the file message storage. Every other kind goes to the common
 * storage, tagged with a TaskType that tells ordinary messages, acks, typing and subscription
 * signals apart. Cancelling clears both storages.
 */
package com.m800.sdk.message.internal.deliver

import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.deliver.dependency.M800MessageDeliverServiceDIContainer
import com.m800.sdk.message.internal.deliver.task.storage.DeliverTaskStorage

internal class M800MessageDeliverServiceImpl(
    mDIContainer: M800MessageDeliverServiceDIContainer
) :M800MessageDeliverService{

    /**
     * Both storages are read once, at construction, so the container must already hold them when
     * this service is created.
     */
    private val mDeliverSimpleTaskStorage = mDIContainer.getDeliverCommonTaskStorage()
    private val mDeliverFileMessageTaskStorage = mDIContainer.getDeliverFileMessageTaskStorage()

    override fun deliverMessage(message: M800MessageImpl) {
        mDeliverSimpleTaskStorage.submitTask(message, DeliverTaskStorage.TaskType.MESSAGE)
    }

    override fun deliverMessages(messages: List<M800MessageImpl>) {
    }

    override fun deliverReceivedAck(message: M800MessageImpl) {
        mDeliverSimpleTaskStorage.submitTask(message, DeliverTaskStorage.TaskType.RECEIVED_ACK)

    }

    override fun deliverDisplayedAck(message: M800MessageImpl) {
        mDeliverSimpleTaskStorage.submitTask(message, DeliverTaskStorage.TaskType.DISPLAYED_ACK)
    }

    override fun deliverTyping(message: M800MessageImpl) {
        mDeliverSimpleTaskStorage.submitTask(message, DeliverTaskStorage.TaskType.TYPING)
    }

    override fun deliverSubscribe(message: M800MessageImpl) {
        mDeliverSimpleTaskStorage.submitTask(message, DeliverTaskStorage.TaskType.SUBSCRIBE)
    }

    override fun deliverUnsubscribe(message: M800MessageImpl) {
        mDeliverSimpleTaskStorage.submitTask(message, DeliverTaskStorage.TaskType.UNSUBSCRIBE)
    }

    override fun deliverFileMessage(message: M800MessageImpl) {
        // Uses the same TaskType.MESSAGE as deliverMessage, so the only thing that sets file
        // messages apart is which storage receives them.
        mDeliverFileMessageTaskStorage.submitTask(message, DeliverTaskStorage.TaskType.MESSAGE)
    }

    override fun cancelAllDeliveringMessages() {
        // Acts on both the common storage and the file message storage.
        mDeliverSimpleTaskStorage.cancelAllTasks()
        mDeliverFileMessageTaskStorage.cancelAllTasks()
    }
}
