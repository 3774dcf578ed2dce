/*
 * Runs the phone-number verification flow for caller IDs: it asks the server to send an OTP to a
 * number, submits a code to create a caller ID, and can rename a caller ID. Each server call goes
 * through LiveConnectCore's default instance, using the staff manager or the admin manager
 * depending on isGlobal. Each asynchronous reply is turned into an enum outcome for the caller's
 * callback by matching the M800ApiErrorException code. Separately, numbers that hit the request
 * limit are stored through PreferenceUtils with a five-minute expiry, as "number, expiry" strings
 * that are parsed, pruned and rewritten on each update.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.verification

import android.content.Context
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getSimpleName
import com.m800.sdk.core.internal.call.CinnoxCallerId
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.staff.LiveConnectStaffCreateCliResult
import java.util.Date
import java.util.concurrent.TimeUnit

class VerificationViewModel : ViewModel() {

    /**
     * Outcomes reported by requestOtpCode. Each non-success value is mapped from one or more
     * server error codes there. ERROR covers every unmatched code, non-API exceptions, and a reply
     * with neither success nor an exception.
     */
    enum class RequestResultType {
        ERROR, // undefined error
        SUCCESS, // success
        INVALID_PHONE_NUMBER, // invalid number
        REACH_LIMIT, // request times reached limitation
        NO_BALANCE, // the user has no balance
        NO_CREDIT, // the user has no credit
        INSUFFICIENT_BALANCE
    }

    /**
     * Outcomes reported by createCliNumber. A wrong code is reported as FAIL only while retries
     * remain; otherwise it is reported as REACH_LIMIT.
     */
    enum class VerificationResultType {
        ERROR, // undefined error
        SUCCESS, // success
        FAIL, // verify code fail
        REACH_LIMIT, // verify count reached limitation
        CLI_NOT_ALLOW,
        PERMISSION_DENIED
    }

    /**
     * Passed to createCliNumber's callback. retryLeftTimes is set only for FAIL and callerId only
     * for SUCCESS; both are null for every other result.
     */
    data class VerificationResult(
        val resultType: VerificationResultType,
        val retryLeftTimes: Int? = null,
        val callerId: CinnoxCallerId? = null
    )

    /**
     * Server error codes compared against M800ApiErrorException.code.
     * ERROR_CODE_GENERAL_OVER_LIMIT is checked by both flows and maps to REACH_LIMIT in each.
     */
    companion object {
        private const val ERROR_CODE_REQUEST_INVALID_PHONE_NUMBER = 7210104
        private const val ERROR_CODE_REQUEST_REACH_LIMIT = 1111500
        private const val ERROR_CODE_REQUEST_NO_BALANCE = 7210408
        private const val ERROR_CODE_REQUEST_NO_CREDIT = 7210409

        private const val ERROR_CODE_VERIFICATION_FAIL = 1112200
        private const val ERROR_CODE_VERIFICATION_OVER_LIMIT = 1112202
        private const val ERROR_CODE_CLI_NOT_ALLOW = 3110701

        private const val ERROR_CODE_GENERAL_OVER_LIMIT = 3120002

        /**
         * Separates the number from its expiry inside each stored string, used both when building
         * and when splitting records.
         */
        private const val DELIMITERS = ", "
        /**
         * Lifetime of a reach-limit record: 300000 ms.
         */
        private val EXPIRED_DURATION = TimeUnit.MINUTES.toMillis(5)
    }

    fun requestOtpCode(
        phoneNumber: String,
        callback: (RequestResultType, extra: Map<String, Any>?) -> Unit
    ) {
        // The request carries the E.164 form of the input rather than the raw text.
        val e164Number = PhoneUtils.formatNumberE164(phoneNumber)

        // If there is no default instance or staff manager, the safe-call chain stops and callback
        // is never invoked.
        LiveConnectCore.getDefaultInstance()
            ?.staffManager
            ?.requestDisplayNumberOtpCode(
                number = e164Number,
                callback = { isSuccess, throwable ->
                    when {
                        // isSuccess is nullable, so only an explicit true counts as success; false
                        // or null falls to the exception check.
                        isSuccess == true -> {
                            callback.invoke(RequestResultType.SUCCESS, null)
                        }
                        throwable != null -> {
                            // Exceptions that are not M800ApiErrorException give a null code,
                            // which falls through to ERROR.
                            val errorCode = (throwable as? M800ApiErrorException)
                                ?.code
                            getLogger().errorException(
                                "LC#${VerificationViewModel::class.getSimpleName()}",
                                "requestOtpCode error, errorCode=$errorCode",
                                throwable
                            )
                            when (errorCode) {
                                ERROR_CODE_REQUEST_NO_CREDIT -> {
                                    callback.invoke(
                                        RequestResultType.NO_CREDIT,
                                        null
                                    )
                                }
                                ERROR_CODE_REQUEST_NO_BALANCE -> {
                                    callback.invoke(
                                        RequestResultType.NO_BALANCE,
                                        null
                                    )
                                }
                                ERROR_CODE_REQUEST_INVALID_PHONE_NUMBER -> {
                                    callback.invoke(
                                        RequestResultType.INVALID_PHONE_NUMBER,
                                        null
                                    )
                                }
                                ERROR_CODE_GENERAL_OVER_LIMIT,
                                ERROR_CODE_REQUEST_REACH_LIMIT -> {
                                    callback.invoke(
                                        RequestResultType.REACH_LIMIT,
                                        null
                                    )
                                }
                                // For this code the exception's errorResult is forwarded as the
                                // extra map. The cast cannot fail here, because a non-null
                                // errorCode only comes from an M800ApiErrorException.
                                8200999 -> {
                                    callback.invoke(
                                        RequestResultType.INSUFFICIENT_BALANCE,
                                        (throwable as M800ApiErrorException).errorResult
                                    )
                                }
                                else -> {
                                    callback.invoke(RequestResultType.ERROR, null)
                                }
                            }
                        }
                        else -> {
                            // Reached when success is not true and no exception was given.
                            callback.invoke(RequestResultType.ERROR, null)
                        }
                    }
                }
            )
    }

    fun createCliNumber(
        isGlobal: Boolean,
        phoneNumber: String,
        countryCode: String,
        otpCode: String,
        callback: (VerificationResult) -> Unit
    ) {
        val e164Number = PhoneUtils.formatNumberE164(phoneNumber)
        // false goes to staffManager.createStaffDisplayNumber and true to adminManager.createCli.
        // Both replies feed handleCreateCliResult, so the two paths map errors identically; a
        // missing instance or manager means the callback is never called.
        when (isGlobal) {
            false -> {
                LiveConnectCore.getDefaultInstance()
                    ?.staffManager
                    ?.createStaffDisplayNumber(
                        number = e164Number,
                        countryCode = countryCode,
                        otpCode = otpCode,
                        callback = { createCliResult, throwable ->
                            handleCreateCliResult(
                                createCliResult,
                                throwable,
                                callback
                            )
                        })
            }
            true -> {
                LiveConnectCore.getDefaultInstance()
                    ?.adminManager
                    ?.createCli(
                        number = e164Number,
                        countryCode = countryCode,
                        otpCode = otpCode,
                        callback = { createCliResult, throwable ->
                            handleCreateCliResult(
                                createCliResult,
                                throwable,
                                callback
                            )
                        }
                    )
            }
        }
    }

    /**
     * An exception takes precedence over createCliResult, which may still carry the current and
     * limit try counts alongside the error.
     */
    private fun handleCreateCliResult(
        createCliResult: LiveConnectStaffCreateCliResult?,
        throwable: Throwable?,
        createCliCallback: (VerificationResult) -> Unit
    ) {
        when {
            throwable != null -> {
                val errorCode = (throwable as? M800ApiErrorException)
                    ?.code
                val currentTryCount = createCliResult?.current
                val limitTryCount = createCliResult?.limit
                getLogger().errorException(
                    "LC#${VerificationViewModel::class.getSimpleName()}",
                    "createCliNumber error, errorCode=$errorCode, currentTryCount=$currentTryCount, limitTryCount=$limitTryCount",
                    throwable
                )
                when (errorCode) {
                    // Both of them will be REACH LIMIT granularity
                    ERROR_CODE_GENERAL_OVER_LIMIT,
                    ERROR_CODE_VERIFICATION_OVER_LIMIT ->
                        createCliCallback(VerificationResult(VerificationResultType.REACH_LIMIT))
                    ERROR_CODE_CLI_NOT_ALLOW ->
                        createCliCallback(VerificationResult(VerificationResultType.CLI_NOT_ALLOW))
                    ERROR_CODE_VERIFICATION_FAIL -> {
                        // For example, limit 5 and current 3 give 2, reported as FAIL with 2
                        // retries left. Limit 3 and current 3 give 0, and missing counts also give
                        // 0; both are reported as REACH_LIMIT.
                        val leftRetryTime =
                            if (limitTryCount != null && currentTryCount != null) {
                                limitTryCount - currentTryCount
                            } else {
                                0
                            }
                        if (leftRetryTime > 0) {
                            createCliCallback(
                                VerificationResult(
                                    VerificationResultType.FAIL,
                                    leftRetryTime
                                )
                            )
                        } else {
                            createCliCallback(VerificationResult(VerificationResultType.REACH_LIMIT))
                        }
                    }
                    4030000 ->
                        createCliCallback(VerificationResult(VerificationResultType.PERMISSION_DENIED))
                    else -> createCliCallback(VerificationResult(VerificationResultType.ERROR))
                }
            }
            else -> {
                // SUCCESS is reported whenever there is no exception, even if createCliResult or
                // its callerId is null, so callerId can be null on success.
                val cinnoxCallerId = createCliResult?.callerId
                createCliCallback(
                    VerificationResult(
                        resultType = VerificationResultType.SUCCESS,
                        callerId = cinnoxCallerId
                    )
                )
            }
        }
    }

    fun updateCliDisplayName(
        isGlobal: Boolean,
        id: String,
        displayName: String,
        callback: (Boolean) -> Unit
    ) {
        // Same routing as createCliNumber: staffManager.updateDisplayNumberAlias when false,
        // adminManager.updateCliAlias when true, with both replies handled by
        // handleUpdateCliNameResult.
        when (isGlobal) {
            false -> {
                LiveConnectCore.getDefaultInstance()
                    ?.staffManager
                    ?.updateDisplayNumberAlias(
                        id = id,
                        displayName = displayName,
                        callback = { result, throwable ->
                            handleUpdateCliNameResult(result, throwable, callback)
                        }
                    )

            }
            true -> {
                LiveConnectCore.getDefaultInstance()
                    ?.adminManager
                    ?.updateCliAlias(
                        id = id,
                        displayName = displayName,
                        callback = { result, throwable ->
                            handleUpdateCliNameResult(result, throwable, callback)
                        }
                    )
            }
        }
    }

    /**
     * Reduces the reply to a Boolean: any exception gives false after logging, and a null result
     * without an exception also gives false.
     */
    private fun handleUpdateCliNameResult(
        result: Boolean?,
        throwable: Throwable?,
        updateCliNameCallback: (Boolean) -> Unit
    ) {
        when {
            throwable != null -> {
                getLogger().errorException(
                    "LC#${VerificationViewModel::class.getSimpleName()}",
                    "updateCliName error",
                    throwable
                )
                updateCliNameCallback.invoke(false)
            }
            else -> {
                updateCliNameCallback.invoke(result ?: false)
            }
        }
    }

    fun addReachLimitPhoneNum(context: Context, number: String) {
        // For example, adding at time T stores T + 300000 ms. Adding the same number again
        // overwrites its entry and restarts the five minutes.
        val expiredTime = Date().time + EXPIRED_DURATION
        // The map read here already excludes expired records, and the whole set is rewritten
        // below, so those records are also removed from storage.
        val reachLimitNumberExpiredTimeMap = getReachLimitedNumber(context)
        reachLimitNumberExpiredTimeMap[number] = expiredTime
        updateReachLimitPhoneNum(context, reachLimitNumberExpiredTimeMap)
    }

    fun clearExpiredReachLimitPhoneNum(context: Context) {
        // The read drops expired records; writing the pruned map back is what removes them from
        // storage.
        val reachLimitNumberExpiredTimeMap = getReachLimitedNumber(context)
        updateReachLimitPhoneNum(context, reachLimitNumberExpiredTimeMap)
    }

    fun isAlreadyReachLimit(context: Context, phoneNum: String): Boolean {
        val reachLimitNumberExpiredTimeMap = getReachLimitedNumber(context)
        // Expired records are dropped by the read, so this is true only within five minutes of
        // addReachLimitPhoneNum. phoneNum must match the exact string stored there, since neither
        // method reformats it.
        return reachLimitNumberExpiredTimeMap.containsKey(phoneNum)
    }

    /**
     * Rebuilds the number-to-expiry map from the stored string set, splitting each record on
     * DELIMITERS into a number and a millisecond expiry. Records whose expiry is not after the
     * current time are left out.
     */
    private fun getReachLimitedNumber(context: Context): MutableMap<String, Long> {
        val reachLimitedNumberOriginSet = PreferenceUtils.getStringSet(
            context,
            "preference_key_otp_limited_number"
        )

        val reachLimitedNumberMap = mutableMapOf<String, Long>()
        reachLimitedNumberOriginSet.forEach { record ->
            val phoneNum = record.split(DELIMITERS)[0]
            val expiredTime = record.split(DELIMITERS)[1].toLong()
            // skip records which are expired.
            if (expiredTime - Date().time > 0) {
                reachLimitedNumberMap[phoneNum] = expiredTime
            }
        }
        return reachLimitedNumberMap
    }

    private fun updateReachLimitPhoneNum(context: Context, phoneNumMap: Map<String, Long>) {
        // Turns each entry back into a string, for example number N with expiry 900000 becomes "N,
        // 900000". Map keys are unique, so each number is stored once, and this set replaces the
        // previous one entirely.
        val reachLimitNumberSet = mutableSetOf<String>()
        phoneNumMap.forEach { (phoneNum, expiredTime) ->
            reachLimitNumberSet += "$phoneNum$DELIMITERS$expiredTime"
        }
        PreferenceUtils.setStringSet(
            context,
            "preference_key_otp_limited_number",
            reachLimitNumberSet
        )
    }

}
