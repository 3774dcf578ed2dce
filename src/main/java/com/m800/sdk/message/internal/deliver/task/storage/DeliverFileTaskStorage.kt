package com.m800.sdk.message.internal.deliver.task.storage

import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.deliver.task.DeliverTaskFactory
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking

/**
 * Uploads the files of file messages on its executor; the message itself then goes to the common
 * storage.
 */
internal class DeliverFileTaskStorage(
    private val mExecutor: Executor,
    private val mDeliverTaskFactory: DeliverTaskFactory
) : DeliverTaskStorage {
    override fun submitTask(message: M800MessageImpl, type: DeliverTaskStorage.TaskType) {
        mExecutor.execute {
            runBlocking {
                mDeliverTaskFactory.createFileTask().deliver(message, type)
            }
        }
    }
}
