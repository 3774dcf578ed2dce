/*
 * Asks the server for a license for the provisioned boss service id and reports the outcome
 * through a (result, error) callback. The enqueued call is bridged into an awaitable with
 * deferize, and its callback records in pref_login_license whether the server answered, which
 * checkLicenseCache reads later. Response codes 0 and 3110108 report true; any other code first
 * logs the user out through the facade and then reports false. Errors from the call reach the
 * catch block and report false without a logout.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import android.preference.PreferenceManager
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.error.wrapApiErrorException
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize

internal class RequestLicenseTask(
    private val impl: LiveConnectAuthenticationManagerImpl,
    private val callback: (Boolean?, Throwable?) -> Unit
) {

    suspend fun run() {
        val service = impl.getLiveConnectService()
        if (service == null) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available"))
            return
        }

        try {
            val response = deferize<ApiResponse<Unit>> {
                service.requestLicense(impl.m800Context.provision.bossServiceId)
                    .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(impl.m800Context) {
                        override fun onApiResponseResult(result: ApiResponse<Unit>?, error: Throwable?) {
                            if (error != null) {
                                // commit writes synchronously, so the flag is stored before the
                                // awaiting code resumes with the error.
                                PreferenceManager.getDefaultSharedPreferences(impl.m800Context.context)
                                    .edit()
                                    .putBoolean("pref_login_license", false)
                                    .commit()
                                completeExceptionally(error)
                                return
                            }

                            // The flag becomes true whenever a response arrives, even if its code
                            // is then treated as a failure below.
                            PreferenceManager.getDefaultSharedPreferences(impl.m800Context.context)
                                .edit()
                                .putBoolean("pref_login_license", true)
                                .commit()
                            complete(result!!)

                        }
                    })
            }.await()

            when (response.code) {
                0, 3110108 -> callback(true, null)
                else -> {
                    // Any other code: log out (releasing push on success) before reporting the failure
                    deferize<Unit> {
                        // The logout error is not passed on: push is released only when logout
                        // succeeds, but the deferred completes either way before the false result
                        // is reported.
                        impl.authenticationManagerFacade.logout { _, error ->
                            if (error == null) {
                                impl.m800Base.pushManager?.release()
                            }
                            complete(Unit)
                        }
                    }.await()

                    callback(false, wrapApiErrorException(LiveConnectError.NETWORK_ERROR, response))
                }
            }
        } catch (exception: Exception) {
            // Errors raised through completeExceptionally land here and are wrapped as
            // NETWORK_ERROR; no logout is attempted on this path.
            callback(false, wrapApiErrorException(LiveConnectError.NETWORK_ERROR, exception))
        }
    }

}
