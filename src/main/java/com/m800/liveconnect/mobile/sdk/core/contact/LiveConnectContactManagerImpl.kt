/*
 * Adapts an M800ContactManager to the LiveConnect contact API and turns LiveConnect push
 * notifications into contact listener callbacks. The init block gets the context from the core,
 * builds a notification listener and an M800 contact listener, and registers both. Each public
 * operation converts its input, calls contactManager and maps the result into a LiveConnect
 * implementation type before calling back. Registered listeners live in a shared list of
 * WrapContactListener entries. notifyListener and unregisterListener both prune entries whose
 * weakListener.get() returns null while they walk that list.
 */
package com.m800.liveconnect.mobile.sdk.core.contact

import android.content.Context
import androidx.loader.app.LoaderManager
import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.logger.LiveConnectLogger
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectNotification
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectNotificationListener
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectPresence
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffAvailability
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaffStatus
import com.m800.liveconnect.mobile.sdk.core.util.DeviceUtil
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVisitorProfileUpdateStatus
import com.m800.sdk.core.contact.M800ContactFilter
import com.m800.sdk.core.contact.M800ContactListener
import com.m800.sdk.core.contact.M800ContactManager
import com.m800.sdk.core.contact.M800ContactPresence
import com.m800.sdk.core.contact.M800NativePhonebooksInfo
import com.m800.sdk.core.network.service.data.NoteData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * liveConnectCore must be a LiveConnectInternalCore; the cast in init throws ClassCastException
 * for any other LiveConnectCore.
 */
internal class LiveConnectContactManagerImpl(
    private val liveConnectCore: LiveConnectCore,
    private val contactManager: M800ContactManager,
    internal val logger: LiveConnectLogger
) : LiveConnectContactManager {
    internal val liveConnectContext: LiveConnectContext
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so notifyListener and unregisterListener can
     * remove entries from inside or right after forEach without a ConcurrentModificationException.
     */
    private val listeners = CopyOnWriteArrayList<WrapContactListener>()
    private val notificationListener: LiveConnectNotificationListener
    private val contactListener: M800ContactListener

    init {
        this.liveConnectContext = (liveConnectCore as LiveConnectInternalCore).liveConnectContext

        this.notificationListener = object : LiveConnectNotificationListener {
            // A batch may hold several notifications of one type; each is handled on its own, and
            // a bad entry only returns from handleNewNotification for that entry.
            override fun onNewNotification(type: String, datas: List<LiveConnectNotification>) {
                datas.forEach {
                    handleNewNotification(type, it)
                }
            }

            fun handleNewNotification(type: String, data: LiveConnectNotification) {
                when(type) {
                    "lc.staff.status.account" -> {
                        // A missing or non-String eid or account, or an account value that
                        // LiveConnectStaffStatus does not know, drops the notification without
                        // logging.
                        val eId = data.data["eid"] as? String ?: return
                        val account = data.data["account"] as? String ?: return
                        val accountStatus = LiveConnectStaffStatus.fromValue(account) ?: return
                        // Changes to the signed-in staff's own account are not forwarded. If there
                        // is no core instance for this serviceId or no current user, myEid is
                        // null, so the non-null eId never matches and the event is forwarded.
                        val myEid = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)?.authenticationManager?.currentUser?.eId
                        if(eId == myEid) return
                        notifyListener {
                            it.onStatusChanged(eId, accountStatus)
                        }
                    }

                    "lc.staff.updated.status" -> {
                        val eId = data.data["eid"] as? String ?: run {
                            logger.warn("[StaffStatusUpdated] no eid")
                            return
                        }
                        // Each missing field logs a warning and drops the event; status is read as
                        // a nested map holding the availability and presence strings.
                        val status = data.data["status"] as? Map<String, Any> ?: run {
                            logger.warn("[StaffStatusUpdated] no status")
                            return
                        }
                        val availability = status["availability"] as String? ?: run {
                            logger.warn("[StaffStatusUpdated] no availab")
                            return
                        }
                        val presenceText = status["presence"] as String? ?: run {
                            logger.warn("[StaffStatusUpdated] no presense")
                            return
                        }
                        // Unknown presence or availability values drop the event silently, unlike
                        // the missing-field cases above, which log first.
                        val presence = LiveConnectPresence.fromValue(presenceText) ?: return
                        val liveConnectAvailability = LiveConnectStaffAvailability.fromValue(availability) ?: return
                        notifyListener {
                            it.onPresenceChanged(eId, presence, liveConnectAvailability)
                        }
                    }
                    "lc.staff.updated.profile" -> {
                        val eId = data.data["eid"] as? String ?: return
                        val providers = LiveConnectContactProviderType.STAFF.value
                        // The profile has to be fetched before listeners can be told, so the fetch
                        // runs on a new IO-dispatcher scope created for each notification.
                        val scope =  CoroutineScope(Dispatchers.IO)
                        scope.launch {
                            getContactAndNotifyProfileChange(providers, listOf(eId), type)
                        }
                    }

                    "vpp.profile.updated" -> {
                        // eids is a list, so one notification can cover several visitor contacts.
                        val eids = data.data["eids"] as? List<String> ?: run {
                            logger.warn("[VisitorProfileUpdated] no eids")
                            return
                        }
                        val statusText = (data.data["status"] as? String) ?: run {
                            logger.warn("[VisitorProfileUpdated] no status")
                            return
                        }
                        val status = LiveConnectVisitorProfileUpdateStatus.fromValue(statusText) ?: run {
                            logger.warn("[VisitorProfileUpdated] unknown status=$statusText")
                            return
                        }
                        // ADDED only signals that something new exists and carries no ids, DELETED
                        // passes the ids straight through, and UPDATED refetches each profile.
                        when (status) {
                            LiveConnectVisitorProfileUpdateStatus.ADDED -> {
                                notifyListener {
                                    it.onNewContact()
                                }
                            }
                            LiveConnectVisitorProfileUpdateStatus.DELETED -> {
                                notifyListener {
                                    it.onDeleteContacts(eids)
                                }
                            }
                            LiveConnectVisitorProfileUpdateStatus.UPDATED -> {
                                val providers = LiveConnectContactProviderType.CUSTOMER.value
                                val scope =  CoroutineScope(Dispatchers.IO)
                                scope.launch {
                                    // Empty ids are dropped before the fetch; for example ["a",
                                    // "", "b"] becomes the filter eids "a,b".
                                    getContactAndNotifyProfileChange(providers,  eids.filter { it.isNotEmpty() }, type)
                                }
                            }
                        }
                    }
                    "lc.staff.created.profile" -> {
                        // eid only has to be present; onNewContact carries no id, so listeners
                        // must reload to find the new staff profile.
                        val eId = data.data["eid"] as? String ?: return
                        notifyListener {
                            it.onNewContact()
                        }
                    }
                    else -> { }
                }
            }

        }

        this.contactListener = object : M800ContactListener{
            // M800 presence is mapped by its raw value, and values LiveConnectPresence cannot map
            // are dropped; this overload of onPresenceChanged has no availability argument.
            override fun onPresenceChanged(eId: String, presence: M800ContactPresence) {
                LiveConnectPresence.fromValue(presence.value)?.let { value ->
                    notifyListener {
                        it.onPresenceChanged(eId, value)
                    }
                }

            }
        }

        // Notification registration happens only if a core instance exists for this serviceId at
        // construction time; otherwise none of the five types is ever delivered. The contact
        // listener is registered either way.
        val lsm = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)?.notificationManager
        lsm?.registerListener("lc.staff.status.account", notificationListener)
        lsm?.registerListener("lc.staff.updated.status", notificationListener)
        lsm?.registerListener("lc.staff.updated.profile", notificationListener)
        lsm?.registerListener("lc.staff.created.profile", notificationListener)
        lsm?.registerListener("vpp.profile.updated", notificationListener)
        this.contactManager.registerListener(contactListener)
    }

    /**
     * type is the providers string for the filter. Every contact returned produces one
     * onProfileChange call; a failed fetch is only logged and listeners hear nothing.
     */
    private fun getContactAndNotifyProfileChange(type: String, eids: List<String>, notifyType: String) {
        val filter = LiveConnectContactFilter(
            providers = type, eids = eids.joinToString(",")
        )

        // The two run blocks are independent, so if both contacts and err are non-null, listeners
        // are notified and the error is logged.
        getContacts(filter) { contacts, err ->
            contacts?.run {
                forEach { contact ->
                    notifyListener {
                        it.onProfileChange(contact)
                    }
                }
            }
            err?.run {
                logger.errorException(
                    "ContentValues",
                    "onNewNotification $notifyType, get contact failed",
                    this
                )
            }
        }
    }

    /**
     * Only contactId and note are copied into the request.
     */
    private fun makeNoteData(lcNoteData: LiveConnectNoteData): NoteData.CreateNoteRequest {
        val createNoteRequest = NoteData.CreateNoteRequest()
        createNoteRequest.contactId = lcNoteData.contactId
        createNoteRequest.note = lcNoteData.note
        return createNoteRequest
    }

    /**
     * Calls block on every listener that is still reachable, in registration order. Cleared
     * entries are collected first and removed after the loop.
     */
    private fun notifyListener(block: (LiveConnectContactListener) -> Unit) {
        // Allocated lazily so that the usual case, with no cleared entries, creates no list.
        var listenersToRemove: MutableList<WrapContactListener>? = null
        listeners.forEach {
            val listener = it.weakListener.get()
            if (listener == null) {
                if (listenersToRemove == null) {
                    listenersToRemove = ArrayList()
                }
                listenersToRemove?.add(it)
            } else {
                block(listener)
            }
        }
        listenersToRemove?.forEach {
            listeners.remove(it)
        }
    }

    /**
     * Result handling shared with the other single-contact calls: an error wins. Otherwise a
     * non-null contact is wrapped with this service's serviceId, and a null contact with no error
     * is reported as INVALID_DATA.
     */
    @JvmOverloads
    override fun createCustomerContact(profileData: LiveConnectCustomerContactProfileData,
                                       contactId: String?,
                                       callback: (liveConnectContact: LiveConnectContact?, err: Throwable?) -> Unit
    ) {
        val contactData = makeCustomerContactData(profileData)
        contactManager.createCustomerContact(contactData, contactId) { contact, err ->
            when {
                err != null -> callback(null, err)
                contact != null -> callback(LiveConnectContactImpl(contact, liveConnectContext.provision.serviceId), null)
                else -> callback(null , LiveConnectApiErrorException(LiveConnectError.INVALID_DATA))
            }
        }
    }

    override fun createNote(lcNote: LiveConnectNoteData, callback: (lcNote: LiveConnectNote?, err: Throwable?) -> Unit) {

        // The note request carries only contactId and note from lcNote.
        val noteData = makeNoteData(lcNote)
        contactManager.createNote(noteData) { note, err ->
            when {
                err != null -> callback(null, err)
                // A null note with no error becomes INVALID_DATA, the same as for contacts.
                note != null -> callback(LiveConnectNoteImpl(note), null)
                else -> callback(null , LiveConnectApiErrorException(LiveConnectError.INVALID_DATA))
            }
        }
    }

    override fun deleteCustomerContact(eIds: List<String>, callback: (isSuccess: Boolean?, err: Throwable?) -> Unit) {
        // The first result value is ignored; success means only that err was null.
        contactManager.deleteCustomerContact(eIds) { _, err ->
            when {
                err != null -> callback(false, err)
                else -> callback(true, null)
            }
        }
    }


    /**
     * deviceId is passed through unchanged, including null.
     */
    override fun deleteNativePhonebook(deviceId: String?, callback: (isSuccess: Boolean?, err: Throwable?) -> Unit) {
        contactManager.deleteNativePhonebook(deviceId) { _, err ->
            when {
                err != null -> callback(false, err)
                else -> callback(true, null)
            }
        }
    }

    /**
     * The profile data is converted by the same makeCustomerContactData used for create and merge.
     */
    override fun editCustomerContact(profileData: LiveConnectCustomerContactProfileData,
                                     callback: (liveConnectContact: LiveConnectContact?, err: Throwable?) -> Unit) {

        val updateProfileData = makeCustomerContactData(profileData)
        contactManager.editCustomerContact(updateProfileData) { contact, err ->
            when {
                err != null -> callback(null, err)
                contact != null -> callback(LiveConnectContactImpl(contact, liveConnectContext.provision.serviceId), null)
                else -> callback(null , LiveConnectApiErrorException(LiveConnectError.INVALID_DATA))
            }
        }
    }

    override fun editNativePhonebook(deviceId: String?, deviceName: String?, callback: (isSuccess: Boolean?, err: Throwable?) -> Unit) {
        // Same rule as delete: isSuccess is true exactly when no error came back.
        contactManager.editNativePhonbook(deviceId, deviceName) { _, err ->
            when {
                err != null -> callback(false, err)
               else -> callback(true, null)
            }
        }
    }

    /**
     * A lookup that finds nothing and reports no error reaches the caller as INVALID_DATA rather
     * than as a null contact.
     */
    override fun getContactByPstn(pstnNumber: String, callback: (liveConnectContact: LiveConnectContact?, err: Throwable?) -> Unit) {
        contactManager.getContactByPstn(pstnNumber) { contact, err ->
            when {
                err != null -> callback(null, err)
                contact != null -> callback(LiveConnectContactImpl(contact, liveConnectContext.provision.serviceId), null)
                else -> callback(null , LiveConnectApiErrorException(LiveConnectError.INVALID_DATA))
            }
        }
    }

    /**
     * Unlike the single-contact calls, a null list with no error is passed on as (null, null)
     * rather than as INVALID_DATA.
     */
    override fun getContacts(filter: LiveConnectContactFilter, callback: (contacts: List<LiveConnectContact>?, err: Throwable?) -> Unit) {

        filter.run {
            // Arguments are positional, so their order must match the M800ContactFilter
            // constructor; reordering fields here silently puts values into the wrong filter
            // fields.
            val contactFilter = M800ContactFilter(providers,
                offset,
                limit,
                search,
                sort,
                eids,
                hasPhones,
                dids,
                accountStatus,
                directRoute,
                botType)
            contactManager.getContacts(contactFilter) { contacts, err ->
                when {
                    err != null -> callback(null, err)
                    else -> callback(contacts?.map { LiveConnectContactImpl(it, liveConnectContext.provision.serviceId) }, null)
                }
            }
        }
    }

    override fun getDisplayInfo(eIds: List<String>, callback: (contacts: Map<String, LiveConnectDisplayInfo?>?, err: Throwable?) -> Unit) {
        contactManager.getDisplayInfo(eIds) { contacts, err ->
            when {
                err != null -> callback(null, err)
                // Keys are kept, and each value is wrapped in LiveConnectDisplayInfoIImpl; a null
                // map with no error becomes INVALID_DATA.
                contacts != null -> callback(contacts.mapValues {
                        value -> LiveConnectDisplayInfoIImpl(value.value)
                }, null)
                else -> callback(null , LiveConnectApiErrorException(LiveConnectError.INVALID_DATA))
            }
        }
    }

    override fun getLocalNativePhonebooks(context: Context,
                                          loaderManager: LoaderManager,
                                          progresscallback: (synced: Int, total: Int) -> Unit,
                                          callback: (nativeContacts: List<LiveConnectContact>?, err: Throwable?) -> Unit) {
        // Progress counts are forwarded unchanged.
        contactManager.getLocalNativePhonebooks(context, loaderManager, {
            synced: Int, total: Int -> progresscallback(synced, total )
        }, {
            // The result and the error are forwarded together, without the error-first choice the
            // other methods make.
            contacts, err -> callback(contacts?.map { LiveConnectContactImpl(it, liveConnectContext.provision.serviceId) }, err)
        })
    }

    override fun getNativePhonebooksInfo(callback: (nativeContact: LiveConnectNativeContact?, err: Throwable?) -> Unit) {
        contactManager.getNativePhonebooksInfo {
            nativeContact: M800NativePhonebooksInfo?, err: Throwable? ->
            when {
                err != null -> callback(null, err)
                else -> callback(nativeContact?.let {
                    // deviceId comes from the default core instance, not the one for this
                    // serviceId, and may be null.
                    LiveConnectNativeContactImpl(it, LiveConnectCore.getDefaultInstance()?.deviceId) }, null)
            }
        }
    }

    override fun getNotes(
        contactId: String?,
        offset: Int?,
        limit: Int?,
        callback: (liveConnectNote: List<LiveConnectNote>?, err: Throwable?) -> Unit
    ) {
        // offset and limit are passed through as given, null included; a null note list with no
        // error reaches the caller as null.
        contactManager.getNotes(contactId, offset, limit) { notes, err ->
            when {
                err != null -> callback(null, err)
                else -> callback(notes?.map { LiveConnectNoteImpl(data = it) }, null)
            }
        }
    }

    override fun mergeCustomerContact(profileData: LiveConnectCustomerContactProfileData,
                                      callback: (contact: LiveConnectContact?, err: Throwable?) -> Unit) {
        // Merge converts and maps results exactly like create and edit.
        val lcProfileData = makeCustomerContactData(profileData)
        contactManager.mergeCustomerContact(lcProfileData) { contact, err ->
            when {
                err != null -> callback(null, err)
                contact != null -> callback(LiveConnectContactImpl(contact, liveConnectContext.provision.serviceId), null)
                else -> callback(null , LiveConnectApiErrorException(LiveConnectError.INVALID_DATA))
            }
        }
    }

    override fun registerListener(listener: LiveConnectContactListener) {
        // Duplicates are detected by equality with the listener currently held by each wrapper, so
        // registering the same listener twice adds it only once.
        if(listeners.any { it.weakListener.get() == listener} ) {
            return
        }
        val wrappedListener = WrapContactListener(listener, logger)
        listeners.add(wrappedListener)
        // The wrapper is added both to the local list, which is used for notification-driven
        // events, and to contactManager, which delivers M800 contact events to it directly.
        contactManager.registerListener(wrappedListener)
    }

    override fun shareContact(contactId: String,
                              targetStaffs: List<String>,
                              callback: (isSuccess: Boolean?, err: Throwable?) -> Unit) {
        // Share and unshare report success only by the absence of an error.
        contactManager.shareContact(contactId, targetStaffs) { _, err ->
            when {
                err != null -> callback(false, err)
                else -> callback(true, null)
            }
        }
    }

    override fun syncNativeContacts(context: Context,
                                    loaderManager: LoaderManager,
                                    callback: (isSuccess: Boolean?, err: Throwable?) -> Unit) {
        // The device id comes from the default core instance; without it the sync is not attempted
        // and the caller gets INVALID_DATA.
        val default =  LiveConnectCore.getDefaultInstance()
        val deviceId = default?.deviceId
        val deviceName = DeviceUtil.getDeviceName(context)
        if (deviceId != null) {
            // callback is handed to contactManager unchanged, so its result and error come
            // straight from the sync.
            contactManager.syncNativeContacts(context, loaderManager, deviceId, deviceName, callback)
        } else {
            callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA))
        }
    }

    override fun transferContact(targetStaff: String,
                                 contactIds: List<String>,
                                 callback: (isSuccess: Boolean?, err: Throwable?) -> Unit) {
        // Transfer follows the same success rule: true exactly when err is null.
        contactManager.transferContact(targetStaff, contactIds) { _, err ->
            when {
                err != null -> callback(false, err)
                else -> callback(true, null)
            }
        }
    }

    override fun unregisterListener(listener: LiveConnectContactListener) {
        var listenerToRemove: MutableList<WrapContactListener>? = null
        // A matching wrapper is removed from both the local list and contactManager. Cleared
        // wrappers are removed only from the local list.
        listeners.forEach {
            val registered = it.weakListener.get()
            if(registered == listener) {
                listeners.remove(it)
                contactManager.unregisterListener(it)
            } else if (registered == null) {
                if (listenerToRemove == null) {
                    listenerToRemove = ArrayList()
                }
                listenerToRemove?.add(it)
            }
        }
        listenerToRemove?.forEach {
            listeners.remove(it)
        }

    }

    override fun unshareContact(contactId: String,
                                targetStaffs: List<String>,
                                callback: (isSuccess: Boolean?, err: Throwable?) -> Unit) {
        // targetStaffs is passed through unchanged; the reported result ignores the first callback
        // value.
        contactManager.unshareContact(contactId, targetStaffs) { _, err ->
            when {
                err != null -> callback(false, err)
                else -> callback(true, null)
            }
        }
    }
}
