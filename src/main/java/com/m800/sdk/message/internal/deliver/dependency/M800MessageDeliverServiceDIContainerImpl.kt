/*
 * Builds every delivery dependency once, at construction, and each getter returns the same
 * instance on every call. There are two single-thread executors, one for each storage, so common
 * tasks and file tasks each run one at a time and in order, and a slow upload does not hold up
 * acks or typing. Both storages share one task factory built from the outer container.
 */
package com.m800.sdk.message.internal.deliver.dependency

import com.m800.sdk.message.internal.deliver.task.DeliverTaskFactory
import com.m800.sdk.message.internal.deliver.task.storage.DeliverCommonTaskStorage
import com.m800.sdk.message.internal.deliver.task.storage.DeliverFileTaskStorage
import com.m800.sdk.message.internal.deliver.task.storage.DeliverTaskStorage
import com.m800.sdk.message.internal.dependency.M800DIContainer
import java.util.concurrent.Executor
import java.util.concurrent.Executors

internal class M800MessageDeliverServiceDIContainerImpl(
    diContainer: M800DIContainer
) : M800MessageDeliverServiceDIContainer {

    private val mDIContainer: M800DIContainer = diContainer
    private val mUploadFileExecutor: Executor = Executors.newSingleThreadExecutor()
    private val mDeliverMessageExecutor: Executor = Executors.newSingleThreadExecutor()
    private val mDeliverTaskFactory = DeliverTaskFactory(diContainer)
    /**
     * These are declared after the executors and the factory because property initializers run top
     * to bottom. If they were moved above them, the storages would receive values that are not yet
     * set.
     */
    private val mDeliverCommonTaskStorage: DeliverTaskStorage = DeliverCommonTaskStorage(mDeliverMessageExecutor, mDeliverTaskFactory)
    private val mDeliverFileTaskStorage: DeliverTaskStorage = DeliverFileTaskStorage(mUploadFileExecutor, mDeliverTaskFactory)

    override fun getDIContainer(): M800DIContainer {
        return mDIContainer
    }

    override fun getUploadFileExecutor(): Executor {
        return mUploadFileExecutor
    }

    override fun getDeliverMessageExecutor(): Executor {
        return mDeliverMessageExecutor
    }

    override fun getDeliverTaskFactory(): DeliverTaskFactory {
        return mDeliverTaskFactory
    }

    override fun getDeliverCommonTaskStorage(): DeliverTaskStorage {
        return mDeliverCommonTaskStorage
    }

    override fun getDeliverFileMessageTaskStorage(): DeliverTaskStorage {
        return mDeliverFileTaskStorage
    }
}
