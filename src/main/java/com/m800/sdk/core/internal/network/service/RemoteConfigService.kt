/*
 * Declares a single Retrofit GET that fetches a project's remote configs; the returned Call runs
 * only when executed or enqueued.
 */
package com.m800.sdk.core.internal.network.service

import com.m800.sdk.core.internal.network.ApiResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

internal interface RemoteConfigService {
  @GET("/remote-config-mgmt/v1/projects/{projectId}/remoteConfigs")
  fun getRemoteConfig(@Path("projectId") projectId: String): Call<ApiResponse<RemoteConfigData.RemoteConfigResult>>
}
