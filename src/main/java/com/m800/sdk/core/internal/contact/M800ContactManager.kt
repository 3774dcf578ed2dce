/*
 * Declares the contract for contact work: listener registration, contact and note queries, sharing
 * and transfer, customer-contact editing, native phonebook handling and Salesforce linking. Every
 * method except the two listener methods returns Unit and reports through a trailing callback
 * whose last parameter is a nullable Throwable, so callers can pass the callback as a Kotlin
 * trailing lambda. Parameters with null defaults can be left out when calling that way.
 */
package com.m800.sdk.core.internal.contact

import com.m800.sdk.core.contact.MaaiiConnectContactAssociatedDetail
import com.m800.sdk.core.contact.M800NativePhonebooksInfo
import com.m800.sdk.core.contact.MaaiiConnectContactAssociateType
import com.m800.sdk.core.contact.M800ValidationError
import com.m800.sdk.core.contact.M800DisplayInfo
import com.m800.sdk.core.contact.M800Note
import android.content.Context
import androidx.loader.app.LoaderManager
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.internal.network.service.data.NoteData

interface M800ContactManager {

    /**
     * The listener pair gives no result or error back, so any register or unregister failure
     * cannot reach the caller through this interface.
     */
    fun registerListener(listener: LiveConnectContactListener)
    fun unregisterListener(listener: LiveConnectContactListener)

    fun getContacts(
        filter: M800ContactFilter,
        callback: (List<M800Contact>?, Throwable?) -> Unit
    )

    fun createNote(
        note: NoteData.CreateNoteRequest,
        callback: (M800Note?, Throwable?) -> Unit
    )

    /**
     * All three filters default to null, so a bare call such as getNotes { notes, error -> } is
     * valid and leaves filtering and paging to the implementation.
     */
    fun getNotes(
        contactId: String? = null,
        offset: Int? = null,
        limit: Int? = null,
        callback: (List<M800Note>?, Throwable?) -> Unit
    )

    fun getContactAssociatedDetail(
        contactId: String,
        associateType: MaaiiConnectContactAssociateType,
        callback: (MaaiiConnectContactAssociatedDetail?, Throwable?) -> Unit
    )

    /**
     * Success is reported as a nullable Boolean, so a caller should not read a null first argument
     * as false without also checking the Throwable.
     */
    fun shareContact(contactId: String,
                     targetStaffs: List<String>,
                     callback: (Boolean?, Throwable?) -> Unit)

    fun unshareContact(contactId: String,
                       targetStaffs: List<String>,
                       callback: (Boolean?, Throwable?) -> Unit)

    /**
     * The parameter order is the reverse of shareContact: here the single staff target comes first
     * and the list holds contact ids.
     */
    fun transferContact(targetStaff: String,
                       contactIds: List<String>,
                       callback: (Boolean?, Throwable?) -> Unit)

    fun getDisplayInfo(eIds: List<String>, callback: (Map<String, M800DisplayInfo>?, Throwable?) -> Unit)

    /*
    * Customer Contacts
    * */
    fun getCustomFields(
            custom: Boolean,
            callback: (fields: List<LiveConnectExternalCustomField>?, error: Throwable?) -> Unit)

    fun getContactByPstn(
            pstnNumber: String,
            callback: (M800Contact?, Throwable?) -> Unit)

    /**
     * This callback has three parameters, so per-field validation errors can come back apart from
     * a thrown failure; the optional contactId defaults to null.
     */
    fun createCustomerContact(
            contact: ContactData.GetContactDataResult,
            contactId: String? = null,
            callback: (M800Contact?, List<M800ValidationError>?, Throwable?) -> Unit)

    /**
     * Like createCustomerContact, validation errors arrive in the middle callback argument, which
     * mergeCustomerContact does not have.
     */
    fun editCustomerContact(
            contact: ContactData.GetContactDataResult,
            callback: (M800Contact?, List<M800ValidationError>?, Throwable?) -> Unit)

    fun mergeCustomerContact(
            contact: ContactData.GetContactDataResult,
            callback: (M800Contact?, Throwable?) -> Unit)

    fun deleteCustomerContact(
            contactIds: List<String>,
            providerType: String,
            callback: (Boolean?, Throwable?) -> Unit)

    fun cloneContact(
            cloneContactEid: String,
            callback: (M800Contact?, Throwable?) -> Unit)

    /**
     * The name is spelled editNativePhonbook, and callers must use it exactly as written.
     */
    fun editNativePhonbook(
            deviceId: String? = null,
            deviceName: String? = null,
            callback: (Boolean?, Throwable?) -> Unit)

    fun deleteNativePhonebook(
            deviceId: String? = null,
            callback: (Boolean?, Throwable?) -> Unit)

    /*
    * Native phone book info
    * */
    fun getNativePhonebooksInfo(callback: (M800NativePhonebooksInfo?, Throwable?) -> Unit)
    // Retrieve local native phonebook
    fun getLocalNativePhonebooks(context: Context,
                                 loaderManager: LoaderManager,
                                 progressCallback: (Int?, Int?) -> Unit,
                                 callback: (List<M800Contact>?, Throwable?) -> Unit)
    // Sync native contacts
    fun syncNativeContacts(context: Context,
                           loaderManager: LoaderManager,
                           callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Both the link and unlink calls hand back the resulting M800Contact rather than a Boolean.
     */
    fun linkSalesForceContact(
            eId: String,
            data: ContactData.LinkContactData,
            callback: (M800Contact?, Throwable?) -> Unit)

    fun unlinkSalesForceContact(
            unlinkExtContactEid: String,
            unlinkSfContactEid: String,
            callback: (M800Contact?, Throwable?) -> Unit)
}
