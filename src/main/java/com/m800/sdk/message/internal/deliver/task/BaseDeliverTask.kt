/*
 * Shared base of the delivery tasks: a subclass only implements onStartDeliverMessage, and the
 * dependencies it needs are read from the container once, when the task is built. deliver must run
 * before markMessageAsFailed, because the message to mark is stored only by deliver; calling
 * markMessageAsFailed first throws UninitializedPropertyAccessException.
 */
package com.m800.sdk.message.internal.deliver.task

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.deliver.task.storage.DeliverTaskStorage
import com.m800.sdk.message.internal.dependency.M800DIContainer

/**
 * One delivery of one message: [deliver] records the message and the task type, then runs
 * [onStartDeliverMessage].
 */
internal abstract class BaseDeliverTask(mDIContainer: M800DIContainer) {
    internal val mMessageDataManager = mDIContainer.getMessageDataManager()
    internal val mMessageDeliverService = mDIContainer.getMessageDeliverService()
    internal val mEventGenerator = mDIContainer.getEventGenerator()
    internal val mMessageConnection = mDIContainer.getMessageConnection()

    /**
     * Set by deliver before onStartDeliverMessage runs, so subclasses can read it there.
     */
    internal lateinit var mType: DeliverTaskStorage.TaskType
    private lateinit var mDeliverMessage: M800MessageImpl

    /**
     * Stores the message and type first so that markMessageAsFailed and mType are usable inside
     * onStartDeliverMessage.
     */
    internal suspend fun deliver(message: M800MessageImpl, type: DeliverTaskStorage.TaskType) {
        mDeliverMessage = message
        mType = type
        onStartDeliverMessage(message)
    }

    internal abstract suspend fun onStartDeliverMessage(deliverMessage: M800MessageImpl)

    /**
     * Marks the message being delivered as failed and stores it.
     */
    internal fun markMessageAsFailed() {
        // The status change is kept only once the data manager stores the message on the next
        // line.
        mDeliverMessage.outgoingStatus = M800Message.OutgoingStatus.DELIVERY_FAILED
        mMessageDataManager.updateMessage(mDeliverMessage)
    }
}
