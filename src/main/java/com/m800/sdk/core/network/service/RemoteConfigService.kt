/*
 * Retrofit endpoint that fetches one project's remote configuration as a deferred Call.
 */
package com.m800.sdk.core.network.service

import com.m800.sdk.core.network.ApiResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal interface RemoteConfigService {
    /**
     * projectId is URL-encoded into a single path segment.
     */
    @GET("/remote-config-mgmt/v1/projects/{projectId}/remoteConfigs")
    fun getRemoteConfig(@Path("projectId") projectId: String) : Call<ApiResponse<RemoteConfigData.RemoteConfigResult>>
}
