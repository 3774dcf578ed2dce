/*
 * Asks the API service for a license for the provision's boss service id and reports the outcome
 * through the given deferred. The outcome is also stored as the boolean preference
 * "pref_login_license" in the default shared preferences: false when the request fails, true when
 * it succeeds.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import android.preference.PreferenceManager

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.LiveConnectApiService

import kotlinx.coroutines.CompletableDeferred

internal class LicenseRequestStep(private val manager: LiveConnectAuthenticationManagerImpl,
                                  private val service: LiveConnectApiService
) {
    fun execute(deferred: CompletableDeferred<ApiResponse<Unit>>) {
        service.requestLicense(manager.m800Context.provision.bossServiceId)
                .enqueue(object: ApiResponseCallback<ApiResponse<Unit>>(manager.m800Context) {
                    override fun onApiResponseResult(data: ApiResponse<Unit>?, throwable: Throwable?) {
                        if (throwable != null) {
                            // The flag is written with commit(), which writes synchronously, so
                            // the stored value is already in place before the deferred resumes its
                            // waiting caller.
                            PreferenceManager.getDefaultSharedPreferences(manager.m800Context.context).edit()
                                    .putBoolean("pref_login_license", false)
                                    .commit()
                            deferred.completeExceptionally(throwable)
                            return
                        }

                        PreferenceManager.getDefaultSharedPreferences(manager.m800Context.context).edit()
                                .putBoolean("pref_login_license", true)
                                .commit()

                        // The response data is passed on unchanged as the deferred's value.
                        deferred.complete(data!!)
                    }
                })
    }
}
