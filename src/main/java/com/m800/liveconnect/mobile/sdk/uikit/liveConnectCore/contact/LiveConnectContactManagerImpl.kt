/*
 * Adapts a lower-level contact manager to the LiveConnectContactManager interface, and turns
 * server push notifications into contact listener events. Each public operation forwards to
 * contactManager and rewraps the result for its callback: contacts become LiveConnectContactImpl
 * tagged with the provisioned serviceId, and notes and display info get their own wrappers.
 * Listeners are kept as WrapContactListener entries in a shared copy-on-write list, and each entry
 * is also registered with contactManager. notificationListener and contactListener send their
 * events out through notifyListener, which walks that list. init registers both sources, and no
 * listener exists at that point, so any event before the first registerListener reaches no one.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.contact

import android.content.Context
import androidx.loader.app.LoaderManager
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.contact.LiveConnectContactFilter
import com.m800.sdk.core.contact.LiveConnectContactImpl
import com.m800.sdk.core.contact.LiveConnectContactListener
import com.m800.sdk.core.contact.LiveConnectContactManager
import com.m800.sdk.core.contact.LiveConnectContactProviderType
import com.m800.sdk.core.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.contact.LiveConnectDisplayInfo
import com.m800.sdk.core.contact.LiveConnectDisplayInfoIImpl
import com.m800.sdk.core.contact.LiveConnectNativeContact
import com.m800.sdk.core.contact.LiveConnectNativeContactImpl
import com.m800.sdk.core.contact.LiveConnectNote
import com.m800.sdk.core.contact.LiveConnectNoteData
import com.m800.sdk.core.contact.LiveConnectNoteImpl
import com.m800.sdk.core.contact.M800ContactFilter
import com.m800.sdk.core.contact.M800ContactListener
import com.m800.sdk.core.contact.M800ContactManager
import com.m800.sdk.core.contact.M800ContactPresence
import com.m800.sdk.core.contact.M800ValidationError
import com.m800.sdk.core.contact.MaaiiConnectContactAssociateType
import com.m800.sdk.core.contact.MaaiiConnectContactAssociatedDetail
import com.m800.sdk.core.contact.makeCustomerContactData
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.network.noti.LiveConnectNotification
import com.m800.sdk.core.network.noti.LiveConnectNotificationListener
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.network.service.data.NoteData
import com.m800.sdk.core.staff.LiveConnectPresence
import com.m800.sdk.core.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.staff.LiveConnectStaffStatus
import com.m800.sdk.core.internal.util.LiveConnectDeviceUtil
import com.m800.sdk.core.visitor.LiveConnectVisitorProfileUpdateStatus
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * contactManager does every network and device operation. liveConnectCore is only read once, to
 * obtain the context holding the serviceId.
 */
class LiveConnectContactManagerImpl(
    private val liveConnectCore: LiveConnectCore,
    private val contactManager: M800ContactManager,
    private val logger: LiveConnectLogger
) : LiveConnectContactManager {

    /**
     * The cast throws ClassCastException when liveConnectCore is not a LiveConnectInternalCore, so
     * construction requires an internal core. provision.serviceId from this context is used both
     * to find the core instance for notifications and to tag every wrapped contact.
     */
    private val liveConnectContext: LiveConnectContext =
        (liveConnectCore as LiveConnectInternalCore).liveConnectContext

    /**
     * CopyOnWriteArrayList iterators walk a snapshot. That is why unregisterListener and
     * notifyListener can remove entries inside their forEach loops, and why notifications
     * delivered from the IO coroutines below can share the list with registration calls.
     */
    private val listeners = CopyOnWriteArrayList<WrapContactListener>()

    /**
     * Handles the five notification types registered in init. The type applies to the whole batch,
     * but each item is parsed on its own. When a required field is missing, the item is logged
     * where shown and return@forEach skips only that item, so the rest of datas is still
     * processed.
     */
    private val notificationListener = object : LiveConnectNotificationListener {
        override fun onNewNotification(
            type: String,
            datas: List<LiveConnectNotification>
        ) {
            datas.forEach { data ->
                when (type) {
                    "lc.staff.updated.status" -> {
                        // Staff presence update: the payload needs an eid plus a status map that
                        // carries availability and presence strings. For example, {eid: e1,
                        // status: {presence: p, availability: a}} yields onPresenceChanged(e1, P,
                        // A), provided both strings match an enum value.
                        val eid = data.data["eid"] as? String ?: run {
                            logger.warn("[StaffStatusUpdated] no eid")
                            return@forEach
                        }
                        val statusData = data.data["status"] as? Map<String, Any> ?: run {
                            logger.warn("[StaffStatusUpdated] no status")
                            return@forEach
                        }
                        val availability = statusData["availability"] as String? ?: run {
                            logger.warn("[StaffStatusUpdated] no availab")
                            return@forEach
                        }
                        val presence = statusData["presence"] as String? ?: run {
                            logger.warn("[StaffStatusUpdated] no presense")
                            return@forEach
                        }
                        // A value that maps to no enum constant drops the item without a log line,
                        // unlike the missing-field checks above.
                        val presence1 = LiveConnectPresence.fromValue(presence) ?: return@forEach
                        val availability1 =
                            LiveConnectStaffAvailability.fromValue(availability) ?: return@forEach
                        notifyListener { it.onPresenceChanged(eid, presence1, availability1) }
                    }
                    "lc.staff.status.account" -> {
                        // Account status change: eid and account are required, and account must
                        // map to a LiveConnectStaffStatus. If any of these fails, the item is
                        // ignored without logging.
                        val eid = data.data["eid"] as? String ?: return@forEach
                        val status = data.data["account"] as? String ?: return@forEach
                        val staffStatus = LiveConnectStaffStatus.fromValue(status) ?: return@forEach

                        // Status changes of the signed-in user are not forwarded
                        val currentEId: String? = LiveConnectCore.getInstance(
                           liveConnectContext.provision.serviceId
                        )?.authenticationManager?.getCurrentUser()?.eId
                        // The current user is looked up on every notification rather than cached,
                        // so the comparison reflects whoever is signed in at that moment. When
                        // there is no core instance for this serviceId, or no current user, there
                        // is nothing to compare with, and every account change is forwarded.
                        if (currentEId != null) {
                            if (eid != currentEId) {
                                notifyListener {
                                    it.onStatusChanged(
                                        eid,
                                        staffStatus
                                    )
                                }
                            }
                        } else {
                            notifyListener { it.onStatusChanged(eid, staffStatus) }
                        }
                    }
                    "lc.staff.updated.profile" -> {
                        // Staff profile update: only the eid is read from the payload. The fresh
                        // profile is fetched from contactManager, restricted to the STAFF
                        // provider, and each returned contact is sent as onProfileChange.
                        val eid = data.data["eid"] as? String ?: return@forEach
                        val validProviderValues = listOf(
                            LiveConnectContactProviderType.STAFF.value
                        )
                        // The fetch runs in a new coroutine on the IO dispatcher, so this callback
                        // does not wait for the network. Separate notifications start separate
                        // fetches, and their results have no guaranteed order.
                        CoroutineScope(Dispatchers.IO).launch {
                            getContactAndNotifyProfileChange(
                                providers = validProviderValues.joinToString(separator = ","),
                                eids = listOf(eid),
                                type = type
                            )
                        }
                    }
                    "vpp.profile.updated" -> {
                        // Visitor profile change: the payload carries an eids list and a status
                        // string. A status that LiveConnectVisitorProfileUpdateStatus does not
                        // recognise is logged and the item is skipped.
                        val eids = data.data["eids"] as? List<String> ?: run {
                            logger.warn("[VisitorProfileUpdated] no eids")
                            return@forEach
                        }
                        val status = data.data["status"] as? String ?: run {
                            logger.warn("[VisitorProfileUpdated] no status")
                            return@forEach
                        }
                        val status1 = LiveConnectVisitorProfileUpdateStatus.fromValue(status) ?: run {
                            logger.warn("[VisitorProfileUpdated] unknown status=$status")
                            return@forEach
                        }
                        // ADDED sends onNewContact, which carries no ids. DELETED passes the eids
                        // list exactly as received. UPDATED refetches the profiles. Any other
                        // status reaches the empty else branch and produces no event.
                        when (status1) {
                            LiveConnectVisitorProfileUpdateStatus.ADDED -> {
                                notifyListener { it.onNewContact() }
                            }
                            LiveConnectVisitorProfileUpdateStatus.DELETED -> {
                                notifyListener { it.onDeleteContacts(eids) }
                            }
                            LiveConnectVisitorProfileUpdateStatus.UPDATED -> {
                                // Updated visitor profiles are searched under both provider values
                                // listed here. They are sent to the filter as one comma-joined
                                // string.
                                val validProviderValues = listOf(
                                    LiveConnectContactProviderType.CUSTOMER.value,
                                    LiveConnectContactProviderType.SALES_FORCE.value
                                )
                                // Empty ids are dropped before the fetch, so ["v1", ""] queries
                                // only "v1".
                                CoroutineScope(Dispatchers.IO).launch {
                                    getContactAndNotifyProfileChange(
                                        providers = validProviderValues.joinToString(separator = ","),
                                        eids = eids.filter { it.isNotEmpty() },
                                        type = type
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }
                    "lc.staff.created.profile" -> {
                        // Staff creation: the eid only decides whether the item is valid.
                        // onNewContact itself carries no id.
                        val eid = data.data["eid"] as? String ?: return@forEach
                        notifyListener { it.onNewContact() }
                    }
                }
            }
        }
    }

    /**
     * Bridges presence events raised by contactManager. The lower-level presence is converted
     * through its value string, and a value with no LiveConnectPresence match is dropped. This
     * path passes no availability, unlike the staff status notification.
     */
    private val contactListener = object : M800ContactListener {
        override fun onPresenceChanged(eId: String, presence: M800ContactPresence) {
            LiveConnectPresence.fromValue(presence.value)?.let {
                notifyListener { listener -> listener.onPresenceChanged(eId, it) }
            }
        }
    }

    /**
     * Notification registration needs a core instance for this serviceId. When getInstance returns
     * null, no notification is ever handled, but contactListener is still registered below. The
     * five type strings must match the branches in notificationListener, which ignores any other
     * type.
     */
    init {
        LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)
            ?.notificationManager?.apply {
                registerListener(
                    "lc.staff.status.account",
                    notificationListener
                )
                registerListener(
                    "lc.staff.updated.status",
                    notificationListener
                )
                registerListener(
                    "lc.staff.updated.profile",
                    notificationListener
                )
                registerListener(
                    "lc.staff.created.profile",
                    notificationListener
                )
                registerListener(
                    "vpp.profile.updated",
                    notificationListener
                )
            }
        contactManager.registerListener(contactListener)
    }

    /**
     * Re-reads contacts for the given providers and ids through getContacts and reports each one
     * as a profile change. With eids ["e1", "e2"], the filter receives eids "e1,e2". All other
     * filter fields keep whatever defaults LiveConnectContactFilter declares.
     */
    private fun getContactAndNotifyProfileChange(
        providers: String,
        eids: List<String>,
        type: String
    ) {
        val filterData = LiveConnectContactFilter(
            providers = providers,
            eids = eids.joinToString(separator = ",")
        )
        // getContacts reports either a list or an error, so at most one of the two blocks below
        // does any work. A failed fetch is only logged, and listeners hear nothing about it.
        getContacts(filterData) { contacts, error ->
            contacts?.forEach { contact ->
                notifyListener { it.onProfileChange(contact) }
            }
            if (error != null) {
                logger.errorException("ContentValues", "onNewNotification $type, get contact failed", error)
            }
        }
    }

    /**
     * Callback order used by the single-result methods in this class: an error is passed through
     * with a null result. Otherwise, a returned contact is wrapped with the serviceId. A success
     * that carries no contact is reported as LiveConnectApiErrorException(INVALID_DATA), so the
     * caller never receives two nulls.
     */
    override fun cloneContact(
        cloneContactEid: String,
        callback: (contact: LiveConnectContact?, error: Throwable?) -> Unit
    ) {
        contactManager.cloneContact(cloneContactEid) { contact, error ->
            if (error != null) {
                callback.invoke(null, error)
                return@cloneContact
            }
            if (contact != null) {
                callback.invoke(
                    LiveConnectContactImpl(
                        contact,
                        liveConnectContext.provision.serviceId
                    ), null)
            } else {
                callback.invoke(
                    null,
                    LiveConnectApiErrorException(LiveConnectError.INVALID_DATA)
                )
            }
        }
    }

    /**
     * The profile is converted with makeCustomerContactData before sending. Field validation
     * errors travel in the middle argument: on error, errList is passed along with the error. On
     * success, and in the INVALID_DATA case, that argument is null.
     */
    override fun createCustomerContact(
        profileData: LiveConnectCustomerContactProfileData,
        contactId: String?,
        callback: (
            data: LiveConnectContact?,
            errors: List<M800ValidationError>?,
            error: Throwable?
        ) -> Unit
    ) {
        contactManager.createCustomerContact(
            makeCustomerContactData(profileData),
            contactId
        ) { contact, errList, error ->
            if (error != null) {
                callback.invoke(null, errList, error)
                return@createCustomerContact
            }
            if (contact != null) {
                callback.invoke(
                    LiveConnectContactImpl(
                        contact,
                        liveConnectContext.provision.serviceId
                    ), null, null)
            } else {
                callback.invoke(
                    null,
                    null,
                    LiveConnectApiErrorException(LiveConnectError.INVALID_DATA)
                )
            }
        }
    }

    /**
     * Overload without the contactId argument; it forwards null as the contactId.
     */
    fun createCustomerContact(
        data: LiveConnectCustomerContactProfileData,
        function: (LiveConnectContact?, List<M800ValidationError>?, Throwable?) -> Unit
    ) {
        createCustomerContact(data, null, function)
    }

    override fun createNote(
        lcNote: LiveConnectNoteData,
        callback: (data: LiveConnectNote?, error: Throwable?) -> Unit
    ) {
        // The request is built by makeNoteData. The callback follows the same error, wrap or
        // INVALID_DATA order as the contact methods, with LiveConnectNoteImpl as the wrapper.
        val sendData = makeNoteData(noteData = lcNote)
        contactManager.createNote(sendData) { note, error ->
            if (error != null) {
                callback.invoke(null, error)
                return@createNote
            }
            if (note != null) {
                callback.invoke(LiveConnectNoteImpl(note), null)
            } else {
                callback.invoke(
                    null,
                    LiveConnectApiErrorException(LiveConnectError.INVALID_DATA)
                )
            }
        }
    }

    override fun deleteCustomerContact(
        eIds: List<String>,
        providerType: String,
        callback: (isDeleted: Boolean, error: Throwable?) -> Unit
    ) {
        // The isDeleted flag from contactManager is not consulted. A call that ends without an
        // error reports true, and any error reports false.
        contactManager.deleteCustomerContact(eIds, providerType) { isDeleted, error ->
            if (error != null) {
                callback.invoke(false, error)
                return@deleteCustomerContact
            }
            callback.invoke(true, null)
        }
    }

    override fun deleteNativePhonebook(
        deviceId: String?,
        callback: (isDeleted: Boolean, error: Throwable?) -> Unit
    ) {
        // The outcome is derived only from whether an error arrived, as in deleteCustomerContact.
        contactManager.deleteNativePhonebook(deviceId) { isDeleted, error ->
            if (error != null) {
                callback.invoke(false, error)
                return@deleteNativePhonebook
            }
            callback.invoke(true, null)
        }
    }

    override fun editCustomerContact(
        profileData: LiveConnectCustomerContactProfileData,
        callback: (
            contact: LiveConnectContact?,
            errors: List<M800ValidationError>?,
            error: Throwable?
        ) -> Unit
    ) {
        // Same contract as createCustomerContact: validation errors accompany a failure. A
        // successful edit returns the wrapped contact with both error arguments null.
        contactManager.editCustomerContact(
            makeCustomerContactData(profileData)
        ) { contact, errors, error ->
            if (error != null) {
                callback.invoke(null, errors, error)
                return@editCustomerContact
            }
            if (contact != null) {
                callback.invoke(
                    LiveConnectContactImpl(
                        contact,
                        liveConnectContext.provision.serviceId
                    ),
                    null,
                    null
                )
            } else {
                callback.invoke(
                    null,
                    null,
                    LiveConnectApiErrorException(LiveConnectError.INVALID_DATA)
                )
            }
        }
    }

    override fun editNativePhonebook(
        deviceId: String?,
        deviceName: String?,
        callback: (isSuccess: Boolean, error: Throwable?) -> Unit
    ) {
        // isSuccess from contactManager is not read; success means only that no error arrived.
        contactManager.editNativePhonbook(deviceId, deviceName) { isSuccess, error ->
            if (error != null) {
                callback.invoke(false, error)
                return@editNativePhonbook
            }
            callback.invoke(true, null)
        }
    }

    override fun getContactAssociatedDetail(
        contactId: String,
        associateType: MaaiiConnectContactAssociateType,
        callback: (data: MaaiiConnectContactAssociatedDetail?, error: Throwable?) -> Unit
    ) {
        // Unlike the other lookups, the result and error are forwarded untouched. There is no
        // wrapping and no INVALID_DATA substitution, so a null detail with no error reaches the
        // caller as it is.
        contactManager.getContactAssociatedDetail(
            contactId,
            associateType
        ) { contactAssociatedDetail, error ->
            callback.invoke(contactAssociatedDetail, error)
        }
    }

    override fun getContactByPstn(
        pstnNumber: String,
        callback: (contact: LiveConnectContact?, error: Throwable?) -> Unit
    ) {
        // Looks up a single contact by phone number. A lookup that returns no contact and no error
        // reaches the caller as INVALID_DATA, not as an empty result.
        contactManager.getContactByPstn(pstnNumber) { contact, error ->
            if (error != null) {
                callback.invoke(null, error)
                return@getContactByPstn
            }
            if (contact != null) {
                callback.invoke(
                    LiveConnectContactImpl(
                        contact,
                        liveConnectContext.provision.serviceId
                    ),
                    null
                )
            } else {
                callback.invoke(
                    null,
                    LiveConnectApiErrorException(LiveConnectError.INVALID_DATA)
                )
            }
        }
    }

    override fun getContacts(
        filter: LiveConnectContactFilter,
        callback: (data: List<LiveConnectContact>?, error: Throwable?) -> Unit
    ) {
        // Copies each public filter field into the lower-level filter one to one. A field added to
        // LiveConnectContactFilter has no effect until it is copied here as well.
        val filter1 = M800ContactFilter(
            providers = filter.providers,
            offset = filter.offset,
            limit = filter.limit,
            search = filter.search,
            sort = filter.sort,
            eids = filter.eids,
            hasPhones = filter.hasPhones,
            dids = filter.dids,
            accountStatus = filter.accountStatus,
            directRoute = filter.directRoute,
            botType = filter.botType
        )
        contactManager.getContacts(filter1) { contacts, error ->
            if (error != null) {
                callback.invoke(null, error)
                return@getContacts
            }
            // A null list with no error is passed on as null with no error, unlike the
            // single-result methods, which turn a missing result into INVALID_DATA. Each contact
            // is wrapped with the serviceId.
            val list = contacts?.map {
                LiveConnectContactImpl(
                    it,
                    liveConnectContext.provision.serviceId
                )
            }
            callback.invoke(list, null)
        }
    }

    override fun getDisplayInfo(
        eIds: List<String>,
        callback: (data: Map<String, LiveConnectDisplayInfo>?, error: Throwable?) -> Unit
    ) {
        contactManager.getDisplayInfo(eIds) { datas, error ->
            if (error != null) {
                callback.invoke(null, error)
                return@getDisplayInfo
            }
            if (datas != null) {
                // mapValues keeps the keys returned by contactManager and wraps only the values.
                // For example, {e1: info} arrives as {e1: LiveConnectDisplayInfoIImpl(info)}.
                callback.invoke(datas.mapValues { array ->
                    LiveConnectDisplayInfoIImpl(array.value)
                }, null)
            } else {
                callback.invoke(
                    null,
                    LiveConnectApiErrorException(LiveConnectError.INVALID_DATA)
                )
            }
        }
    }

    override fun getLocalNativePhonebooks(
        context: Context,
        loaderManager: LoaderManager,
        progresscallback: (Int, Int) -> Unit,
        callback: (data: List<LiveConnectContact>?, error: Throwable?) -> Unit
    ) {
        // progresscallback is handed straight to contactManager, so its two Int arguments arrive
        // exactly as that layer reports them.
        contactManager.getLocalNativePhonebooks(
            context,
            loaderManager,
            progresscallback
        ) { contact, error ->
            contact?.map {
                // The safe call leaves a null list null, and let passes either the mapped list or
                // null on to the caller.
                LiveConnectContactImpl(it, liveConnectContext.provision.serviceId)
            }.let {
                callback.invoke(it, null)
            }
        }
    }

    override fun getNativePhonebooksInfo(
        callback: (data: LiveConnectNativeContact?, error: Throwable?) -> Unit
    ) {
        contactManager.getNativePhonebooksInfo { info, error ->
            if (error != null) {
                callback.invoke(null, error)
                return@getNativePhonebooksInfo
            }
            // The device id comes from the default core instance, not the instance for this
            // serviceId, and it is null when no default instance exists. A null info yields a null
            // result with no error.
            val deviceId = LiveConnectCore.getDefaultInstance()?.deviceId
            callback.invoke(
                info?.let {
                    LiveConnectNativeContactImpl(
                        it,
                        deviceId
                    )
                },
                null
            )
        }
    }

    override fun getNotes(
        contactId: String?,
        offset: Int?,
        limit: Int?,
        callback: (data: List<LiveConnectNote>?, error: Throwable?) -> Unit
    ) {
        // contactId, offset and limit are passed on unchanged. A null notes list becomes a null
        // result, and each note is wrapped in LiveConnectNoteImpl.
        contactManager.getNotes(contactId, offset, limit) { notes, error ->
            if (error != null) {
                callback.invoke(null, error)
                return@getNotes
            }
            callback.invoke(notes?.map {
                LiveConnectNoteImpl(it)
            }, null)
        }
    }

    override fun linkSalesForceContact(
        eId: String,
        data: ContactData.LinkContactData,
        callback: (LiveConnectContact?, Throwable?) -> Unit
    ) {
        // data is sent unchanged. The returned contact comes back wrapped, or as INVALID_DATA when
        // none is returned.
        contactManager.linkSalesForceContact(eId, data) { contact, error ->
            if (error != null) {
                callback.invoke(null, error)
                return@linkSalesForceContact
            }
            if (contact != null) {
                callback.invoke(
                    LiveConnectContactImpl(contact, liveConnectContext.provision.serviceId), null)
            } else {
                callback.invoke(
                    null,
                    LiveConnectApiErrorException(LiveConnectError.INVALID_DATA)
                )
            }
        }
    }

    override fun mergeCustomerContact(
        profileData: LiveConnectCustomerContactProfileData,
        callback: (data: LiveConnectContact?, error: Throwable?) -> Unit
    ) {
        // The profile is converted with makeCustomerContactData, as in create and edit. This
        // callback has no validation-error argument, so only the contact and the error reach the
        // caller.
        contactManager.mergeCustomerContact(
            makeCustomerContactData(profileData)
        ) { contact, error ->
            if (error != null) {
                callback.invoke(null, error)
                return@mergeCustomerContact
            }
            if (contact != null) {
                callback.invoke(
                    LiveConnectContactImpl(
                        contact,
                        liveConnectContext.provision.serviceId
                    ),
                    null
                )
            } else {
                callback.invoke(
                    null,
                    LiveConnectApiErrorException(LiveConnectError.INVALID_DATA)
                )
            }
        }
    }

    /**
     * Registration happens at most once per listener. If a wrapper's live referent equals the new
     * listener, the call returns early. Otherwise a new wrapper is stored locally and registered
     * with contactManager, so the listener receives both what contactManager dispatches and the
     * events sent through notifyListener.
     */
    override fun registerListener(listener: LiveConnectContactListener) {
        listeners.find {
            it.weakListener.get() == listener
        }?.let {
            return
        }
        val wrapListener = WrapContactListener(listener, logger)
        listeners.add(wrapListener)
        contactManager.registerListener(wrapListener)
    }

    override fun shareContact(
        contactId: String,
        targetStaffs: List<String>,
        callback: (isSuccess: Boolean, error: Throwable?) -> Unit
    ) {
        // Success is inferred from the absence of an error; the isSuccess value from
        // contactManager is not used.
        contactManager.shareContact(contactId, targetStaffs) { isSuccess, error ->
            if (error != null) {
                callback.invoke(false, error)
                return@shareContact
            }
            callback.invoke(true, null)
        }
    }

    override fun syncNativeContacts(
        context: Context,
        loaderManager: LoaderManager,
        callback: ((isSuccess: Boolean, error: Throwable?) -> Unit)
    ) {
        // deviceName comes from the Android context. When the default instance or its device id is
        // missing, no sync starts and callback is never called.
        val deviceId = LiveConnectCore.getDefaultInstance()?.deviceId
        val deviceName = LiveConnectDeviceUtil.getDeviceName(context)
        deviceId?.let {
            // callback is handed to contactManager directly, so its flag and error are exactly
            // what that layer reports.
            contactManager.syncNativeContacts(
                context,
                loaderManager,
                it,
                deviceName,
                callback
            )
        }
    }

    override fun transferContact(
        targetStaff: String,
        contactIds: List<String>,
        callback: (isSuccess: Boolean, error: Throwable?) -> Unit
    ) {
        // As with shareContact, any result without an error is reported as true.
        contactManager.transferContact(targetStaff, contactIds) { isSuccess, error ->
            if (error != null) {
                callback.invoke(false, error)
                return@transferContact
            }
            callback.invoke(true, null)
        }
    }

    override fun unlinkSalesForceContact(
        unlinkExtContactEid: String,
        unlinkSfContactEid: String,
        callback: (LiveConnectContact?, Throwable?) -> Unit
    ) {
        // Both ids are passed to contactManager in the order received. The returned contact is
        // wrapped with the serviceId, or replaced by INVALID_DATA when absent.
        contactManager.unlinkSalesForceContact(
            unlinkExtContactEid,
            unlinkSfContactEid
        ) { contact, error ->
            if (error != null) {
                callback.invoke(null, error)
                return@unlinkSalesForceContact
            }
            if (contact != null) {
                callback.invoke(
                    LiveConnectContactImpl(contact, liveConnectContext.provision.serviceId), null)
            } else {
                callback.invoke(
                    null,
                    LiveConnectApiErrorException(LiveConnectError.INVALID_DATA)
                )
            }
        }
    }

    /**
     * Removes the wrapper for this listener and also purges wrappers whose listener was already
     * collected. Removed wrappers are also unregistered from contactManager.
     */
    override fun unregisterListener(listener: LiveConnectContactListener) {
        // delete is created lazily, so a scan that finds no collected listeners allocates nothing.
        var delete: ArrayList<WrapContactListener>? = null
        listeners.forEach{
            val l = it.weakListener.get()
            if (l == listener) {
                // Removing inside forEach does not disturb the loop, because the iteration runs
                // over a snapshot. The scan continues to the end so that all collected wrappers
                // are also found.
                listeners.remove(it)
                contactManager.unregisterListener(it)
            } else if (l == null) {
                if (delete == null) {
                    delete = ArrayList()
                }
                delete?.add(it)
            }
        }
        // Collected wrappers are removed after the scan and are also unregistered from
        // contactManager.
        delete?.forEach{
            listeners.remove(it)
            contactManager.unregisterListener(it)
        }
    }

    override fun unshareContact(
        contactId: String,
        targetStaffs: List<String>,
        callback: (isSuccess: Boolean, error: Throwable?) -> Unit
    ) {
        // Reports true whenever no error arrives, like shareContact.
        contactManager.unshareContact(contactId, targetStaffs) { isSuccess, error ->
            if (error != null) {
                callback.invoke(false, error)
                return@unshareContact
            }
            callback.invoke(true, null)
        }
    }

    /**
     * Copies only contactId and note into a new request; any other request fields keep their
     * defaults.
     */
    private fun makeNoteData(noteData: LiveConnectNoteData): NoteData.CreateNoteRequest {
        val sendData = NoteData.CreateNoteRequest()
        sendData.contactId = noteData.contactId
        sendData.note = noteData.note
        return sendData
    }

    /**
     * Calls block for every wrapper whose listener is still reachable, in registration order.
     * Wrappers whose listener is gone are collected during the scan and removed from listeners
     * afterwards.
     */
    private fun notifyListener(block: (LiveConnectContactListener) -> Unit) {
        var delete: ArrayList<WrapContactListener>? = null
        listeners.forEach{
            val l = it.weakListener.get()
            if (l != null) {
                // l is a strong local reference, so the listener stays reachable for the whole
                // call.
                block.invoke(l)
            } else {
                if (delete == null) {
                    delete = ArrayList()
                }
                delete?.add(it)
            }
        }
        delete?.forEach{
            listeners.remove(it)
        }
    }
}
