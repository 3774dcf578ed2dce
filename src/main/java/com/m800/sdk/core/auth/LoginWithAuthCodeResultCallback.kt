/*
 * Turns an auth-code login reply into a LiveConnectLoginResult and settles the deferred. On error,
 * it wraps the throwable and stores it along with a result built from the reply. It then passes
 * both to the caller's callback and completes the deferred normally. On success, it completes the
 * deferred but does not call the callback.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.error.wrapApiErrorException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class LoginWithAuthCodeResultCallback(
    private val newResult: Ref.ObjectRef<LiveConnectLoginResult>,
    private val deferred: CompletableDeferred<LiveConnectLoginResult>,
    private val newThrowable: Ref.ObjectRef<Throwable>,
    private val callback: (LiveConnectLoginResult?, Throwable?) -> Unit,
) : (CinnoxLoginResult?, Throwable?) -> Unit {
    override operator fun invoke(
        result: CinnoxLoginResult?,
        e: Throwable?,
    ) {
        if (e != null) {
            val wrappedThrowable = if (e is M800ApiErrorException) {
                // An API error keeps its own code when fromCode recognizes it. An unrecognized
                // code falls back to NETWORK_ERROR.
                val mappedError = M800Error.fromCode(e.error.code) ?: M800Error.NETWORK_ERROR
                wrapApiErrorException(mappedError, e)
            } else {
                wrapApiErrorException(M800Error.NETWORK_ERROR, e)
            }

            newThrowable.element = wrappedThrowable
            // With a null reply, the result has success false and a null OTP and eId.
            newResult.element = LiveConnectLoginResult(result?.success ?: false, result?.mfaOtp, result?.eId)

            newResult.element?.let { liveConnectLoginResult ->
                callback(liveConnectLoginResult, newThrowable.element)
                deferred.complete(liveConnectLoginResult)
            } ?: run {
                newThrowable.element?.let { errorThrowable ->
                    deferred.completeExceptionally(errorThrowable)
                }
            }
        } else {
            newResult.element = LiveConnectLoginResult(true)
            deferred.complete(LiveConnectLoginResult(newResult.element?.success == true, newResult.element?.mfaOtp))
        }
    }
}
