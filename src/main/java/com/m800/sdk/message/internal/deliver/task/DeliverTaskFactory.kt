/*
 * Builds a new file or common delivery task on each call, each sharing the same DI container.
 */
package com.m800.sdk.message.internal.deliver.task

import com.m800.sdk.message.internal.dependency.M800DIContainer

internal class DeliverTaskFactory(
    private val mDiContainer: M800DIContainer
) {
    fun createFileTask() = DeliverFileTask(mDiContainer)
    fun createCommonTask() = DeliverCommonTask(mDiContainer)
}
