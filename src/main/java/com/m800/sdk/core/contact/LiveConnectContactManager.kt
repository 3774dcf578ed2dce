/*
 * Declares the public contact API: syncing the device phonebook, customer contact create, edit,
 * merge, clone and delete, sharing and transfer between staff, notes, Salesforce linking, and
 * change listeners. Every member except listener registration returns Unit and reports through a
 * callback whose last parameter is a nullable Throwable, beside a nullable result.
 */
package com.m800.sdk.core.contact

import android.content.Context
import androidx.loader.app.LoaderManager
import com.m800.sdk.core.internal.network.service.data.ContactData

interface LiveConnectContactManager {

    // Sync Contact
    fun getNativePhonebooksInfo(callback: (LiveConnectNativeContact?, Throwable?) -> Unit)

    /**
     * deviceId defaults to null, so callers may omit it; success comes back as a nullable Boolean.
     */
    fun deleteNativePhonebook(
        deviceId: String? = null,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun editNativePhonebook(
        deviceId: String? = null,
        deviceName: String? = null,
        callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * Needs an Android Context and LoaderManager, so the caller supplies the host for the
     * device-contact loader.
     */
    fun syncNativeContacts(
        context: Context,
        loaderManager: LoaderManager,
        callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * The only member with two callbacks: progressCallback gets progress and total counts, and
     * callback gets the final contact list.
     */
    fun getLocalNativePhonebooks(
        context: Context,
        loaderManager: LoaderManager,
        progressCallback: (progress: Int?, total: Int?) -> Unit,
        callback: (List<LiveConnectContact>?, Throwable?) -> Unit
    )

    // Contact
    fun getContacts(
        filter: LiveConnectContactFilter,
        callback: (List<LiveConnectContact>?, Throwable?) -> Unit
    )

    /**
     * This callback has a middle list of M800ValidationError between the contact and the
     * Throwable; contactId defaults to null.
     */
    fun createCustomerContact(
        profileData: LiveConnectCustomerContactProfileData,
        contactId: String? = null,
        callback: (LiveConnectContact?, List<M800ValidationError>?, Throwable?) -> Unit
    )

    fun editCustomerContact(
        profileData: LiveConnectCustomerContactProfileData,
        callback: (LiveConnectContact?, List<M800ValidationError>?, Throwable?) -> Unit
    )

    /**
     * registerListener and unregisterListener are the only members without a result callback.
     */
    fun registerListener(listener: LiveConnectContactListener)

    fun unregisterListener(listener: LiveConnectContactListener)

    /**
     * The result is a map with String keys for the eIds asked for.
     */
    fun getDisplayInfo(
        eIds: List<String>,
        callback: (Map<String, LiveConnectDisplayInfo>?, Throwable?) -> Unit
    )

    fun shareContact(
        contactId: String,
        targetStaffs: List<String>,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun unshareContact(
        contactId: String,
        targetStaffs: List<String>,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun transferContact(
        targetStaff: String,
        contactIds: List<String>,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun getContactByPstn(
        pstnNumber: String,
        callback: (LiveConnectContact?, Throwable?) -> Unit
    )

    fun getContactAssociatedDetail(
        contactId: String,
        associateType: MaaiiConnectContactAssociateType,
        callback: (MaaiiConnectContactAssociatedDetail?, Throwable?) -> Unit
    )

    /**
     * All three filters default to null, so a plain call passes no contact, offset or limit.
     */
    fun getNotes(
        contactId: String? = null,
        offset: Int? = null,
        limit: Int? = null,
        callback: (List<LiveConnectNote>?, Throwable?) -> Unit
    )

    fun createNote(
        note: LiveConnectNoteData,
        callback: (LiveConnectNote?, Throwable?) -> Unit
    )

    /**
     * Takes ContactData.LinkContactData from the internal network service data package, not a
     * public contact type.
     */
    fun linkSalesForceContact(
        eId: String,
        data: ContactData.LinkContactData,
        callback: (LiveConnectContact?, Throwable?) -> Unit
    )

    /**
     * Both sides of the link are named by eId strings.
     */
    fun unlinkSalesForceContact(
        unlinkExtContactEid: String,
        unlinkSfContactEid: String,
        callback: (LiveConnectContact?, Throwable?) -> Unit
    )

    /**
     * providerType is a raw String here, not the LiveConnectContactProviderType enum.
     */
    fun deleteCustomerContact(
        eIds: List<String>,
        providerType: String,
        callback: (Boolean?, Throwable?) -> Unit
    )

    fun mergeCustomerContact(
        profileData: LiveConnectCustomerContactProfileData,
        callback: (LiveConnectContact?, Throwable?) -> Unit
    )
    
    fun cloneContact(
        cloneContactEid: String,
        callback: (LiveConnectContact?, Throwable?) -> Unit
    )

}
