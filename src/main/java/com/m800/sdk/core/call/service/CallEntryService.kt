/*
 * Declares, as a Retrofit interface, the HTTP endpoints for call signalling, configuration,
 * transfer, recording, SIP account and conference operations; Retrofit generates the
 * implementation. A method only builds a Call, and nothing is sent until the caller executes or
 * enqueues that Call, which can run only once. Every response body is read as an ApiResponse
 * wrapper, using Unit where no payload is expected. Path values are URL-encoded into their
 * templates. Because every path starts with a slash, it is resolved from the host root of the base
 * URL, and any path part of the base URL is dropped.
 */
package com.m800.sdk.core.call.service

import com.m800.sdk.core.network.ApiResponse

import kotlin.Unit

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

internal interface CallEntryService {

    /**
     * Of the lc-call endpoints, only this one returns a typed payload. The SDP calls that follow
     * are tied to the call by a callID path segment.
     */
    @POST("/lc-call/v1/call/offer-sdp")
    fun makeCallOffer(@Body body: CallEntryData.LCCallOfferRequest): Call<ApiResponse<CallEntryData.LCCallOfferResult>>

    /**
     * Answer, renew and trickle ICE all send the same LCCallSdpRequest type and differ only in the
     * endpoint path.
     */
    @POST("/lc-call/v1/call/answer-sdp/{callID}")
    fun makeCallAnswer(@Body body: CallEntryData.LCCallSdpRequest, @Path("callID") callId: String): Call<ApiResponse<Unit>>

    @POST("/lc-call/v1/call/renew-sdp/{callID}")
    fun reNewSdp(@Body body: CallEntryData.LCCallSdpRequest, @Path("callID") callId: String): Call<ApiResponse<Unit>>

    @POST("/lc-call/v1/call/trickle-ice/{callID}")
    fun trickleIce(@Body body: CallEntryData.LCCallSdpRequest, @Path("callID") callId: String): Call<ApiResponse<Unit>>

    @POST("/lc-call/v1/call/hangup/{callID}")
    fun callHangup(@Path("callID") callId: String): Call<ApiResponse<Unit>>

    @POST("/lc-call/v1/call/pickup/{callID}")
    fun callPickup(@Path("callID") callId: String): Call<ApiResponse<Unit>>

    @POST("/lc-call/v1/call/reject/{callID}")
    fun callReject(@Path("callID") callId: String): Call<ApiResponse<Unit>>

    /**
     * The parameter named callId fills the {sessionID} segment.
     */
    @POST("/lc-call/v1/call/alive/{sessionID}")
    fun sendAliveAck(@Body body: CallEntryData.LCCallAliveAckRequest,
                     @Path("sessionID") callId: String): Call<ApiResponse<Unit>>

    /**
     * Uses the call-controller prefix, not lc-call, even though it is also a hangup.
     */
    @POST("/call-controller/external/v1/call/hangup/{sessionID}")
    fun callControllerHangup(@Path("sessionID") sessionID: String): Call<ApiResponse<Unit>>

    @GET("/lc-call/v1/call/config")
    fun getCallConfig(): Call<ApiResponse<CallEntryData.CallConfig>>

    /**
     * A POST with no body and no result payload.
     */
    @POST("/lc-call/v1/call/register")
    fun register(): Call<ApiResponse<Unit>>

    /**
     * The lc-orc endpoints send converter-serialized request objects. Only the preparing call
     * returns a payload, PrepareCallResult.
     */
    @POST("/lc-orc/v1/calls/preparing")
    fun lcPrepareCallAsync(@Body body: CallEntryData.PrepareCallRequest): Call<ApiResponse<CallEntryData.PrepareCallResult>>

    @POST("/lc-orc/v1/calls/transfer/attended")
    fun attendedTransferCall(@Body body: CallEntryData.TransferCallRequest): Call<ApiResponse<Unit>>

    @POST("/lc-orc/v1/calls/transfer/blind")
    fun blindTransferCall(@Body body: CallEntryData.TransferCallRequest): Call<ApiResponse<Unit>>

    @POST("/lc-call/v1/call/recording/{callID}")
    fun callLCRecording(@Body body: CallEntryData.LCRecordingRequest, @Path("callID") callId: String): Call<ApiResponse<Unit>>

    /**
     * A PUT whose response payload is read as a String rather than Unit.
     */
    @PUT("/call-entry/v2/call/recording")
    fun setVocalRecording(@Body body: CallEntryData.RecordingRequest): Call<ApiResponse<String>>

    @GET("/call-entry/v1/sip/realm/{realm}")
    fun getSipRealmAsync(@Path("realm") realm: String): Call<ApiResponse<CallEntryData.GetSipRealmResult>>

    @GET("/call-entry/v1/sip/account")
    fun getSelfSipAccountAsync(): Call<ApiResponse<CallEntryData.GetSelfSipAccountResult>>

    @POST("/call-entry/v1/pushcall/ack")
    fun callAckAsync(@Body body: CallEntryData.CallAckRequest): Call<ApiResponse<CallEntryData.CallAckResponse>>

    @POST("/call-entry/v2/call/status/video")
    fun updateVideoStatusAsync(@Body body: CallEntryData.UpdateVideoStatusCallRequest): Call<ApiResponse<Unit>>

    @POST("/lc-call/v1/call/dtmf/{callID}")
    fun sendLCCallDtmf(@Body body: CallEntryData.LCDtmfRequest, @Path("callID") callId: String): Call<ApiResponse<Unit>>

    /**
     * A DELETE with no body, keyed only by the call ID in the path. Its result payload is read as
     * a String.
     */
    @DELETE("/call-controller/external/v1/caller/cancel/{callId}")
    fun disConnectCallByNetworkChangedAsync(@Path("callId") callId: String): Call<ApiResponse<String>>

    @POST("/call-controller/external/v1/call/rating")
    fun sendRateCall(@Body body: CallEntryData.RatingCallRequest): Call<ApiResponse<Unit>>

    /**
     * Takes a raw RequestBody, so the caller picks the content type and encoding. No converter is
     * applied to the body.
     */
    @PUT("/call-controller/external/v2/call/qos/info/{callId}")
    fun uploadStatisticReportAsync(@Path("callId") callId: String, @Body body: RequestBody): Call<ApiResponse<Unit>>

    /**
     * The roomId argument fills the {conversationId} segment. The next method names the same
     * position {roomId}.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{conversationId}/conference-operations/reject")
    fun sendConferenceReject(@Path("serviceId") serviceId: String,
                             @Path("conversationId") roomId: String): Call<ApiResponse<Unit>>

    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/video-status")
    fun updateConfVideoStatusAsync(@Path("serviceId") serviceId: String,
                                   @Path("roomId") roomId: String,
                                   @Body body: CallEntryData.UpdateConfVideoStatusCallRequest): Call<ApiResponse<Unit>>

    /**
     * Retrofit percent-encodes the groupUrl value, slashes included, so a whole URI stays inside
     * one path segment.
     */
    @DELETE("/call-entry/v1/sip/group/{groupUrl}")
    fun deleteSipGroupAsync(@Path("groupUrl") groupUrl: String): Call<ApiResponse<Unit>>
}
