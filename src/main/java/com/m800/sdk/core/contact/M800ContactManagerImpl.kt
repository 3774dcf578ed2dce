/*
 * Implements the contact manager by turning each public call into one REST request: it launches a
 * coroutine on the IO dispatcher, gets the ContactService from the internal core, wraps the
 * caller's lambda in a matching response callback that carries m800Context, and enqueues the call.
 * The result then arrives later through that callback. Presence updates take a separate path. The
 * constructor registers a notification listener for "p_stat" events, which reads each eid and
 * status and passes them to the registered contact listeners. Those listeners are held as weak
 * references in a copy-on-write list that the notify, register and unregister methods share, and
 * each of these prunes cleared entries. Reading the native phonebook is handed to a sync manager
 * found at construction time.
 */
package com.m800.sdk.core.contact

import android.content.Context
import androidx.loader.app.LoaderManager
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800BaseManager
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.network.service.ContactService
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.network.service.data.NoteData
import com.m800.sdk.core.noti.M800Notification
import com.m800.sdk.core.noti.M800NotificationListener
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val NOTIFICATION_TYPE_PRESENCE_STATUS = "p_stat"
private const val PROVIDER_SEPARATOR = ","
private const val SYNC_NATIVE_CONTACTS_PROVIDER = "native"

private const val NO_CONTACT_ID_MESSAGE = "No contact id"

private const val NATIVE_CONTACT_MAX_UPLOAD_PER_TIME = 200

private const val KEY_PROVIDERS = "providers"
private const val KEY_STATUS = "status"
private const val KEY_PHONE = "phone"
private const val KEY_NAME = "name"
private const val KEY_EID = "eid"
private const val KEY_SUFFIX_LIMIT = "Limit"
private const val KEY_SUFFIX_OFFSET = "Offset"

private const val JSON_MIME_TYPE = "application/json"

class M800ContactManagerImpl(private val m800Core: M800Base) : M800ContactManager {

    /**
     * The constructor casts the core to M800InternalCore, so any other M800Base implementation
     * fails here with a ClassCastException; getContactService relies on the same cast.
     */
    val m800Context = (m800Core as M800InternalCore).m800Context
    /**
     * Weak references let listeners be garbage collected without unregistering, and notifyListener
     * and unregisterListener prune the cleared entries later. The copy-on-write list lets those
     * loops iterate over a snapshot while entries are being removed.
     */
    val listeners = CopyOnWriteArrayList<WeakReference<M800ContactListener>>()
    /**
     * Receives the notifications of the type registered in init; each item in a batch is handled
     * on its own, in order.
     */
    val notiListener = object : M800NotificationListener {
        override fun onNewNotification(type: String, datas: List<M800Notification>) {
            datas.forEach { data ->
                handleNewNotification(type, data)
            }
        }

        fun handleNewNotification(type: String, data: M800Notification) {
            // A missing key, or a value that is not a String, yields null, and such a notification
            // is dropped without telling any listener.
            val eid: String? = data.data["eid"] as? String
            val status: String? = data.data["status"] as? String

            if (eid != null && status != null) {
                // For example, a status of "ONLINE" maps to ONLINE, while "BUSY" maps to UNKNOWN
                // through fromValue.
                val mappedStatus = M800ContactPresence.fromValue(status) ?: M800ContactPresence.OFFLINE
                notifyListener { onContactPresenceUpdated(eid, mappedStatus) }
            }
        }

    }
    /**
     * Stays null when no base manager exists for the service id; in that case
     * getLocalNativePhonebooks does nothing and never calls back.
     */
    var syncNativeContactMgr: M800SyncNativeContactManager? = null

    init {
        // Both lookups use the provisioned service id and are null-safe, so a missing base manager
        // leaves presence notifications unregistered and raises no error.
        syncNativeContactMgr = M800BaseManager.getInstance(m800Context.provision.serviceId)?.syncNativeContactManager
        M800BaseManager.getInstance(m800Context.provision.serviceId)?.notificationManager?.registerListener("p_stat", notiListener)
    }

    /**
     * Runs block on every listener that is still alive, in list order. Cleared references are
     * gathered first and removed after the loop; removeList stays null when nothing needs
     * removing.
     */
    private fun notifyListener(block: M800ContactListener.() -> Unit) {
        var removeList: MutableList<WeakReference<M800ContactListener>>? = null

        for (ref in listeners) {
            val listener = ref.get()

            if (listener == null) {
                // Collect the weak ref for removal
                if (removeList == null) {
                    removeList = ArrayList()
                }
                removeList.add(ref)
                continue
            }

            block(listener)
        }

        removeList?.forEach { listeners.remove(it) }
    }
    

    /**
     * As in the other request methods, a new CoroutineScope is made for each call and the class
     * does not keep it, so nothing here can cancel it. The coroutine is needed because
     * getContactService is a suspend function, and enqueue returns at once.
     */
    override fun cloneContact(cloneContactEid: String, callback: (contact: M800Contact?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            // Inside this initializer the name callback still refers to the parameter, so the
            // wrapper receives the caller's lambda before the local variable shadows it.
            val callback = CloneContactResponseCallback(callback, m800Context)
            getContactService().cloneContact(cloneContactEid).enqueue(callback)
        }
    }

    override fun createCustomerContact(
            contact: ContactData.GetContactDataResult,
            contactId: String?,
            callback: (contact: M800Contact?, validationErrors: List<M800ValidationError>?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = CreateCustomerContactResponseCallback(callback, m800Context)
            contact.let {
                // A null contactId sends the plain create request; a given id is passed to
                // createSpecificCustomerContact together with the contact.
                val call = if (contactId == null) {
                    getContactService().createCustomerContact(it)
                } else {
                    getContactService().createSpecificCustomerContact(contactId, it)
                }

                call.enqueue(callback)
            }
        }
    }

    override fun createNote(note: NoteData.CreateNoteRequest, callback: (note: M800Note?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = CreateNoteResponseCallback(callback, m800Context)
            note.let {
                getContactService().createNote(it).enqueue(callback)
            }
        }
    }

    override fun deleteCustomerContact(eIds: List<String>, providerType: String, callback: (result: Boolean?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = DeleteResponseCallback(callback, m800Context)
            // The service takes the provider type before the list of eids.
            getContactService().deleteCustomerContact(providerType, eIds).enqueue(callback)
        }
    }

    override fun getContacts(filter: M800ContactFilter, callback: (result: List<M800Contact>?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = GetContactsResponseCallback(callback, m800Context)
            // Only filter fields are forwarded; name, sipAddr, phoneNumber, personalOnly,
            // excludeColumn and includePersonal are always null. columnsNeeded is joined with
            // commas, so ["name", "phone"] becomes "name,phone".
            getContactService().getContacts(
                    name = null,
                    staffEid = filter.staffEid,
                    sipAddr = null,
                    phoneNumber = null,
                    contactEid = filter.contactEid,
                    personalOnly = null,
                    columnsNeeded = filter.columnsNeeded.joinToString(separator = ","),
                    excludeColumn = null,
                    includePersonal = null,
                    offset = filter.offset,
                    filterStarred = filter.filterStarred,
                    filterName = filter.filterName,
                    filterPhoneNumber = filter.filterPhoneNumber,
                    filterNoValue = filter.filterNoValue,
                    filterUnsetFavourite = filter.filterUnsetFavourite,
                    filterUnsetMaaiiConnect = filter.filterUnsetMaaiiConnect,
                    contactListType = filter.contactListType).enqueue(callback)
        }
    }


    override fun getContactByPstn(pstnNumber: String, callback: (contact: M800Contact?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = PstnResponseCallback(callback, m800Context)
            getContactService().getContactByPstn(pstnNumber).enqueue(callback)
        }
    }

    override fun getContactAssociatedDetail(
            contactId: String,
            associateType: MaaiiConnectContactAssociateType,
            callback: (result: MaaiiConnectContactAssociatedDetail?, error: Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {
            val callback = GetContactAssociatedDetailResponseCallback(callback, m800Context)
            getContactService().getContactAssociatedDetail(contactId, associateType.value).enqueue(callback)
        }
    }

    override fun getDisplayInfo(eIds: List<String>, callback: (result: Map<String, M800DisplayInfo>?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = GetDisplayInfoResponseCallback(callback, m800Context)
            // The eids are sent as one comma-joined string; for example, ["a1", "b2"] becomes
            // "a1,b2".
            getContactService().getContactDisplay(eIds.joinToString(separator = ",")).enqueue(callback)
        }
    }

    /**
     * Unlike the other methods, this runs on the caller's thread without a coroutine and reads the
     * device phonebook through the sync manager. The error argument of callback is always null on
     * this path.
     */
    override fun getLocalNativePhonebooks(
            context: Context,
            loaderManager: LoaderManager,
            progressCallback: (currentIndex: Int?, total: Int?) -> Unit,
            callback: (result: List<M800Contact>?, error: Throwable?) -> Unit) {

        // Adapts the progress lambda to the type the sync manager expects, passing both values
        // through unchanged.
        val mProgressCallback: (Int?, Int?) -> Unit = { currentIndex, total -> progressCallback(currentIndex, total) }
        val syncCallback: (List<M800Contact>?) -> Unit = { result -> callback(result, null) }

        syncNativeContactMgr?.getNativeContacts(context, loaderManager, mProgressCallback, syncCallback)
    }

    override fun getNativePhonebooksInfo(callback: (result: M800NativePhonebooksInfo?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = NativePhonebooksInfoResponseCallback(callback, m800Context)
            getContactService().getNativePhonebooksInfo().enqueue(callback)
        }
    }

    override fun getNotes(contactId: String?, offset: Int?, limit: Int?, callback: (result: List<M800Note>?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = GetNotesResponseCallback(callback, m800Context)
            getContactService().getNotes(contactId, offset, limit).enqueue(callback)
        }
    }

    

    override fun editCustomerContact(
            contact: ContactData.GetContactDataResult,
            callback: (contact: M800Contact?, validationErrors: List<M800ValidationError>?, error: Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {
            val callback = EditCustomerContactResponseCallback(callback, m800Context)
            // The request id is taken from contact.contactId, and the same object is sent as the
            // body.
            getContactService().editContact(contact.contactId, contact).enqueue(callback)
        }
    }

    override fun editNativePhonbook(
            deviceId: String?,
            existingDeviceName: String?,
            callback: (result: Boolean?, error: Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {
            val callback = EditNativePhonbookResponseCallback(callback, m800Context)
            // The service receives the existing device name before the device id, which is the
            // reverse of this method's parameter order.
            getContactService().editNativePhonbook(existingDeviceName, deviceId).enqueue(callback)
        }
    }

    override fun linkSalesForceContact(
            eId: String,
            data: ContactData.LinkContactData,
            callback: (contact: M800Contact?, error: Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {
            val callback = LinkSalesForceContactResponseCallback(callback, m800Context)
            getContactService().linkSalesforceContact(eId, data).enqueue(callback)
        }
    }

    override fun mergeCustomerContact(contact: ContactData.GetContactDataResult, callback: (contact: M800Contact?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = MergeCustomerContactResponseCallback(callback, m800Context)
            // As in editCustomerContact, the id comes from the contact object that is also sent as
            // the body.
            getContactService().mergeCustomerContact(contact.contactId, contact).enqueue(callback)
        }
    }

    override fun deleteNativePhonebook(deviceId: String?, callback: (result: Boolean?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = DeleteNativePhonebookResponseCallback(callback, m800Context)
            getContactService().deleteNativePhonebook(deviceId).enqueue(callback)
        }
    }

    override fun shareContact(contactId: String, targetStaffs: List<String>, callback: (result: Boolean?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = ShareContactResponseCallback(callback, m800Context)
            getContactService().shareContact(contactId, targetStaffs).enqueue(callback)
        }
    }

    /**
     * This step only fetches the server's list of native phonebooks. PhonebooksResponseCallback
     * receives the Android context, the loader manager, the device id and name, and the caller's
     * callback, so the rest of the sync continues from that callback.
     */
    override fun syncNativeContacts(context: Context, loaderManager: LoaderManager, deviceId: String, deviceName: String?, callback: (result: Boolean?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val phonebooksCallback = PhonebooksResponseCallback(context, loaderManager, deviceId, deviceName, callback, m800Context)
            getContactService().getNativePhonebooks().enqueue(phonebooksCallback)
        }
    }

    override fun transferContact(targetStaff: String, contactIds: List<String>, callback: (result: Boolean?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = TransferContactResponseCallback(callback, m800Context)
            // The body is a one-entry map; for example, {"contactIdList": ["c1", "c2"]}.
            val pair = Pair("contactIdList", contactIds)
            getContactService().transferMyContact(targetStaff, mapOf(pair)).enqueue(callback)
        }
    }

    override fun unlinkSalesForceContact(unlinkExtContactEid: String, unlinkSfContactEid: String, callback: (contact: M800Contact?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = UnlinkSalesForceContactResponseCallback(callback, m800Context)
            getContactService().unlinkSalesforceContact(unlinkExtContactEid, unlinkSfContactEid).enqueue(callback)
        }
    }

    override fun unshareContact(contactId: String, targetStaffs: List<String>, callback: (result: Boolean?, error: Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val callback = UnshareContactResponseCallback(callback, m800Context)
            getContactService().unshareContact(contactId, targetStaffs).enqueue(callback)
        }
    }

    
    /**
     * Compares against the live referent of each stored reference, so adding the same listener
     * twice keeps a single entry; cleared references never match.
     */
    override fun registerListener(listener: M800ContactListener) {
        val found = listeners.find {
            it.get() == listener
        }

        if (found == null) {
            listeners.add(WeakReference(listener))
        }
    }
    
    /**
     * Removes every entry whose referent equals listener and, in the same pass, collects cleared
     * references to remove after the loop. Removing inside the loop works because the iteration
     * runs over the list's snapshot.
     */
    override fun unregisterListener(listener: M800ContactListener) {
        var removeList: MutableList<WeakReference<M800ContactListener>>? = null

        for (ref in listeners) {
            val l = ref.get()

            if (l == listener) {
                listeners.remove(ref)
            } else if (l == null) {
                if (removeList == null) {
                    removeList = ArrayList()
                }
                removeList.add(ref)
            }
        }

        removeList?.forEach { listeners.remove(it) }
    }
    
    /**
     * Looked up again on every request through the internal core's Retrofit service factory, using
     * the same cast as m800Context.
     */
    private suspend fun getContactService(): ContactService {
        return (m800Core as M800InternalCore).getRetrofitService(ContactService::class.java)
    }
    
    /**
     * Shortcut with no contact id, which sends the request to the plain create endpoint.
     */
    fun createCustomerContact(result: ContactData.GetContactDataResult, function: (M800Contact?, List<M800ValidationError>?, Throwable?) -> Unit) {
        createCustomerContact(result, null, function)
    }

}
