/*
 * Requests the visitor configuration from the core SDK and turns the callback into coroutine
 * results. The callback writes any error into the shared reference, then completes the deferred
 * with the configuration, which may be null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.visitor.LiveConnectVisitorConfiguration

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal class AudioCallConfigurationFetch(
    private val sdk: LiveConnectCore,
    private val exception: Ref.ObjectRef<Throwable?>,
) {
    fun run(deferred: CompletableDeferred<LiveConnectVisitorConfiguration?>) {
        sdk.visitorManager.getConfiguration(false,
            ConfigurationResultCallback(exception, deferred))
    }

}

/**
 * Stores the error of a configuration request and completes the deferred with its result.
 */
internal class ConfigurationResultCallback(
    private val exception: Ref.ObjectRef<Throwable?>,
    private val deferred: CompletableDeferred<LiveConnectVisitorConfiguration?>,
) : Function2<LiveConnectVisitorConfiguration?, Throwable?, Unit> {
    override fun invoke(configuration: LiveConnectVisitorConfiguration?, error: Throwable?) {
        // The error is stored before completion, so code resumed by the deferred can already read
        // it.
        exception.element = error
        deferred.complete(configuration)
    }

}
