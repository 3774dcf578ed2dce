/*
 * Two login-flow steps, each of which completes a CompletableDeferred so that a coroutine can
 * await a callback-based operation. One logs out through the facade and releases the push manager
 * only if logout succeeded. The other requests a license for the provisioned service and records
 * the outcome under pref_login_license in default shared preferences.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.ApiResponse
import android.preference.PreferenceManager
import kotlinx.coroutines.CompletableDeferred

internal fun LiveConnectAuthenticationManagerImpl.logoutThenRelease(deferred: CompletableDeferred<Any?>) {
    authenticationManagerFacade.logout { _, error ->
        if (error == null) {
            liveConnectCore.pushManager?.release()
        }
        // Completes with Unit whether or not logout failed, so the awaiting coroutine always
        // resumes.
        deferred.complete(Unit)
    }
}

internal fun LiveConnectAuthenticationManagerImpl.requestLicenseForLogin(
    service: LiveConnectApiService,
    deferred: CompletableDeferred<Any?>
) {
    service.requestLicense(liveConnectContext.provision.bossServiceId)
        .enqueue(object : ApiResponseCallback<ApiResponse<Unit>>(liveConnectContext) {
            override fun onApiResponseResult(
                data: ApiResponse<Unit>?,
                throwable: Throwable?
            ) {
                if (throwable != null) {
                    // commit() writes synchronously, so the flag is stored before the deferred
                    // wakes its waiter.
                    PreferenceManager.getDefaultSharedPreferences(liveConnectCore.context).edit()
                        .putBoolean("pref_login_license", false).commit()
                    deferred.completeExceptionally(throwable)
                    return
                }
                PreferenceManager.getDefaultSharedPreferences(liveConnectCore.context).edit()
                    .putBoolean("pref_login_license", true).commit()
                deferred.complete(data!!)
            }
        })
}
