/*
 * Declares the Retrofit calls for the control-channel device endpoints: registering a device for a
 * topic, replacing or revoking its token, pulling call events for a time window and acknowledging
 * received pushes. Every method returns an unexecuted Call wrapping ApiResponse, so nothing is
 * sent until the caller executes or enqueues it.
 */
package com.m800.sdk.core.internal.network.service

import com.m800.sdk.core.internal.network.ApiResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

internal interface NotificationService {
  /**
   * A leading slash resolves each path against the host root of the base URL.
   */
  @POST("/control-channel/v2/touch/{eId}/{dId}")
  fun requestTopic(@Path("eId") eid: String?,
                   @Path("dId") deviceId: String?,
                   @Body request: NotificationData.RequestTopicRequest): Call<ApiResponse<NotificationData.UpdateClientResult>>

  /**
   * This uses the same path as requestTopic but with PUT. The token is a raw RequestBody, so it is
   * sent as built and not converted.
   */
  @PUT("/control-channel/v2/touch/{eId}/{dId}")
  fun updateToken(@Path("eId") eid: String?,
                  @Path("dId") deviceId: String?,
                  @Query("package") packageName: String,
                  @Body token: RequestBody): Call<ApiResponse<Unit>>

  @PUT("/control-channel/v2/client-pull/{eId}/{dId}")
  fun getCallNotification(@Path("eId") eid: String?,
                          @Path("dId") deviceId: String?,
                          @Body request: NotificationData.CallNotificationRequest): Call<ApiResponse<NotificationData.CallNotificationResult>>

  @POST("/control-channel/v2/got/push")
  fun gotPush(@Body request: NotificationData.GotPushRequest): Call<ApiResponse<List<String>>>

  @DELETE("/control-channel/v2/touch/{eId}/{dId}")
  fun revokeToken(@Path("eId") eid: String?,
                  @Path("dId") deviceId: String?): Call<ApiResponse<Unit>>

  @GET("/control-channel/v2/ackTokenCheck")
  fun ackTokenCheck(): Call<ApiResponse<Unit>>
}
