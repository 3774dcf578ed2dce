/*
 * Requests a license for the provisioned boss service id and turns the callback result into a
 * CompletableDeferred outcome. The result is stored under pref_login_license in the default shared
 * preferences: false on error and true on success. The value is written with commit before the
 * deferred completes.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import android.preference.PreferenceManager
import com.m800.liveconnect.mobile.sdk.core.network.ApiResponseCallback
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.ApiResponse
import kotlinx.coroutines.CompletableDeferred

class LicenseApiCall(
    private val parent: RequestLicenseCoroutine,
    private val service: LiveConnectApiService,
) {
    fun run(deferred: CompletableDeferred<ApiResponse<Unit>>) {
        val callback: ApiResponseCallback<ApiResponse<Unit>> = object : ApiResponseCallback<ApiResponse<Unit>>(parent.manager.liveConnectContext) {
            override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                if (throwable != null) {
                    PreferenceManager.getDefaultSharedPreferences(parent.manager.liveConnectCore.context)
                        .edit().putBoolean("pref_login_license", false).commit()
                    // The deferred fails with the same throwable, so a coroutine awaiting it gets
                    // that exception.
                    deferred.completeExceptionally(throwable)
                    return
                }

                PreferenceManager.getDefaultSharedPreferences(parent.manager.liveConnectCore.context)
                    .edit().putBoolean("pref_login_license", true).commit()

                // This assumes a non-null response whenever there is no throwable; a null one
                // throws NullPointerException instead of completing.
                deferred.complete(data!!)
            }
        }

        service.requestLicense(
            parent.manager.liveConnectContext.provision.bossServiceId
        ).enqueue(callback)
    }
}
