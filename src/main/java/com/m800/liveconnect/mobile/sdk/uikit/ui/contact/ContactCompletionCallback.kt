/*
 * Adapts a callback that receives a list and an error into a coroutine result: the error goes into
 * the shared reference and the list completes the deferred.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import com.m800.sdk.core.internal.contact.M800Contact
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal class ContactCompletionCallback(private val apiThrowable: Ref.ObjectRef<Throwable?>, private val deferred: CompletableDeferred<List<M800Contact>?>):(List<M800Contact>?, Throwable?)->Unit{
    override fun invoke(contacts: List<M800Contact>?, error: Throwable?) {
        // The error is stored before completing, so code that resumes from the deferred can read
        // it.
        apiThrowable.element = error
        deferred.complete(contacts)
    }

}
