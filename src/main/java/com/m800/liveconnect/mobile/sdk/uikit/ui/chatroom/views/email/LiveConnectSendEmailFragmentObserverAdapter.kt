/*
 * Wraps a lambda as a LiveData Observer whose onChanged calls it, and makes wrappers equal when
 * their functions are equal.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.email

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to a LiveData [Observer].
 */
private class LiveConnectSendEmailFragmentObserverAdapter<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> &&
            other is FunctionAdapter
        ) {
            // Matches any Observer that is also a FunctionAdapter with an equal delegate, so
            // lookups by equality find wrappers of the same lambda.
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        // Uses the delegate's hash so it agrees with equals.
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: T) {
        function.invoke(t)
    }
}
