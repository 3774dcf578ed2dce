/*
 * Provides a helper that cuts a class name down to its simple part, and a coroutine exception
 * handler that logs uncaught throwables under a ConferenceCallViewModel tag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

// Text between the last '.' and the first '$' of a class name
internal fun String.nameAfterDot(): String? {
    var index = -1
    for (i in this.length - 1 downTo 0)
        if (this[i] == '.') {
            index = i
            break
        }

    // For example, in "com.a.Outer$1" the last '.' is at index 5 and the first '$' is at index 11,
    // which gives "Outer". With no '.', index stays -1 and the cut starts at 0.
    return substring(index + 1, indexOf('$'))
}

class LoadParticipantsExceptionHandler(key: CoroutineExceptionHandler.Key,
                                       private val model: ConferenceCallViewModel)
    : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        // Only the message is logged, not the stack trace, and the throwable is not rethrown.
        logger.e(
                "LC#${
                    if (ConferenceCallViewModel::class.java.isAnonymousClass) {
                        ConferenceCallViewModel::class.java.name.nameAfterDot()
                    } else if (ConferenceCallViewModel::class.isCompanion) {
                        ConferenceCallViewModel::class.java.enclosingClass?.simpleName
                    } else {
                        ConferenceCallViewModel::class.java.simpleName
                    }
                }", "throwable: ${throwable.message}")
    }
}
