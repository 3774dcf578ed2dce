/*
 * Declares the Retrofit HTTP endpoints used for messaging: a websocket one-time password, messages
 * and events posted to rooms, room subscriptions, message pinning, SMS, email and template
 * translation. Each method only builds a Call, and nothing goes over the network until the caller
 * executes or enqueues it. Every response is decoded into an ApiResponse wrapper. The unsubscribe
 * and unpin endpoints use @HTTP with DELETE and hasBody set, because Retrofit's plain @DELETE
 * cannot carry a body.
 */
package com.m800.sdk.message.internal.service

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.message.internal.service.MessageData.GetOtpResult
import com.m800.sdk.message.internal.service.MessageData.MessagePayloadRequest
import com.m800.sdk.message.internal.service.MessageData.MessageRequest
import com.m800.sdk.message.internal.service.MessageData.MessageResult
import com.m800.sdk.message.internal.service.MessageData.PinMessageRequest
import com.m800.sdk.message.internal.service.MessageData.PinMessageResult
import com.m800.sdk.message.internal.service.MessageData.SendSmsRequest
import com.m800.sdk.message.internal.service.MessageData.SendSmsResult
import com.m800.sdk.message.internal.service.MessageData.SubscribeRoomResult
import com.m800.sdk.message.internal.service.data.TranslateTemplateToImData
import com.m800.sdk.message.internal.service.data.TranslateTemplateToImData.TranslateTemplateToImRequest
import com.m800.sdk.message.internal.service.data.TranslateTemplateToImData.TranslateTemplateToImResult
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL has. That lets one service reach the im, room, sms, conversation and
 * lc-ds prefixes.
 */
internal interface MessageService {
    /**
     * Takes no arguments, so the request carries only what the client adds to every call. The
     * result is read as GetOtpResult inside the ApiResponse wrapper.
     */
    @GET("/im/v1/websocket/otp")
    fun getOtp(): Call<ApiResponse<GetOtpResult>>

    /**
     * Send messages to a room
     */
    @POST("/im/v1/im/events/rooms/{room}/message")
    fun sendMessage(
        @Header("x-m800-inquiryid") inquiryId: String,
        @Path("room") roomId: String,
        @Body body: MessagePayloadRequest
    ): Call<ApiResponse<MessageResult>>

    /**
     * Send messages to multiple rooms
     */
    @POST("/im/v1/im/events/bulk-rooms-msg")
    fun sendBulkMessage(
        @Body body: MessageRequest
    ): Call<ApiResponse<MessageResult>>

    /**
     * Send events to a room
     */
    @POST("/im/v1/im/events/rooms/{room}")
    fun sendEvent(
        @Path("room") roomId: String,
        @Body body: MessageRequest
    ): Call<ApiResponse<MessageResult>>

    /**
     * Subscribe rooms
     */
    @POST("/im/v1/im/subscriptions/rooms")
    fun subscribeRoom(
        @Body requestBody: RequestBody
    ): Call<ApiResponse<Map<String, SubscribeRoomResult>>>

    /**
     * Unsubscribe rooms
     */
    @HTTP(method = "DELETE", path = "/im/v1/im/subscriptions/rooms", hasBody = true)
    fun unsubscribeRoom(
        @Body requestBody: RequestBody
    ): Call<ApiResponse<Map<String, SubscribeRoomResult>>>

    /**
     * Pin a conversation message
     *
     * @param roomId Conversation to pin the message
     * @return The message is pinned response
     */
    @POST("/room/v1/external/rooms/room/{room}/message/pin")
    fun pinMessage(
        @Path("room") roomId: String,
        @Body request: PinMessageRequest
    ): Call<ApiResponse<PinMessageResult>>

    /**
     * Unpin a message in conversation
     *
     * @param roomId Conversation to unpin the message
     * @return The message has been unpinned
     */
    @HTTP(method = "DELETE", path = "/room/v1/external/rooms/room/{room}/message/pin", hasBody = true)
    fun unpinMessage(
        @Path("room") roomId: String,
        @Body request: PinMessageRequest
    ): Call<ApiResponse<Unit>>

    /**
     * Send SMS message to a Phone No.
     */
    @POST("/sms/v1/sms/send")
    fun sendSms(
        @Body request: SendSmsRequest
    ): Call<ApiResponse<SendSmsResult>>

    /**
     * The service argument fills the {serviceId} segment, and conversationId fills
     * {conversationId}. The body and result reuse the same MessageRequest and MessageResult types
     * as the room event and bulk endpoints.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{conversationId}/email")
    fun sendEmail(
        @Path("serviceId") service: String,
        @Path("conversationId") conversationId: String,
        @Body body: MessageRequest
    ): Call<ApiResponse<MessageResult>>

    @POST("/lc-ds/v1/campaign-templates/{omniType}/{sourceId}/trans-template-to-im")
    fun translateTemplateToIm(
        @Path("omniType") omniType: String,
        @Path("sourceId") sourceId: String,
        @Body request: TranslateTemplateToImRequest
    ): Call<ApiResponse<TranslateTemplateToImResult>>
}
