package com.m800.sdk.core.network.service

import com.m800.sdk.core.network.ApiResponse
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit interface for the control channel; every call returns a Call that the caller must
 * execute or enqueue.
 */
internal interface NotificationService {
    /**
     * Update token of an entity.
     *
     * @param eId the entity ID.
     * @param deviceId the device ID.
     * @param packageName the package name.
     *
     * @return [[ApiResponse]].
     */
    @PUT("/control-channel/v2/touch/{eId}/{dId}")
    fun updateToken(@Path("eId")eId: String,
                    @Path("dId")deviceId: String,
                    @Query("package")packageName: String,
                    @Body body: RequestBody): Call<ApiResponse<Unit>>

    /**
     * Revoke the token of an entity.
     *
     * @param eId the entity ID.
     * @param deviceId the device ID.
     *
     * @return [[ApiResponse]].
     */
    @DELETE("/control-channel/v2/touch/{eId}/{dId}")
    fun revokeToken(@Path("eId")eId: String,
                    @Path("dId")deviceId: String): Call<ApiResponse<Unit>>

    /**
     * Request topic.
     *
     * @param eId the entity ID
     * @param deviceId the device ID.
     * @param body the request body.
     *
     * @return [[ApiResponse]].
     */
    @POST("/control-channel/v2/touch/{eId}/{dId}")
    fun requestTopic(@Path("eId")eId: String,
                  @Path("dId")deviceId: String,
                  @Body body: NotificationData.RequestTopicRequest): Call<ApiResponse<NotificationData.UpdateClientResult>>


    /**
     * Takes no parameters and expects no payload; only the ApiResponse envelope is read.
     */
    @GET("/control-channel/v2/ackTokenCheck")
    fun ackTokenCheck(): Call<ApiResponse<Unit>>

    /**
     * Tracking Ack received push.
     *
     * @param body request body.
     * @return [[ApiResponse]] Return notification ID(already received).
     */
    @POST("/control-channel/v2/got/push")
    fun gotPush(@Body body: NotificationData.GotPushRequest): Call<ApiResponse<List<String>>>

}
