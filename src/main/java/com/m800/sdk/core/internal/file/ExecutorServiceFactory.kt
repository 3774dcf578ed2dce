/*
 * Builds thread pools with 5 core and 20 maximum threads, extra idle threads ending after 60
 * seconds, and tasks queued on a LifoBlockingDeque.
 */
package com.m800.sdk.core.internal.file

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

internal object ExecutorServiceFactory : () -> ThreadPoolExecutor {
    override operator fun invoke(): ThreadPoolExecutor {
        return ThreadPoolExecutor(5, 20, 60L, TimeUnit.SECONDS, M800FileManagerImpl.LifoBlockingDeque())
    }

}
