/*
 * Declares the dependencies of the deliver service: the outer DI container, separate executors for
 * file upload and message delivery, the task factory, and the common and file message task
 * storages.
 */
package com.m800.sdk.message.internal.deliver.dependency

import com.m800.sdk.message.internal.deliver.task.DeliverTaskFactory
import com.m800.sdk.message.internal.deliver.task.storage.DeliverTaskStorage
import com.m800.sdk.message.internal.dependency.M800DIContainer
import java.util.concurrent.Executor

internal interface M800MessageDeliverServiceDIContainer {
    fun getDIContainer(): M800DIContainer
    fun getUploadFileExecutor(): Executor
    fun getDeliverMessageExecutor(): Executor
    fun getDeliverTaskFactory(): DeliverTaskFactory
    fun getDeliverCommonTaskStorage(): DeliverTaskStorage
    fun getDeliverFileMessageTaskStorage(): DeliverTaskStorage
}
