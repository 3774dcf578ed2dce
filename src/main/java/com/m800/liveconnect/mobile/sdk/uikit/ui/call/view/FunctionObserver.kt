package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer backed by a function; two instances are equal when they wrap the same function,
 * so an observer can be removed by wrapping the same function again.
 */
internal class FunctionObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality is by wrapped function only, so two wrappers of one lambda match and removing
     * either detaches the other.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Kept consistent with equals so hashed observer collections treat wrappers of one function
     * alike.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

}
