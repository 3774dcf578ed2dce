/*
 * Declares the executors the chat room draws on: one for the main thread, three background ones
 * split by kind of work, and a scheduler for delayed or repeating tasks.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.module

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

/**
 * For thread pool usages
 */
interface ExecutorModule {
    val mainThreadExecutor: Executor

    val quickTaskExecutor: Executor

    val timeConsumingTaskExecutor: Executor

    val messageTaskExecutor: Executor

    val scheduledExecutor: ScheduledExecutorService
}
