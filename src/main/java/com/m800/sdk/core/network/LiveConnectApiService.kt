/*
 * Declares the Retrofit endpoints for staff, inquiry, conversation, plan, form, device and visitor
 * operations. Every method returns the server's ApiResponse envelope around a typed result. Most
 * methods return a Call, which sends nothing until it is executed or enqueued and can run only
 * once. The suspend methods return the envelope directly and throw HttpException on a non-2xx
 * status, which is what the second liveConnectApiResponseChecker overload takes. A nonzero code
 * inside a 2xx reply comes back as plain data until liveConnectApiResponseChecker examines it.
 * Retrofit encodes @Path values, so a slash inside an id becomes %2F instead of an extra path
 * segment.
 */
package com.m800.sdk.core.network

import com.m800.sdk.core.network.data.AnnouncementData
import com.m800.sdk.core.network.data.ConfigData
import com.m800.sdk.core.network.data.DeviceData
import com.m800.sdk.core.network.data.FeedbackData
import com.m800.sdk.core.network.data.InquiryData
import com.m800.sdk.core.network.data.LiveConnectRoomData
import com.m800.sdk.core.network.data.PlanData
import com.m800.sdk.core.network.data.PreChatPostChatData
import com.m800.sdk.core.network.data.RateTableData
import com.m800.sdk.core.network.data.RolePermissionData
import com.m800.sdk.core.network.data.ServiceData
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.network.data.TagData
import com.m800.sdk.core.network.data.VisitorProfileData
import com.m800.sdk.core.network.data.WalletData
import com.m800.sdk.core.network.data.WorkspaceSearchData
import com.m800.sdk.core.network.service.data.AuthData
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.network.service.data.HistoryData

import kotlin.Unit

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

private const val LIVE_CONNECT_NO_NEED_TO_PUT_TOKEN = "X-NoToken: 1"

/**
 * Being internal, the interface can be referenced only inside this module. Retrofit implements
 * every method at runtime from its annotations.
 */
internal interface LiveConnectApiService {
    /**
     * Only serviceId is sent; no device identifier appears in the path or body. With
     * ApiResponse<Unit>, only the envelope's code and message carry information.
     */
    @DELETE("/lc-ds/v1/services/{serviceId}/device")
    fun releaseCurrentDeviceLicense(@Path("serviceId") serviceId: String): Call<ApiResponse<Unit>>

    /**
     * This is the Call form of getStaffProfileParallel: the same URL, decoded into the same
     * StaffProfileData.Result.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}")
    fun getStaffProfile(@Path("serviceId") serviceId: String,
                        @Path("eId") eId: String): Call<ApiResponse<StaffProfileData.Result>>

    /**
     * This is the suspend form, so call it from a coroutine. Failures arrive as exceptions: for
     * example, an HTTP 401 becomes an HttpException whose code() is 401.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}")
    suspend fun getStaffProfileParallel(@Path("serviceId") serviceId: String,
                                        @Path("eId") eId: String): ApiResponse<StaffProfileData.Result>

    /**
     * The body and the result share StaffProfileData.Result, so a profile read by getStaffProfile
     * can be edited and sent back here.
     */
    @PATCH("/lc-ds/v1/services/{serviceId}/staff/{eId}/my-account")
    fun updateStaffProfile(@Path("serviceId") serviceId: String,
                           @Path("eId") eId: String,
                           @Body body: StaffProfileData.Result): Call<ApiResponse<StaffProfileData.Result>>

    /**
     * The parameter is a raw RequestBody, which Retrofit passes through without any converter. The
     * caller builds the JSON and sets its media type.
     */
    @PATCH("/lc-ds/v1/services/{serviceId}/staff/{eId}/supported-languages")
    fun updateStaffSupportedLanguage(@Path("serviceId") serviceId: String,
                                     @Path("eId") eId: String,
                                     @Body body: RequestBody): Call<ApiResponse<Unit>>

    /**
     * Returns a single StaffNumber object, not a list.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/numbers")
    fun getStaffNumber(@Path("serviceId") serviceId: String,
                       @Path("eId") eId: String): Call<ApiResponse<StaffProfileData.StaffNumber>>

    /**
     * includeAllChannel is a non-null Boolean, so it is always sent, as either true or false.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/weblinks")
    fun getStaffWebLink(@Path("serviceId") serviceId: String,
                        @Path("eId") eId: String,
                        @Query("includeAllChannel") includeAllChannel: Boolean): Call<ApiResponse<StaffProfileData.StaffWebLink>>

    /**
     * limit, offset and onlyEngagement are left out of the URL when null. number is non-null and
     * always present.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/access-numbers")
    fun getAccessNumbers(@Path("serviceId") serviceId: String,
                         @Path("eId") eId: String,
                         @Query("limit") limit: Int?,
                         @Query("offset") offset: Int?,
                         @Query("number") number: String,
                         @Query("onlyEngagement") onlyEngagement: Boolean?): Call<ApiResponse<List<StaffProfileData.StaffAccessNumberData>>>

    /**
     * Retrofit builds the query in declaration order, and here offset comes before limit. For
     * example, the query is ?offset=0&limit=20&name=a&id=b.
     */
    @GET("/lc-ds/v1/services/{serviceId}/agent-access-numbers")
    fun getAccessNumberList(@Path("serviceId") serviceId: String,
                            @Query("offset") offset: Int?,
                            @Query("limit") limit: Int?,
                            @Query("name") name: String,
                            @Query("id") id: String): Call<ApiResponse<StaffProfileData.AccessNumbersResult>>

    /**
     * The nullable paging values drop out when null. With limit and offset null and name "x", the
     * query is only ?name=x.
     */
    @GET("/lc-ds/v1/services/{serviceId}/agent-tags")
    fun getAgentTags(@Path("serviceId") serviceId: String,
                     @Query("limit") limit: Int?,
                     @Query("offset") offset: Int?,
                     @Query("name") name: String): Call<ApiResponse<List<TagData.Result>>>

    /**
     * The tag is addressed by tagId alone, with no serviceId. includeStaffs is always sent.
     */
    @GET("/lc-ds/v1/tags/{tagId}")
    fun getTag(@Path("tagId") tagId: String,
               @Query("includeStaffs") includeStaffs: Boolean): Call<ApiResponse<TagData.Result>>

    /**
     * The PATCH body is StaffCallForwardSettingData, while getStaffCallForwardingSetting returns
     * StaffCallForwardSetting. Reading and writing use different types.
     */
    @PATCH("/lc-ds/v1/services/{serviceId}/staff/{eId}/call-forwarding-setting")
    fun updateStaffCallForwardingSetting(@Path("serviceId") serviceId: String,
                                         @Path("eId") eId: String,
                                         @Body body: StaffProfileData.StaffCallForwardSettingData)
            : Call<ApiResponse<Unit>>

    /**
     * Same URL as getConfig. This method decodes into ServiceData.Result; getConfig decodes into
     * ConfigData.GetConfigResult.
     */
    @GET("/lc-ds/v1/services/{serviceId}/config")
    fun getServiceInfo(@Path("serviceId") serviceId: String): Call<ApiResponse<ServiceData.Result>>

    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/call-forwarding-setting")
    fun getStaffCallForwardingSetting(@Path("serviceId") serviceId: String,
                                      @Path("eId") eId: String)
            : Call<ApiResponse<StaffProfileData.StaffCallForwardSetting>>

    @POST("/lc-ds/v1/services/{serviceId}/license")
    fun requestLicense(@Path("serviceId") serviceId: String): Call<ApiResponse<Unit>>

    /**
     * Addresses one eId's license, while requestLicense and releaseCurrentDeviceLicense address
     * only the service.
     */
    @GET("/lc-ds/v1/services/{serviceId}/license/{eId}")
    fun getLicense(@Path("serviceId") serviceId: String,
                   @Path("eId") eId: String): Call<ApiResponse<DeviceData.GetLicenseResult>>

    /**
     * Call form of getStaffServicesParallel, on the same URL.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/serviced-entries")
    fun getStaffServices(@Path("serviceId") serviceId: String,
                         @Path("eId") eId: String): Call<ApiResponse<StaffProfileData.StaffServicesData>>

    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/serviced-entries")
    suspend fun getStaffServicesParallel(@Path("serviceId") serviceId: String,
                                         @Path("eId") eId: String): ApiResponse<StaffProfileData.StaffServicesData>

    /**
     * The eId in the path selects whose role and permissions come back as GetMyRoleResult.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/my-role")
    fun getStaffRolePermission(@Path("serviceId") serviceId: String,
                               @Path("eId") eId: String)
            : Call<ApiResponse<RolePermissionData.GetMyRoleResult>>

    /**
     * action is non-null and always sent. The result is a list of StaffCliData for that eId.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/cli")
    fun getStaffCli(@Path("serviceId") serviceId: String,
                    @Path("eId") eId: String,
                    @Query("action") action: String): Call<ApiResponse<List<StaffProfileData.StaffCliData>>>

    @GET("/lc-ds/v1/services/{serviceId}/cli/otpcode/{number}")
    fun requestStaffCliOtp(@Path("serviceId") serviceId: String,
                           @Path("number") number: String): Call<ApiResponse<Unit>>

    /**
     * Staff-scoped twin of createServiceCli: the same body and result types, nested under
     * staff/{eId}.
     */
    @POST("/lc-ds/v1/services/{serviceId}/staff/{eId}/cli")
    fun createStaffCli(@Path("serviceId") serviceId: String,
                       @Path("eId") eId: String,
                       @Body body: StaffProfileData.StaffCliData): Call<ApiResponse<StaffProfileData.StaffCliData>>

    @POST("/lc-ds/v1/services/{serviceId}/cli")
    fun createServiceCli(@Path("serviceId") serviceId: String,
                         @Body body: StaffProfileData.StaffCliData): Call<ApiResponse<StaffProfileData.StaffCliData>>

    /**
     * include defaults to null, which Retrofit omits. So getServiceCli(id) requests /cli with no
     * query string.
     */
    @GET("/lc-ds/v1/services/{serviceId}/cli")
    fun getServiceCli(@Path("serviceId") serviceId: String,
                      @Query("include") include: String? = null): Call<ApiResponse<List<StaffProfileData.StaffCliData>>>

    /**
     * The parameter name cliEid binds to the {cliId} placeholder. Retrofit matches on the
     * annotation value, not the Kotlin name.
     */
    @DELETE("/lc-ds/v1/services/{serviceId}/cli/{cliId}")
    fun deleteServiceCli(@Path("serviceId") serviceId: String,
                         @Path("cliId") cliEid: String): Call<ApiResponse<Unit>>

    /**
     * Staff-scoped counterpart of deleteServiceCli, with the eId added to the path.
     */
    @DELETE("/lc-ds/v1/services/{serviceId}/staff/{eId}/cli/{cliId}")
    fun deleteStaffCli(@Path("serviceId") serviceId: String,
                       @Path("eId") eId: String,
                       @Path("cliId") cliId: String): Call<ApiResponse<Unit>>

    /**
     * Service-level and staff-level alias updates both send ServiceStaffCliAlias; they differ only
     * in whether staff/{eId} is in the path.
     */
    @PATCH("/lc-ds/v1/services/{serviceId}/cli/{cliId}")
    fun updateServiceCliAlias(@Path("serviceId") serviceId: String,
                              @Path("cliId") cliId: String,
                              @Body body: StaffProfileData.ServiceStaffCliAlias): Call<ApiResponse<Unit>>

    @PATCH("/lc-ds/v1/services/{serviceId}/staff/{eId}/cli/{cliId}")
    fun updateServiceStaffCliAlias(@Path("serviceId") serviceId: String,
                                   @Path("eId") eId: String,
                                   @Path("cliId") cliId: String,
                                   @Body body: StaffProfileData.ServiceStaffCliAlias): Call<ApiResponse<Unit>>

    /**
     * offset, limit and voicemail have non-null defaults and are always sent. The other filters
     * are omitted while null. So getServiceInquiries("s") queries
     * ?offset=0&limit=10&voicemail=false.
     */
    @GET("/lc-ds/v1/services/{serviceId}/inquiries")
    fun getServiceInquiries(@Path("serviceId") serviceId: String,
                            @Query("status") status: String? = null,
                            @Query("sort") sort: String? = null,
                            @Query("offset") offset: Int = 0,
                            @Query("limit") limit: Int = 10,
                            @Query("roomID") roomId: String? = null,
                            @Query("voicemail") voiceMailOnly: Boolean = false,
                            @Query("channel") channel: String? = null,
                            @Query("destination") destination: String? = null)
            : Call<ApiResponse<List<InquiryData.GetInquiryResult>>>

    /**
     * Staff-scoped list. Unlike getServiceInquiries it has no roomID filter, and it decodes
     * GetInquiryDataResult items.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/inquiries")
    fun getInquiries(@Path("serviceId") serviceId: String,
                     @Path("eId") eId: String,
                     @Query("status") status: String? = null,
                     @Query("sort") sort: String? = null,
                     @Query("offset") offset: Int = 0,
                     @Query("limit") limit: Int = 10,
                     @Query("voicemail") voiceMailOnly: Boolean = false,
                     @Query("channel") channel: String? = null,
                     @Query("destination") destination: String? = null)
            : Call<ApiResponse<List<InquiryData.GetInquiryDataResult>>>

    /**
     * This suspend form lacks the voicemail, channel and destination filters, so none of them are
     * ever sent.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/inquiries")
    suspend fun getInquiriesParallel(@Path("serviceId") serviceId: String,
                                     @Path("eId") eId: String,
                                     @Query("status") status: String? = null,
                                     @Query("sort") sort: String? = null,
                                     @Query("offset") offset: Int = 0,
                                     @Query("limit") limit: Int = 10)
            : ApiResponse<List<InquiryData.GetInquiryDataResult>>

    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/inquiries-count")
    fun getInquiryCount(@Path("serviceId") serviceId: String,
                        @Path("eId") eId: String,
                        @Query("status") status: String)
            : Call<ApiResponse<InquiryData.GetInquiryCountResult>>

    /**
     * Only limit can be set, defaulting to 10; there is no offset parameter.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/workspace-inquiries")
    fun getWorkspaceInquiries(@Path("serviceId") serviceId: String,
                              @Path("eId") eId: String,
                              @Query("limit") limit: Int = 10)
            : Call<ApiResponse<InquiryData.GetWorkspaceInquiryDataResult>>

    /**
     * Lives under /lc-orc rather than /lc-ds. Every filter except seq is non-null and always sent,
     * and a null seq is dropped from the query.
     */
    @GET("/lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/conversations/histories")
    fun getInquiryHistory(@Path("serviceId") serviceId: String,
                          @Path("inquiryId") inquiryId: String,
                          @Query("type") type: String,
                          @Query("sortType") sortType: String,
                          @Query("start") startTime: String,
                          @Query("end") endTime: String,
                          @Query("msgFileType") msgFileType: String,
                          @Query("msgContentType") msgContentType: String,
                          @Query("limit") limit: Int,
                          @Query("seq") seq: Int?)
            : Call<ApiResponse<List<HistoryData.HistoryBaseResult>>>

    /**
     * Addressed by inquiryId alone, without a serviceId. getInquiryParallel is its suspend form.
     */
    @GET("/lc-ds/v1/inquiries/{inquiryId}")
    fun getInquiry(@Path("inquiryId") inquiryId: String): Call<ApiResponse<InquiryData.GetInquiryResult>>

    @GET("/lc-ds/v1/inquiries/{inquiryId}")
    suspend fun getInquiryParallel(@Path("inquiryId") inquiryId: String): ApiResponse<InquiryData.GetInquiryResult>

    /**
     * limit has a default but offset, which follows it, has none. A Kotlin caller who wants the
     * default limit must therefore pass offset and the later arguments by name.
     */
    @GET("/lc-orc/v1/services/{serviceId}/users/{eId}/archived-inquiries")
    fun getArchivedInquiries(@Path("serviceId") serviceId: String,
                             @Path("eId") eId: String,
                             @Query("limit") limit: Int = 10,
                             @Query("offset") offset: Int?,
                             @Query("histories") histories: Boolean?,
                             @Query("channel") channel: String? = null,
                             @Query("destination") destination: String? = null) : Call<ApiResponse<List<LiveConnectRoomData.ConversationData>>>

    /**
     * The defaults page in fives: the first page is offset 0, limit 5, and the next is offset 5.
     */
    @GET("/lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/ongoing-archived-conversations")
    fun getOngoingAndArchivedInquiries(@Path("serviceId") serviceId: String,
                              @Path("inquiryId") inquiryId: String,
                              @Query("offset") offset: Int = 0,
                              @Query("limit") limit: Int = 5) : Call<ApiResponse<List<LiveConnectRoomData.ConversationData>>>

    /**
     * The result is a Boolean, not Unit, so it is kept, unlike the result that
     * MSonResponseConverter removes for Unit.
     */
    @POST("/lc-orc/v1/services/{serviceId}/inquiries/{inquiry}/answer")
    fun replyInquiry(@Path("serviceId") serviceId: String,
                     @Path("inquiry") inquiryId: String,
                     @Body confirm: InquiryData.ReplyInquiryRequest)
            : Call<ApiResponse<Boolean>>

    /**
     * No inquiry id goes in the path: the details travel in CreateInquiryRequest, and the created
     * inquiry returns in CreateInquiryResult.
     */
    @POST("/lc-orc/v1/services/{serviceId}/conversation-operations/inquiry")
    fun createInquiry(@Path("serviceId") serviceId: String,
                      @Body request: InquiryData.CreateInquiryRequest)
            : Call<ApiResponse<InquiryData.CreateInquiryResult>>

    @POST("/lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/transfer")
    fun transferInquiry(@Path("serviceId") serviceId: String,
                        @Path("inquiryId") inquiryId: String,
                        @Body body: InquiryData.TransferInquiryRequest)
            : Call<ApiResponse<Unit>>

    /**
     * Attended and blind transfers differ only in path suffix and body type: TransferCallRequest
     * here, BlindTransferCallRequest for the blind call.
     */
    @POST("/lc-orc/v1/services/{serviceId}/inquiries/{inquiry}/call-transfer/attended")
    fun attendedTransferCallInquiry(@Path("serviceId") serviceId: String,
                                    @Path("inquiry") inquiryId: String,
                                    @Body body: InquiryData.TransferCallRequest)
            : Call<ApiResponse<Unit>>

    @POST("/lc-orc/v1/services/{serviceId}/inquiries/{inquiry}/call-transfer/blind")
    fun blindTransferCallInquiry(@Path("serviceId") serviceId: String,
                                 @Path("inquiry") inquiryId: String,
                                 @Body body: InquiryData.BlindTransferCallRequest)
            : Call<ApiResponse<Unit>>

    @DELETE("/lc-orc//v1/services/{serviceId}/inquiries/{inquiryId}")
    fun terminateInquiry(@Path("serviceId") serviceId: String,
                         @Path("inquiryId") inquiryId: String)
            : Call<ApiResponse<Unit>>

    @POST("/lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/pickup")
    fun pickUpInquiry(@Path("serviceId") serviceId: String,
                      @Path("inquiryId") inquiryId: String,
                      @Body body: InquiryData.PickUpInquiryRequest)
            : Call<ApiResponse<Unit>>

    /**
     * Sent as a PUT carrying a SendActivateEmailRequest body.
     */
    @PUT("/lc-ds/v1/services/{serviceId}/users/send-verify-email")
    fun sendResendActivateEmail(@Path("serviceId") serviceId: String,
                                @Body request: AuthData.SendActivateEmailRequest)
            : Call<ApiResponse<Unit>>

    /**
     * Plan data is split across this call, getBilling and getPlanUsages, and each decodes its own
     * PlanData type.
     */
    @GET("lc-ds/v1/services/{serviceId}/my-plan")
    fun getMyPlane(@Path("serviceId") serviceId: String): Call<ApiResponse<PlanData.MyPlanApiResult>>

    @GET("/lc-ds/v1/services/{serviceId}/billing")
    fun getBilling(@Path("serviceId") serviceId: String): Call<ApiResponse<PlanData.GetBillingResult>>

    /**
     * The reply's result is a JSON object decoded into a Map, with one UsageData per string key.
     */
    @GET("/lc-ds/v1/services/{serviceId}/usages")
    fun getPlanUsages(@Path("serviceId") serviceId: String): Call<ApiResponse<Map<String, PlanData.UsageData>>>

    /**
     * Returns plain strings, not TagData objects.
     */
    @GET("/lc-ds/v1/services/{serviceId}/tags-metadata")
    fun getMetaTagList(@Path("serviceId")serviceId: String):Call<ApiResponse<List<String>>>

    /**
     * Uses the /im/v1 tree, outside /lc-ds and /lc-orc. seq is passed as a String path segment.
     */
    @POST("/im/v1/im/events/rooms/{room}/email-d-ack/{seq}")
    fun markEmailRead(@Path("room") room: String,
                      @Path("seq") seq: String): Call<ApiResponse<Unit>>

    /**
     * Sends a MarkReadRequest body, whereas markConversationsReceived passes its ids as a query
     * value.
     */
    @POST("/conversation/v1/services/{serviceId}/conversation-operations/mark-seen")
    fun markConversationRead(@Path("serviceId") serviceId: String,
                             @Body request: LiveConnectRoomData.MarkReadRequest): Call<ApiResponse<Unit>>

    /**
     * All ids go into one conversationID query value, so callers pass them already joined into a
     * single String.
     */
    @POST("/lc-orc/v1/services/{serviceId}/staff/{eId}/conversations/mark-received")
    suspend fun markConversationsReceived(@Path("serviceId") serviceId: String,
                                          @Path("eId") eId: String,
                                          @Query("conversationID") conversationIds: String): ApiResponse<Unit>

    /**
     * The /mps/v2 route takes no serviceId, only the GeneratorJwtFormDataBody.
     */
    @POST("/mps/v2/utils/generate-form-data-jwt")
    fun generatorJwtFormData(@Body request: PlanData.GeneratorJwtFormDataBody): Call<ApiResponse<PlanData.GeneratorJwtFormDataResult>>

    /**
     * The four flags are omitted when null. getConversationsParallel also requires a type query
     * that this Call form lacks.
     */
    @GET("/lc-orc/v1/services/{serviceId}/users/{eId}/conversations")
    fun getConversations(@Path("serviceId") serviceId: String,
                         @Path("eId") eId: String,
                         @Query("offset") offset: Int?,
                         @Query("limit") limit: Int?,
                         @Query("inquiries") inquiries: Boolean?,
                         @Query("cursors") cursors: Boolean?,
                         @Query("histories") histories: Boolean?): Call<ApiResponse<List<LiveConnectRoomData.ConversationData>>>

    /**
     * Suspend form. type is non-null and always sent.
     */
    @GET("/lc-orc/v1/services/{serviceId}/users/{eId}/conversations")
    suspend fun getConversationsParallel(@Path("serviceId") serviceId: String,
                                         @Path("eId") eId: String,
                                         @Query("offset") offset: Int?,
                                         @Query("limit") limit: Int?,
                                         @Query("inquiries") inquiries: Boolean?,
                                         @Query("cursors") cursors: Boolean?,
                                         @Query("histories") histories: Boolean?,
                        @Query("type") type: String): ApiResponse<List<LiveConnectRoomData.ConversationData>>

    @GET("/lc-orc/v1/services/{serviceId}/conversations/{conversationId}")
    fun getConversationById(@Path("serviceId") serviceId: String,
                            @Path("conversationId") conversationId: String,
                            @Query("inquiries") inquiries: Boolean?,
                            @Query("cursors") cursors: Boolean?,
                            @Query("histories") histories: Boolean?): Call<ApiResponse<LiveConnectRoomData.ConversationData>>

    /**
     * q, limit and offset are all non-null, so every request carries all three.
     */
    @GET("/lc-orc/v1/services/{serviceId}/users/{eid}/conversations/chat")
    fun getConversationByCustomKey(@Path("serviceId") serviceId: String,
                                   @Path("eid") eid: String,
                                   @Query("q") q: String,
                                   @Query("limit") limit: Int,
                                   @Query("offset") offset: Int):
            Call<ApiResponse<List<LiveConnectRoomData.ConversationData>>>

    /**
     * conversationIds is one String, so several ids must already be joined into that single value.
     */
    @GET("/lc-orc/v1/services/{serviceId}/conversation-operations/bulk")
    fun getConversationByIds(@Path("serviceId") serviceId: String,
                             @Query("conversationIds") conversationIds: String):
            Call<ApiResponse<List<LiveConnectRoomData.ConversationData>>>

    /**
     * Returns one conversation for the visitor eId, not a list.
     */
    @GET("/lc-orc/v1/services/{serviceId}/visitors/{eId}/latest-conversation")
    fun getConversationByVisitor(@Path("serviceId") serviceId: String,
                                 @Path("eId") eId: String):
            Call<ApiResponse<LiveConnectRoomData.ConversationData>>

    /**
     * The prepare-call pair uses separate paths and body types for user and visitor targets. Both
     * return a ConversationData.
     */
    @POST("/conversation/v1/services/{serviceId}/conversation-operations/prepare-call/user")
    fun queryOrCreateRoomToUser(@Path("serviceId") serviceId: String,
                                @Body body: ServiceData.QueryCreateUserRoomData)
            : Call<ApiResponse<LiveConnectRoomData.ConversationData>>

    @POST("/conversation/v1/services/{serviceId}/conversation-operations/prepare-call/visitor")
    fun queryOrCreateRoomToVisitor(@Path("serviceId") serviceId: String,
                                   @Body body: ServiceData.QueryCreateVisitorRoomData)
            : Call<ApiResponse<LiveConnectRoomData.ConversationData>>

    @PUT("/lc-ds/v1/announcements/{announcement_id}/reply")
    fun replyAnnouncement(@Path("announcement_id") announcementId: String? = null,
                          @Body agreement: AnnouncementData.AnnouncementReplyBody)
            : Call<ApiResponse<AnnouncementData.AnnouncementResponse>>

    /**
     * Every parameter defaults to null, so getAnnouncements() sends no query string at all.
     */
    @GET("/lc-ds/v1/announcements")
    fun getAnnouncements(@Query("announcementType") announcementType: String? = null,
                         @Query("sort") sort: String? = null,
                         @Query("offset") offset: Int? = null,
                         @Query("limit") limit: Int? = null)
            : Call<ApiResponse<List<AnnouncementData.AnnouncementResult>>>

    /**
     * limit is required, while the other filters default to null and are dropped. For example,
     * types "a", key "b" and limit 20 give ?types=a&key=b&limit=20.
     */
    @GET("/lc-orc/v1/workspace-search")
    fun getWorkSpaceSearchResult(@Query("types") types: String,
                                 @Query("key") key: String,
                                 @Query("startTime") startTime: String? = null,
                                 @Query("limit") limit: Int,
                                 @Query("offset") offset: Int? = null,
                                 @Query("isNewKey") isNewKey: Boolean? = null,
                                 @Query("excludedRoomTypes") excludedRoomTypes: String? = null)
            : Call<ApiResponse<WorkspaceSearchData.GetSearchDataResult>>

    @GET("/lc-ds/v1/services/{serviceId}/agent-rate-tables")
    fun getRateTable(@Path("serviceId") serviceId: String): Call<ApiResponse<RateTableData.GetRateTableResult>>

    /**
     * Lists the forms. Answers are then read per form type through getPreChatPostChatSurvey.
     */
    @GET("/lc-ds/v1/services/{serviceId}/forms")
    fun getPreChatPostChatForms(@Path("serviceId") serviceId: String): Call<ApiResponse<PreChatPostChatData.PreChatPostChatFormsResult>>

    /**
     * eid is sent as a query parameter here, not as a path segment.
     */
    @GET("/lc-ds/v1/services/{serviceId}/forms/type/{type}/answer")
    fun getPreChatPostChatSurvey(@Path("serviceId") serviceId: String,
                                 @Path("type") type: String,
                                 @Query("eid") eId: String): Call<ApiResponse<PreChatPostChatData.PreChatSurveyResult>>

    /**
     * The form type comes from the path. updatePostChatSurvey instead PATCHes with the type fixed
     * to postChatSurvey.
     */
    @POST("/lc-ds/v1/services/{serviceId}/forms/type/{type}/answer")
    fun setPreChatPostChatSurvey(@Path("serviceId") serviceId: String,
                                 @Path("type") type: String,
                                 @Query("eid") eId: String,
                                 @Query("roomID") roomId: String,
                                 @Body bodyChatPost: PreChatPostChatData.PreChatPostChatAnswerBody): Call<ApiResponse<Unit>>

    @PATCH("/lc-ds/v1/services/{serviceId}/forms/type/postChatSurvey/answer")
    fun updatePostChatSurvey(@Path("serviceId") serviceId: String,
                             @Query("eid") eId: String,
                             @Query("roomID") roomId: String,
                             @Body bodyChatPost: PreChatPostChatData.PreChatPostChatAnswerBody): Call<ApiResponse<Unit>>

    /**
     * This PUT and kickDevices share one path; only the HTTP method separates a profile update
     * from a device removal.
     */
    @PUT("/lc-ds/v1/services/{serviceId}/staff/{eId}/devices")
    fun updateDeviceProfile(@Path("serviceId") serviceId: String,
                            @Path("eId") eId: String,
                            @Body body: DeviceData.UpdateDeviceProfileData): Call<ApiResponse<Unit>>

    @HTTP(hasBody = true, method = "DELETE", path = "/lc-ds/v1/services/{serviceId}/staff/{eId}/devices")
    fun kickDevices(@Path("serviceId") serviceId: String,
                    @Path("eId") eId: String,
                    @Body body: DeviceData.KickDeviceRequest): Call<ApiResponse<Unit>>

    /**
     * eids is one String, and the reply is a map holding one ConferenceVisitorProfile per key.
     */
    @GET("/lc-orc/v1/services/{serviceId}/visitor-operations/simple-profile")
    fun getConferenceVisitorParticipantProfiles(@Path("serviceId") serviceId: String,
                                                @Query("eids") eids: String):
            Call<ApiResponse<Map<String, VisitorProfileData.ConferenceVisitorProfile>>>

    /**
     * This same GetContactDataResult type is what mergeInquiryContact sends as its body.
     */
    @GET("/lc-orc/v1/services/{serviceId}/visitor-operations/detail-profile/{visitorEid}")
    fun getVisitorContactDetail(@Path("serviceId") serviceId: String,
                                @Path("visitorEid") visitorEid: String):
            Call<ApiResponse<ContactData.GetContactDataResult>>

    /**
     * There are no path parameters; everything travels in SendEmailInfoRequest.
     */
    @POST("/mps/v2/external/signup/emailinfo")
    fun getEmailSignUpInfo(@Body request: AuthData.SendEmailInfoRequest):
            Call<ApiResponse<AuthData.EmailInfoSignUpResult>>

    /**
     * origin is set as an HTTP header on each call rather than as a query. includeHidden is
     * omitted when null.
     */
    @GET("/lc-ds/v1/services/{serviceId}/bundled-tags")
    fun getTags(@Header("origin") origin: String,
                @Path("serviceId") serviceId: String,
                @Query("location") location: String,
                @Query("language") language: String,
                @Query("includeHidden") includeHidden: Boolean?): Call<ApiResponse<TagData.BundledTags>>

    /**
     * The static X-NoToken: 1 header is added to this request. state is omitted from the query
     * when null.
     */
    @GET("/lc-ds/v1/services/{serviceId}/third-party-login-method")
    @Headers("X-NoToken: 1")
    fun getThirdPartyLoginMethod(@Path("serviceId") serviceId: String,
                                 @Query("state") state: String?):
            Call<ApiResponse<List<ServiceData.ThirdPartyLoginResult>>>

    @POST("/lc-ds/v1/services/{serviceId}/send-owner-change-email")
    fun sendOwnerChangeEmail(@Path("serviceId") serviceId: String,
                             @Body request: AuthData.SendOwnerChangeEmailRequest):
            Call<ApiResponse<AuthData.SendOwnerChangeEmailResult>>

    /**
     * Requesting and verifying the OTP share PreChatPostOtpVerifyBody; only the /verify suffix
     * differs.
     */
    @POST("/lc-ds/v1/services/{serviceId}/forms/otp")
    fun getVisitorOtpNumber(@Path("serviceId") serviceId: String,
                            @Body bodyChatPost: PreChatPostChatData.PreChatPostOtpVerifyBody):
            Call<ApiResponse<Unit>>

    @POST("/lc-ds/v1/services/{serviceId}/forms/otp/verify")
    fun verifyVisitorOtpNumber(@Path("serviceId") serviceId: String,
                            @Body bodyChatPost: PreChatPostChatData.PreChatPostOtpVerifyBody):
            Call<ApiResponse<Unit>>

    /**
     * Same URL as getServiceInfo, decoded as ConfigData.GetConfigResult instead.
     */
    @GET("/lc-ds/v1/services/{serviceId}/config")
    fun getConfig(@Path("serviceId") serviceId: String): Call<ApiResponse<ConfigData.GetConfigResult>>

    @GET("/lc-ds/v1/services/{serviceId}/usage-wallet/balance")
    fun getWallet(@Path("serviceId") serviceId: String): Call<ApiResponse<WalletData.GetWalletResult>>

    @POST("/lc-ds/v1/services/{serviceId}/feedback")
    fun sendFeedback(@Path("serviceId") serviceId: String,
                     @Body feedbackData: FeedbackData): Call<ApiResponse<Unit>>

    /**
     * Both engagement calls take EngagementRelationQueryData. This one returns an
     * EngagementInquiryResult; initStickyEngagementRelation returns an EngagementRelationResult.
     */
    @POST("/lc-orc/v1/services/{serviceId}/init-engagement-inquiry")
    fun initEngagementInquiry(@Path("serviceId") serviceId: String,
                              @Body body: ServiceData.EngagementRelationQueryData):
            Call<ApiResponse<ServiceData.EngagementInquiryResult>>

    @POST("/lc-orc/v1/services/{serviceId}/init-engagement")
    fun initStickyEngagementRelation(@Path("serviceId") serviceId: String,
                                     @Body body: ServiceData.EngagementRelationQueryData):
            Call<ApiResponse<ServiceData.EngagementRelationResult>>

    /**
     * Both the inquiry and the contact are path segments. The contact data goes out in the body,
     * and a GetContactDataResult comes back.
     */
    @POST("/lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/contact/{contactId}/merge")
    fun mergeInquiryContact(@Path("serviceId") serviceId: String,
                            @Path("inquiryId") inquiryId: String,
                            @Path("contactId") contactId: String,
                            @Body body: ContactData.GetContactDataResult):
            Call<ApiResponse<ContactData.GetContactDataResult>>

    /**
     * A DELETE on the cancel-merge sub-resource, with no body and a Unit result.
     */
    @DELETE("/lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/cancel-merge")
    fun cancelInquiryMergeContactSuggestion(@Path("serviceId") serviceId: String,
                                            @Path("inquiryId") inquiryId: String):
            Call<ApiResponse<Unit>>
}
