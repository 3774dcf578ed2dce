/*
 * Handles a staff login result by filling shared Ref holders and completing a deferred. On failure
 * the throwable is mapped to an M800Error and stored with a result that keeps the reported success
 * flag and mfaOtp. Both are passed to the callback and complete the deferred. On success only the
 * ref and the deferred are updated.
 */
package com.m800.sdk.core.auth

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.error.wrapApiErrorException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

internal class LoginStaffResultCallback(
    private val newResult: Ref.ObjectRef<LiveConnectLoginResult?>,
    private val deferred: CompletableDeferred<LiveConnectLoginResult>,
    private val newThrowable: Ref.ObjectRef<Throwable?>,
    private val callback: (LiveConnectLoginResult, Throwable?) -> Unit
) : (CinnoxLoginResult?, Throwable?) -> Unit {

    override fun invoke(result: CinnoxLoginResult?, throwable: Throwable?) {
        throwable?.let {
            // Known API error codes are kept; unknown codes and other exceptions become
            // NETWORK_ERROR.
            val error = if (it is M800ApiErrorException) {
                M800Error.fromCode(it.error.code)
                    .let { error ->
                        wrapApiErrorException(
                            error = error ?: M800Error.NETWORK_ERROR,
                            throwable = it
                        )
                    }
            } else {
                wrapApiErrorException(M800Error.NETWORK_ERROR, it)
            }
            // Stored before returning so that anything sharing these refs can read the error and
            // result once the deferred completes.
            newThrowable.element = error
            newResult.element = LiveConnectLoginResult(
                result?.success ?: false, result?.mfaOtp
            )
            newResult.element?.let {
                callback(it, newThrowable.element)
                deferred.complete(it)
            } ?: newThrowable.element?.let { newError ->
                deferred.completeExceptionally(newError)
            }
            return
        }
        newResult.element = LiveConnectLoginResult(true)
        newResult.element.let {
            val newTmpResult = LiveConnectLoginResult(
                it?.success ?: false, it?.mfaOtp
            )
            deferred.complete(newTmpResult)
        }
    }
}
