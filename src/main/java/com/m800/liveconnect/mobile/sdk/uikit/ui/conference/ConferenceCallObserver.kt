/*
 * Wraps a plain function as a LiveData observer and passes every emitted value to it unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ConferenceCallObserver(private val bindFunction: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    /**
     * Returning the wrapped function as the delegate lets equals and hashCode compare adapters by
     * that function, so two separate adapters around the same function count as equal.
     */
    override fun getFunctionDelegate(): Function<*> = bindFunction

    override fun onChanged(value: Any?) {
        bindFunction(value)
    }

    // Two adapters are equal when they wrap the same function.
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Hashing by the delegate keeps the hash consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
