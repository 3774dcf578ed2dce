/*
 * Provides the default threads behind ExecutorModule: one executor that posts work to the main
 * Looper, and background pools that drop each task's thread to background priority before running
 * it. Every executor is created lazily on first access and reused afterwards. Quick tasks and
 * message tasks each get their own single-thread pool, so tasks within either run one at a time in
 * submission order. Time-consuming work and scheduled work get four threads each.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module

import android.os.Handler
import android.os.Looper
import android.os.Process
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

class DefaultExecutorModule : ExecutorModule {
    override val mainThreadExecutor: MainThreadExecutor by lazy { MainThreadExecutor() }

    override val quickTaskExecutor: BackgroundExecutor by lazy { BackgroundExecutor(1) }

    override val timeConsumingTaskExecutor: BackgroundExecutor by lazy { BackgroundExecutor(4) }

    override val messageTaskExecutor: BackgroundExecutor by lazy { BackgroundExecutor(1) }

    override val scheduledExecutor: ScheduledExecutorService by lazy { Executors.newScheduledThreadPool(4) }

    class MainThreadExecutor : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            // The command is queued and runs later on the main thread, never inline, even when
            // execute is called from the main thread.
            handler.post(command)
        }
    }

    class BackgroundExecutor(poolSize: Int) : Executor {
        private val executor: Executor = Executors.newFixedThreadPool(poolSize)

        override fun execute(command: Runnable) {
            executor.execute {
                // Priority is set on the pool thread itself before every task, so it applies to
                // whichever thread picks up the command.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
                command.run()
            }
        }
    }
}
