/*
 * Declares the SDK's contact operations as one interface: contact lookups, syncing and managing a
 * device phonebook, notes, transfer and sharing between staff, and editing customer contacts. No
 * method returns a value. Each reports through a trailing callback whose arguments are all
 * nullable: a result slot and a Throwable slot.
 */
package com.m800.sdk.core.contact

import android.content.Context
import androidx.loader.app.LoaderManager
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.network.service.data.NoteData

interface M800ContactManager {

    /**
     * The result map is keyed by String, so it holds at most one M800DisplayInfo per key; the
     * signature does not promise an entry for every id in eIds.
     */
    fun getDisplayInfo(eIds: List<String>, callback: (Map<String, M800DisplayInfo>?, Throwable?) -> Unit)

    fun getContacts(filter: M800ContactFilter, callback: (List<M800Contact>?, Throwable?) -> Unit)

    fun registerListener(listener: M800ContactListener)
    fun unregisterListener(listener: M800ContactListener)

    fun getNativePhonebooksInfo(callback: (M800NativePhonebooksInfo?, Throwable?) -> Unit)

    /**
     * deviceName defaults to null, so callers may pass only deviceId, and the callback can still
     * go last as a trailing lambda.
     */
    fun syncNativeContacts(
        context: Context,
        loaderManager: LoaderManager,
        deviceId: String,
        deviceName: String? = null,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun editNativePhonbook(
        deviceId: String? = null,
        deviceName: String? = null,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun deleteNativePhonebook(
        deviceId: String? = null,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun getContactByPstn(
        pstnNumber: String,
        callback: (M800Contact?, Throwable?) -> Unit
    )

    /**
     * progressCallback takes nullable progress and total counts, separate from the final callback
     * that carries the contact list.
     */
    fun getLocalNativePhonebooks(
        context: Context,
        loaderManager: LoaderManager,
        progressCallback: (progress: Int?, total: Int?) -> Unit,
        callback: (List<M800Contact>?, Throwable?) -> Unit
    )

    fun getContactAssociatedDetail(
        contactId: String,
        associateType: MaaiiConnectContactAssociateType,
        callback: (MaaiiConnectContactAssociatedDetail?, Throwable?) -> Unit
    )

    fun createNote(note: NoteData.CreateNoteRequest, callback: (M800Note?, Throwable?) -> Unit)
    /**
     * Every filter and paging parameter defaults to null, so getNotes { notes, error -> } is a
     * valid call.
     */
    fun getNotes(contactId: String? = null, offset: Int? = null, limit: Int? = null, callback: (List<M800Note>?, Throwable?) -> Unit)

    fun transferContact(targetStaff: String, contactIds: List<String>, callback: (Boolean?, Throwable?) -> Unit)

    fun shareContact(contactId: String, targetStaffs: List<String>, callback: (Boolean?, Throwable?) -> Unit)

    fun unshareContact(contactId: String, targetStaffs: List<String>, callback: (Boolean?, Throwable?) -> Unit)

    fun mergeCustomerContact(contact: ContactData.GetContactDataResult, callback: (M800Contact?, Throwable?) -> Unit)

    /**
     * The callback has three slots, so M800ValidationError entries are reported apart from the
     * Throwable.
     */
    fun createCustomerContact(contact: ContactData.GetContactDataResult, contactId: String? = null, callback: (M800Contact?, List<M800ValidationError>?, Throwable?) -> Unit)

    fun editCustomerContact(contact: ContactData.GetContactDataResult, callback: (M800Contact?, List<M800ValidationError>?, Throwable?) -> Unit)

    fun deleteCustomerContact(contactIds: List<String>, providerType: String, callback: (Boolean?, Throwable?) -> Unit)

    fun cloneContact(cloneContactEid: String, callback: (M800Contact?, Throwable?) -> Unit)

    fun linkSalesForceContact(eId: String, data: ContactData.LinkContactData, callback: (M800Contact?, Throwable?) -> Unit)

    fun unlinkSalesForceContact(unlinkExtContactEid: String, unlinkSfContactEid: String, callback: (M800Contact?, Throwable?) -> Unit)
}
