/*
 * Adapts an SDK history callback into one that delivers LiveConnect history objects, translating
 * both the error and each history entry. The invoke method first classifies any throwable. The two
 * message-overflow errors are wrapped into their LiveConnect counterparts and still let the result
 * through, while every other error stops conversion. When conversion goes ahead and a list is
 * present, each entry is matched by its concrete SDK type and wrapped in a facade plus an
 * implementation class, and entries of other types are dropped. The wrapped callback is then
 * invoked once, with the converted list or null, together with the translated or original error.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.error.wrapApiErrorException
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800CallHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800IMHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800SmsHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.facade.impl.M800SystemHistoryFacade
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectCallHistoryImpl
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectHistory
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectIMHistoryImpl
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectSmsHistoryImpl
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectSystemHistoryImpl
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.room.history.M800CallHistory
import com.m800.sdk.core.room.history.M800History
import com.m800.sdk.core.room.history.M800IMHistory
import com.m800.sdk.core.room.history.M800SmsHistory
import com.m800.sdk.core.room.history.M800SystemHistory

class EntityHistoryCallback(
    private val callback: (List<LiveConnectHistory>?, Throwable?) -> Unit
) : Function2<List<M800History>?, Throwable?, Unit> {
    override fun invoke(result: List<M800History>?, throwable: Throwable?) {
        // mContinue controls whether the result list is converted, and it turns false only for
        // errors other than the two overflow cases.
        var mContinue = true
        var mThrowable: Throwable? = null

        if (throwable != null) {
            // A throwable that is not an M800ApiErrorException has no error code, so it takes the
            // else branch and is forwarded as is.
            val error = (throwable as? M800ApiErrorException)?.error

            if (error != null) {
                when (error) {
                    // For overflow errors mContinue stays true, so a non-null result is still
                    // converted and delivered together with the wrapped error.
                    M800Error.MESSAGE_OVERFLOW_PLAN -> {
                        val ex = wrapApiErrorException(
                            LiveConnectError.MESSAGE_OVERFLOW_PLAN,
                            throwable
                        )
                        mThrowable = ex
                    }
                    M800Error.MESSAGE_OVERFLOW_RETAINED -> {
                        val ex = wrapApiErrorException(
                            LiveConnectError.MESSAGE_OVERFLOW_RETAINED,
                            throwable
                        )
                        mThrowable = ex
                    }
                    else -> {
                        // Any other API error discards the result and forwards the original
                        // throwable.
                        mContinue = false
                        mThrowable = throwable
                    }
                }
            } else {
                mContinue = false
                mThrowable = throwable
            }

        }

        // When there is no result, the callback receives a null list along with any error.
        if (mContinue && result != null) {
            // result is already known to be non-null here, so the let block always runs.
            val processedResult: List<LiveConnectHistory> = result?.let {
                mutableListOf<LiveConnectHistory>().apply {
                    result.forEach { history ->
                        val liveConnectHistory = when (history) {
                            is M800CallHistory -> LiveConnectCallHistoryImpl(M800CallHistoryFacade(history))
                            is M800IMHistory -> LiveConnectIMHistoryImpl(M800IMHistoryFacade(history))
                            is M800SystemHistory -> LiveConnectSystemHistoryImpl(M800SystemHistoryFacade(history))
                            is M800SmsHistory -> LiveConnectSmsHistoryImpl(M800SmsHistoryFacade(history))
                            else -> null
                        }

                        // Unrecognized history types map to null and are skipped, so the output
                        // can be shorter than the input; for example, five entries where one has
                        // another type give a list of four.
                        liveConnectHistory?.let {
                            add(it)
                        }
                    }
                }
            }

            callback(processedResult, mThrowable)
        } else {
            callback(null, mThrowable)
        }
    }
}
