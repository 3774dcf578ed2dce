/*
 * Declares the HTTP endpoints that the call and conference features use, as a Retrofit interface
 * that a Retrofit instance turns into a client at runtime. Each method only builds a
 * retrofit2.Call, and nothing goes over the network until the caller runs execute() or enqueue().
 * Each Call object can run only once, so a retry needs clone(). Every response is wrapped in
 * ApiResponse, whose type argument names the expected payload, with Unit where none is read. Each
 * path starts with a slash, so Retrofit resolves it against the host of the base URL and drops any
 * path the base URL itself carries.
 */
package com.m800.sdk.call.internal.service

import com.m800.sdk.core.internal.call.service.CallEntryData.CallAckRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.CallAckResponse
import com.m800.sdk.core.internal.call.service.CallEntryData.CallConfig
import com.m800.sdk.core.internal.call.service.CallEntryData.CallInfoResult
import com.m800.sdk.core.internal.call.service.CallEntryData.GetSelfSipAccountResult
import com.m800.sdk.core.internal.call.service.CallEntryData.GetSipRealmResult
import com.m800.sdk.core.internal.call.service.CallEntryData.LCCallOfferRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.LCCallOfferResult
import com.m800.sdk.core.internal.call.service.CallEntryData.LCCallSdpRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.LCDtmfRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.LCRecordingRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.PrepareCallRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.PrepareCallResult
import com.m800.sdk.core.internal.call.service.CallEntryData.RecordingRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.SilenceRecordingRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.BlindTransferCallRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.WarmTransferCallRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.UpdateConfVideoStatusCallRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.UpdateVideoStatusCallRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.LCCallAliveAckRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.RatingCallRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.SwitchDirectCallToConferenceRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.CameraTilesRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.ConferenceParticipantsAudioStatusRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.ConferenceRecordRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.ConferenceParticipantsMuteRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.ConferenceParticipantsRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.ConferenceSMSInviteRequest
import com.m800.sdk.core.internal.call.service.CallEntryData.ConferenceWebLinkSetRequest
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.service.data.ConferenceInviteData.ConferenceInviteResult
import com.m800.sdk.core.internal.network.service.data.RoomData.ConferenceWebLinkResult
import com.m800.sdk.core.internal.network.service.data.RoomData.SwitchDirectCallToConferenceResult

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The interface is internal, so only this module can create or call it. Editing an annotation's
 * verb or path changes the request sent on the wire, not just the Kotlin signature.
 */
internal interface CallEntryService {

    /**
     * The type argument is ApiResponse<String>, unlike the many Unit endpoints here, so a text
     * payload is read back.
     */
    @PUT("/call-entry/v2/call/recording")
    fun setVocalRecording(@Body body: RecordingRequest): Call<ApiResponse<String>>

    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/video-status")
    fun updateConfVideoStatusAsync(
        @Path("serviceId") serviceId: String,
        @Path("roomId") roomId: String,
        @Body body: UpdateConfVideoStatusCallRequest
    ): Call<ApiResponse<Unit>>


    /**
     * This is a DELETE with no body, so the callId in the path alone picks the call, and the reply
     * is read as a String payload.
     */
    @DELETE("/call-controller/external/v1/caller/cancel/{callId}")
    fun disConnectCallByNetworkChangedAsync(@Path("callId") callId: String): Call<ApiResponse<String>>

    /**
     * groupUrl fills a single path segment, so a slash inside a group address is percent-encoded
     * instead of adding segments.
     */
    @DELETE("/call-entry/v1/sip/group/{groupUrl}")
    fun deleteSipGroupAsync(@Path("groupUrl") groupUrl: String): Call<ApiResponse<Unit>>

    /**
     * The body is a raw okhttp3 RequestBody, so the caller supplies the bytes and content type,
     * and the Retrofit converter is not used for it.
     */
    @PUT("/call-controller/external/v2/call/qos/info/{callId}")
    fun uploadStatisticReportAsync(
        @Path("callId") callId: String,
        @Body body: RequestBody
    ): Call<ApiResponse<Unit>>

    @GET("/call-entry/v1/sip/account")
    fun getSelfSipAccountAsync(): Call<ApiResponse<GetSelfSipAccountResult>>

    @GET("/call-entry/v1/sip/realm/{realm}")
    fun getSipRealmAsync(@Path("realm") realm: String): Call<ApiResponse<GetSipRealmResult>>

    /**
     * Video status has two endpoints: this one on call-entry, and updateConfVideoStatusAsync on
     * the conversation conference operations, each with its own body type.
     */
    @POST("/call-entry/v2/call/status/video")
    fun updateVideoStatusAsync(@Body body: UpdateVideoStatusCallRequest): Call<ApiResponse<Unit>>

    /**
     * Reads back a CallAckResponse payload, unlike most endpoints here, which return Unit.
     */
    @POST("/call-entry/v1/pushcall/ack")
    fun callAckAsync(@Body body: CallAckRequest): Call<ApiResponse<CallAckResponse>>

    @POST("/lc-orc/v1/calls/preparing")
    fun lcPrepareCallAsync(@Body body: PrepareCallRequest): Call<ApiResponse<PrepareCallResult>>

    /**
     * Hangs up through call-controller using a session ID, whereas callHangup below sends a call
     * ID to lc-call. The two calls reach different backends.
     */
    @POST("/call-controller/external/v1/call/hangup/{sessionID}")
    fun callControllerHangup(@Path("sessionID") sessionID: String): Call<ApiResponse<Unit>>

    @POST("/lc-call/v1/call/hangup/{callID}")
    fun callHangup(@Path("callID") callId: String): Call<ApiResponse<Unit>>

    /**
     * Reject, pickup and hangup are all POSTs with no body, and only the ID in the path picks the
     * call.
     */
    @POST("/lc-call/v1/call/reject/{callID}")
    fun callReject(@Path("callID") callId: String): Call<ApiResponse<Unit>>

    @POST("/lc-call/v1/call/pickup/{callID}")
    fun callPickup(@Path("callID") callId: String): Call<ApiResponse<Unit>>

    /**
     * Retrofit binds arguments by annotation, not by position, so putting the body before the ID
     * has no effect on the request, only on how callers pass arguments.
     */
    @POST("/lc-call/v1/call/recording/{callID}")
    fun callLCRecording(@Body body: LCRecordingRequest, @Path("callID") callId: String): Call<ApiResponse<Unit>>

    @POST("/lc-call/v1/call/register")
    fun register(): Call<ApiResponse<Unit>>

    /**
     * Unlike answer-sdp, this endpoint puts no call ID in the path, and it returns an
     * LCCallOfferResult payload.
     */
    @POST("/lc-call/v1/call/offer-sdp")
    fun makeCallOffer(@Body body: LCCallOfferRequest): Call<ApiResponse<LCCallOfferResult>>

    /**
     * answer-sdp, trickle-ice and renew-sdp all take the same LCCallSdpRequest body type and
     * differ only in the path they post to.
     */
    @POST("/lc-call/v1/call/answer-sdp/{callID}")
    fun makeCallAnswer(@Body body: LCCallSdpRequest, @Path("callID") callId: String): Call<ApiResponse<Unit>>

    @POST("/lc-call/v1/call/trickle-ice/{callID}")
    fun trickleIce(@Body body: LCCallSdpRequest, @Path("callID") callId: String): Call<ApiResponse<Unit>>

    @POST("/lc-call/v1/call/dtmf/{callID}")
    fun sendLCCallDtmf(@Body body: LCDtmfRequest, @Path("callID") callId: String): Call<ApiResponse<Unit>>

    @GET("/lc-call/v1/call/config")
    fun getCallConfig(): Call<ApiResponse<CallConfig>>

    /**
     * Returns the same CallConfig payload as getCallConfig, but for one call, named by the ID in
     * the path.
     */
    @GET("/lc-call/v1/call/config/{callID}")
    fun renewTurnServerInfo(@Path("callID") callId: String): Call<ApiResponse<CallConfig>>

    @GET("/lc-call/v1/call/room/{roomID}/eid/{eid}")
    fun getCallInfoByRoomId(@Path("roomID") roomId: String, @Path("eid") eid: String): Call<ApiResponse<CallInfoResult>>

    @POST("/lc-call/v1/call/silence-recording/{callID}")
    fun silenceRecord(@Body body: SilenceRecordingRequest, @Path("callID") callId: String): Call<ApiResponse<Unit>>

    /**
     * Blind and attended (warm) transfers differ in endpoint and request body.
     */
    @POST("/lc-orc/v1/calls/transfer/blind")
    fun blindTransferCall(@Body body: BlindTransferCallRequest): Call<ApiResponse<Unit>>

    /**
     * Uses the same WarmTransferCallRequest body as warmTransferInquiryCall, which differs only in
     * routing through a service ID and an inquiry ID in the path.
     */
    @POST("/lc-orc/v1/calls/transfer/attended")
    fun warmTransferCall(@Body body: WarmTransferCallRequest): Call<ApiResponse<Unit>>

    /**
     * The placeholder is named inquiry while the Kotlin parameter is inquiryId. Binding follows
     * the annotation name, so that name must match the {inquiry} placeholder.
     */
    @POST("/lc-orc/v1/services/{serviceId}/inquiries/{inquiry}/call-transfer/attended")
    fun warmTransferInquiryCall(@Path("serviceId") serviceId: String, @Path("inquiry") inquiryId: String,
                                @Body body: WarmTransferCallRequest): Call<ApiResponse<Unit>>

    /**
     * Takes the same BlindTransferCallRequest body type as blindTransferCall, so one request
     * object fits either endpoint.
     */
    @POST("/lc-orc/v1/services/{serviceId}/inquiries/{inquiry}/call-transfer/blind")
    fun blindTransferInquiryCall(@Path("serviceId") serviceId: String, @Path("inquiry") inquiryId: String,
                                 @Body body: BlindTransferCallRequest): Call<ApiResponse<Unit>>

    @POST("/lc-call/v1/call/renew-sdp/{callID}")
    fun reNewSdp(@Body body: LCCallSdpRequest, @Path("callID") callId: String): Call<ApiResponse<Unit>>

    /**
     * The parameter is named callId, but its annotation binds it to {sessionID}, so whatever value
     * is passed fills the session segment.
     */
    @POST("/lc-call/v1/call/alive/{sessionID}")
    fun sendAliveAck(@Body body: LCCallAliveAckRequest, @Path("sessionID") callId: String): Call<ApiResponse<Unit>>

    @POST("/call-controller/external/v1/call/rating")
    fun sendRateCall(@Body body: RatingCallRequest): Call<ApiResponse<Unit>>

    /**
     * The placeholder is conversationId while the parameter is roomId, here and in
     * switchDirectCallToConference below. Binding goes by the annotation name.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{conversationId}/conference-operations/reject")
    fun sendConferenceReject(
        @Path("serviceId") serviceId: String,
        @Path("conversationId") roomId: String
    ): Call<ApiResponse<Unit>>

    /**
     * Reads back a SwitchDirectCallToConferenceResult, one of the few conference operations here
     * that returns a payload.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{conversationId}/conference-operations/switch-to-conference")
    fun switchDirectCallToConference(
        @Path("serviceId") serviceId: String,
        @Path("conversationId") roomId: String,
        @Body body: SwitchDirectCallToConferenceRequest
    ): Call<ApiResponse<SwitchDirectCallToConferenceResult>>
    /**
     * Terminating is a DELETE with no body, like kick and revoke-deputy below, and every
     * conference operation is scoped by both serviceId and roomId.
     */
    @DELETE("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/terminate")
    fun terminateConference(
        @Path("serviceId") serviceId: String,
        @Path("roomId") roomId: String
    ): Call<ApiResponse<Unit>>

    /**
     * The invite returns a ConferenceInviteResult payload.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/invite")
    fun inviteToConference(
        @Path("serviceId") serviceId: String,
        @Path("roomId") roomId: String,
        @Body body: ConferenceParticipantsRequest
    ): Call<ApiResponse<ConferenceInviteResult>>

    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/sms-invite")
    fun sendConferenceSMSInvite(
        @Path("serviceId") serviceId: String,
        @Path("roomId") roomId: String,
        @Body body: ConferenceSMSInviteRequest
    ): Call<ApiResponse<Unit>>

    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/recording")
    fun requestConferenceToStartRecording(
        @Path("serviceId") serviceId: String,
        @Path("roomId") roomId: String,
        @Body body: ConferenceRecordRequest
    ): Call<ApiResponse<Unit>>

    /**
     * kickEid is a third path segment, so both the room and the participant to remove appear only
     * in the URL.
     */
    @DELETE("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/kick/{kickEid}")
    fun kickFromConference(
        @Path("serviceId") serviceId: String,
        @Path("roomId") roomId: String,
        @Path("kickEid") kickEid: String
    ): Call<ApiResponse<Unit>>

    /**
     * This is the only PATCH in the interface, and it returns a ConferenceWebLinkResult.
     */
    @PATCH("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/weblink")
    fun setConferenceWebLinkInfo(
        @Path("serviceId") serviceId: String,
        @Path("roomId") roomId: String,
        @Body body: ConferenceWebLinkSetRequest
    ): Call<ApiResponse<ConferenceWebLinkResult>>

    /**
     * Assign and revoke share one URL and differ only by verb, POST versus DELETE. A path change
     * here should be matched in revokeConferenceDeputy to keep both on the same resource.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/assign-deputy/{eid}")
    fun assignConferenceDeputy(
        @Path("serviceId") serviceId: String,
        @Path("roomId") roomId: String,
        @Path("eid") eId: String
    ): Call<ApiResponse<Unit>>

    @DELETE("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/assign-deputy/{eid}")
    fun revokeConferenceDeputy(
        @Path("serviceId") serviceId: String,
        @Path("roomId") roomId: String,
        @Path("eid") eId: String
    ): Call<ApiResponse<Unit>>

    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/camera-tiles")
    fun setCameraTiles(
        @Path("serviceId") serviceId: String,
        @Path("roomId") roomId: String,
        @Body body: CameraTilesRequest
    ): Call<ApiResponse<Unit>>

    /**
     * The /all variant takes a ConferenceParticipantsMuteRequest, while the path without /all
     * takes a ConferenceParticipantsAudioStatusRequest. The two paths differ only by that last
     * segment, so a typo there sends the request to the other endpoint.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/audio-status/all")
    fun setConferenceAllParticipantAudioStatus(
        @Path("serviceId") serviceId: String,
        @Path("roomId") roomId: String,
        @Body body: ConferenceParticipantsMuteRequest
    ): Call<ApiResponse<Unit>>

    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/audio-status")
    fun setConferenceParticipantAudioStatus(
        @Path("serviceId") serviceId: String,
        @Path("roomId") roomId: String,
        @Body body: ConferenceParticipantsAudioStatusRequest
    ): Call<ApiResponse<Unit>>
}
