/*
 * Each invoke builds a new ThreadPoolExecutor: 5 core threads, up to 20 in all, idle extras
 * stopping after 60 seconds, tasks queued in M800FileManagerImpl.LifoBlockingDeque.
 */
package com.m800.sdk.core.file

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object ExecutorServiceProvider : () -> ThreadPoolExecutor {

    override fun invoke(): ThreadPoolExecutor {
        return ThreadPoolExecutor(
            CORE_POOL_SIZE, MAX_POOL_SIZE,
            KEEP_ALIVE_TIME, TimeUnit.SECONDS,
            M800FileManagerImpl.LifoBlockingDeque()
        )
    }

    private const val CORE_POOL_SIZE = 5
    private const val MAX_POOL_SIZE = 20
    private const val KEEP_ALIVE_TIME: Long = 60

}
