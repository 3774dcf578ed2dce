/*
 * Declares the Retrofit endpoints for conversations, inquiries, rooms, participants, instant and
 * scheduled conferences, message history, pinning and hiding. A Retrofit instance builds the
 * implementation, and each method maps its @Path, @Query and @Body arguments onto one HTTP
 * request. Every method returns a Call wrapping ApiResponse, so nothing is sent until the caller
 * executes or enqueues that Call. Paths fall under several prefixes (conversation, lc-orc, room,
 * im, history-provider, call-controller). A path that starts with a slash resolves from the host
 * root, not from any path in the base URL. The methods share no state and need no call order among
 * themselves.
 */
package com.m800.sdk.core.internal.network.service

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.network.service.data.HistoryData.HistoryBaseResult
import com.m800.sdk.core.internal.network.service.data.RoomData.ConferenceCreateRequest
import com.m800.sdk.core.internal.network.service.data.RoomData.ConferenceStatusResult
import com.m800.sdk.core.internal.network.service.data.RoomData.CreateGroupRoomRequest
import com.m800.sdk.core.internal.network.service.data.RoomData.CursorResult
import com.m800.sdk.core.internal.network.service.data.RoomData.HideChatRoomRequest
import com.m800.sdk.core.internal.network.service.data.RoomData.NotificationPreferenceRequest
import com.m800.sdk.core.internal.network.service.data.RoomData.ParticipantsRequest
import com.m800.sdk.core.internal.network.service.data.RoomData.PinChatRoomRequest
import com.m800.sdk.core.internal.network.service.data.RoomData.PinMessageResult
import com.m800.sdk.core.internal.network.service.data.RoomData.RoomResult
import com.m800.sdk.core.internal.network.service.data.RoomData.ScheduleConferenceRequest
import com.m800.sdk.core.internal.network.service.data.RoomData.UpdateRequest
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult.JoinResult
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult.Result
import com.m800.sdk.core.internal.scheduleconference.ScheduleConferenceResult.ScheduleConferenceListResult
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
 * Being internal, it is reachable only inside this module; the base URL and the converter that
 * parses ApiResponse come from whatever Retrofit setup creates it.
 */
internal interface RoomService {
    /**
     * Posts the group-room request to the service-level group operations collection and expects
     * the created room back as a RoomResult.
     */
    @POST("/conversation/v1/services/{serviceId}/conversation-operations/group")
    fun createGroupRoom(
        @Path("serviceId") serviceId: String,
        @Body request: CreateGroupRoomRequest
    ): Call<ApiResponse<RoomResult>>

    @PATCH("/conversation/v1/services/{serviceId}/conversations/{roomId}")
    fun updateRoom(@Path("roomId") roomId: String,
                   @Path("serviceId") serviceId: String,
                   @Body body: UpdateRequest): Call<ApiResponse<Unit>>

    /**
     * Adds members to an existing conversation; the same ParticipantsRequest body is reused by
     * inviteToInquiry.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/invite")
    fun addParticipants(
            @Path("roomId") roomId: String,
            @Path("serviceId") serviceId: String,
            @Body body: ParticipantsRequest): Call<ApiResponse<Unit>>

    /**
     * Inquiry counterpart of addParticipants on the lc-orc prefix; serviceId comes first here and
     * the room is named conversationId.
     */
    @POST("/lc-orc/v1/services/{serviceId}/conversations/{conversationId}/invite")
    fun inviteToInquiry(@Path("serviceId") serviceId: String,
                        @Path("conversationId") conversationId: String,
                        @Body body: ParticipantsRequest): Call<ApiResponse<Unit>>

    /**
     * Names the member to remove in the kickId path segment rather than in a body; Retrofit
     * URL-encodes each path value before substituting it.
     */
    @HTTP(method = "DELETE", path = "/conversation/v1/services/{serviceId}/conversations/{roomId}/kick/{kickId}", hasBody = true)
    fun removeParticipants(
            @Path("roomId") roomId: String,
            @Path("serviceId") serviceId: String,
            @Path("kickId") kickId: String): Call<ApiResponse<Unit>>

    /**
     * Inquiry counterpart of removeParticipants, with the same roomId, serviceId, kickId argument
     * order.
     */
    @HTTP(method = "DELETE", path = "/lc-orc/v1/services/{serviceId}/conversations/{roomId}/kick/{kickId}", hasBody = true)
    fun removeParticipantsFromInquiry(@Path("roomId") roomId: String,
            @Path("serviceId") serviceId: String,
            @Path("kickId") kickId: String): Call<ApiResponse<Unit>>

    /**
     * Deletes the whole conversation addressed by serviceId and roomId.
     */
    @HTTP(method = "DELETE", path = "/conversation/v1/services/{serviceId}/conversations/{roomId}", hasBody = true)
    fun deleteConversation(
            @Path("roomId") roomId: String,
            @Path("serviceId") serviceId: String): Call<ApiResponse<Unit>>

    /**
     * No member id is passed, unlike removeParticipants, which names the member in kickId.
     */
    @HTTP(method = "DELETE", path = "/conversation/v1/services/{serviceId}/conversations/{roomId}/leave")
    fun leaveSpace(
            @Path("roomId") roomId: String,
            @Path("serviceId") serviceId: String): Call<ApiResponse<Unit>>

    /**
     * Inquiry counterpart of leaveSpace, keyed by conversationId under the lc-orc prefix.
     */
    @DELETE("/lc-orc/v1/services/{serviceId}/conversations/{conversationId}/leave")
    fun leaveInquiry(
            @Path("serviceId") serviceId: String,
            @Path("conversationId") conversationId: String): Call<ApiResponse<Unit>>

    /**
     * Joins a conversation with no body; the result carries no payload beyond the ApiResponse
     * wrapper.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/join")
    fun joinSpace(@Path("serviceId") serviceId: String, @Path("roomId") roomId: String): Call<ApiResponse<Unit>>

    @POST("/lc-orc/v1/services/{serviceId}/conversations/{roomId}/join")
    fun joinInquiry(@Path("serviceId") serviceId: String, @Path("roomId") roomId: String): Call<ApiResponse<Unit>>

    /**
     * Addressed by inquiryId rather than a conversation id, so callers must pass the inquiry's own
     * identifier.
     */
    @POST("lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/takeover")
    fun takeOverInquiry(@Path("serviceId") serviceId: String,
                        @Path("inquiryId") inquiryId: String): Call<ApiResponse<Unit>>

    /**
     * Pages the group conversations of user eid. A null q is left out of the query, while limit
     * and offset are non-null and always sent; for example, limit=20 with offset=40 requests items
     * 41 to 60.
     */
    @GET("/conversation/v1/services/{serviceId}/users/{eid}/conversations/group")
    fun getJoinedRoomListByCustomKey(
            @Path("serviceId") serviceId: String,
            @Path("eid") eid: String,
            @Query("q") q: String?,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int): Call<ApiResponse<List<RoomResult>>>

    /**
     * Same paging and filter as getJoinedRoomListByCustomKey, but over the service-wide group
     * collection with no user in the path.
     */
    @GET("/conversation/v1/services/{serviceId}/conversation-operations/group")
    fun getPublicRoomListByCustomKey(@Path("serviceId") serviceId: String,
                           @Query("q") q: String?,
                           @Query("limit") limit: Int,
                           @Query("offset") offset: Int): Call<ApiResponse<List<RoomResult>>>

    /**
     * Reads one room from the room prefix by id, separate from the conversation-prefix endpoints
     * above.
     */
    @GET("/room/v1/external/rooms/room/{roomId}")
    fun getRoomById(@Path("roomId") roomId: String): Call<ApiResponse<RoomResult>>

    /**
     * Pages read-cursor entries for one room; limit and offset are always sent.
     */
    @GET("/im/v1/cursors/rooms/{room}")
    fun getRoomCursorById(@Path("room") roomId: String,
                          @Query("limit") limit: Int,
                          @Query("offset") offset: Int): Call<ApiResponse<List<CursorResult>>>

    /**
     * Looks a room up by its custom key, which is placed in the path.
     */
    @GET("/room/v1/external/rooms/room-by-custom-key/{customKey}")
    fun getRoomByCustomKey(@Path("customKey") customKey: String): Call<ApiResponse<RoomResult>>

    /**
     * Returns every room whose subject matches the path value, as a list.
     */
    @GET("/room/v1/external/rooms/subject/{subject}")
    fun getRoomsBySubject(@Path("subject") subject: String): Call<ApiResponse<List<RoomResult>>>

    /**
     * Lists a participant's rooms. Null order and type are dropped from the query, while offset
     * and limit are always sent; offset precedes limit here, which is harmless because binding is
     * by name.
     */
    @GET("/room/v1/external/rooms/participant/{participantId}")
    fun getRoomsByParticipant(@Path("participantId") participantId: String,
                              @Query("order") order: String?,
                              @Query("offset") offset: Int,
                              @Query("limit") limit: Int,
                              @Query("type") type: Int?): Call<ApiResponse<List<RoomResult>>>

    /**
     * Replaces the notification preference of one user eid within one room by PUT on the cursor
     * resource.
     */
    @PUT("/im/v1/cursors/rooms/{room}/eids/{eid}/notification-preference")
    fun updateNotificationPreference(@Path("room") roomId: String,
            @Path("eid") eid: String,
            @Body body: NotificationPreferenceRequest): Call<ApiResponse<Unit>>

    /**
     * Schedules a conference tied to an origin room; createScheduleConference sends the same body
     * without a room.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{originRoomId}/conference-operations/scheduled")
    fun createScheduleConferenceByRoom(
        @Path("serviceId") serviceId: String,
        @Path("originRoomId") originRoomId: String,
        @Body body: ScheduleConferenceRequest): Call<ApiResponse<Result>>

    @POST("/conversation/v1/services/{serviceId}/conference-operations/scheduled")
    fun createScheduleConference(
        @Path("serviceId") serviceId: String,
        @Body body: ScheduleConferenceRequest): Call<ApiResponse<Result>>

    /**
     * This and the following scheduled-conference calls address one schedule by the triple
     * serviceId, originRoomId and scheduledId, so all three must come from the Result of an
     * earlier create or list call.
     */
    @GET("/conversation/v1/services/{serviceId}/conversations/{originRoomId}/conference-operations/scheduled/{scheduledId}")
    fun getScheduleConference(
        @Path("serviceId") serviceId: String,
        @Path("originRoomId") originRoomId: String,
        @Path("scheduledId") scheduledId: String): Call<ApiResponse<Result>>

    /**
     * Reject, start and revoke each post to a sub-action of the schedule with no body and return
     * the updated Result.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{originRoomId}/conference-operations/scheduled/{scheduledId}/reject")
    fun rejectScheduleConference(
        @Path("serviceId") serviceId: String,
        @Path("originRoomId") originRoomId: String,
        @Path("scheduledId") scheduledId: String): Call<ApiResponse<Result>>

    @POST("/conversation/v1/services/{serviceId}/conversations/{originRoomId}/conference-operations/scheduled/{scheduledId}/start")
    fun startScheduleConference(
        @Path("serviceId") serviceId: String,
        @Path("originRoomId") originRoomId: String,
        @Path("scheduledId") scheduledId: String): Call<ApiResponse<Result>>

    @POST("/conversation/v1/services/{serviceId}/conversations/{originRoomId}/conference-operations/scheduled/{scheduledId}/revoke")
    fun revokeScheduleConference(
            @Path("serviceId") serviceId: String,
            @Path("originRoomId") originRoomId: String,
            @Path("scheduledId") scheduledId: String): Call<ApiResponse<Result>>

    /**
     * Sends a ScheduleConferenceRequest by PATCH to change an existing schedule in place instead
     * of creating a new one.
     */
    @PATCH("/conversation/v1/services/{serviceId}/conversations/{originRoomId}/conference-operations/scheduled/{scheduledId}")
    fun updateScheduleConference(
            @Path("serviceId") serviceId: String,
            @Path("originRoomId") originRoomId: String,
            @Path("scheduledId") scheduledId: String,
            @Body body: ScheduleConferenceRequest): Call<ApiResponse<Result>>

    /**
     * Joining returns a JoinResult, not the schedule Result returned by the other lifecycle calls.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{originRoomId}/conference-operations/scheduled/{scheduledId}/join")
    fun joinScheduleConference(
        @Path("serviceId") serviceId: String,
        @Path("originRoomId") originRoomId: String,
        @Path("scheduledId") scheduledId: String): Call<ApiResponse<JoinResult>>

    /**
     * Deletion returns no payload, so the caller only gets the outcome carried by ApiResponse.
     */
    @DELETE("/conversation/v1/services/{serviceId}/conversations/{originRoomId}/conference-operations/scheduled/{scheduledId}")
    fun deleteScheduleConference(
            @Path("serviceId") serviceId: String,
            @Path("originRoomId") originRoomId: String,
            @Path("scheduledId") scheduledId: String): Call<ApiResponse<Unit>>

    /**
     * Both offset and limit are nullable; when a value is null, Retrofit leaves that parameter out
     * of the query string.
     */
    @GET("/conversation/v1/services/{serviceId}/conference-operations/scheduled")
    fun getScheduleConferenceList(
        @Path("serviceId") serviceId: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?): Call<ApiResponse<ScheduleConferenceListResult>>

    /**
     * Posts to the dryrun variant of instant-create with no body and declares Unit as the payload.
     */
    @POST("/conversation/v1/services/{serviceId}/conference-operations/instant-create/dryrun")
    fun createInstantConferenceWithDryRun(
            @Path("serviceId") serviceId: String,
    ): Call<ApiResponse<Unit>>

    /**
     * The instant conference is returned as a RoomResult, the same type used for ordinary rooms.
     */
    @POST("/conversation//v1/services/{serviceId}/conference-operations/instant-create")
    fun createInstantConference(
            @Path("serviceId") serviceId: String,
            @Body body: ConferenceCreateRequest): Call<ApiResponse<RoomResult>>

    /**
     * Room-bound counterpart of the instant dryrun; createConference below posts the real request
     * for the same roomId.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/create/dryrun")
    fun createConferenceWithDryRun(
            @Path("serviceId") serviceId: String,
            @Path("roomId") roomId: String,
    ): Call<ApiResponse<Unit>>

    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/create")
    fun createConference(
            @Path("serviceId") serviceId: String,
            @Path("roomId") roomId: String,
            @Body body: ConferenceCreateRequest): Call<ApiResponse<RoomResult>>

    /**
     * Reads the conference status of one room as a ConferenceStatusResult.
     */
    @GET("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/status")
    fun getConferenceStatus(
        @Path("serviceId") serviceId: String,
        @Path("roomId") roomId: String): Call<ApiResponse<ConferenceStatusResult>>

    /**
     * Queries history for one entity; every filter is nullable and is omitted when null, and
     * hideOpEvent is sent as true or false when set.
     */
    @GET("/history-provider/v1/entity/{eId}/history")
    fun getEntityHistory(
            @Path("eId") eId: String,
            @Query("fromEID") fromEID: String?,
            @Query("toEID") toEID: String?,
            @Query("limit") limit: Int?,
            @Query("type") type: String?,
            @Query("msgContentType") msgContentType: String?,
            @Query("start") start: String?,
            @Query("end") end: String?,
            @Query("sortType") sortType: String?,
            @Query("hideOpEvent") hideOpEvent: Boolean?): Call<ApiResponse<List<HistoryBaseResult>>>

    /**
     * Kotlin picks between the two getHistory overloads by argument count: nine arguments select
     * this room history, and ten, with conferenceRoomId, select the conference history. The Kotlin
     * names startTime and endTime go out as the query keys start and end.
     */
    @GET("/conversation/v1/services/{serviceId}/conversations/{roomId}/histories")
    fun getHistory(
            @Path("serviceId") serviceId: String,
            @Path("roomId") roomId: String,
            @Query("type") type: String?,
            @Query("sortType") sortType: String?,
            @Query("start") startTime: String?,
            @Query("end") endTime: String?,
            @Query("msgFileType") msgFileType: String?,
            @Query("msgContentType") msgContentType: String?,
            @Query("limit") limit: Int): Call<ApiResponse<List<HistoryBaseResult>>>

    /**
     * Conference history within a room, with the same filters as the room overload; limit is
     * non-null and always sent.
     */
    @GET("/conversation/v1/services/{serviceId}/conversations/{roomId}/conference-operations/histories/{conferenceRoomId}")
    fun getHistory(
            @Path("serviceId") serviceId: String,
            @Path("roomId") roomId: String,
            @Path("conferenceRoomId") conferenceRoomId: String,
            @Query("type") type: String?,
            @Query("sortType") sortType: String?,
            @Query("start") startTime: String?,
            @Query("end") endTime: String?,
            @Query("msgFileType") msgFileType: String?,
            @Query("msgContentType") msgContentType: String?,
            @Query("limit") limit: Int): Call<ApiResponse<List<HistoryBaseResult>>>

    /**
     * Inquiry history keyed by inquiryId on the lc-orc prefix, with the same filter set as
     * getHistory.
     */
    @GET("/lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/conversations/histories")
    fun getInquiryHistory(
            @Path("serviceId") serviceId: String,
            @Path("inquiryId") inquiryId: String,
            @Query("type") type: String?,
            @Query("sortType") sortType: String?,
            @Query("start") startTime: String?,
            @Query("end") endTime: String?,
            @Query("msgFileType") msgFileType: String?,
            @Query("msgContentType") msgContentType: String?,
            @Query("limit") limit: Int): Call<ApiResponse<List<HistoryBaseResult>>>

    /**
     * Fetches a single message by its seq number; createTime is omitted when null, and the result
     * type allows a null body.
     */
    @GET("/conversation/v1/services/{serviceId}/conversations/{roomID}/onehistory")
    fun getSpecificOneHistory(@Path("serviceId") serviceId: String,
                              @Path("roomID") roomID: String,
                              @Query("seq") seq: Int,
                              @Query("createTime") createTime: String?): Call<ApiResponse<HistoryBaseResult?>>

    /**
     * Declares the payload as Any?, so its shape depends on the converter and the caller must
     * inspect or cast it.
     */
    @GET("/call-controller/external/v2/conference/{conferenceId}/call_info")
    fun getConferenceCallInfo(@Path("conferenceId") conferenceId: String): Call<ApiResponse<Any?>>

    /**
     * Pins rooms for a participant; the rooms are described by the PinChatRoomRequest body.
     */
    @POST("/room/v1/external/rooms/participant/{participantId}/pinned")
    fun pinRoom(@Path("participantId") participantId: String,
                @Body body: PinChatRoomRequest): Call<ApiResponse<Unit>>

    @HTTP(method = "DELETE", path = "/room/v1/external/rooms/participant/{participantId}/pinned", hasBody = true)
    fun unpinRoom(@Path("participantId") participantId: String,
                  @Body body: PinChatRoomRequest): Call<ApiResponse<Unit>>

    /**
     * Hiding has no path parameters, so the request body alone identifies the rooms.
     */
    @POST("/room/v1/external/rooms/hidden")
    fun hideRoom(@Body body: HideChatRoomRequest): Call<ApiResponse<Unit>>

    @HTTP(method = "DELETE", path = "/room/v1/external/rooms/hidden", hasBody = true)
    fun unhideRoom(@Body body: HideChatRoomRequest): Call<ApiResponse<Unit>>

    @GET("/room/v1/external/rooms/room/{room}/message/pin/count")
    fun getPinnedMessagesCount(@Path("room") roomId: String): Call<ApiResponse<Unit>>

    /**
     * Lists the pinned messages of one room as PinMessageResult entries.
     */
    @GET("/room/v1/external/rooms/room/{room}/message/pin")
    fun getPinnedMessages(@Path("room") roomId: String): Call<ApiResponse<List<PinMessageResult>>>

    /**
     * Transfers ownership to ownerId, with all three identifiers passed as path segments.
     */
    @POST("/conversation/v1/services/{serviceId}/conversations/{roomId}/transfer/{ownerId}")
    fun setSpaceOwner(@Path("roomId") roomId: String,
            @Path("serviceId") serviceId: String,
            @Path("ownerId") ownerId: String): Call<ApiResponse<Unit>>

}
