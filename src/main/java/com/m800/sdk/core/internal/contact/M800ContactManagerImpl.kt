/*
 * Implements the contact manager on top of a ContactService that is fetched from the internal core
 * for each request. Each public operation launches a coroutine on the IO dispatcher, gets the
 * service and enqueues a call with a dedicated callback object that reports to the caller. When
 * the service is unavailable, the caller's callback gets an INVALID_DATA error instead. At
 * construction it also registers one notification listener for six server push types and forwards
 * them to LiveConnectContactListener instances. Those listeners are held through weak references
 * in a copy-on-write list, and dead references are pruned during notify and unregister.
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
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.service.ContactService
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.internal.network.service.data.NoteData
import com.m800.sdk.core.network.service.data.SyncContactData
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.internal.util.LiveConnectDeviceUtil
import com.m800.sdk.core.visitor.LiveConnectVisitorProfileUpdateStatus
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * m800Core must be an M800InternalCore: both init blocks and getContactService cast it, so any
 * other M800Base fails with a ClassCastException at construction or on the first request.
 */
class M800ContactManagerImpl(internal val m800Core: M800Base) : M800ContactManager {

    /**
     * Assigned in the first init block from the internal core, and used only for warnings and
     * error logs in notification handling.
     */
    private val logger: M800Logger

    /**
     * Assigned in the first init block. The second init block reads provision.serviceName from it,
     * and every request callback object is given it.
     */
    val m800Context: M800Context

    /**
     * Weak references let this list hold a listener without keeping it reachable. The
     * copy-on-write list lets notifyListener and unregisterListener iterate over a snapshot while
     * removing entries, and lets registration happen from other threads without extra locking.
     */
    val listeners = CopyOnWriteArrayList<WeakReference<LiveConnectContactListener>>()

    /**
     * Set from the service manager in the second init block and left null when no manager exists
     * for the service name; the native-contact calls that go through it with ?. are then skipped.
     */
    var syncNativeContactMgr: M800SyncNativeContactManager? = null

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * above the second init block, which reads m800Context.
     */
    init {
        m800Context = (m800Core as M800InternalCore).m800Context
        logger = (m800Core as M800InternalCore).logger
    }

    /**
     * A single listener object is registered for all six notification types. Each item of a
     * delivered batch is handled in list order with the batch's type.
     */
    private val notificationListener = object : M800NotificationListener {
        override fun onNewNotification(type: String, datas: List<M800Notification>) {
            datas.forEach {
                handleNewNotification(type, it)
            }
        }

        // Dispatches on the type string, and types not listed here are ignored. A bare return
        // exits only this function, so a malformed item drops that item alone and the forEach in
        // onNewNotification goes on with the next one.
        private fun handleNewNotification(type: String, data: M800Notification) {
            when (type) {
                "p_stat" -> {
                    // Both eid and status must be non-null Strings, or the item is dropped without
                    // a log. A status string that M800ContactPresence.fromValue does not recognise
                    // is reported as OFFLINE.
                    val eId = data.data?.get("eid") as? String
                    val status = data.data?.get("status") as? String
                    if (eId != null && status != null) {
                        val presence = M800ContactPresence.fromValue(status) ?: M800ContactPresence.OFFLINE
                        notifyListener { listener ->
                            listener.onPresenceChanged(eId, presence)
                        }
                    }
                }
                "lc.staff.updated.status" -> {
                    // Staff status updates need eid, a status map, and availability and presence
                    // inside that map. A missing field logs a warning and drops the item.
                    val eId = data.data?.get("eid") as? String
                    if (eId == null) {
                        logger.warn("[StaffStatusUpdated] no eid")
                        return
                    }

                    // The cast to Map<String, Any?> is unchecked, so only the outer type is
                    // verified here; the String casts below then read individual entries.
                    val status = data.data?.get("status") as? Map<String, Any?>
                    if (status == null) {
                        logger.warn("[StaffStatusUpdated] no status")
                        return
                    }

                    val availability = status["availability"] as String?
                    if (availability == null) {
                        logger.warn("[StaffStatusUpdated] no availab")
                        return
                    }

                    val presence = status["presence"] as String?
                    if (presence == null) {
                        logger.warn("[StaffStatusUpdated] no presense")
                        return
                    }

                    // reasonId is optional, and a null value is passed unchanged to
                    // genAgentStatus.
                    val reasonId = status["reasonId"] as String?

                    val contactPresence = M800ContactPresence.fromValue(presence)
                    // The staff manager's current busy list is combined with availability and
                    // reasonId to build the availability object sent to listeners.
                    val busyList = m800Core.m800StaffManager.getBusyList()
                    val staffAvailability = LiveConnectStaffAvailability.genAgentStatus(availability, reasonId, busyList)

                    notifyListener { listener ->
                        listener.onPresenceChanged(
                            eId,
                            contactPresence,
                            staffAvailability
                        )
                    }
                }
                "lc.staff.status.account" -> {
                    // eid and account must be Strings, and account must map to a
                    // LiveConnectStaffStatus. Otherwise the item is dropped silently through the
                    // elvis returns.
                    val eId = data.data?.get("eid") as? String ?: return
                    val account = data.data?.get("account") as? String ?: return
                    val accountStatus = LiveConnectStaffStatus.fromValue(account) ?: return

                    // broadcast only it's not myself
                    if (m800Core.m800AuthenticationManager?.currentUser?.eId.let { eId != it }) {
                        notifyListener { listener ->
                            listener.onStatusChanged(eId, accountStatus)
                        }
                    }
                }
                "lc.staff.updated.profile" -> {
                    // A non-String eid is ignored. Otherwise the fresh staff profile is fetched in
                    // a new IO coroutine, and listeners receive onProfileChange once for each
                    // contact returned.
                    data.data?.get("eid")?.let { eId ->
                        if (eId is String) {
                            // Only the STAFF provider value is sent as the provider filter for
                            // staff profile fetches.
                            val providers = LiveConnectContactProviderType.STAFF.value
                            CoroutineScope(Dispatchers.IO).launch {
                                getContactAndNotifyProfileChange(providers, listOf(eId), type)
                            }
                        }
                    }
                }
                "lc.staff.created.profile" -> {
                    // The eid is only checked to be a String; onNewContact carries no payload, so
                    // listeners must reload to find the new contact.
                    data.data?.get("eid")?.let { eId ->
                        if (eId is String) {
                            notifyListener { listener ->
                                listener.onNewContact()
                            }
                        }
                    }
                }
                "vpp.profile.updated" -> {
                    // The cast to List<String> is unchecked, so the element types are not verified
                    // here. Missing eids, missing status or an unknown status each log a warning
                    // and drop the item.
                    val eIds = data.data?.get("eids") as? List<String> ?: run {
                        logger.warn("[VisitorProfileUpdated] no eids")
                        return
                    }

                    val status = data.data?.get("status") as? String ?: run {
                        logger.warn("[VisitorProfileUpdated] no status")
                        return
                    }

                    val visitorStatus = LiveConnectVisitorProfileUpdateStatus.fromValue(status) ?: run {
                        logger.warn("[VisitorProfileUpdated] unknown status=$status")
                        return
                    }

                    // The three visitor statuses lead to three different outcomes: a refetch with
                    // profile change events, a bare new-contact event, or a delete event carrying
                    // the ids.
                    when (visitorStatus) {
                        LiveConnectVisitorProfileUpdateStatus.UPDATED -> {
                            // A one-element list joined with "," yields just that element, so
                            // providersParam equals ALL.value without any comma.
                            val providers = listOf(LiveConnectContactProviderType.ALL.value)
                            val providersParam = providers.joinToString(",")
                            CoroutineScope(Dispatchers.IO).launch {
                                getContactAndNotifyProfileChange(providersParam, eIds, type)
                            }
                        }
                        LiveConnectVisitorProfileUpdateStatus.ADDED -> {
                            notifyListener { listener ->
                                listener.onNewContact()
                            }
                        }
                        // Deleted ids are forwarded as received, with no request to the contact
                        // service.
                        LiveConnectVisitorProfileUpdateStatus.DELETED -> {
                            notifyListener { listener ->
                                listener.onDeleteContacts(eIds)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * If no service manager exists for the provision's serviceName, nothing is registered and
     * syncNativeContactMgr stays null. If the manager has no notification manager, the sync
     * manager is still set but no push types are registered.
     */
    init {
        M800BaseManager.getInstance(m800Context.provision.serviceName)?.let { serviceMgr ->
            syncNativeContactMgr = serviceMgr.syncNativeContactManager
            serviceMgr.notificationManager?.let { notificationMgr ->
                notificationMgr.registerListener("p_stat", notificationListener)
                notificationMgr.registerListener("lc.staff.status.account", notificationListener)
                notificationMgr.registerListener("lc.staff.updated.status", notificationListener)
                notificationMgr.registerListener("lc.staff.updated.profile", notificationListener)
                notificationMgr.registerListener("lc.staff.created.profile", notificationListener)
                notificationMgr.registerListener("vpp.profile.updated", notificationListener)
            }
        }
    }

    /**
     * Builds a filter from the provider string and the comma-joined ids, e.g. ["e1","e2"] becomes
     * "e1,e2". It then calls getContacts, which launches its own coroutine, so this returns before
     * any result arrives. Each returned contact triggers onProfileChange, and a failure is only
     * logged.
     */
    internal fun getContactAndNotifyProfileChange(providers: String, eIds: List<String>, type: String) {
        val filter = M800ContactFilter(providers = providers, eIds = eIds.joinToString(","))
        getContacts(filter) { contacts, err ->
            contacts?.forEach { contact ->
                notifyListener { listener ->
                    listener.onProfileChange(contact)
                }
            }
            err?.let {
                logger.errorException("ContentValues", "onNewNotification $type, get contact failed", it)
            }
        }
    }

    /**
     * get contacts.
     *
     * @param filter the filter for contact list
     * @param callback callback of the request.
     */
    override fun getContacts(filter: M800ContactFilter, callback: (contacts: List<M800Contact>?, error: Throwable?) -> Unit) {
        // Every request uses a new CoroutineScope that is not tied to any lifecycle, because
        // getContactService is a suspend function. When the service is missing, the callback runs
        // directly on this IO coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                // Every field of the filter is passed through as a separate query argument, and
                // the service decides how null values are sent.
                val call = it.getContacts(
                    providers = filter.providers,
                    offset = filter.offset,
                    limit = filter.limit,
                    search = filter.search,
                    sort = filter.sort,
                    eids = filter.eIds,
                    hasPhones = filter.hasPhones,
                    dids = filter.dids,
                    includeBot = filter.includeBot,
                    enableInWorkspace = filter.enableInWorkspace,
                    botType = filter.botType,
                    directRoute = filter.directRoute,
                    accountStatus = filter.accountStatus,
                    showUnknownType = filter.showUnknownType
                )

                // enqueue returns at once, and GetContactsCallback later turns the response or
                // failure into the caller's (contacts, error) pair.
                call.enqueue(GetContactsCallback(callback, m800Context))
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Load the native contacts of this device and sync them through the contact service.
     * Note: Please do request permission before using contact service API.
     *
     * @param context android context
     * @param callback callback of the request.
     */
    override fun syncNativeContacts(context: Context, loaderManager: LoaderManager, callback: (result: Boolean?, error: Throwable?) -> Unit) {
        // The service is fetched before native contacts are loaded, so a missing service fails
        // early. The sync callback is given the service, this manager, the device id and name and
        // the caller's callback. No progress callback is passed to getNativeContacts.
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.also {
                val deviceId = m800Core.deviceId
                // Device identity comes from the core's deviceId and a name derived from the
                // Android context.
                val deviceName = LiveConnectDeviceUtil.getDeviceName(context)
                val syncCallback = M800ContactManagerImplSyncNativeContactsSyncCallback(it, this@M800ContactManagerImpl, deviceId, deviceName, callback)
                syncNativeContactMgr?.getNativeContacts(context, loaderManager, null, syncCallback)
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Retrieve native phone numbers from local storage.
     * Note: Please do request permission before using contact service API.
     *
     * @param context android context
     * @param progressCallback callback of syncing progress.
     * @param callback callback of the request.
     */
    override fun getLocalNativePhonebooks(
        context: Context,
        loaderManager: LoaderManager,
        progressCallback: (localDataCount: Int?, cloudDataCount: Int?) -> Unit,
        callback: (dataList: List<M800Contact>?, error: Throwable?) -> Unit
    ) {
        // Unlike the other operations, this runs on the calling thread without a coroutine and
        // never touches the contact service; it only wraps the two caller callbacks for the native
        // contact loader.
        val mProgressCallback = ProgressCallback(progressCallback)
        val syncCallback = SyncContactCallback(callback)
        syncNativeContactMgr?.getNativeContacts(context, loaderManager, mProgressCallback, syncCallback)
    }

    /**
     * Get the synced native phone number information.
     *
     * @param callback callback of the request.
     */
    override fun getNativePhonebooksInfo(callback: (syncResult: M800NativePhonebooksInfo?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.also {
                // getNativePhonebooksInfo returns a nullable call; when it is null, nothing is
                // enqueued.
                it.getNativePhonebooksInfo()?.enqueue(NativePhonebooksInfoCallback(this@M800ContactManagerImpl, callback, m800Context))
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Edit the device name of a synced phonebook in the cloud.
     *
     * @param callback callback of the request.
     */
    override fun editNativePhonbook(deviceId: String?, existingDeviceName: String?, callback: (result: Boolean?, error: Throwable?) -> Unit) {
        // A null deviceId skips the request. Here and in deleteNativePhonebook, a missing service
        // reports false rather than null as the result.
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.also {
                // The body carries only the device name given by the caller.
                val data = SyncContactData.DeviceName(existingDeviceName)
                deviceId?.let { id ->
                    val call = it.editNativePhonebooks(id, data)
                    call.enqueue(EditNativePhonebookCallback(callback, m800Context))
                }
            } ?: callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Delete the device info in cloud.
     *
     * @param callback callback of the request.
     */
    override fun deleteNativePhonebook(deviceId: String?, callback: (result: Boolean?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.also {
                // The device id is sent as the request's only argument, with no body.
                deviceId?.let { id ->
                    val call = it.deleteNativePhonebooks(id)
                    call.enqueue(DeleteNativePhonebookCallback(callback, m800Context))
                }
            } ?: callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Create a new customer contact, or upsert it when a contact id is given.
     *
     * @param callback callback of the request.
     */
    override fun createCustomerContact(
        contact: ContactData.GetContactDataResult,
        contactId: String?,
        callback: (contact: M800Contact?, errors: List<M800ValidationError>?, error: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {

                // Without a contactId a new contact is created; with one, the contact under that
                // id is upserted. Each path uses its own callback class for the different
                // response.
                if (contactId == null) {
                    val call = it.createCustomerContact(contact)
                    call.enqueue(CreateCustomerContactCallback1(callback, m800Context))
                } else {
                    val call = it.upsertCustomerContact(contactId, contact)
                    call.enqueue(CreateCustomerContactCallback2(callback, m800Context))
                }

            } ?: callback(null, null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Edit a customer contact.
     *
     * @param callback callback of the request.
     */
    override fun editCustomerContact(
        contact: ContactData.GetContactDataResult,
        callback: (contact: M800Contact?, errors: List<M800ValidationError>?, error: Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                (contact.masterId ?: contact.eId)?.let { id ->
                    val call = it.editCustomerContact(id, contact)
                    call.enqueue(EditCustomerContactCallback(callback, m800Context))
                } ?: callback(null, null, M800ApiErrorException(M800Error.INVALID_DATA, "No contact id"))
            } ?: callback(null, null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Delete a customer contact.
     *
     * @param eIds  Contact ids.
     * @param providerType The type of provider.
     * @param callback callback of the request.
     */
    override fun deleteCustomerContact(eIds: List<String>, providerType: String, callback: (result: Boolean?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                // The provider type and the id list travel together in one delete body, so one
                // request removes every listed id under that provider.
                val deleteOperation = ContactData.DeleteData(providerType, eIds)
                val call = it.deleteCustomerContact(deleteOperation)
                call.enqueue(DeleteCustomerContactCallback(callback, m800Context))
            } ?: callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Share a customer contact to multi staffs.
     *
     * @param callback callback of the request.
     */
    override fun shareContact(contactId: String, targetStaffs: List<String>, callback: (result: Boolean?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                // The target staff list is the body, and the contact id is the first argument of
                // the share request.
                val shareData = ContactData.ShareData(targetStaffs)
                val call = it.shareContact(contactId, shareData)
                call.enqueue(M800ContactManagerImplShareContact11(callback, m800Context))
            } ?: callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Unshare a customer contact to multi staffs.
     *
     * @param callback callback of the request.
     */
    override fun unshareContact(contactId: String, targetStaffs: List<String>, callback: (result: Boolean?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                // Uses the same ShareData body shape as shareContact, but on the unshare request.
                val unshareData = ContactData.ShareData(targetStaffs)
                val call = it.unshareContact(contactId, unshareData)
                call.enqueue(M800ContactManagerImplUnshareContact11(callback, m800Context))
            } ?: callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Transfer customer contacts to another staff.
     *
     * @param callback callback of the request.
     */
    override fun transferContact(targetStaff: String, contactIds: List<String>, callback: (result: Boolean?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                // The contact ids form the body, and the receiving staff is the first argument.
                val transferData = ContactData.TransferData(contactIds)
                val call = it.transferContact(targetStaff, transferData)
                call.enqueue(M800ContactManagerImplTransferContact11(callback, m800Context))
            } ?: callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }


    /**
     * Register callback for events
     */
    override fun registerListener(listener: LiveConnectContactListener) {
        // Duplicates are detected by equality on the referenced listener, so registering the same
        // listener twice keeps one entry. Cleared references are not pruned here.
        listeners.firstOrNull { it.get() == listener }?.let {
            return
        }
        listeners.add(WeakReference(listener))
    }

    /**
     * Unregister callback
     */
    override fun unregisterListener(listener: LiveConnectContactListener) {
        // Removes every entry equal to the listener and collects cleared references on the same
        // pass. Removing inside the loop works because the copy-on-write iterator walks a
        // snapshot.
        var toRemove: MutableList<WeakReference<LiveConnectContactListener>>? = null
        for (weakRef in listeners) {
            weakRef.get().let {
                if (it == listener) {
                    listeners.remove(weakRef)
                } else if (it == null) {
                    (toRemove ?: ArrayList<WeakReference<LiveConnectContactListener>>().also {
                        toRemove = it
                    }).add(weakRef)
                }
            }
        }

        // Cleared references are removed after the loop in one batch.
        toRemove?.also {
            for (ref in it) {
                listeners.remove(ref)
            }
        }
    }


    /**
     * Fetch notes for a contact
     * @param contactId id of the contact of which notes belong to
     * @param offset of the notes.
     * @param limit of the notes.
     */
    override fun getNotes(contactId: String?, offset: Int?, limit: Int?, callback: (notes: List<M800Note>?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                val call = it.getNotes(
                    contactID = contactId ?: return@launch callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "contactId is null")),
                    offset = offset,
                    limit = limit
                )
                call.enqueue(GetNotesCallback(callback, m800Context))
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Create a note
     * @param note create request object
     */
    override fun createNote(note: NoteData.CreateNoteRequest, callback: (note: M800Note?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                // The note request object is sent as given, without checks here.
                val call = it.createNote(note)
                call.enqueue(CreateNoteCallback(callback, m800Context))
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * The display info result is a map, which CreateNote-style callbacks cannot give;
     * GetDisplayInfoCallback builds it from the response.
     */
    override fun getDisplayInfo(eIds: List<String>, callback: (displayInfo: Map<String, M800DisplayInfo>?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                // Ids are sent as one comma-separated string, e.g. ["a","b"] becomes "a,b".
                val eID: String = eIds.joinToString(",")
                val call = it.getDisplayInfo(eID)
                call.enqueue(GetDisplayInfoCallback(callback, m800Context))
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Uses the same id choice as editCustomerContact: masterId first, then eId, and a "No contact
     * id" error when both are null.
     */
    override fun mergeCustomerContact(contact: ContactData.GetContactDataResult, callback: (contact: M800Contact?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                (contact.masterId ?: contact.eId)?.let { id ->
                    val call = it.mergeCustomerContact(id, contact)
                    call.enqueue(MergeCustomerContactCallback(callback, m800Context))
                } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "No contact id"))
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    /**
     * Fetch contact information by PSTN number.
     * @param pstnNumber Phone number which register on service side
     */
    override fun getContactByPstn(pstnNumber: String, callback: (contact: M800Contact?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                // The number is passed to the service as given, with no formatting here.
                val call = it.getContactByPstn(pstnNumber)
                call.enqueue(GetContactByPstnCallback(callback, m800Context))
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    override fun getContactAssociatedDetail(contactId: String, associateType: MaaiiConnectContactAssociateType, callback: (contactAssociatedDetail: MaaiiConnectContactAssociatedDetail?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                // The enum's value is sent, not the enum itself.
                val call = it.getRequestContactAssociatedDetail(contactId, associateType.value)
                call.enqueue(GetContactAssociatedDetailCallback(callback, m800Context))
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    override fun cloneContact(cloneContactEid: String, callback: (contact: M800Contact?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                // The eid of the contact to clone is wrapped in a body, and the response callback
                // reports the resulting contact.
                val data = ContactData.CloneContactData(cloneContactEid)
                val call = it.cloneContact(data)
                call.enqueue(CloneContactCallback(callback, m800Context))
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    override fun linkSalesForceContact(eId: String, data: ContactData.LinkContactData, callback: (contact: M800Contact?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                // The eId and the link data are forwarded unchanged.
                val call = it.linkSalesForceContact(eId, data)
                call.enqueue(LinkSalesForceContactCallback(callback, m800Context))
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    override fun unlinkSalesForceContact(unlinkExtContactEid: String, unlinkSfContactEid: String, callback: (contact: M800Contact?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                // The Salesforce contact eid goes in the body, while the external contact eid is
                // the first argument of the call.
                val data = ContactData.UnlinkContactData(unlinkSfContactEid)
                val call = it.unlinkSalesForceContact(unlinkExtContactEid, data)
                call.enqueue(M800ContactManagerImplUnlinkSalesForceContact11(callback, m800Context))
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }

    override fun getCustomFields(custom: Boolean, callback: (extCustomField: List<LiveConnectExternalCustomField>?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            getContactService()?.let {
                // The custom flag is passed through as the request's only argument.
                val call = it.getCustomFields(custom)
                call.enqueue(GetCustomFieldsCallback(callback, m800Context))
            } ?: callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        }
    }


    /**
     * Casts the core to M800InternalCore and asks it for the ContactService. A null result makes
     * every caller report INVALID_DATA with "Can not find service for csd".
     */
    private suspend fun getContactService(): ContactService? {
        return (m800Core as M800InternalCore).getRetrofitService(ContactService::class.java)
    }

    /**
     * Runs the action synchronously on the current thread for each live listener, which may be the
     * notification thread or an IO coroutine thread. Cleared references are collected during the
     * pass and removed afterwards in one batch. A listener that throws stops delivery to the rest.
     */
    private fun notifyListener(action: (LiveConnectContactListener) -> Unit) {
        var toRemove: MutableList<WeakReference<LiveConnectContactListener>>? = null
        for (weakRef in listeners) {
            weakRef.get()?.let {
                action(it)
            } ?: run {
                (toRemove ?: ArrayList<WeakReference<LiveConnectContactListener>>().also {
                    toRemove = it
                }).add(weakRef)
            }
        }

        toRemove?.also {
            for (ref in it) {
                listeners.remove(ref)
            }
        }
    }

}
