/*
 * Adapts a plain function to a LiveData Observer and forwards each value it receives to that
 * function. Equality and hashing use the wrapped function, so two wrappers around the same lambda
 * count as one observer.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver(private val function: (value: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    // Two observers are equal when they wrap the same function, so removeObserver works.
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
            functionDelegate == other.functionDelegate
    }

    /**
     * Matches equals, which also compares only the wrapped function.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
