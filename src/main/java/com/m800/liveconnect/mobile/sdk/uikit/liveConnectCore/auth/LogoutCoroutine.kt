/*
 * Logs out the current user as a suspending call and reports through the given callback. It
 * returns early when no user is logged in or the API service is missing, and it passes non-staff
 * users straight to the facade's logout. For staff, it first tries to release the device license,
 * then releases the push manager, then calls the facade's logout with the given reason.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import com.m800.sdk.core.auth.LiveConnectAuthenticationState
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize

class LogoutCoroutine(private val manager: LiveConnectAuthenticationManagerImpl, private val callback: (Boolean?, Throwable?) -> Unit, private val reason: LiveConnectAuthenticationState?) {
    suspend operator fun invoke() {
        val user = manager.currentUser
        if (user == null) {
            // The two early exits differ: no user reports false, while a missing service reports
            // null.
            callback(false,
                    LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            return
        }
        val apiService = manager.getLiveConnectService()
        if (apiService == null) {
            callback(null, LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA, "Api service is not available"))
            return
        }
        if (user.type != LiveConnectUserType.STAFF) {
            manager.authenticationManagerFacade.logout(reason, callback)
            return
        }

        //Release license, up to three attempts
        for (i in 0..2) {
            // The range 0..2 gives three attempts; the loop stops at the first success, and if all
            // three fail, logout still goes on below.
            val success = deferize<Boolean> {
                apiService.releaseCurrentDeviceLicense(manager.m800Context.provision.bossServiceId)
                        .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(
                                manager.m800Context) {
                            override fun onApiResponseResult(result: ApiResponse<Unit>?,
                                                             exception: Throwable?) {
                                if (exception != null) {
                                    manager.logger.errorException("Auth", "Release device fail",
                                            exception)
                                }
                                val code = result?.code ?: -1
                                // Response code 3000213 also counts as success even with an
                                // exception; a missing result becomes -1, which never matches.
                                complete(exception == null || code == 3000213)
                            }
                        })
            }.await()
            if (success) {
                break
            }
        }
        val pushManager = manager.m800Base.pushManager
        pushManager?.release()
        manager.authenticationManagerFacade.logout(reason, callback)
    }
}
