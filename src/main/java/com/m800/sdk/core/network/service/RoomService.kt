/*
 * Declares the Retrofit endpoints for rooms, group conversations, message history, read cursors
 * and conference control across the room, conversation, im, sms, history-provider and
 * call-controller services. Each method maps its arguments onto path segments, query parameters or
 * a JSON body built from a RoomData request class, and gets back an ApiResponse wrapping the typed
 * result. Every method except the suspend variant returns a Call, so nothing is sent until the
 * caller executes or enqueues it, and each Call runs once. Operations on an existing conversation
 * need both the service ID and the room ID.
 */
package com.m800.sdk.core.network.service

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.network.service.data.RoomData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit drops a nullable query argument from the URL when it is null, but it always sends
 * non-null Int arguments such as offset and limit. For example, getRoomsByParticipant("p1", null,
 * 0, 20, null) requests participant/p1?offset=0&limit=20. getEntityHistory declares eId as
 * nullable, but it must be non-null when called, because Retrofit rejects a null path value.
 * getRoomsByParticipantParallel uses the same URL. Because it is suspend, it returns the
 * ApiResponse directly inside a coroutine and throws on a network failure or a non-success status,
 * instead of returning a Call.
 */
internal interface RoomService {

    /**
     * Query the room info by room ID.
     *
     * @param roomId the ID of the room.
     *
     * @return [[ApiResponse]] return the [[RoomData.RoomResult]].
     */
    @GET("/room/v1/external/rooms/room/{roomId}")
    fun getRoomById(@Path("roomId") roomId: String): Call<ApiResponse<RoomData.RoomResult>>

    /**
     * Query the room info by the subject name.
     *
     * @param subject the subject name.
     *
     * @return [[ApiResponse]] return  the [[RoomData.RoomResult]] list.
     */
    @GET("/room/v1/external/rooms/subject/{subject}")
    fun getRoomsBySubject(@Path("subject") subject : String) : Call<ApiResponse<List<RoomData.RoomResult>>>

    /**
     * The converter Retrofit was built with serializes the CreateRoomRequest as the JSON body, and
     * the created room comes back as a RoomResult.
     */
    @POST("/room/v1/external/rooms")
    fun createRoom( @Body request : RoomData.CreateRoomRequest) : Call<ApiResponse<RoomData.RoomResult>>

    /*
    * Query history message by EId.
    */
    @GET("/history-provider/v1/entity/{eId}/history")
    fun getEntityHistory(@Path("eId") eId: String?,
                         @Query("fromEID") fromEID: String?,
                         @Query("toEID") toEID: String?,
                         @Query("limit") limit: Int?,
                         @Query("type") type: String?,
                         @Query("msgContentType") msgContentType: String?,
                         @Query("start") start: String?,
                         @Query("end") end: String?,
                         @Query("sortType") sortType: String?,
                         @Query("hideOpEvent") hideOpEvent: Boolean?)
                         : Call<ApiResponse<List<HistoryData.HistoryBaseResult>>>
    /**
     * Query the room info by user ID.
     *
     * @return [[ApiResponse]] return  the [[RoomData.RoomResult]] list.
     */
    @GET("/room/v1/external/rooms/participant/{participantId}")
    fun getRoomsByParticipant(@Path("participantId") participantId : String,
                              @Query("order") order: String?,
                              @Query("offset") offset: Int,
                              @Query("limit") limit: Int,
                              @Query("type") type: Int?) : Call<ApiResponse<List<RoomData.RoomResult>>>

    /**
     * Query All of the room info by user ID.
     *
     * @return [[ApiResponse]] return  the [[RoomData.RoomResult]] list.
     */
    @GET("/room/v1/external/rooms/participant/{participantId}")
    suspend fun getRoomsByParticipantParallel(
        @Path("participantId") participantId : String,
        @Query("order") order: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("type") type: Int?
    ) : ApiResponse<List<RoomData.RoomResult>>

    /**
     * The path is keyed by both room and member eid under the im cursor resource, so the
     * preference applies to one member in one room.
     */
    @PUT("/im/v1/cursors/rooms/{room}/eids/{eid}/notification-preference")
    fun updateNotificationPreference(@Path("room") roomId: String,
                                     @Path("eid") eid: String,
                                     @Body body: RoomData.NotificationPreferenceRequest): Call<ApiResponse<Unit>>

    /**
     * customKey is URL-encoded into one path segment, so a slash inside it is sent as %2F and does
     * not split the path.
     */
    @GET("/room/v1/external/rooms/room-by-custom-key/{customKey}")
    fun getRoomByCustomKey(@Path("customKey") customKey : String) : Call<ApiResponse<RoomData.RoomResult>>

    /**
     * Pinned messages and their count share the room/{room}/message/pin resource.
     */
    @GET("/room/v1/external/rooms/room/{room}/message/pin")
    fun getPinnedMessages(@Path("room") roomId: String) : Call<ApiResponse<List<RoomData.PinMessageResult>>>

    /**
     * With Unit as the payload type, this declaration maps no typed result; only the ApiResponse
     * wrapper is typed.
     */
    @GET("/room/v1/external/rooms/room/{room}/message/pin/count")
    fun getPinnedMessagesCount(@Path("room") roomId: String) : Call<ApiResponse<Unit>>

    /**
     * Creates a group conversation scoped by serviceId, posting to the conversation service rather
     * than to the room service used by createRoom.
     */
    @POST("/conversation/v1/services/{serviceId}/conversation-operations/group")
    fun createGroupRoom(@Path("serviceId") serviceId: String,
                        @Body request: RoomData.CreateGroupRoomRequest): Call<ApiResponse<RoomData.RoomResult>>

    /**
     * A null q is omitted, while limit and offset are always sent in that order; for example
     * q=null, limit=20, offset=40 gives ?limit=20&offset=40.
     */
    @GET("/conversation/v1/services/{serviceId}/conversation-operations/group")
    fun getPublicRoomListByCustomKey(@Path("serviceId") serviceId: String,
                                     @Query("q") q: String?,
                                     @Query("limit") limit: Int,
                                     @Query("offset") offset: Int): Call<ApiResponse<List<RoomData.RoomResult>>>

    /**
     * Uses the same filter and paging as the public list, but reads from the users/{eid} branch of
     * the service.
     */
    @GET("/conversation/v1/services/{serviceId}/users/{eid}/conversations/group")
    fun getJoinedRoomListByCustomKey(@Path("serviceId") serviceId: String,
                                     @Path("eid") eid: String,
                                     @Query("q") q: String?,
                                     @Query("limit") limit: Int,
                                     @Query("offset") offset: Int): Call<ApiResponse<List<RoomData.RoomResult>>>

    /**
     * Every filter here is nullable and left out when null; only limit is always sent.
     */
    @GET("/conversation/v1/services/{serviceId}/conversations/{roomId}/histories")
    fun getHistory(@Path("serviceId") serviceId: String,
                   @Path("roomId") roomId: String,
                   @Query("type") type: String?,
                   @Query("sortType") sortType: String?,
                   @Query("start") startTime: String?,
                   @Query("end") endTime: String?,
                   @Query("msgFileType") msgFileType: String?,
                   @Query("msgContentType") msgContentType: String?,
                   @Query("limit") limit: Int
    ): Call<ApiResponse<List<HistoryData.HistoryBaseResult>>>

    /**
     * Posts a CreateRoomRequestV2 to the SMS preparation endpoint and receives the RoomResult the
     * server resolves for it.
     */
    @POST("/sms/v1/sms/preparation")
    fun queryOrCreateRoom(@Body request: RoomData.CreateRoomRequestV2)
        : Call<ApiResponse<RoomData.RoomResult>>

    /**
     * Pages through a room's read cursors; limit and offset are both non-null and therefore always
     * present in the query.
     */
    @GET("/im/v1/cursors/rooms/{room}")
    fun getRoomCursorById(@Path("room") roomId: String,
                          @Query("limit") limit: Int,
                          @Query("offset") offset: Int,
    ): Call<ApiResponse<List<RoomData.CursorResult>>>

    /**
     * This method and the conference calls below share the
     * services/{serviceId}/conversations/{roomId}/conference-operations prefix.
     */
    @GET("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/status")
    fun getConferenceStatus(@Path("serviceId") serviceId: String,
                            @Path("roomId") roomId: String
    ): Call<ApiResponse<RoomData.ConferenceStatusResult>>

    /**
     * Posts a ConferenceCreateRequest for an existing conversation and returns a RoomResult.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/create")
    fun createConference(@Path("serviceId") serviceId: String,
                         @Path("roomId") roomId: String,
                         @Body body: RoomData.ConferenceCreateRequest
    ): Call<ApiResponse<RoomData.RoomResult>>

    /**
     * Uses the createConference path with a /dryrun suffix, sends no body and gets no typed
     * payload back.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/create/dryrun")
    fun createConferenceWithDryRun(@Path("serviceId") serviceId: String,
                                   @Path("roomId") roomId: String,
    ): Call<ApiResponse<Unit>>

    /**
     * Only serviceId appears in the path, and the ConferenceCreateRequest body type is reused from
     * createConference.
     */
    @POST("/conversation//v1/services/{serviceId}/conference-operations/instant-create")
    fun createInstantConference(@Path("serviceId") serviceId: String,
                         @Body body: RoomData.ConferenceCreateRequest
    ): Call<ApiResponse<RoomData.RoomResult>>

    /**
     * Instant-create counterpart of the dryrun call, with neither a roomId nor a body.
     */
    @POST("/conversation/v1/services/{serviceId}/conference-operations/instant-create/dryrun")
    fun createInstantConferenceWithDryRun(@Path("serviceId") serviceId: String,
    ): Call<ApiResponse<Unit>>

    /**
     * Sends a plain DELETE with no body to the terminate resource.
     */
    @DELETE("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/terminate")
    fun terminateConference(@Path("serviceId") serviceId: String,
                            @Path("roomId") roomId: String
    ): Call<ApiResponse<Unit>>

    /**
     * Posts a ConferenceParticipantsRequest to the conference invite resource.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/invite")
    fun inviteToConference(@Path("serviceId") serviceId: String,
                           @Path("roomId") roomId: String,
                           @Body body: RoomData.ConferenceParticipantsRequest
    ): Call<ApiResponse<Unit>>

    /**
     * Posts a ConferenceSMSInviteRequest to the sms-invite resource.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/sms-invite")
    fun sendConferenceSMSInvite(@Path("serviceId") serviceId: String,
                                @Path("roomId") roomId: String,
                                @Body body: RoomData.ConferenceSMSInviteRequest
    ): Call<ApiResponse<Unit>>

    /**
     * Posts a ConferenceRecordRequest to the conference recording resource; no typed result comes
     * back.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/recording")
    fun requestConferenceToStartRecording(@Path("serviceId") serviceId: String,
                                          @Path("roomId") roomId: String,
                                          @Body body: RoomData.ConferenceRecordRequest
    ): Call<ApiResponse<Unit>>

    /**
     * The participant to remove is named by kickEid in the path, and no body is sent.
     */
    @DELETE("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/kick/{kickEid}")
    fun kickFromConference(@Path("serviceId") serviceId: String,
                           @Path("roomId") roomId: String,
                           @Path("kickEid") kickEid: String
    ): Call<ApiResponse<Unit>>

    /**
     * Uses PATCH with a ConferenceWebLinkSetRequest and parses the reply into a
     * ConferenceWebLinkResult.
     */
    @PATCH("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/weblink")
    fun setConferenceWebLinkInfo(@Path("serviceId") serviceId: String,
                                 @Path("roomId") roomId: String,
                                 @Body body: RoomData.ConferenceWebLinkSetRequest
    ): Call<ApiResponse<RoomData.ConferenceWebLinkResult>>

    /**
     * revokeConferenceDeputy uses the same URL with DELETE, so the HTTP verb alone chooses between
     * the two.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/assign-deputy/{eid}")
    fun assignConferenceDeputy(@Path("serviceId") serviceId: String,
                               @Path("roomId") roomId: String,
                               @Path("eid") eId: String
    ): Call<ApiResponse<Unit>>

    @DELETE("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/assign-deputy/{eid}")
    fun revokeConferenceDeputy(@Path("serviceId") serviceId: String,
                               @Path("roomId") roomId: String,
                               @Path("eid") eId: String
    ): Call<ApiResponse<Unit>>

    /**
     * Posts a CameraTitlesRequest to the conference camera-tiles resource.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/camera-tiles")
    fun setCameraTiles(@Path("serviceId") serviceId: String,
                       @Path("roomId") roomId: String,
                       @Body body: RoomData.CameraTitlesRequest
    ): Call<ApiResponse<Unit>>

    /**
     * Targets the audio-status/all resource with a ConferenceParticipantsMuteRequest, while the
     * next method uses audio-status with its own request type.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/audio-status/all")
    fun setConferenceAllParticipantAudioStatus(@Path("serviceId") serviceId: String,
                                        @Path("roomId") roomId: String,
                                        @Body body: RoomData.ConferenceParticipantsMuteRequest
    ): Call<ApiResponse<Unit>>

    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/audio-status")
    fun setConferenceParticipantAudioStatus(@Path("serviceId") serviceId: String,
                                            @Path("roomId") roomId: String,
                                            @Body body: RoomData.ConferenceParticipantsAudioStatusRequest
    ): Call<ApiResponse<Unit>>

    /**
     * This overload adds conferenceRoomId to the path. Kotlin picks it by argument count, ten
     * against nine, so positional calls must match one signature exactly.
     */
    @GET("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/histories/{conferenceRoomId}")
    fun getHistory(@Path("serviceId") serviceId: String,
                   @Path("roomId") roomId: String,
                   @Path("conferenceRoomId") conferenceRoomId: String,
                   @Query("type") type: String?,
                   @Query("sortType") sortType: String?,
                   @Query("start") startTime: String?,
                   @Query("end") endTime: String?,
                   @Query("msgFileType") msgFileType: String?,
                   @Query("msgContentType") msgContentType: String?,
                   @Query("limit") limit: Int
    ): Call<ApiResponse<List<HistoryData.HistoryBaseResult>>>

    /**
     * The payload is typed Any, so the caller must interpret whatever structure the converter
     * produces.
     */
    @GET("/call-controller/external/v2/conference/{conferenceId}/call_info")
    fun getConferenceCallInfo(@Path("conferenceId") conferenceId: String,
    ): Call<ApiResponse<Any>>

    /**
     * In this method and the ones through updateRoom, roomId comes before serviceId, which is the
     * reverse of the conference calls above.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/invite")
    fun addParticipants(@Path("roomId") roomId: String,
                        @Path("serviceId") serviceId: String,
                        @Body body : RoomData.ParticipantsRequest
    ): Call<ApiResponse<Unit>>

    @HTTP(method = "DELETE", path = "/conversation/v1/services/{serviceId}/conversations/{roomId}/leave", hasBody = false)
    fun leaveSpace(@Path("roomId") roomId: String,
                   @Path("serviceId") serviceId : String
    ): Call<ApiResponse<Unit>>

    @HTTP(method = "DELETE", path = "/conversation/v1/services/{serviceId}/conversations/{roomId}", hasBody = true)
    fun deleteConversation(@Path("roomId") roomId: String,
                           @Path("serviceId") serviceId : String
    ): Call<ApiResponse<Unit>>

    /**
     * Declared like deleteConversation, so it also sends an empty DELETE body; the member is named
     * by kickId in the path.
     */
    @HTTP(method = "DELETE", path = "/conversation/v1/services/{serviceId}/conversations/{roomId}/kick/{kickId}", hasBody = true)
    fun removeParticipants(@Path("roomId") roomId: String,
                           @Path("serviceId") serviceId : String,
                           @Path("kickId")kickId:String,
    ): Call<ApiResponse<Unit>>

    /**
     * The new owner is given by ownerId in the path, and no body is sent.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/transfer/{ownerId}")
    fun setSpaceOwner(@Path("roomId") roomId: String,
                      @Path("serviceId") serviceId : String,
                      @Path("ownerId")ownerId:String,
    ): Call<ApiResponse<Unit>>

    /**
     * Uses PATCH with an UpdateRequest body and expects no typed result.
     */
    @PATCH("/conversation/v1/services/{serviceId}/conversations/{roomId}")
    fun updateRoom(@Path("roomId") roomId: String,
                   @Path("serviceId") serviceId : String,
                   @Body body : RoomData.UpdateRequest
    ): Call<ApiResponse<Unit>>

    /**
     * Here serviceId comes before roomId, unlike addParticipants through updateRoom.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/join")
    fun joinSpace(@Path("serviceId") serviceId : String,
                  @Path("roomId") roomId: String
    ): Call<ApiResponse<Unit>>
}
