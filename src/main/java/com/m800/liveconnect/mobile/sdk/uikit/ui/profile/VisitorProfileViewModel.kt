/*
 * Keeps the state of one visitor contact page as LiveData and runs the contact, note, room and CRM
 * requests behind it. initData clears the fields and fills them from the page args.
 * loadRoomAndUpdate then fetches the visitor's room and inquiry on the IO dispatcher and may post
 * a newer profile taken from that inquiry. setData registers a contact listener that reloads when
 * the shown contact changes or is deleted, and onCleared unregisters it. Most remote operations go
 * through LiveConnectCore's default instance and report through callbacks; on success they also
 * write the contact to, or remove it from, the local store under whatever serviceName holds.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import com.m800.liveconnect.mobile.sdk.uikit.utils.toastMessage
import android.content.Context
import android.os.Looper
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatOperationInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.presentChatPage
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.NoteUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactFragment
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCode
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.makeOffnetCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateOffnetRoomToVisitor
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.internal.contact.LiveConnectExternalCustomField
import com.m800.sdk.core.internal.contact.LiveConnectNoteData
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.contact.makeCustomerContactData
import com.m800.sdk.core.internal.contact.makeLinkContactData
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.internal.staff.PrecheckEmailData
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date
import com.m800.sdk.core.contact.M800Note
import com.m800.sdk.core.contact.M800ValidationError
import com.m800.sdk.core.contact.MaaiiConnectContactAssociateType
import com.m800.sdk.core.visitor.LiveConnectDetailVisitorProfile
import com.m800.sdk.core.visitor.LiveConnectVisitorMergeStatus
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile

/**
 * One instance serves one visitor page at a time; eId and contactMgr decide which contact the
 * listener follows.
 */
class VisitorProfileViewModel : ViewModel() {
    /**
     * ID of the visitor being shown. The listener compares incoming events with it,
     * fetchContactDetail prefers it over the profile's eid, and clearData resets it to null.
     */
    var eId: String? = null
    /**
     * Manager the listener is registered on. setData unregisters from the old manager before
     * taking the current one, so calling initData again does not leave the listener attached to
     * the previous manager.
     */
    internal var contactMgr: M800ContactManager? = null
    val profile = MutableLiveData<LiveConnectVisitorProfile>()
    val room = MutableLiveData<LiveConnectRoom>()
    val inquiry = MutableLiveData<LiveConnectInquiry>()
    val displayNoteList = MutableLiveData<List<NoteUtils.DisplayNote>>()
    val detail = MutableLiveData<LiveConnectDetailVisitorProfile>()
    /**
     * Any value other than DEFAULT lets suggestionCardMode choose INQUIRY and stops
     * switchToSmsChatroom right after it posts the selected number.
     */
    var mode: LiveConnectVisitorContactFragment.Mode = LiveConnectVisitorContactFragment.Mode.DEFAULT
    var isMonitorMode: Boolean? = null
    /**
     * Room handed in through the page args. When it is set, switchToSmsChatroom opens it directly
     * and callVisitorOffnet uses it instead of querying or creating a room. loadRoomAndUpdate
     * never changes it; only setData and clearData do.
     */
    private var roomFromArgs: LiveConnectRoom? = null
    val selectedNumber = MutableLiveData<String>()
    var serviceName: String? = null
    val contact = MutableLiveData<M800Contact>()
    val isSaved = MutableLiveData(false)
    val isLinked = MutableLiveData(false)
    /**
     * Starts as an empty list, so observers never receive null before the first load.
     */
    val linkedPhoneNumberList = MutableLiveData<List<String>>().apply { value = ArrayList() }
    /**
     * Null means the list has not been loaded yet. getAssociatedDetailData posts the fetched list
     * on success and an empty list on failure.
     */
    val suggestionList = MutableLiveData<List<M800Contact>?>().apply { value = null }
    val caseAndTaskList = MutableLiveData<List<Any>>()
    /**
     * INQUIRY wins when mode is not DEFAULT and the merge status differs from NONE. A null inquiry
     * also counts, because a null status is not NONE, so with mode non-default and no inquiry the
     * result is INQUIRY. Otherwise a non-empty suggestionList gives SALES_FORCE, and anything else
     * gives HIDE.
     */
    val suggestionCardMode: LiveData<CardMode> = MediatorLiveData<CardMode>().apply {
        fun update() {
            val cardMode = when {
                mode != LiveConnectVisitorContactFragment.Mode.DEFAULT &&
                        inquiry.value?.visitor?.profile?.mergeStatus != LiveConnectVisitorMergeStatus.NONE -> CardMode.INQUIRY
                suggestionList.value.isNullOrEmpty().not() -> CardMode.SALES_FORCE
                else -> CardMode.HIDE
            }
            // The value is posted only when it changes, so observers are not woken for the same
            // mode again. postValue is needed because update runs on an IO thread.
            if (cardMode != this@apply.value) {
                this@apply.postValue(cardMode)
            }
        }
        // Each change of either source starts a new IO coroutine that reads the current values of
        // both sources and of mode. mode is not a source, so changing mode alone does not
        // recompute the card.
        addSource(inquiry) { CoroutineScope(Dispatchers.IO).launch { update() } }
        addSource(suggestionList) { CoroutineScope(Dispatchers.IO).launch { update() } }
    }
    /**
     * Filled by getCustomFields and read by getContactCustomFieldsDescription, so later callers
     * get the map without another request.
     */
    private var customFieldDescriptionMap: Map<String, LiveConnectExternalCustomField>? = null

    /**
     * Only profile changes and deletions affect this model; the status, new-contact and presence
     * callbacks do nothing.
     */
    private val contactListener = object : LiveConnectContactListener {
        override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {
        }

        override fun onNewContact() {
        }

        override fun onProfileChange(contact: M800Contact) {
            // Events for a contact without an eId, or for any contact other than the one shown,
            // are ignored. A match reloads the room and replaces the contact value.
            val id = contact.eId ?: return
            if (eId != null && eId == id) {
                loadRoomAndUpdate(id)
                this@VisitorProfileViewModel.contact.postValue(contact)
            }
        }

        override fun onDeleteContacts(eIds: List<String>) {
            // A deletion matters when its list holds either the master ID of the profile's contact
            // or the shown eId. Example: for eIds ["a"] with masterId "a", the room is reloaded
            // and the contact becomes null.
            val masterId = profile.value?.contact?.masterId
            if (eIds.any { listOf(masterId, eId).contains(it) }) {
                eId?.let { loadRoomAndUpdate(it) }
                contact.postValue(null)
            }
        }

        override fun onPresenceChanged(
                eId: String,
                presence: M800ContactPresence,
                availability: LiveConnectStaffAvailability?
        ) {
        }
    }

    /**
     * Unregistering here keeps the contact manager from calling into a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        release()
    }

    private fun release() {
        contactMgr?.unregisterListener(contactListener)
    }

    /**
     * setData writes LiveData with setValue, which must run on the main thread. Calls from any
     * other thread are moved to Main through a new coroutine, so the data is set some time after
     * initData returns.
     */
    fun initData(data: LiveConnectVisitorContactPageArgs, serviceName: String) {
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            setData(data, serviceName)
        } else {
            CoroutineScope(Dispatchers.Main).launch { setData(data, serviceName) }
        }
    }

    private fun setData(data: LiveConnectVisitorContactPageArgs, serviceName: String) {
        // Reset all data
        profile.value = null
        room.value = null
        roomFromArgs = null
        inquiry.value = null
        displayNoteList.value = emptyList()
        detail.value = null
        selectedNumber.value = null

        // contact and eId come from the args synchronously; profile is posted.
        eId = data.contact.eId
        contact.value = data.contact
        profile.postValue(data.profile)
        mode = data.mode
        isMonitorMode = data.isMonitorMode

        // Room, roomFromArgs and inquiry are taken from the args only when a room was given;
        // otherwise they stay null until loadRoomAndUpdate posts them.
        if (data.room != null) {
            room.postValue(data.room)
            roomFromArgs = data.room
            inquiry.postValue(data.inquiry)
        }

        // The reload runs in the background, and the profile it posts from the inquiry can replace
        // the profile that came from the args.
        val id = data.contact.eId
        if (id != null) {
            loadRoomAndUpdate(id)
        }

        // Unregistering before swapping managers ensures the listener is never registered twice on
        // the same manager by this method.
        contactMgr?.unregisterListener(contactListener)
        contactMgr = LiveConnectCore.getDefaultInstance()?.contactManager
        contactMgr?.registerListener(contactListener)

        this.serviceName = serviceName

        // Both calls only warm caches and ignore their callbacks; getCustomFields fills
        // customFieldDescriptionMap.
        SalesForceManager.refreshSalesForceContactDescription { }
        getCustomFields { }
    }

    /**
     * The cached map is returned right away when present. Otherwise the fields are fetched, and a
     * failed fetch reaches the caller as an empty map instead of null.
     */
    fun getContactCustomFieldsDescription(callback: (Map<String, LiveConnectExternalCustomField>) -> Unit) {
        customFieldDescriptionMap?.let { callback(it) } ?: getCustomFields { customFields ->
            callback(customFields ?: emptyMap())
        }
    }

    /**
     * If there is no core or no contact manager, the elvis branch calls back with null. On an
     * error the callback also gets null, and the cached map is left as it was.
     */
    fun getCustomFields(callback: (Map<String, LiveConnectExternalCustomField>?) -> Unit) {
        LiveConnectCore.getDefaultInstance()?.contactManager?.getCustomFields(true) { customFields, error ->
            if (error != null) {
                getLogger().errorException(
                    "LC#VisitorProfileViewModel",
                    "getCustomFields error",
                    error
                )
                callback(null)
                return@getCustomFields
            }

            // The list is keyed by fieldKey; a field without a key is left out. For a duplicate
            // key the last field wins, because toMap keeps the last pair.
            val fieldMap = customFields?.mapNotNull { field -> field.fieldKey?.let { it to field } }?.toMap()
            // When the server returns no field list, the cache becomes null, so the next
            // getContactCustomFieldsDescription call fetches again.
            customFieldDescriptionMap = fieldMap
            callback(fieldMap)
        } ?: callback(null)
    }

    /**
     * Unlike setData, this keeps contact, serviceName, contactMgr and the listener registration,
     * and it also puts mode back to DEFAULT.
     */
    fun clearData() {
        eId = null
        profile.value = null
        room.value = null
        inquiry.value = null
        displayNoteList.value = ArrayList()
        detail.value = null
        mode = LiveConnectVisitorContactFragment.Mode.DEFAULT
        isMonitorMode = null
        selectedNumber.value = null
        roomFromArgs = null
    }

    /**
     * The steps run in a new IO scope and not in viewModelScope, so clearing the model does not
     * cancel them. The returned Job lets a caller join or cancel the work.
     */
    fun loadRoomAndUpdate(eId: String): Job =
            CoroutineScope(Dispatchers.IO).launch {
                val core = LiveConnectCore.getDefaultInstance()
                val cvMgr = core?.converstationManager
                // Without a conversation manager the room is set to null. A missing room further
                // down, by contrast, leaves the current room value untouched.
                if (core == null || cvMgr == null) {
                    getLogger().e("LC#CoroutineScope", "Can't get conversation manager")
                    room.postValue(null)
                    return@launch
                }
                // Waits for fetchVisitorRoom to finish through deferize before going on.
                val curRoom = deferize<LiveConnectRoom?> { fetchVisitorRoom(cvMgr, eId, this) }.await()
                if (curRoom == null) {
                    getLogger().i("LC#CoroutineScope", "loadRoomAndUpdate, room is null")
                    return@launch
                }

                room.postValue(curRoom)
                // The inquiry is looked up only for a room that was found, and it is posted only
                // when one exists.
                val roomInquiry = deferize<LiveConnectInquiry?> { fetchVisitorInquiry(curRoom, this) }.await()
                if (roomInquiry != null) {
                    inquiry.postValue(roomInquiry)
                } else {
                    getLogger().i("LC#CoroutineScope", "loadRoomAndUpdate, inquiry is null")
                    return@launch
                }

                // The profile is replaced only when the inquiry carries a visitor with a profile.
                // Otherwise the profile from the args stays.
                val profile = roomInquiry.visitor?.getProfile(false) ?: return@launch
                getLogger().i("LC#CoroutineScope", "loadRoomAndUpdate, update profile from room")
                this@VisitorProfileViewModel.profile.postValue(profile)
            }

    fun loadLinkedPhoneNumber(context: Context) {
        CoroutineScope(Dispatchers.IO).launch { loadLinkedPhoneNumberBlock(context) }
    }

    /**
     * A null context is logged and the request is dropped without starting any coroutine.
     */
    fun addLinkedPhoneNumber(context: Context?, phoneNumbers: List<String>) {
        if (context == null) {
            getLogger().w("LC#VisitorProfileViewModel", "addLinkedPhoneNumber, context is null")
            return
        }
        CoroutineScope(Dispatchers.IO).launch { addLinkedPhoneNumberCoroutine(phoneNumbers, context, this@VisitorProfileViewModel) }
    }

    /**
     * The callback always runs first, with the contact, the validation errors and the error code.
     * Only a non-null contact is then saved locally under serviceName. With no contact manager the
     * callback gets three nulls.
     */
    fun createContact(
            data: LiveConnectCustomerContactProfileData,
            contactId: String? = null,
            callback: (M800Contact?, List<M800ValidationError>?, Int?) -> Unit
    ) {
        LiveConnectCore.getDefaultInstance()?.contactManager?.let { manager ->
            manager.createCustomerContact(
                makeCustomerContactData(data),
                contactId
            ) { salesforceContact, errorList, error ->
                callback(salesforceContact, errorList, error.getCode())
                val contact = salesforceContact ?: return@createCustomerContact
                ContactUtils.persistContact(contact, serviceName)
            }
        } ?: run {
            getLogger().e("LC#VisitorProfileViewModel", "createContact, can't get contact manager")
            callback(null, null, null)
        }
    }

    /**
     * Works like createContact but edits an existing contact: the callback runs first, then a
     * returned contact is saved locally.
     */
    fun editContact(
            data: LiveConnectCustomerContactProfileData,
            callback: (M800Contact?, List<M800ValidationError>?, Int?) -> Unit
    ) =
            LiveConnectCore.getDefaultInstance()?.contactManager?.let { manager ->
                manager.editCustomerContact(makeCustomerContactData(data)) { salesforceContact, errorList, error ->
                    callback(salesforceContact, errorList, error.getCode())
                    val contact = salesforceContact ?: return@editCustomerContact
                    ContactUtils.persistContact(contact, serviceName)
                }
            } ?: run {
                getLogger().e("LC#VisitorProfileViewModel", "editContact, can't get contact manager")
                callback(null, null, null)
            }

    /**
     * A request error and a result other than true, including null, both give false. With no
     * contact manager the callback gets false without any request.
     */
    fun deleteContact(contacId: String, callback: (Boolean) -> Unit) =
            LiveConnectCore.getDefaultInstance()?.contactManager?.deleteCustomerContact(
                listOf(contacId),
                LiveConnectContactProviderType.CUSTOMER.value
            ) { result, error ->
                if (error != null) {
                    callback(false)
                    return@deleteCustomerContact
                }
                if (result != true) {
                    callback(false)
                    return@deleteCustomerContact
                }
                // On success the deleted contact is also removed from the local store.
                callback(true)
                ContactUtils.deleteContact(listOf(contacId), serviceName)
            } ?: run {
                getLogger().e("LC#VisitorProfileViewModel", "deleteContact, can't get contact manager")
                callback(false)
            }

    /**
     * A null result counts as failure here as well, and with no contact manager the callback gets
     * false.
     */
    fun transferContact(targetStaff: String, contactIds: List<String>, callback: (Boolean) -> Unit) =
            LiveConnectCore.getDefaultInstance()?.contactManager?.transferContact(
                targetStaff,
                contactIds
            ) { result, error ->
                if (error != null) {
                    callback(false)
                    return@transferContact
                }
                if (result != true) {
                    callback(false)
                    return@transferContact
                }
                // Same rules as deleteContact: the moved contacts are removed locally because this
                // staff no longer owns them.
                callback(true)
                ContactUtils.deleteContact(contactIds, serviceName)
            } ?: run {
                getLogger().e("LC#VisitorProfileViewModel", "transferContact, can't get contact manager")
                callback(false)
            }

    /**
     * The callback gets the merged contact or the exception, and a returned contact is saved
     * locally. When the core or contact manager is missing, nothing runs and the callback is not
     * invoked.
     */
    fun phonebookMergeContact(
            data: LiveConnectCustomerContactProfileData,
            callback: (M800Contact?, Throwable?) -> Unit
    ) {
        LiveConnectCore.getDefaultInstance()?.contactManager
            ?.mergeCustomerContact(makeCustomerContactData(data)) { salesForceContact, exception ->
                callback(salesForceContact, exception)
                val contact = salesForceContact ?: return@mergeCustomerContact
                ContactUtils.persistContact(contact, serviceName)
            }
    }

    /**
     * Unlike phonebookMergeContact, this goes through the staff manager with the inquiry ID and
     * passes the data without makeCustomerContactData. The same no-manager and save rules apply.
     */
    fun lcMergeContact(
            inquiryId: String,
            data: LiveConnectCustomerContactProfileData,
            callback: (M800Contact?, Throwable?) -> Unit
    ) {
        LiveConnectCore.getDefaultInstance()?.staffManager
            ?.mergeInquiryContact(inquiryId, data) { salesForceContact, exception ->
                callback(salesForceContact, exception)
                val contact = salesForceContact ?: return@mergeInquiryContact
                ContactUtils.persistContact(contact, serviceName)
            }
    }

    /**
     * The data is turned into link data first, and a returned contact is saved locally. With no
     * contact manager the callback is not invoked.
     */
    fun linkExternalContact(
            eId: String,
            data: LiveConnectCustomerContactProfileData,
            callback: (M800Contact?, Throwable?) -> Unit
    ) {
        LiveConnectCore.getDefaultInstance()?.contactManager
            ?.linkSalesForceContact(
                eId,
                data.makeLinkContactData()
            ) { salesForceContact, exception ->
                callback(salesForceContact, exception)
                val contact = salesForceContact ?: return@linkSalesForceContact
                ContactUtils.persistContact(contact, serviceName)
            }

    }

    /**
     * The selected number is posted in every mode, but only DEFAULT mode opens a chat. With a room
     * from the args that room is opened with SMS sending on. Otherwise the SwitchToSmsChatroom
     * object is built with the eId, the number and this model, and invoked on IO.
     */
    fun switchToSmsChatroom(number: String) {
        this.selectedNumber.postValue(number)
        if (mode != LiveConnectVisitorContactFragment.Mode.DEFAULT) return
        val vEId = eId
        if (vEId == null) {
            getLogger().i(
                "LC#VisitorProfileViewModel",
                "switchToSmsChatroom, can't get visitor eid"
            )
            return
        }

        roomFromArgs?.let { room ->
            val name = getVisitorNameFromVisitorProfile(profile.value)
            presentChatPage(
                chatRoomPageArgs = LiveConnectChatRoomPageArgs(
                    roomInfo = ChatRoomInfo(roomId = room.id, room = room),
                    profileInfo = ChatProfileInfo(eId = vEId, userName = name),
                    operationInfo = ChatOperationInfo(
                        isSendSms = true
                    )
                )
            )
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            SwitchToSmsChatroom(vEId, number, this@VisitorProfileViewModel)()
        }
    }

    /**
     * This runs in viewModelScope, so clearing the model cancels it. When no room is found or
     * created, the call is still placed, with a null roomId.
     */
    fun callVisitorOffnet(eId: String, number: String, cliNumber: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val room = roomFromArgs ?: queryOrCreateOffnetRoomToVisitor(eId, number)
            makeOffnetCall(
                phoneNumber = number,
                eid = eId,
                callerId = cliNumber,
                mcSource = M800AnalyticsParam.McSource.CONTACT,
                roomId = room?.id,
            )
        }
    }

    fun fetchContactDetail() {
        // The ID comes from eId first and falls back to the eid of the current profile.
        val id = eId ?: profile.value?.eid ?: run {
            getLogger().e("LC#VisitorProfileViewModel", "getContactDetail, can't get contact ID")
            return
        }

        LiveConnectCore.getDefaultInstance()?.staffManager?.let { staffManager ->
            staffManager.getVisitorDetailProfile(id) { visitorDetailProfile, error ->
                if (error != null) getLogger().errorException(
                    "LC#VisitorProfileViewModel",
                    "getVisitorDetailProfile error",
                    error
                )
                // The detail is posted even after an error, so observers may get null.
                detail.postValue(visitorDetailProfile)
            }
        } ?: getLogger().e("LC#VisitorProfileViewModel", "transferContact, can't get contact manager")
    }

    fun loadNotes(context: Context?, contactId: String) {
        // LoadNotesCallback gets the context and this model; the first argument is passed as true.
        NoteUtils.fetchNoteList(true, contactId, LoadNotesCallback(context, this))
    }

    /**
     * Any error from createNote is dropped, and the callback gets only the note, which may be
     * null. With no contact manager it gets null.
     */
    fun createNote(
            data: LiveConnectNoteData,
            callback: (M800Note?) -> Unit
    ) =
            LiveConnectCore.getDefaultInstance()?.contactManager?.let { manager ->
                manager.createNote(
                    ContactUtils.makeNoteData(data)
                ) { note, _ ->
                    callback(note)
                }
            } ?: run {
                getLogger().e("LC#VisitorProfileViewModel", "createContact, can't get contact manager")
                callback(null)
            }

    fun updatedContact(eid: String?) {
        // Only the first contact of the fetched list is used. It is cached under serviceName and
        // posted as contact, and an empty or null result changes nothing.
        CoroutineScope(Dispatchers.IO).launch {
            deferize<List<M800Contact>?> {
                UpdatedContactFetch(this@VisitorProfileViewModel, eid, this).run()
            }.await()
                ?.getOrNull(0)
                ?.let { contact ->

                    ContactCacheManager.putContacts(
                        serviceName.orEmpty(),
                        listOf(contact)
                    )

                    this@VisitorProfileViewModel.contact.postValue(contact)
                }
        }
    }

    fun getAssociatedDetailData() {
        // Does nothing when no contact is loaded or no contact manager is available; the master ID
        // is preferred over the eId.
        val contact = contact.value ?: return
        val contactManager =
                LiveConnectCore.getDefaultInstance()?.contactManager ?: return

        val masterId = contact.masterId ?: contact.eId ?: ""
        contactManager.getContactAssociatedDetail(
            masterId,
            MaaiiConnectContactAssociateType.ALL
        ) { associateDetail, exception ->
            if (exception == null) {
                suggestionList.postValue(associateDetail?.suggestionList)

                // Cases and tasks without a lastModifiedDate are logged and left out of the merged
                // list.
                val tempCaseList = ArrayList<Pair<Date, Any>>()
                associateDetail?.crmCase?.forEach {
                    val lastModifiedDate = it.lastModifiedDate
                    when {
                        lastModifiedDate != null -> tempCaseList.add(
                            Pair(
                                lastModifiedDate,
                                it
                            )
                        )
                        else -> getLogger().e(
                            "LC#VisitorProfileViewModel",
                            "case getLastModifiedDate is empty"
                        )
                    }
                }
                val tempTaskList = ArrayList<Pair<Date, Any>>()
                associateDetail?.crmTask?.forEach {
                    val lastModifiedDate = it.lastModifiedDate
                    when {
                        lastModifiedDate != null -> tempTaskList.add(
                            Pair(
                                lastModifiedDate,
                                it
                            )
                        )
                        else -> getLogger().e(
                            "LC#VisitorProfileViewModel",
                            "task getLastModifiedDate is empty"
                        )
                    }
                }
                // Cases and tasks are sorted together, newest first. Example: a task modified at
                // time 5 comes before a case modified at time 2. Each item is then cast to
                // Parcelable.
                val caseAndTaskData =
                        (tempCaseList + tempTaskList).sortedByDescending { it.first }
                            .map { it.second as Parcelable }

                caseAndTaskList.postValue(caseAndTaskData.toList())
            } else {
                //todo display error message
                suggestionList.postValue(emptyList())
                // On failure both lists become empty, which turns the SALES_FORCE card off unless
                // INQUIRY applies.
                caseAndTaskList.postValue(emptyList())
            }
        }
    }

    /**
     * The callback reports only whether a cloned contact came back, and the error is ignored. With
     * no contact manager the callback is not invoked.
     */
    fun handleCloneContact(contact: M800Contact, callback: (Boolean) -> Unit) {
        LiveConnectCore.getDefaultInstance()?.contactManager?.let {
            val masterId = contact.masterId ?: contact.eId ?: ""
            it.cloneContact(masterId) { clonedContact, _ ->
                callback.invoke(clonedContact != null)
            }
        }
    }

    fun fetchEmailPrecheckData(contactEid: String, emails: List<String>, callback: (PrecheckEmailData?, Throwable?) -> Unit) {
        // The request needs the signed-in user's eId; without one the callback gets INVALID_EID
        // and no request is sent.
        val uuid = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser?.eId
        if (uuid == null) {
            callback.invoke(null, M800ApiErrorException(M800Error.INVALID_EID))
            return
        }
        LiveConnectCore.getDefaultInstance()?.staffManager?.checkPreparingEmailData(
            true, uuid, contactEid, "", emails
        ) { data, error ->
            callback.invoke(data, error)
        }
    }

    /**
     * Suspends the caller while checkBlockListCoroutine runs through deferize.
     */
    suspend fun checkBlockList(email: String?) = deferize<Int> {
        // A null email is passed on as an empty string.
        checkBlockListCoroutine(this, email.orEmpty())
    }.await()

    /**
     * The three states that suggestionCardMode can post.
     */
    enum class CardMode {
        INQUIRY, SALES_FORCE, HIDE
    }
}
