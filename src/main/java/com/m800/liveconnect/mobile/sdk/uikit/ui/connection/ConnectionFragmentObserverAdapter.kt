/*
 * Wraps a plain function as a LiveData Observer and forwards each onChanged value to it.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class ConnectionFragmentObserverAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {
    /**
     * Two wrappers are equal when they hold the same function, so a new wrapper around that
     * function can remove an observer registered earlier.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Matches equals so hashed lookups treat wrappers of one function alike.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: Any?) {
        function.invoke(t)
    }
}
