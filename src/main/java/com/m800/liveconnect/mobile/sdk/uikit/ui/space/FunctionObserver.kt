/*
 * Wraps a lambda as an androidx Observer whose equality and hash follow the wrapped lambda, so two
 * wrappers of one lambda count as the same observer.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Implementation of [Observer] that delegates the [onChanged] function to a provided
 * [function].
 */
internal class FunctionObserver<T>(private val function: (T?) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun onChanged(o: T) {
        this.function.invoke(o)
    }

    override fun equals(other: Any?): Boolean {
        // Only an Observer that also exposes a function delegate can be equal; the two wrapped
        // functions are then compared with their own equals.
        return if (other is Observer<*> && other is FunctionAdapter) {
            this.functionDelegate == (other as? FunctionAdapter)?.functionDelegate
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = this.function
}
