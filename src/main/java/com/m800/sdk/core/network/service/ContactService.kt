/*
 * Retrofit declarations for the phonebook, presence-subscription and Salesforce CRM endpoints.
 * Each method builds a Call whose response is converted into ApiResponse, holding the typed result
 * or Unit where only success matters. Contacts are read with getContacts and are changed through
 * the create, upsert (PUT), edit (PATCH), merge, link and delete calls. They can also be shared or
 * transferred to another staff path target. Native device phonebooks are listed, synced and
 * managed per device id.
 */
package com.m800.sdk.core.network.service

import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.network.service.data.DisplayInfoData
import com.m800.sdk.core.network.service.data.NoteData
import com.m800.sdk.core.network.service.data.SyncContactData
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
     * Map values are declared nullable, so callers must handle a null entry.
     */
    @GET("/dynamic-phonebook/v3/display-info")
    fun getDisplayInfo(@Query("eids") eIds: String): Call<ApiResponse<Map<String, DisplayInfoData.GetDisplayInfoData?>>>

    @GET("/dynamic-phonebook/v3/contacts")
    fun getContacts(@Query("providers") providers: String, @Query("offset") offset: Int? = null, @Query("limit") limit: Int? = null, @Query("search") search: String? = null, @Query("sort") sort: String? = null, @Query("eids") eids: String? = null, @Query("hasPhones") hasPhones: Boolean? = null, @Query("dids") dids: String? = null, @Query("accountStatus") accountStatus: String? = null, @Query("directRoute") directRoute: Boolean? = null, @Query("botType") botType: String? = null): Call<ApiResponse<List<ContactData.GetContactDataResult>>>

    @HTTP(method = "DELETE", path = "/dynamic-phonebook/v3/relations", hasBody = true)
    fun deleteRelation(@Body body: ContactData.DeleteData): Call<ApiResponse<Unit>>

    @POST("/dynamic-phonebook/v3/notes")
    fun createNote(@Body body: NoteData.CreateNoteRequest): Call<ApiResponse<NoteData.GetNoteResult>>

    /**
     * offset and limit default to null and are then left out of the query.
     */
    @GET("/dynamic-phonebook/v3/notes")
    fun getNotes(@Query("contactId") contactID: String, @Query("offset") offset: Int? = null, @Query("limit") limit: Int? = null): Call<ApiResponse<List<NoteData.GetNoteResult>>>

    @GET("/dynamic-phonebook/v3/native")
    fun getNativePhonebooksInfo(): Call<ApiResponse<SyncContactData.NativeContactsInfo>>

    /**
     * Posts the SyncContactListDataResult body to the same path that getNativePhonebooksInfo reads
     * with GET.
     */
    @POST("/dynamic-phonebook/v3/native")
    fun syncNativeContacts(@Body body: SyncContactData.SyncContactListDataResult): Call<ApiResponse<Unit>>

    @POST("/dynamic-phonebook/v3/native/{did}/notify")
    fun notifyNativePhonebooks(@Path("did") deviceId:String): Call<ApiResponse<Unit>>

    @PATCH("/dynamic-phonebook/v3/native/{did}")
    fun editNativePhonebooks(@Path("did") deviceId:String, @Body body: SyncContactData.DeviceName): Call<ApiResponse<Unit>>

    @DELETE("/dynamic-phonebook/v3/native/{did}")
    fun deleteNativePhonebooks(@Path("did") deviceId:String): Call<ApiResponse<Unit>>


    /**
     * The three presence methods share this {eId} path: GET lists, POST subscribes with a body,
     * and DELETE unsubscribes.
     */
    @GET("/presence/v1/subscribe/entity/{eId}")
    fun getSubscribedList(@Path("eId") eId: String): Call<ApiResponse<List<String>>>

    /**
     * Takes a raw okhttp RequestBody, so the caller supplies the content type and bytes and no
     * converter runs on it.
     */
    @POST("/presence/v1/subscribe/entity/{eId}")
    fun subscribePresence(@Path("eId") eId: String, @Body body: RequestBody): Call<ApiResponse<Unit>>

    @DELETE("/presence/v1/subscribe/entity/{eId}")
    fun unsubscribePresence(@Path("eId") eId: String): Call<ApiResponse<Unit>>


    @GET("/dynamic-phonebook/v3/pstn-recommend-contact")
    fun getContactByPstn(@Query("pstnNumber") pstnNumber: String): Call<ApiResponse<ContactData.GetContactDataResult>>

    /**
     * PUT here and PATCH in editCustomerContact use the same contacts/{contactId} path and the
     * same GetContactDataResult body. The HTTP method is the only difference at this layer.
     */
    @PUT("/dynamic-phonebook/v3/contacts/{contactId}")
    fun upsertCustomerContact(@Path(value = "contactId") contactId: String, @Body body: ContactData.GetContactDataResult): Call<ApiResponse<ContactData.GetContactDataResult>>

    @POST("/dynamic-phonebook/v3/clone-contact")
    fun cloneContact(@Body cloneData: ContactData.CloneContactData): Call<ApiResponse<ContactData.GetContactDataResult>>

    @PATCH("/dynamic-phonebook/v3/contacts/{contactId}")
    fun editCustomerContact(@Path(value = "contactId") contactId: String, @Body body: ContactData.GetContactDataResult): Call<ApiResponse<ContactData.GetContactDataResult>>

    /**
     * The parameter named eId fills the {contactId} segment. unshareContact is the bodied-DELETE
     * counterpart and takes the same ShareData.
     */
    @POST("/dynamic-phonebook/v3/relation-sharing/{contactId}")
    fun shareContact(@Path(value = "contactId") eId: String, @Body body: ContactData.ShareData): Call<ApiResponse<Unit>>

    @HTTP(method = "DELETE", path = "/dynamic-phonebook/v3/relation-sharing/{contactId}", hasBody = true)
    fun unshareContact(@Path(value = "contactId") eId: String, @Body body: ContactData.ShareData): Call<ApiResponse<Unit>>

    /**
     * The parameter named eId fills the {targetStaff} segment.
     */
    @POST("/dynamic-phonebook/v3/relation-transferring/{targetStaff}")
    fun transferContact(@Path(value = "targetStaff") eId: String, @Body body: ContactData.TransferData): Call<ApiResponse<Unit>>

    @GET("/dynamic-phonebook/v3/crm/salesforce/contact/description")
    fun getCRMSalesForceContactDescription(): Call<ApiResponse<List<ContactData.SalesforceContactDescriptionData>>>

    /**
     * A DELETE with no body that still returns a contact.
     */
    @DELETE("/dynamic-phonebook/v3/contacts/{eId}/cancel-suggestion")
    fun cancelSuggestionList(@Path(value = "eId") eId: String): Call<ApiResponse<ContactData.GetContactDataResult>>

    @HTTP(method = "DELETE", path = "/dynamic-phonebook/v3/contacts", hasBody = true)
    fun deleteCustomerContact(@Body body: ContactData.DeleteData): Call<ApiResponse<Unit>>

    @POST("/dynamic-phonebook/v3/contacts/{eId}/merge")
    fun mergeCustomerContact(@Path(value = "eId") eId: String, @Body body: ContactData.GetContactDataResult): Call<ApiResponse<ContactData.GetContactDataResult>>

    /**
     * link and unlink share the {eId}/link path, using POST and a bodied DELETE, and both return
     * the contact.
     */
    @POST("/dynamic-phonebook/v3/contacts/{eId}/link")
    fun linkSalesForceContact(@Path(value = "eId") eId: String, @Body body: ContactData.LinkContactData): Call<ApiResponse<ContactData.GetContactDataResult>>

    @HTTP(method = "DELETE", path = "/dynamic-phonebook/v3/contacts/{eId}/link", hasBody = true)
    fun unlinkSalesForceContact(@Path(value = "eId") eId: String, @Body body: ContactData.UnlinkContactData): Call<ApiResponse<ContactData.GetContactDataResult>>

    /**
     * assoicateType is sent as the type query parameter.
     */
    @GET("/dynamic-phonebook/v3/contacts/{eId}/associate-detail")
    fun getRequestContactAssociatedDetail(@Path(value = "eId") eId: String, @Query("type") assoicateType: String): Call<ApiResponse<ContactData.ContactAssociatedDetailData>>

    /**
     * The same salesforce/auth path is used with GET here, and with POST and DELETE in the next
     * two methods. The POST sends no body.
     */
    @GET("/dynamic-phonebook/v3/crm/salesforce/auth")
    fun getCRMSalesForceAuth(): Call<ApiResponse<ContactData.CRMSalesforceAuthInfoData>>

    @POST("/dynamic-phonebook/v3/crm/salesforce/auth")
    fun connectCRMSalesForce(): Call<ApiResponse<ContactData.CRMSalesforceConnectData>>

    @DELETE("/dynamic-phonebook/v3/crm/salesforce/auth")
    fun disconnectCRMSalesForce(): Call<ApiResponse<Unit>>

    @POST("/dynamic-phonebook/v3/crm/salesforce/auth/callback")
    fun authenticateWithSalesforce(@Body body : ContactData.CRMSalesforceAuthData): Call<ApiResponse<ContactData.CRMSalesforceAuthInfoData>>

    /**
     * Posts a GetContactDataResult to the path that getContacts reads with GET.
     */
    @POST("/dynamic-phonebook/v3/contacts")
    fun createCustomerContact(@Body body: ContactData.GetContactDataResult): Call<ApiResponse<ContactData.GetContactDataResult>>

    /**
     * Sends no body and returns Unit, so only the success or failure of the call is reported.
     */
    @POST("/dynamic-phonebook/v3/crm/salesforce/contact/sync")
    fun syncCRMContact(): Call<ApiResponse<Unit>>

}
