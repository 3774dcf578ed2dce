/*
 * Declares the Retrofit endpoints for phonebook contacts, relation sharing and transfer, native
 * device phonebooks, notes, the Salesforce CRM link and presence subscriptions. Every method
 * returns an unsent Call whose JSON reply is wrapped in ApiResponse. Several resources are reached
 * through one path with different HTTP verbs, so the verb alone selects the operation. DELETE
 * requests that need a body are declared with @HTTP and hasBody = true, because Retrofit's @DELETE
 * cannot carry a @Body.
 */
package com.m800.sdk.core.internal.network.service

import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.service.data.ContactData.CRMSalesforceAuthData
import com.m800.sdk.core.internal.network.service.data.ContactData.CRMSalesforceAuthInfoData
import com.m800.sdk.core.internal.network.service.data.ContactData.CRMSalesforceConnectData
import com.m800.sdk.core.internal.network.service.data.ContactData.CloneContactData
import com.m800.sdk.core.internal.network.service.data.ContactData.ContactAssociatedDetailData
import com.m800.sdk.core.internal.network.service.data.ContactData.DeleteData
import com.m800.sdk.core.internal.network.service.data.ContactData.ExternalCustomFieldData
import com.m800.sdk.core.internal.network.service.data.ContactData.GetContactDataResult
import com.m800.sdk.core.internal.network.service.data.ContactData.LinkContactData
import com.m800.sdk.core.internal.network.service.data.ContactData.SalesforceContactDescriptionData
import com.m800.sdk.core.internal.network.service.data.ContactData.ShareData
import com.m800.sdk.core.internal.network.service.data.ContactData.TransferData
import com.m800.sdk.core.internal.network.service.data.ContactData.UnlinkContactData
import com.m800.sdk.core.internal.network.service.data.DisplayInfoData
import com.m800.sdk.core.internal.network.service.data.NoteData.CreateNoteRequest
import com.m800.sdk.core.internal.network.service.data.NoteData.GetNoteResult
import com.m800.sdk.core.network.service.data.SyncContactData.DeviceName
import com.m800.sdk.core.network.service.data.SyncContactData.NativeContactsInfo
import com.m800.sdk.core.network.service.data.SyncContactData.SyncContactListDataResult
import okhttp3.RequestBody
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

interface ContactService {

    /**
     * Every filter except providers and includeBot defaults to null, and Retrofit leaves null
     * query parameters out, so unset filters never reach the server; includeBot is non-null with a
     * default of true, so includeBot=true is sent unless a caller passes false.
     */
    @GET("/dynamic-phonebook/v3/contacts")
    fun getContacts(
        @Query("providers") providers: String,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("search") search: String? = null,
        @Query("sort") sort: String? = null,
        @Query("eids") eids: String? = null,
        @Query("hasPhones") hasPhones: Boolean? = null,
        @Query("dids") dids: String? = null,
        @Query("accountStatus") accountStatus: String? = null,
        @Query("directRoute") directRoute: Boolean? = null,
        @Query("botType") botType: String? = null,
        @Query("enableInWorkspace") enableInWorkspace: Boolean? = null,
        @Query("includeBot") includeBot: Boolean = true,
        @Query("showUnknownType") showUnknownType: Boolean? = null
    ): Call<ApiResponse<List<GetContactDataResult>>>

    @GET("/dynamic-phonebook/v3/display-info")
    fun getDisplayInfo(
        @Query("eids") eIds: String
    ): Call<ApiResponse<Map<String, DisplayInfoData.GetDisplayInfoData>>>

    /**
     * The associate type goes out as the type query parameter.
     */
    @GET("/dynamic-phonebook/v3/contacts/{eId}/associate-detail")
    fun getRequestContactAssociatedDetail(
        @Path("eId") eId: String,
        @Query("type") assoicateType: String
    ): Call<ApiResponse<ContactAssociatedDetailData>>

    @DELETE("/dynamic-phonebook/v3/contacts/{eId}/cancel-suggestion")
    fun cancelSuggestionList(@Path("eId") eId: String): Call<ApiResponse<GetContactDataResult>>

    /**
     * shareContact and unshareContact hit the same path with the same ShareData body; only the
     * POST versus DELETE verb tells them apart.
     */
    @POST("/dynamic-phonebook/v3/relation-sharing/{contactId}")
    fun shareContact(
        @Path("contactId") contactId: String,
        @Body body: ShareData
    ): Call<ApiResponse<Unit>>

    @HTTP(method = "DELETE", path = "/dynamic-phonebook/v3/relation-sharing/{contactId}", hasBody = true)
    fun unshareContact(
        @Path("contactId") contactId: String,
        @Body body: ShareData
    ): Call<ApiResponse<Unit>>

    @HTTP(method = "DELETE", path = "/dynamic-phonebook/v3/relations", hasBody = true)
    fun deleteRelation(
        @Body body: DeleteData
    ): Call<ApiResponse<Unit>>

    /**
     * The target staff id goes in the path and the rest of the transfer in the TransferData body.
     */
    @POST("/dynamic-phonebook/v3/relation-transferring/{targetStaff}")
    fun transferContact(
        @Path("targetStaff") targetStaff: String,
        @Body body: TransferData
    ): Call<ApiResponse<Unit>>

    @GET("/dynamic-phonebook/v3/pstn-recommend-contact")
    fun getContactByPstn(
        @Query("pstnNumber") pstnNumber: String
    ): Call<ApiResponse<GetContactDataResult>>

    @POST("/dynamic-phonebook/v3/clone-contact")
    fun cloneContact(
        @Body cloneData: CloneContactData
    ): Call<ApiResponse<GetContactDataResult>>

    /**
     * custom is a non-null Boolean, so custom=true or custom=false is always sent.
     */
    @GET("/dynamic-phonebook/v3/custom-field")
    fun getCustomFields(
        @Query("custom") custom: Boolean
    ): Call<ApiResponse<List<ExternalCustomFieldData>>>

    /**
     * The native phonebook endpoints share /native: GET reads NativeContactsInfo, POST uploads a
     * contact sync, and the per-device {did} path takes PATCH with a DeviceName body, DELETE, and
     * POST to notify.
     */
    @GET("/dynamic-phonebook/v3/native")
    fun getNativePhonebooksInfo(): Call<ApiResponse<NativeContactsInfo>>

    @PATCH("/dynamic-phonebook/v3/native/{did}")
    fun editNativePhonebooks(
        @Path("did") deviceId: String,
        @Body body: DeviceName
    ): Call<ApiResponse<Unit>>

    @DELETE("/dynamic-phonebook/v3/native/{did}")
    fun deleteNativePhonebooks(
        @Path("did") deviceId: String
    ): Call<ApiResponse<Unit>>

    @POST("/dynamic-phonebook/v3/native/{did}/notify")
    fun notifyNativePhonebooks(
        @Path("did") deviceId: String
    ): Call<ApiResponse<Unit>>

    @POST("/dynamic-phonebook/v3/native")
    fun syncNativeContacts(
        @Body body: SyncContactListDataResult
    ): Call<ApiResponse<Unit>>

    /**
     * Create, replace, edit and merge all send the GetContactDataResult type as the request body
     * and get one back; create POSTs to the collection, PUT and PATCH on the same contact path
     * differ only in verb, and merge POSTs under the eId.
     */
    @POST("/dynamic-phonebook/v3/contacts")
    fun createCustomerContact(
        @Body body: GetContactDataResult
    ): Call<ApiResponse<GetContactDataResult>>

    @PUT("/dynamic-phonebook/v3/contacts/{contactId}")
    fun upsertCustomerContact(
        @Path("contactId") contactId: String,
        @Body body: GetContactDataResult
    ): Call<ApiResponse<GetContactDataResult>>

    @PATCH("/dynamic-phonebook/v3/contacts/{contactId}")
    fun editCustomerContact(
        @Path("contactId") contactId: String,
        @Body body: GetContactDataResult
    ): Call<ApiResponse<GetContactDataResult>>

    /**
     * Deletion is described by a DeleteData body instead of a path id, the same body type
     * deleteRelation uses.
     */
    @HTTP(path = "/dynamic-phonebook/v3/contacts", method = "DELETE", hasBody = true)
    fun deleteCustomerContact(
        @Body body: DeleteData
    ): Call<ApiResponse<Unit>>

    @POST("/dynamic-phonebook/v3/contacts/{eId}/merge")
    fun mergeCustomerContact(
        @Path("eId") eId: String,
        @Body body: GetContactDataResult
    ): Call<ApiResponse<GetContactDataResult>>

    /**
     * contactId is required, while offset and limit default to null and are left out of the query
     * when unset.
     */
    @GET("/dynamic-phonebook/v3/notes")
    fun getNotes(
        @Query("contactId") contactID: String,
        @Query("offset") offset: Int? = null,
        @Query("limit") limit: Int? = null
    ): Call<ApiResponse<List<GetNoteResult>>>

    @POST("/dynamic-phonebook/v3/notes")
    fun createNote(
        @Body body: CreateNoteRequest
    ): Call<ApiResponse<GetNoteResult>>

    /**
     * The Salesforce auth path takes GET, POST and DELETE for reading, connecting and
     * disconnecting; GET's data type is nullable, so a successful reply may carry no auth info.
     */
    @GET("/dynamic-phonebook/v3/crm/salesforce/auth")
    fun getCRMSalesForceAuth(): Call<ApiResponse<CRMSalesforceAuthInfoData?>>

    @POST("/dynamic-phonebook/v3/crm/salesforce/auth")
    fun connectCRMSalesForce(): Call<ApiResponse<CRMSalesforceConnectData>>

    /**
     * The callback posts CRMSalesforceAuthData and answers with the same info type the GET above
     * returns, here non-null.
     */
    @POST("/dynamic-phonebook/v3/crm/salesforce/auth/callback")
    fun authenticateWithSalesforce(
        @Body body: CRMSalesforceAuthData
    ): Call<ApiResponse<CRMSalesforceAuthInfoData>>

    @DELETE("/dynamic-phonebook/v3/crm/salesforce/auth")
    fun disconnectCRMSalesForce(): Call<ApiResponse<Unit>>

    @POST("/dynamic-phonebook/v3/crm/salesforce/contact/sync")
    fun syncCRMContact(): Call<ApiResponse<Unit>>

    @GET("/dynamic-phonebook/v3/crm/salesforce/contact/description")
    fun getCRMSalesForceContactDescription(): Call<ApiResponse<List<SalesforceContactDescriptionData>>>

    /**
     * Link and unlink share this path and differ by verb and body type; both may return null
     * contact data.
     */
    @HTTP(path = "/dynamic-phonebook/v3/contacts/{eId}/link", method = "DELETE", hasBody = true)
    fun unlinkSalesForceContact(
        @Path("eId") eId: String,
        @Body body: UnlinkContactData
    ): Call<ApiResponse<GetContactDataResult?>>

    @POST("/dynamic-phonebook/v3/contacts/{eId}/link")
    fun linkSalesForceContact(
        @Path("eId") eId: String,
        @Body body: LinkContactData
    ): Call<ApiResponse<GetContactDataResult?>>

    /**
     * The body is a prebuilt okhttp RequestBody, so the caller chooses its content and media type;
     * GET on the same path lists subscriptions as plain strings and DELETE unsubscribes.
     */
    @POST("/presence/v1/subscribe/entity/{eId}")
    fun subscribePresence(
        @Path("eId") eId: String,
        @Body body: RequestBody
    ): Call<ApiResponse<Unit>>

    @DELETE("/presence/v1/subscribe/entity/{eId}")
    fun unsubscribePresence(
        @Path("eId") eId: String
    ): Call<ApiResponse<Unit>>

    @GET("/presence/v1/subscribe/entity/{eId}")
    fun getSubscribedList(
        @Path("eId") eId: String
    ): Call<ApiResponse<List<String>>>
}
