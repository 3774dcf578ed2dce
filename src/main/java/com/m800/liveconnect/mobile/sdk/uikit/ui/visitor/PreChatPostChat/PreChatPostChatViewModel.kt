/*
 * Wraps the visitor and contact managers for the survey screen. The two OTP calls turn each
 * visitor manager callback into one result type by mapping known API error codes, and they log
 * errors along the way; the fragment switches to the UI thread before it acts on the result.
 * fetchPreChatSurvey and getCustomFields load data off the caller's path, and custom field
 * definitions are cached after the first non-null load.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField
import com.m800.sdk.core.internal.error.M800ApiErrorException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.visitor.LiveConnectVisitorManager


class PreChatPostChatViewModel : ViewModel() {

    enum class VerificationResultType {
        ERROR,
        SUCCESS,
        FAIL,
        REACH_LIMIT
    }

    enum class RequestResultType {
        ERROR,
        SUCCESS,
        INVALID_PHONE_NUMBER,
        REACH_LIMIT
    }

    /**
     * Read once when the view model is created; if it is null then, both OTP calls do nothing and
     * their callbacks never run.
     */
    private val visitorManager: LiveConnectVisitorManager? =
        LiveConnectCore.getDefaultInstance()?.visitorManager
    /**
     * Cache for getCustomFields, keyed by fieldKey.
     */
    private var customFields: Map<String, LiveConnectExternalCustomField>? = null
    /**
     * Previous answers from the last fetch; null until a fetch returns a survey.
     */
    var preChatSurvey: Map<String, Any>? = null
        private set

    /**
     * A success flag of true wins even when a throwable is also passed. A false or null flag
     * without a throwable maps to ERROR, as does any exception without a known code.
     */
    fun requestOtpCodeSms(phoneNumber: String, callback: (RequestResultType) -> Unit) {
        visitorManager?.requestVisitorOtpCode(phoneNumber) { isSuccess, throwable ->
            if (isSuccess == true) {
                callback(RequestResultType.SUCCESS)
            } else if (throwable != null) {
                val errorCode = (throwable as? M800ApiErrorException)?.code
                getLogger().errorException(
                    TAG,
                    "requestOtpCode error, errorCode=$errorCode",
                    throwable
                )
                // The general over-limit code counts as reaching the limit in both calls.
                when (errorCode) {
                    ERROR_CODE_REQUEST_INVALID_PHONE_NUMBER -> callback(RequestResultType.INVALID_PHONE_NUMBER)
                    ERROR_CODE_REQUEST_REACH_LIMIT,
                    ERROR_CODE_GENERAL_OVER_LIMIT -> callback(RequestResultType.REACH_LIMIT)
                    else -> callback(RequestResultType.ERROR)
                }
            } else {
                callback(RequestResultType.ERROR)
            }
        }
    }

    /**
     * Uses the same mapping rules as requestOtpCodeSms, with the verification codes.
     */
    fun verifyOtpCode(phoneNumber: String,
                      otpCode: String,
                      callback: (VerificationResultType) -> Unit) {
        visitorManager?.verifyVisitorOtpCode(phoneNumber, otpCode) { isSuccess, throwable ->
            if (isSuccess == true) {
                callback(VerificationResultType.SUCCESS)
            } else throwable?.let {
                val errorCode = (it as? M800ApiErrorException)?.code
                getLogger().errorException(
                    TAG,
                    "createCliNumber error, errorCode=$errorCode",
                    it
                )

                when (errorCode) {
                    ERROR_CODE_VERIFICATION_FAIL -> callback(VerificationResultType.FAIL)
                    ERROR_CODE_VERIFICATION_OVER_LIMIT,
                    ERROR_CODE_GENERAL_OVER_LIMIT -> callback(VerificationResultType.REACH_LIMIT)
                    else -> callback(VerificationResultType.ERROR)
                }

            } ?: callback(VerificationResultType.ERROR)
        }
    }

    /**
     * Fire-and-forget on the IO dispatcher; errors are only logged, and nothing is fetched when
     * there is no current user with an eId.
     */
    fun fetchPreChatSurvey() {
        // get preChatSurvey
        viewModelScope.launch(Dispatchers.IO) {
            LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId?.let {
                LiveConnectCore.getDefaultInstance()?.visitorManager?.getPreChatPostChatSurvey(it, true) { preChatPostChatSurvey, throwable ->
                    if (throwable != null) {
                        getLogger().e("LC#CoroutineScope", "getPreChatPostChatForms fail", throwable)
                    } else if (preChatPostChatSurvey != null) {
                        preChatSurvey = preChatPostChatSurvey.fieldAnswers
                    }
                }
            }
        }
    }

    /**
     * Returns the cached map at once when there is one; otherwise it waits for the contact
     * manager. Definitions without a fieldKey are dropped, so three fields where one lacks a key
     * give a two-entry map. A missing contact manager yields null, and a null result is not
     * cached, so the next call asks again.
     */
    suspend fun getCustomFields(): Map<String, LiveConnectExternalCustomField>? {
        if (customFields != null) {
            return customFields;
        }
        return deferize<Map<String, LiveConnectExternalCustomField>?> {
            LiveConnectCore.getDefaultInstance()?.contactManager?.getCustomFields(true) { s, c ->
                if (c != null) {
                    getLogger().errorException("LC#CompletableDeferred", "getCustomFields error", c)
                    complete(null)
                }
                customFields = s?.mapNotNull { field -> field.fieldKey?.let { it to field } }?.toMap()
                complete(customFields)
            } ?: complete(null)
        }.await()
    }

    /**
     * Server error codes matched against M800ApiErrorException.code.
     */
    companion object {
        private const val TAG = "LC#PreChatPostChatViewModel"
        private const val ERROR_CODE_REQUEST_REACH_LIMIT = 1111500
        private const val ERROR_CODE_REQUEST_INVALID_PHONE_NUMBER = 7210104
        private const val ERROR_CODE_VERIFICATION_FAIL = 1112200
        private const val ERROR_CODE_VERIFICATION_OVER_LIMIT = 1112202
        private const val ERROR_CODE_GENERAL_OVER_LIMIT = 3120002
    }
}
