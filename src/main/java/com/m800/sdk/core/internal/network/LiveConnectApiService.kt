/*
 * Declares the Retrofit contract that the SDK core uses to reach its backend. Each abstract method
 * ties one HTTP verb and route to a Kotlin signature, and Retrofit turns that into a request at
 * runtime. Calling a method only builds a Call. Nothing is sent until the caller runs execute or
 * enqueue on it, and a Retrofit Call can be run only once. Placeholders such as {serviceId} are
 * filled from the matching @Path arguments, @Query arguments become URL parameters, and @Body
 * arguments go through the Retrofit instance's converter. Every method's response is typed as an
 * ApiResponse envelope around a payload class, so callers unwrap the same envelope for every
 * endpoint.
 */
package com.m800.sdk.core.internal.network

import com.m800.sdk.core.internal.network.data.AnnouncementData
import com.m800.sdk.core.internal.network.data.ChannelSettingData
import com.m800.sdk.core.network.data.ConfigData
import com.m800.sdk.core.internal.network.data.CreateWhatsAppEngagementRoomRequest
import com.m800.sdk.core.internal.network.data.DeviceData
import com.m800.sdk.core.internal.network.data.FeedbackData
import com.m800.sdk.core.internal.network.data.InquiryChannelNameData
import com.m800.sdk.core.internal.network.data.InquiryData
import com.m800.sdk.core.internal.network.data.LiveConnectRoomData
import com.m800.sdk.core.network.data.PlanData
import com.m800.sdk.core.internal.network.data.PreChatPostChatData
import com.m800.sdk.core.internal.network.data.RateTableData
import com.m800.sdk.core.internal.network.data.RolePermissionData
import com.m800.sdk.core.internal.network.data.ServiceData
import com.m800.sdk.core.network.data.StaffProfileData
import com.m800.sdk.core.internal.network.data.SummaryData
import com.m800.sdk.core.internal.network.data.TagData
import com.m800.sdk.core.network.data.VisitorProfileData
import com.m800.sdk.core.internal.network.data.WalletData
import com.m800.sdk.core.network.data.WorkspaceSearchData
import com.m800.sdk.core.internal.network.service.data.AuthData
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.internal.network.service.data.EmailBlockListData
import com.m800.sdk.core.internal.network.service.data.EmailChannelData
import com.m800.sdk.core.internal.network.service.data.GraphqlData
import com.m800.sdk.core.network.service.data.HistoryData
import com.m800.sdk.core.internal.network.service.data.LabelData
import com.m800.sdk.core.internal.network.service.data.TemplateData
import com.m800.sdk.core.internal.network.service.data.TemplateDetailData
import com.m800.sdk.core.internal.network.service.data.TemplateSettingData
import com.m800.sdk.core.internal.network.service.data.VisitorLanguageRequestData
import com.m800.sdk.core.internal.network.service.data.VisitorLanguageResultData
import com.m800.sdk.core.internal.network.service.data.WhatsappEngagementChannelResult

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

/**
 * Being internal, this interface is visible only inside its module. Routes that start with a slash
 * keep only the host of the base URL. The few routes without a leading slash are resolved relative
 * to the base URL's path instead. Regions group the endpoints by feature, and several routes are
 * reached by more than one method.
 */
internal interface LiveConnectApiService {
    //region Service APIs

    @GET("/lc-ds/v1/services/{serviceId}/config")
    fun getServiceInfo(
        @Path ("serviceId") serviceId: String
    ): Call<ApiResponse<ServiceData.Result>>

    /**
     * Reads the config-visitor variant of the service configuration. It decodes into the same
     * ServiceData.Result type that getServiceInfo produces for the plain config route.
     */
    @GET("/lc-ds/v1/services/{serviceId}/config-visitor")
    fun getVisitorServiceInfo(
        @Path("serviceId") serviceId: String,
    ): Call<ApiResponse<ServiceData.Result>>

    /**
     * Fetches the service's translation settings. Retrofit URL-encodes serviceId before putting it
     * into the path.
     */
    @GET("/lc-ds/v1/services/{serviceId}/translation-setting")
    fun getTranslationSetting(
        @Path("serviceId") serviceId: String,
    ): Call<ApiResponse<ServiceData.TranslationSettingResult>>

    @Headers("X-NoToken: 1")
    @GET("/lc-ds/v1/services/{serviceId}/third-party-login-method")
    fun getThirdPartyLoginMethod(
        @Path("serviceId") serviceId: String,
        @Query("state") state: String
    ): Call<ApiResponse<List<ServiceData.ThirdPartyLoginResult>>>

    /**
     * Requests exactly the same URL as getServiceInfo. Only the target type differs, so the same
     * response is decoded into ConfigData.GetConfigResult instead of ServiceData.Result.
     */
    @GET("/lc-ds/v1/services/{serviceId}/config")
    fun getConfig(
        @Path ("serviceId") serviceId: String
    ): Call<ApiResponse<ConfigData.GetConfigResult>>

    /**
     * Shares the allowed-actions route with getChannelSettingForAccessNumber and sends the id as
     * the channel query parameter. When socialChannelId is null, Retrofit leaves the parameter out
     * and the request carries only the service path.
     */
    @GET("/lc-ds/v1/services/{serviceId}/allowed-actions")
    fun getChannelSettingForSocial(
        @Path ("serviceId") serviceId: String,
        @Query("channel") socialChannelId: String?
    ): Call<ApiResponse<ChannelSettingData.ChannelSettingResult>>

    /**
     * Same route as getChannelSettingForSocial, but the id goes out as accessNumber. Passing null
     * omits it, which makes this request identical to getChannelSettingForSocial called with null.
     */
    @GET("/lc-ds/v1/services/{serviceId}/allowed-actions")
    fun getChannelSettingForAccessNumber(
        @Path ("serviceId") serviceId: String,
        @Query("accessNumber") accessNumberId: String?
    ): Call<ApiResponse<ChannelSettingData.ChannelSettingResult>>

  /**
   * Posts the FeedbackData object through the converter as the request body. The payload type is
   * Unit, so callers get only the envelope and the HTTP status back.
   */
  @POST("/lc-ds/v1/services/{serviceId}/feedback")
  fun sendFeedback(
      @Path("serviceId") serviceId: String,
      @Body feedbackData: FeedbackData
  ): Call<ApiResponse<Unit>>

    /**
     * A Kotlin caller that passes only serviceId gets the defaults, which produce
     * ?isDefault=true&offset=0&limit=1 and so ask for a single default widget. The result is still
     * typed as a List of VisitorWidgetInfoResult.
     */
    @GET("/lc-ds/v2/services/{serviceId}/widget")
    fun getDefaultVisitorWidgetInfo(
        @Path("serviceId") serviceId: String,
        @Query("isDefault") isDefault: Boolean = true,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 1
    ): Call<ApiResponse<List<ServiceData.VisitorWidgetInfoResult>>>

    /**
     * Both ids are path segments. Although one widget is addressed, the payload is typed as a
     * List, the same shape as getDefaultVisitorWidgetInfo returns.
     */
    @GET("/lc-ds/v2/services/{serviceId}/widget/{widgetId}")
    fun getVisitorWidgetInfoWithWidgetId(
        @Path("serviceId") serviceId: String,
        @Path("widgetId") widgetId: String
    ): Call<ApiResponse<List<ServiceData.VisitorWidgetInfoResult>>>

    /**
     * Usage figures come back as a map from string keys to PlanData.UsageData, with the keys taken
     * as the response supplies them.
     */
    @GET("/lc-ds/v1/services/{serviceId}/usages")
    fun getPlanUsages(
        @Path("serviceId") serviceId: String
    ): Call<ApiResponse<Map<String, PlanData.UsageData>>>

    /**
     * Reads the service's billing details into PlanData.GetBillingResult.
     */
    @GET("/lc-ds/v1/services/{serviceId}/billing")
    fun getBilling(
        @Path("serviceId") serviceId: String
    ): Call<ApiResponse<PlanData.GetBillingResult>>
    //endregion Service APIs

    //region Sticky Engagements APIs
    @POST("/lc-orc/v1/services/{serviceId}/init-engagement")
    fun initStickyEngagementRelation(
            @Path("serviceId") serviceId: String,
            @Body body: ServiceData.EngagementRelationQueryData
    ): Call<ApiResponse<ServiceData.EngagementRelationResult>>

    /**
     * Uses the same EngagementRelationQueryData body as initStickyEngagementRelation. It posts to
     * init-engagement-inquiry instead and decodes an EngagementInquiryResult.
     */
    @POST("/lc-orc/v1/services/{serviceId}/init-engagement-inquiry")
    fun initEngagementInquiry(
            @Path("serviceId") serviceId: String,
            @Body body: ServiceData.EngagementRelationQueryData
    ): Call<ApiResponse<ServiceData.EngagementInquiryResult>>
    //endregion Sticky Engagements APIs

    //region Staff APIs

    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}")
    fun getStaffProfile(
        @Path("serviceId") serviceId: String,
        @Path("eId") eId: String
    ): Call<ApiResponse<StaffProfileData.Result>>

    /**
     * Reads one staff member's call-forwarding setting. updateStaffCallForwardingSetting writes to
     * the same route with a different body type, StaffCallForwardSettingData.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/call-forwarding-setting")
    fun getStaffCallForwardingSetting(
        @Path("serviceId") serviceId: String,
        @Path("eId") eId: String,
    ): Call<ApiResponse<StaffProfileData.StaffCallForwardSetting>>

    /**
     * Fetches the role and permissions of the staff member given by eId within the given service.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/my-role")
    fun getStaffRolePermission(
        @Path("serviceId") serviceId: String,
        @Path("eId") eId: String
    ): Call<ApiResponse<RolePermissionData.GetMyRoleResult>>

    /**
     * Returns the numbers tied to the staff member as one StaffProfileData.StaffNumber object.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/numbers")
    fun getStaffNumber(
            @Path("serviceId") serviceId: String,
            @Path("eId") eId: String
    ): Call<ApiResponse<StaffProfileData.StaffNumber>>

    /**
     * Both flags are non-null Booleans, so every request sends includeAllChannel and
     * includeCombinedOnly as true or false.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/weblinks")
    fun getStaffWebLink(
            @Path("serviceId") serviceId: String,
            @Path("eId") eId: String,
            @Query("includeAllChannel") includeAllChannel: Boolean,
            @Query("includeCombinedOnly") includeCombinedOnly: Boolean
    ): Call<ApiResponse<StaffProfileData.StaffWebLink>>

    /**
     * Lists the entries that the staff member services, decoded into StaffServicesData.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/serviced-entries")
    fun getStaffServices(
        @Path("serviceId") serviceId: String,
        @Path("eId") eId: String
    ): Call<ApiResponse<StaffProfileData.StaffServicesData>>

    /**
     * Sends a PATCH to my-account with a StaffProfileData.Result body and gets the same type back.
     * updateStaffProfileByPut targets the identical path with PUT, and the body carries whatever
     * fields the converter writes for that object.
     */
    @PATCH("/lc-ds/v1/services/{serviceId}/staff/{eId}/my-account")
    fun updateStaffProfile(
        @Path("serviceId") serviceId: String,
        @Path("eId") eId: String,
        @Body body: StaffProfileData.Result
    ): Call<ApiResponse<StaffProfileData.Result>>

  /**
   * Changes a CLI alias at service scope. updateServiceStaffCliAlias sends the same body type to
   * the staff-scoped route, which has an extra eId segment.
   */
  @PATCH("/lc-ds/v1/services/{serviceId}/cli/{cliId}")
  fun updateServiceCliAlias(
      @Path("serviceId") serviceId: String,
      @Path("cliId") cliId: String,
      @Body body: StaffProfileData.ServiceStaffCliAlias
  ): Call<ApiResponse<Unit>>

    /**
     * PUT counterpart of updateStaffProfile. The path, body type and result type are the same, and
     * only the HTTP verb differs.
     */
    @PUT("/lc-ds/v1/services/{serviceId}/staff/{eId}/my-account")
    fun updateStaffProfileByPut(
            @Path("serviceId") serviceId: String,
            @Path("eId") eId: String,
            @Body body: StaffProfileData.Result
    ): Call<ApiResponse<StaffProfileData.Result>>

    /**
     * include defaults to null, and Retrofit omits a null query value. A Kotlin caller that passes
     * only serviceId therefore requests /cli with no parameters.
     */
    @GET("/lc-ds/v1/services/{serviceId}/cli")
    fun getServiceCli(
            @Path("serviceId") serviceId: String,
            @Query("include") include: String? = null
    ): Call<ApiResponse<List<StaffProfileData.StaffCliData>>>

    /**
     * action is nullable but has no default, so Kotlin callers must pass it explicitly. Passing
     * null leaves it off the URL.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/cli")
    fun getStaffCli(
            @Path("serviceId") serviceId: String,
            @Path("eId") eId: String,
            @Query("action") action: String?
    ): Call<ApiResponse<List<StaffProfileData.StaffCliData>>>

    /**
     * Creates a CLI at service scope and returns the stored StaffCliData. createStaffCli posts the
     * same body type to the staff-scoped route.
     */
    @POST("/lc-ds/v1/services/{serviceId}/cli")
    fun createServiceCli(
            @Path("serviceId") serviceId: String,
            @Body body: StaffProfileData.StaffCliData
    ): Call<ApiResponse<StaffProfileData.StaffCliData>>

    /**
     * All four filters are nullable, and each null one is dropped from the URL. Passing all four
     * as null requests the list with no paging or filter parameters.
     */
    @GET("/lc-ds/v1/services/{serviceId}/agent-access-numbers")
    fun getAccessNumberList(
            @Path("serviceId") serviceId: String,
            @Query("offset") offset: Int?,
            @Query("limit") limit: Int?,
            @Query("name") name: String?,
            @Query("id") id: String?
    ): Call<ApiResponse<StaffProfileData.AccessNumbersResult>>

    /**
     * The parameters run limit before offset, the reverse of getAccessNumberList, so positional
     * callers must keep the order straight. Any null filter, including onlyEngagement, is omitted
     * from the query.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/access-numbers")
    fun getAccessNumbers(
            @Path("serviceId") serviceId: String,
            @Path("eId") eId: String,
            @Query("limit") limit: Int?,
            @Query("offset") offset: Int?,
            @Query("number") number: String?,
            @Query("onlyEngagement") onlyEngagement: Boolean?
    ): Call<ApiResponse<List<StaffProfileData.StaffAccessNumberData>>>

    /**
     * This route has no leading slash, so Retrofit resolves it relative to the base URL's path
     * rather than from the host root. visitorEID, channel and onlyEngagement are non-null and
     * always sent.
     */
    @GET("lc-ds/v1/services/{serviceId}/staff/{staffEid}/email")
    fun getEmailChannels(
            @Path("serviceId") serviceId: String,
            @Path("staffEid") staffEid: String,
            @Query("visitorEID") visitorEID: String,
            @Query("channel") channelId: String,
            @Query("onlyEngagement") onlyEngagement: Boolean
    ): Call<ApiResponse<List<EmailChannelData.GetChannelListResult>>>
    //endregion Staff APIs

    //region Room APIs
    @POST("lc-orc/v1/services/{serviceId}/init-engagement-room/whatsapp")
    fun createWhatsappEngagementRoom(
            @Path("serviceId") service: String,
            @Body request: CreateWhatsAppEngagementRoomRequest
    ): Call<ApiResponse<LiveConnectRoomData.ConversationData>>

    /**
     * Posts a QueryOrCreateRoomRequest and receives a single ConversationData.
     * queryOrCreateSmsInboxRoom sends the same body type to the sms-inbox sub-route.
     */
    @POST("/conversation/v1/services/{serviceId}/conversation-operations/prepare-room")
    fun queryOrCreateRoom(
            @Path("serviceId") serviceId: String,
            @Body body: ServiceData.QueryOrCreateRoomRequest
    ): Call<ApiResponse<LiveConnectRoomData.ConversationData>>

    /**
     * SMS-inbox variant of queryOrCreateRoom. It uses the same request and result types under a
     * longer conversation-operations path.
     */
    @POST("/conversation/v1/services/{serviceId}/conversation-operations/sms-inbox/prepare-room")
    fun queryOrCreateSmsInboxRoom(
            @Path("serviceId") serviceId: String,
            @Body body: ServiceData.QueryOrCreateRoomRequest
    ): Call<ApiResponse<LiveConnectRoomData.ConversationData>>

    /**
     * Posts to init-engagement-room/email with an InquiryData.QueryOrCreateEngagementRoomData
     * body. It returns the same ConversationData shape as the other room routes.
     */
    @POST("/lc-orc/v1/services/{serviceId}/init-engagement-room/email")
    fun queryOrCreateEngagementRoom(
            @Path("serviceId") serviceId: String,
            @Body body: InquiryData.QueryOrCreateEngagementRoomData
    ): Call<ApiResponse<LiveConnectRoomData.ConversationData>>

  /**
   * The service goes in the path and everything else in the MarkReadRequest body. Only the
   * envelope comes back.
   */
  @POST("/conversation/v1/services/{serviceId}/conversation-operations/mark-seen")
  fun markConversationRead(
      @Path("serviceId") serviceId: String,
      @Body request: LiveConnectRoomData.MarkReadRequest
  ): Call<ApiResponse<Unit>>

    /**
     * All nine query parameters are nullable with no defaults, so Kotlin callers must pass each
     * one. Every null is dropped. For example, offset 0, limit 20 and the rest null yields
     * ?offset=0&limit=20.
     */
    @GET("/lc-orc/v1/services/{serviceId}/users/{eId}/conversations")
    fun getConversations(
        @Path ("serviceId") serviceId: String,
        @Path ("eId") eId: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("inquiries") inquiries: Boolean?,
        @Query("cursors") cursors: Boolean?,
        @Query("histories") histories: Boolean?,
        @Query("type") type: String?,
        @Query("isPinned") isPinned: Boolean?,
        @Query("pinnedRoomSort") pinnedRoomSort: String?,
        @Query("isHidden") isHidden: Boolean?,
    ): Call<ApiResponse<List<LiveConnectRoomData.ConversationData>>>

    /**
     * conversationIds is a single String sent as one query value. Several ids must be combined by
     * the caller before the call.
     */
    @GET("/lc-orc/v1/services/{serviceId}/conversation-operations/bulk")
    fun getConversationByIds(
            @Path("serviceId") serviceId: String,
            @Query("conversationIds") conversationIds: String
    ): Call<ApiResponse<List<LiveConnectRoomData.ConversationData>>>

    /**
     * q, limit and offset are all non-null, so every request carries the search text and paging
     * values.
     */
    @GET("/lc-orc/v1/services/{serviceId}/users/{eid}/conversations/chat")
    fun getConversationByCustomKey(
            @Path("serviceId") serviceId: String,
            @Path("eid") eid: String,
            @Query("q") q: String,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Call<ApiResponse<List<LiveConnectRoomData.ConversationData>>>

    /**
     * Returns one ConversationData for the visitor given in the path, with no query parameters.
     */
    @GET("/lc-orc/v1/services/{serviceId}/visitors/{eId}/latest-conversation")
    fun getConversationByVisitor(
            @Path("serviceId") serviceId: String,
            @Path("eId") eId: String,
    ): Call<ApiResponse<LiveConnectRoomData.ConversationData>>

    /**
     * Takes the same three optional flags as getConversations but for a single conversation id.
     * Each null flag is omitted.
     */
    @GET("/lc-orc/v1/services/{serviceId}/conversations/{conversationId}")
    fun getConversationById(
            @Path("serviceId") serviceId: String,
            @Path("conversationId") conversationId: String,
            @Query("inquiries") inquiries: Boolean?,
            @Query("cursors") cursors: Boolean?,
            @Query("histories") histories: Boolean?,
    ): Call<ApiResponse<LiveConnectRoomData.ConversationData>>

    /**
     * eids travels as one query string. The result is a map from string keys to
     * ConferenceVisitorProfile.
     */
    @GET("/lc-orc/v1/services/{serviceId}/visitor-operations/simple-profile")
    fun getConferenceVisitorParticipantProfiles(
            @Path("serviceId") serviceId: String,
            @Query("eids") eids: String
    ): Call<ApiResponse<Map<String, VisitorProfileData.ConferenceVisitorProfile>>>
    //endregion Room APIs

    //region User APIs
    @GET("/lc-orc/v1/services/{serviceId}/visitor-operations/detail-profile/{visitorEid}")
    fun getVisitorContactDetail(
        @Path("serviceId") serviceId: String,
        @Path("visitorEid") visitorEid: String,
    ): Call<ApiResponse<ContactData.GetContactDataResult>>
    //endregion User APIs

    //region Tag APIs
    @GET("/lc-ds/v1/services/{serviceId}/bundled-tags")
    fun getTags(
        @Header("origin") origin: String,
        @Path("serviceId") serviceId: String,
        @Query("location") location: String?,
        @Query("language") language: String?,
        @Query("includeHidden") includeHidden: Boolean?
    ): Call<ApiResponse<TagData.BundledTags>>

    /**
     * Not scoped by service: only tagId in the path identifies the tag. includeStaffs is non-null
     * and always sent.
     */
    @GET("/lc-ds/v1/tags/{tagId}")
    fun getTag(
        @Path("tagId") tagId: String,
        @Query("includeStaffs") includeStaffs: Boolean
    ): Call<ApiResponse<TagData.Result>>

    /**
     * limit, offset and name are nullable, and each is omitted when null.
     */
    @GET("/lc-ds/v1/services/{serviceId}/agent-tags")
    fun getAgentTags(
        @Path("serviceId") serviceId: String,
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("name") name: String?
    ): Call<ApiResponse<List<TagData.Result>>>
    //endregion Tag APIs

    //region Pre-chat Survey APIs
    @GET("/lc-ds/v1/services/{serviceId}/forms")
    fun getPreChatPostChatForms(
        @Path("serviceId") serviceId: String
    ): Call<ApiResponse<PreChatPostChatData.PreChatPostChatFormsResult>>

    /**
     * Here type is a path segment, whereas updatePostChatSurvey hard-codes postChatSurvey. The eId
     * argument goes out as the eid query parameter.
     */
    @GET("/lc-ds/v1/services/{serviceId}/forms/type/{type}/answer")
    fun getPreChatPostChatSurvey(
        @Path("serviceId") serviceId: String,
        @Path("type") type: String,
        @Query("eid") eId: String
    ): Call<ApiResponse<PreChatPostChatData.PreChatSurveyResult>>

    /**
     * roomID is non-null here, while setPreChatPostChatSurvey lets it be null. The form type is
     * fixed in the path.
     */
    @PATCH("/lc-ds/v1/services/{serviceId}/forms/type/postChatSurvey/answer")
    fun updatePostChatSurvey(
        @Path("serviceId") serviceId: String,
        @Query("eid") eId: String,
        @Query("roomID") roomId: String,
        @Body bodyChatPost: PreChatPostChatData.PreChatPostChatAnswerBody
    ): Call<ApiResponse<Unit>>

    /**
     * Posts a PreChatPostOtpVerifyBody to forms/otp/verify. getVisitorOtpNumber sends the same
     * body type to forms/otp, and both return only the envelope.
     */
    @POST("/lc-ds/v1/services/{serviceId}/forms/otp/verify")
    fun verifyVisitorOtpNumber(
        @Path("serviceId") serviceId: String,
        @Body bodyChatPost: PreChatPostChatData.PreChatPostOtpVerifyBody
    ): Call<ApiResponse<Unit>>

    /**
     * Despite the get prefix, this is a POST to forms/otp with the same body type as verification.
     * Nothing but the envelope comes back.
     */
    @POST("/lc-ds/v1/services/{serviceId}/forms/otp")
    fun getVisitorOtpNumber(
        @Path("serviceId") serviceId: String,
        @Body bodyChatPost: PreChatPostChatData.PreChatPostOtpVerifyBody
    ): Call<ApiResponse<Unit>>

    /**
     * Widget-scoped counterpart of getPreChatPostChatForms on a v2 route. It decodes into the same
     * PreChatPostChatFormsResult.
     */
    @GET("/lc-ds/v2/services/{serviceId}/widget/{widgetId}/forms")
    fun getVisitorWidgetPreChatPostChatForms(
        @Path("serviceId") serviceId: String,
        @Path("widgetId") widgetId: String
    ): Call<ApiResponse<PreChatPostChatData.PreChatPostChatFormsResult>>

    /**
     * POST to the same answer route that getPreChatPostChatSurvey reads from. roomId is dropped
     * from the URL when null.
     */
    @POST("/lc-ds/v1/services/{serviceId}/forms/type/{type}/answer")
    fun setPreChatPostChatSurvey(
        @Path("serviceId") serviceId: String,
        @Path("type") type: String,
        @Query("eid") eId: String,
        @Query("roomID") roomId: String?,
        @Body bodyChatPost: PreChatPostChatData.PreChatPostChatAnswerBody
    ): Call<ApiResponse<Unit>>
    //endregion Pre-chat Survey APIs

    //region WhatsApp Engagement
    @GET("/lc-ds/v1/services/{serviceId}/channels/engageable")
    fun getWhatsappEngagementChannels(
            @Path("serviceId") serviceId: String,
            @Query("omniType") omniType: String,
            @Query("number") visitorPhoneNumber: String,
            @Query("visitorEID") visitorEID: String?,
    ): Call<ApiResponse<List<WhatsappEngagementChannelResult>>>

  /**
   * Not scoped by service: omniType and sourceId form the path. status and sort are always sent,
   * and templateIds goes out as id only when non-null.
   */
  @GET("/lc-ds/v1/campaign-templates/{omniType}/{sourceId}")
  fun getTemplates(
      @Path("omniType") omniType: String,
      @Path("sourceId") sourceId: String,
      @Query("status") status: String,
      @Query("sort") sort: String,
      @Query("id") templateIds: String?
  ): Call<ApiResponse<List<TemplateData.TemplateResult>>>

  /**
   * Three path segments identify a single template, whose detail is decoded into
   * TemplateDetailResult.
   */
  @GET("/lc-ds/v1/campaign-templates/{omniType}/{sourceId}/template/{templateId}")
  fun getTemplateDetail(
      @Path("omniType") omniType: String,
      @Path("sourceId") sourceId: String,
      @Path("templateId") templateId: String
  ): Call<ApiResponse<TemplateDetailData.TemplateDetailResult>>

  /**
   * channelId is sent as the id query parameter and omitted when null. omniType and supplier are
   * always sent.
   */
  @GET("/lc-ds/v1/services/{serviceId}/channels/supplier")
  fun getTemplateSetting(
      @Path("serviceId") serviceId: String,
      @Query("omniType") omniType: String,
      @Query("supplier") supplier: String,
      @Query("id") channelId: String?
  ): Call<ApiResponse<List<TemplateSettingData.TemplateSettingResult>>>
  //endregion WhatsApp Engagement

  //region Team Messaging APIs
    @PUT("/lc-ds/v1/services/{serviceId}/users/send-verify-email")
    fun sendResendActivateEmail(
        @Path("serviceId") serviceId: String,
        @Body request: AuthData.SendActivateEmailRequest
    ): Call<ApiResponse<Unit>>

    /**
     * Has no path parameters. Only the SendEmailInfoRequest body is posted to the mps route.
     */
    @POST("/mps/v2/external/signup/emailinfo")
    fun getEmailSignUpInfo(
            @Body request: AuthData.SendEmailInfoRequest
    ): Call<ApiResponse<AuthData.EmailInfoSignUpResult>>

    /**
     * Posts the owner-change request for the service and returns a SendOwnerChangeEmailResult.
     */
    @POST("/lc-ds/v1/services/{serviceId}/send-owner-change-email")
    fun sendOwnerChangeEmail(
            @Path("serviceId") serviceId: String,
            @Body request: AuthData.SendOwnerChangeEmailRequest
    ): Call<ApiResponse<AuthData.SendOwnerChangeEmailResult>>

    /**
     * PUT under translation/services, a path layout different from the other lc-ds service routes.
     */
    @PUT("/lc-ds/v1/translation/services/{serviceId}/visitor-language")
    fun updateVisitorLanguage(
            @Path("serviceId") serviceId: String,
            @Body request: VisitorLanguageRequestData
    ): Call<ApiResponse<VisitorLanguageResultData>>

    /**
     * Not scoped by service. The body lists what to check, and the payload is a List of
     * BlockResult.
     */
    @POST("/email-service/v1/risk/blocklist/email/verify")
    fun checkEmailBLockList(
        @Body request: EmailBlockListData.CheckBlockListBody
    ): Call<ApiResponse<List<EmailBlockListData.BlockResult>>>

    /**
     * Posts the email pre-check data for the service and returns a PrecheckEmailDataResult.
     */
    @POST("/lc-ds/v1/services/{serviceId}/email/preparing")
    fun prepareSendEmailData(
            @Path("serviceId") serviceId: String,
            @Body request: EmailChannelData.PrecheckEmailDataRequest
    ): Call<ApiResponse<EmailChannelData.PrecheckEmailDataResult>>

    /**
     * No path or query parameters. The body is posted to the mps utils route and a
     * GeneratorJwtFormDataResult comes back.
     */
    @POST("/mps/v2/utils/generate-form-data-jwt")
    fun generatorJwtFormData(
            @Body request: PlanData.GeneratorJwtFormDataBody
    ): Call<ApiResponse<PlanData.GeneratorJwtFormDataResult>>

    @POST("/im/v1/im/events/rooms/{room}/email-d-ack/{seq}")
    fun markEmailRead(
            @Path("room") room: String,
            @Path("seq") seq: String
    ): Call<ApiResponse<Unit>>

    /**
     * POST overload of getInquiries that carries its filters in a GetInquiryDataRequest body.
     * Kotlin picks it over the GET overload when the third argument is that request type.
     */
    @POST("/lc-ds/v1/services/{serviceId}/staff/{eId}/inquiries")
    fun getInquiries(
            @Path("serviceId") serviceId: String,
            @Path("eId") eId: String,
            @Body request: InquiryData.GetInquiryDataRequest
    ): Call<ApiResponse<List<InquiryData.GetInquiryDataResult>>>

    /**
     * GET overload. A Kotlin call with only serviceId and eId yields
     * ?offset=0&limit=10&voicemail=false. The null-defaulted filters are omitted until given
     * values.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/inquiries")
    fun getInquiries(
        @Path("serviceId") serviceId: String,
        @Path("eId") eId: String,
        @Query("status") status: String? = null,
        @Query("sort") sort: String? = null,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("voicemail") voiceMailOnly : Boolean = false,
        @Query("channel") channel: String? = null,
        @Query("destinations") destinations: String? = null,
        @Query("handleParties") handleParties: String? = null,
        @Query("labelOp") labelOp: String? = null,
        @Query("labelIds") labelIds: String? = null,
      ): Call<ApiResponse<List<InquiryData.GetInquiryDataResult>>>

    /**
     * Fetches one inquiry by id alone, with no service or staff scope in the path.
     */
    @GET("/lc-ds/v1/inquiries/{inquiryId}")
    fun getInquiry(
        @Path("inquiryId") inquiryId: String
    ): Call<ApiResponse<InquiryData.GetInquiryResult>>

    /**
     * Posts an InquiryChannelNameData.Request and gets the matching channel names back in one
     * Result.
     */
    @POST("/lc-ds/v1/services/{serviceId}/channel-names")
    fun getInquiryChannelNames(
        @Path("serviceId") serviceId: String,
        @Body request: InquiryChannelNameData.Request
    ): Call<ApiResponse<InquiryChannelNameData.Result>>

    /**
     * Service-wide variant of getInquiries. It uses the singular destination, adds roomID and
     * returns GetInquiryResult items rather than GetInquiryDataResult.
     */
    @GET("/lc-ds/v1/services/{serviceId}/inquiries")
    fun getServiceInquiries(
        @Path("serviceId") serviceId: String,
        @Query("status") status: String? = null,
        @Query("sort") sort: String? = null,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 10,
        @Query("roomID") roomId: String? = null,
        @Query("voicemail") voiceMailOnly : Boolean = false,
        @Query("channel") channel: String? = null,
        @Query("destination") destination: String? = null
    ): Call<ApiResponse<List<InquiryData.GetInquiryResult>>>

    /**
     * limit defaults to 10, but offset and histories have no default. Callers must supply those
     * two, either by name or positionally after limit, and each null is omitted.
     */
    @GET("/lc-orc/v1/services/{serviceId}/users/{eId}/archived-inquiries")
    fun getArchivedInquiries(
        @Path("serviceId") serviceId: String,
        @Path("eId") eId: String,
        @Query("limit") limit: Int = 10,
        @Query("offset") offset: Int?,
        @Query("histories") histories: Boolean?,
        @Query("channel") channel: String? = null,
        @Query("destinations") destinations: String? = null,
        @Query("handleParties") handleParties: String? = null,
        @Query("labelOp") labelOp: String? = null,
        @Query("labelIds") labelIds: String? = null,
    ): Call<ApiResponse<List<LiveConnectRoomData.ConversationData>>>

    /**
     * POST twin of the GET archived-inquiries call. Filters go in a GetInquiryDataRequest body and
     * the same List of ConversationData comes back.
     */
    @POST("/lc-orc/v1/services/{serviceId}/users/{eId}/archived-inquiries")
    fun getArchivedInquiries(
        @Path("serviceId") serviceId: String,
        @Path("eId") eId: String,
        @Body request: InquiryData.GetInquiryDataRequest
    ): Call<ApiResponse<List<LiveConnectRoomData.ConversationData>>>

    /**
     * status is a non-null query value, so every count request names a status.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/inquiries-count")
    fun getInquiryCount(
        @Path("serviceId") serviceId: String,
        @Path("eId") eId: String,
        @Query("status") status: String,
    ): Call<ApiResponse<InquiryData.GetInquiryCountResult>>

    /**
     * Posts a GraphQL request body to the graphql-server route. The declared payload type is a
     * List of ConversationData.
     */
    @POST("/graphql-server/v2/external/api/data/graphql")
    fun getGraphqlData(
        @Body request: GraphqlData.GetInquiryDataRequest
    ): Call<ApiResponse<List<LiveConnectRoomData.ConversationData>>>

    /**
     * Has no service path. types, key and limit are always sent, and startTime and
     * excludedRoomTypes default to null. For example, limit 20 with offset and isNewKey passed as
     * null sends only types, key and limit.
     */
    @GET("/lc-orc/v1/workspace-search")
    fun getWorkSpaceSearchResult(
        @Query("types") types : String,
        @Query("key") key : String,
        @Query("startTime") startTime: String? = null,
        @Query("limit") limit : Int,
        @Query("offset") offset: Int?,
        @Query("isNewKey") isNewKey : Boolean?,
        @Query("excludedRoomTypes") excludedRoomTypes : String? = null,
    ): Call<ApiResponse<WorkspaceSearchData.GetSearchDataResult>>

    /**
     * limit defaults to 10, so a call with only the two path values sends ?limit=10.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/workspace-inquiries")
    fun getWorkspaceInquiries(
        @Path("serviceId") serviceId: String,
        @Path("eId") eId: String,
        @Query("limit") limit: Int = 10
    ): Call<ApiResponse<InquiryData.GetWorkspaceInquiryDataResult>>

    /**
     * type defaults to null, but name, limit, offset and category must be passed. Null name or
     * category is omitted.
     */
    @GET("/lc-ds/v1/services/{serviceId}/destinations/no-permission")
    fun getInquiryDestinations(
            @Path("serviceId") serviceId : String,
            @Query("type") type: String? = null,
            @Query("name") name: String?,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int,
            @Query("category") category: String?
    ): Call<ApiResponse<List<InquiryData.InquiryDestinationResult>>>

    /**
     * A reporting route with no service id. handleTypes defaults to null and is then omitted,
     * while limit and offset are always sent.
     */
    @GET("/dap/v1/inquiry-overall-report/handleparties")
    fun getInquiryHandleParties(
            @Query("handleTypes") handleTypes : String? = null,
            @Query("name") name: String?,
            @Query("limit") limit: Int,
            @Query("offset") offset: Int
    ): Call<ApiResponse<List<InquiryData.InquiryHandleParty>>>

    /**
     * startTime and endTime go out as start and end. type and limit are always sent, and sortType,
     * the range, the two message filters and seq are each omitted when null.
     */
    @GET("/lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/conversations/histories")
    fun getInquiryHistory(
        @Path("serviceId") serviceId : String,
        @Path("inquiryId") inquiryId : String,
        @Query("type") type : String,
        @Query("sortType") sortType : String?,
        @Query("start") startTime : String?,
        @Query("end") endTime : String?,
        @Query("msgFileType") msgFileType : String?,
        @Query("msgContentType") msgContentType : String?,
        @Query("limit") limit: Int,
        @Query("seq") seq: Int?
    ): Call<ApiResponse<List<HistoryData.HistoryBaseResult>>>

    /**
     * Defaults to offset 0 and limit 5, so a call with only the two ids asks for the first five
     * conversations.
     */
    @GET("/lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/ongoing-archived-conversations")
    fun getOngoingAndArchivedInquiries(
        @Path("serviceId") serviceId : String,
        @Path("inquiryId") inquiryId : String,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 5
    ): Call<ApiResponse<List<LiveConnectRoomData.ConversationData>>>
    //endregion Team Messaging APIs

    //region Customer Service APIs
    @GET("/lc-ds/v1/inquiries/{inquiryId}/suggestLabels")
    fun getInquirySuggestLabels(
        @Path("inquiryId") inquiryId : String,
    ): Call<ApiResponse<LabelData.AiSuggestLabelResult>>

    /**
     * PATCH that sends label changes for one inquiry and returns an UpdateLabelResult.
     */
    @PATCH("/lc-ds/v1/inquiries/{inquiryId}/labels")
    fun updateLabels(
        @Path("inquiryId") inquiryId : String,
        @Body request: InquiryData.UpdateLabelRequest,
    ): Call<ApiResponse<InquiryData.UpdateLabelResult>>

    /**
     * Creates a label under the service from a CreateLabelBody and returns the resulting
     * LabelResult.
     */
    @POST("/lc-ds/v1/services/{serviceId}/labels")
    fun createLabel(
        @Path("serviceId") serviceId : String,
        @Body request: LabelData.CreateLabelBody,
    ): Call<ApiResponse<LabelData.LabelResult>>

    /**
     * POST with no body argument. Only the inquiry id in the path is sent, and only the envelope
     * comes back.
     */
    @POST("/lc-ds/v1/suggest-reply/inquiries/{inquiryId}")
    fun triggerCopilot(
        @Path("inquiryId") inquiryId : String
    ): Call<ApiResponse<Unit>>

    /**
     * Posts a CreateInquiryRequest to the conversation-operations route and returns a
     * CreateInquiryResult.
     */
    @POST("/lc-orc/v1/services/{serviceId}/conversation-operations/inquiry")
    fun createInquiry(
        @Path("serviceId") serviceId: String,
        @Body request: InquiryData.CreateInquiryRequest
    ): Call<ApiResponse<InquiryData.CreateInquiryResult>>

    /**
     * The {inquiry} placeholder is filled from inquiryId. Unlike most commands here, the payload
     * is a Boolean rather than Unit.
     */
    @POST("/lc-orc/v1/services/{serviceId}/inquiries/{inquiry}/answer")
    fun replyInquiry(
        @Path("serviceId") serviceId: String,
        @Path("inquiry") inquiryId: String,
        @Body confirm: InquiryData.ReplyInquiryRequest
    ): Call<ApiResponse<Boolean>>

    /**
     * DELETE with no body that addresses the inquiry by service and inquiry id.
     */
    @DELETE("/lc-orc//v1/services/{serviceId}/inquiries/{inquiryId}")
    fun terminateInquiry(
      @Path("serviceId") serviceId: String,
      @Path("inquiryId") inquiryId: String
    ): Call<ApiResponse<Unit>>

    /**
     * Moves an inquiry as described by the TransferInquiryRequest body. Only the envelope comes
     * back.
     */
    @POST("/lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/transfer")
    fun transferInquiry(
      @Path("serviceId") serviceId: String,
      @Path("inquiryId") inquiryId: String,
      @Body body: InquiryData.TransferInquiryRequest
    ): Call<ApiResponse<Unit>>

    /**
     * Posts a PickUpInquiryRequest for the inquiry and returns only the envelope.
     */
    @POST("/lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/pickup")
    fun pickUpInquiry(
      @Path("serviceId") serviceId: String,
      @Path("inquiryId") inquiryId: String,
      @Body body: InquiryData.PickUpInquiryRequest
    ): Call<ApiResponse<Unit>>

    /**
     * Three path segments identify the merge. The body is the same
     * ContactData.GetContactDataResult type that the call returns and that getVisitorContactDetail
     * fetches.
     */
    @POST("/lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/contact/{contactId}/merge")
    fun mergeInquiryContact(
      @Path("serviceId") serviceId: String,
      @Path("inquiryId") inquiryId: String,
      @Path("contactId") contactId: String,
      @Body body: ContactData.GetContactDataResult
    ): Call<ApiResponse<ContactData.GetContactDataResult>>

    /**
     * DELETE with no body on the cancel-merge route for the inquiry.
     */
    @DELETE("/lc-orc/v1/services/{serviceId}/inquiries/{inquiryId}/cancel-merge")
    fun cancelInquiryMergeContactSuggestion(
      @Path("serviceId") serviceId: String,
      @Path("inquiryId") inquiryId: String
    ): Call<ApiResponse<Unit>>

    /**
     * Not scoped by service. The call summary comes back as a HistoryData.HistoryOpContentResult.
     */
    @POST("/lc-ds/v1/summary/call")
    fun generateCallSummary(
      @Body request: SummaryData.GenerateCallSummaryRequest
    ): Call<ApiResponse<HistoryData.HistoryOpContentResult>>

    /**
     * POST with only the inquiry id in the path and no body. The payload is Unit.
     */
    @POST("/lc-ds/v1/summary/inquiries/{inquiryId}")
    fun generateChatSummary(
      @Path("inquiryId") inquiryId: String,
    ): Call<ApiResponse<Unit>>

    /**
     * PUT that replaces the staff member's device profile with the given UpdateDeviceProfileData.
     */
    @PUT("/lc-ds/v1/services/{serviceId}/staff/{eId}/devices")
    fun updateDeviceProfile(
      @Path("serviceId") serviceId: String,
      @Path("eId") eId: String,
      @Body body: DeviceData.UpdateDeviceProfileData
    ): Call<ApiResponse<Unit>>

    /**
     * Lists SMS-inbox access numbers using the same StaffAccessNumberData element type as
     * getAccessNumbers. A null limit or offset is omitted.
     */
    @GET("/lc-ds/v1/services/{serviceId}/staff/{eId}/sms-inbox/access-numbers")
    fun getSmsInboxCliList(
            @Path("serviceId") serviceId: String,
            @Path("eId") eId: String,
            @Query("limit") limit: Int?,
            @Query("offset") offset: Int?
    ): Call<ApiResponse<List<StaffProfileData.StaffAccessNumberData>>>

    /**
     * Reads the service's busy reasons from the no-permission route as a List of BusyStatus.
     */
    @GET("/lc-ds/v1/services/{serviceId}/no-permission/busy-reasons")
    fun getBusyStatus(
            @Path("serviceId") serviceId: String
    ): Call<ApiResponse<List<StaffProfileData.BusyStatus>>>

    /**
     * Reads the agent's custom data. putAgentCustomData and patchAgentCustomData write to the same
     * path and return the same response type.
     */
    @GET("/lc-ds/v1/services/{serviceId}/agent/{eid}/custom-data")
    fun getAgentCustomData(
            @Path("serviceId") serviceId: String,
            @Path("eid") eid: String
    ): Call<ApiResponse<StaffProfileData.AgentCustomDataResponse>>

    /**
     * PUT to the custom-data path with an AgentCustomDataRequest. It shares its route and types
     * with patchAgentCustomData, and only the verb differs.
     */
    @PUT("/lc-ds/v1/services/{serviceId}/agent/{eid}/custom-data")
    fun putAgentCustomData(
            @Path("serviceId") serviceId: String,
            @Path("eid") eid: String,
            @Body request: StaffProfileData.AgentCustomDataRequest
    ): Call<ApiResponse<StaffProfileData.AgentCustomDataResponse>>

    /**
     * PATCH to the custom-data path with the same request and response types as
     * putAgentCustomData.
     */
    @PATCH("/lc-ds/v1/services/{serviceId}/agent/{eid}/custom-data")
    fun patchAgentCustomData(
            @Path("serviceId") serviceId: String,
            @Path("eid") eid: String,
            @Body request: StaffProfileData.AgentCustomDataRequest
    ): Call<ApiResponse<StaffProfileData.AgentCustomDataResponse>>

  /**
   * Staff-scoped counterpart of createServiceCli, with the same StaffCliData body and result.
   */
  @POST("/lc-ds/v1/services/{serviceId}/staff/{eId}/cli")
  fun createStaffCli(
    @Path("serviceId") serviceId: String,
    @Path("eId") eId: String,
    @Body body: StaffProfileData.StaffCliData
  ): Call<ApiResponse<StaffProfileData.StaffCliData>>

  @DELETE("/lc-ds/v1/services/{serviceId}/cli/{cliId}")
  fun deleteServiceCli(
    @Path("serviceId") serviceId: String,
    @Path("cliId") cliEid: String
  ): Call<ApiResponse<Unit>>

  /**
   * Deletes a CLI from the staff-scoped route. All three ids are path segments.
   */
  @DELETE("/lc-ds/v1/services/{serviceId}/staff/{eId}/cli/{cliId}")
  fun deleteStaffCli(
    @Path("serviceId") serviceId: String,
    @Path("eId") eId: String,
    @Path("cliId") cliId: String
  ): Call<ApiResponse<Unit>>

    /**
     * GET with the number as a URL-encoded path segment. Only the envelope comes back.
     */
    @GET("/lc-ds/v1/services/{serviceId}/cli/otpcode/{number}")
    fun requestStaffCliOtp(
            @Path("serviceId") serviceId: String,
            @Path("number") number: String,
    ): Call<ApiResponse<Unit>>

    /**
     * Staff-scoped twin of updateServiceCliAlias. It sends the same ServiceStaffCliAlias body with
     * an extra eId segment.
     */
    @PATCH("/lc-ds/v1/services/{serviceId}/staff/{eId}/cli/{cliId}")
    fun updateServiceStaffCliAlias(
            @Path("serviceId") serviceId: String,
            @Path("eId") eId: String,
            @Path("cliId") cliId: String,
            @Body body: StaffProfileData.ServiceStaffCliAlias
    ): Call<ApiResponse<Unit>>

    /**
     * Writes the call-forwarding setting that getStaffCallForwardingSetting reads, using
     * StaffCallForwardSettingData as the body type.
     */
    @PATCH("/lc-ds/v1/services/{serviceId}/staff/{eId}/call-forwarding-setting")
    fun updateStaffCallForwardingSetting(
      @Path("serviceId") serviceId: String,
      @Path("eId") eId: String,
      @Body body: StaffProfileData.StaffCallForwardSettingData
    ): Call<ApiResponse<Unit>>

  /**
   * A raw OkHttp RequestBody goes out as is, without the converter, so the caller decides the
   * content type and bytes.
   */
  @PATCH("/lc-ds/v1/services/{serviceId}/staff/{eId}/supported-languages")
  fun updateStaffSupportedLanguage(
    @Path("serviceId") serviceId: String,
    @Path("eId") eId: String,
    @Body body: RequestBody
  ): Call<ApiResponse<Unit>>
    //endregion Customer Service APIs

  //region Others
  @GET("/lc-ds/v1/services/{serviceId}/license/{eId}")
  fun getLicense(
    @Path("serviceId") serviceId: String,
    @Path("eId") eId: String,
  ): Call<ApiResponse<DeviceData.GetLicenseResult>>

  /**
   * DELETE with only the service in the path. No staff or device id is sent.
   */
  @DELETE("/lc-ds/v1/services/{serviceId}/device")
  fun releaseCurrentDeviceLicense(
    @Path("serviceId") serviceId: String
  ): Call<ApiResponse<Unit>>

  @HTTP(method = "DELETE", path = "/lc-ds/v1/services/{serviceId}/staff/{eId}/devices", hasBody = true)
  fun kickDevices(
    @Path("serviceId") serviceId: String,
    @Path("eId") eId: String,
    @Body body: DeviceData.KickDeviceRequest
  ): Call<ApiResponse<Unit>>

    /**
     * All four parameters are nullable and default to null, so getAnnouncements() with no
     * arguments sends no query string at all.
     */
    @GET("/lc-ds/v1/announcements")
    fun getAnnouncements(
        @Query("type") announcementType: String? = null,
        @Query("sort") sort: String? = null,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ): Call<ApiResponse<List<AnnouncementData.AnnouncementResult>>>

    /**
     * PUT that sends an AnnouncementReplyBody for the announcement in the path and returns an
     * AnnouncementResponse.
     */
    @PUT("/lc-ds/v1/announcements/{announcement_id}/reply")
    fun replyAnnouncement(
        @Path("announcement_id") announcementId: String? = null,
        @Body agreement: AnnouncementData.AnnouncementReplyBody
    ): Call<ApiResponse<AnnouncementData.AnnouncementResponse>>

    /**
     * PATCH to the inquiry's metadata route with an UpdateCaseIdRequest. Only the envelope comes
     * back.
     */
    @PATCH("/lc-ds/v1/inquiries/{inquiryId}/metadata")
    fun updateCaseId(
        @Path("inquiryId") inquiryId: String,
        @Body request: InquiryData.UpdateCaseIdRequest
    ): Call<ApiResponse<Unit>>

   /**
    * The payload is a plain List of String for the service's tag metadata.
    */
   @GET("/lc-ds/v1/services/{serviceId}/tags-metadata")
    fun getMetaTagList(
      @Path("serviceId") serviceId: String,
    ): Call<ApiResponse<List<String>>>
  //endregion Others

  //region Plan API
  @GET("lc-ds/v1/services/{serviceId}/my-plan")
  fun getMyPlane(
    @Path("serviceId") serviceId: String
  ): Call<ApiResponse<PlanData.MyPlanApiResult>>

  /**
   * Reads the service's usage-wallet balance into WalletData.GetWalletResult.
   */
  @GET("/lc-ds/v1/services/{serviceId}/usage-wallet/balance")
  fun getWallet(
      @Path("serviceId") serviceId: String
  ): Call<ApiResponse<WalletData.GetWalletResult>>

  /**
   * Reads the service's agent rate tables into RateTableData.GetRateTableResult.
   */
  @GET("/lc-ds/v1/services/{serviceId}/agent-rate-tables")
  fun getRateTable(
      @Path("serviceId") serviceId: String
  ): Call<ApiResponse<RateTableData.GetRateTableResult>>

}
