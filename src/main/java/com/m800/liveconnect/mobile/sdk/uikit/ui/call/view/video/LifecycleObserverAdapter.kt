/*
 * Adapts a Kotlin lambda into a LiveData Observer, passing each changed value, which may be null,
 * straight to that lambda.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.video

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter<T>(private val function: (T?) -> Unit) : Observer<T?>, FunctionAdapter {
    override fun onChanged(t: T?) { function(t) }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Matches any Observer that is also a FunctionAdapter wrapping the same lambda; hashCode uses
     * that lambda too, so the two agree.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
}
