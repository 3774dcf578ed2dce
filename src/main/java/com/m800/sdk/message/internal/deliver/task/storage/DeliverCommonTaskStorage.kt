package com.m800.sdk.message.internal.deliver.task.storage

import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.deliver.task.DeliverTaskFactory
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking

/**
 * Delivers messages, acknowledgements, typing and subscriptions on its executor.
 */
internal class DeliverCommonTaskStorage(
    private val mExecutor: Executor,
    private val mDeliverTaskFactory: DeliverTaskFactory
) : DeliverTaskStorage {
    override fun submitTask(message: M800MessageImpl, type: DeliverTaskStorage.TaskType) {
        mExecutor.execute {
            runBlocking {
                mDeliverTaskFactory.createCommonTask().deliver(message, type)
            }
        }
    }
}
