/*
 * Keeps the state for one contact's Salesforce contact page and exposes it as LiveData: the
 * contact, its notes, suggested contacts and a combined list of cases and tasks. initData must be
 * called first, because it sets eId and the contact and attaches the listener that posts profile
 * updates and deletions for that contact. The loader methods call the contact manager or NoteUtils
 * and post their results from callbacks or IO coroutines. Other methods open a chat room, start an
 * offnet call, or clone the contact and open a contact page. onCleared resets the state and
 * detaches the listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatProfileInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.ChatRoomInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.LiveConnectChatRoomPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.presentChatPage
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.NoteUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getNoteDisplayTitle
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectSalesForceContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.salesforce.SalesForceManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.makeOffnetCall
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateOffnetRoomToVisitor
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.LiveConnectNoteData
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.contact.M800Note
import com.m800.sdk.core.contact.MaaiiConnectContactAssociateType
import com.m800.sdk.core.contact.MaaiiConnectContactCrmCase
import com.m800.sdk.core.contact.MaaiiConnectContactCrmTask
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LiveConnectSalesForceContactViewModel : ViewModel() {
    /**
     * Id that the listener matches incoming events against; it is set in initData and nulled in
     * clearData.
     */
    var eId: String? = null
    var serviceName: String? = null
    val contact = MutableLiveData<M800Contact>()
    val displayNoteList = MutableLiveData<List<NoteUtils.DisplayNote>>()
    /**
     * Starts as an explicit null rather than unset, and is posted null again when a loaded detail
     * has no suggestion list.
     */
    val suggestionList = MutableLiveData<List<M800Contact>?>().apply { value = null }
    /**
     * Holds MaaiiConnectContactCrmCase and MaaiiConnectContactCrmTask objects in one list, hence
     * Any, so readers must check each element's type.
     */
    val sfCaseAndTaskList = MutableLiveData<List<Any>>()

    /**
     * Remembers which manager holds contactListener, so initData and clearData can unregister from
     * that same manager.
     */
    private var contactMgr: M800ContactManager? = null
    private val contactListener: LiveConnectContactListener = object : LiveConnectContactListener {
        override fun onNewContact() {
        }

        override fun onPresenceChanged(
            eId: String,
            presence: M800ContactPresence,
            availability: LiveConnectStaffAvailability?
        ) {
        }

        // Clears the contact when any deleted id equals the current contact's masterId or the
        // stored eId. For example, deleting ["a", "m1"] while masterId is "m1" posts null. The ids
        // here are non-null strings, so if both are null nothing matches.
        override fun onDeleteContacts(eIds: List<String>) {
            contact.value.let { current ->
                if (eIds.any { listOf(current?.masterId, eId).contains(it) }) {
                    contact.postValue(null)
                }
            }
        }

        override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {

        }

        // Posts the update only when its eId equals the stored eId. Updates for other ids, or any
        // update arriving while no eId is stored, are ignored; unlike deletion, masterId is not
        // compared.
        override fun onProfileChange(contact: M800Contact) {
            val updatedContact: M800Contact? = contact
            val updatedId = updatedContact?.eId ?: return
            if (eId != null) {
                if (eId == updatedId)
                    this@LiveConnectSalesForceContactViewModel.contact.postValue(updatedContact)
            }
        }
    }

    /**
     * Sets contact with setValue, so it must run on the main thread.
     */
    fun initData(data: LiveConnectSalesForceContactPageArgs, serviceName: String) {
        eId = data.contact.eId
        contact.value = data.contact
        this.serviceName = serviceName
        // Unregistering first means a repeated call neither leaves the listener on an old manager
        // nor registers it twice.
        contactMgr?.unregisterListener(contactListener)
        contactMgr = LiveConnectCore.getDefaultInstance()?.contactManager
        contactMgr?.registerListener(contactListener)
        SalesForceManager.refreshSalesForceContactDescription {}

    }

    override fun onCleared() {
        super.onCleared()
        clearData()
    }

    /**
     * Uses setValue, which is fine here because onCleared runs on the main thread.
     */
    private fun clearData() {
        eId = null
        serviceName = null
        contact.value = null
        contactMgr?.unregisterListener(contactListener)
    }

    /**
     * context may be null and is passed as is to getNoteDisplayTitle.
     */
    fun loadNotes(context: Context?, contactId: String) {
        NoteUtils.fetchNoteList(true, contactId, object : NoteUtils.FetchNoteListCallback {
            override fun onGotNoteList(notes: List<M800Note>) {
                // Builds the display list off the main thread, keeping the notes' order, so it
                // must publish with postValue. A note with a null body gets an empty content
                // string.
                CoroutineScope(Dispatchers.IO).launch {
                    val list = mutableListOf<NoteUtils.DisplayNote>()
                    notes.forEach {
                        val displayNote = NoteUtils.DisplayNote()
                        displayNote.title = getNoteDisplayTitle(context, it)
                        displayNote.content = it.note ?: ""
                        list.add(displayNote)
                    }
                    displayNoteList.postValue(list)
                }

            }
        })
    }

    fun createNote(data: LiveConnectNoteData, callback: (M800Note?) -> Unit) {
        // The return inside apply exits createNote. The logging and null callback below therefore
        // run only when the core instance or its contact manager is missing.
        LiveConnectCore.getDefaultInstance()?.contactManager?.apply {
            val noteData = ContactUtils.makeNoteData(data)
            createNote(noteData) { note, exception ->
                exception?.let {
                    logger.errorException("LC#${this@LiveConnectSalesForceContactViewModel.javaClass.kotlin.simpleName}", "createNote error", it)
                }
                callback(note)
            }
            return
        }
        logger.e("LC#${this@LiveConnectSalesForceContactViewModel.javaClass.kotlin.simpleName}", "createContact, can't get contact manager")
        callback(null)
    }

    fun switchToSmsChatroom(eId: String, number: String) {
        // Uses a standalone scope, not viewModelScope, so the lookup and navigation still happen
        // after the view model is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            // If no room can be found or created, nothing is shown.
            queryOrCreateOffnetRoomToVisitor(eId, number)?.let { cr ->
                withContext(Dispatchers.Main) {
                    val displayName = getUserNameFromContact(contact.value)
                    presentChatPage(
                        chatRoomPageArgs = LiveConnectChatRoomPageArgs(
                            roomInfo = ChatRoomInfo(cr.id, cr),
                            profileInfo = ChatProfileInfo(
                                eId = eId,
                                userName = displayName
                            )
                        )
                    )
                }
            }
        }
    }

    fun callVisitorOffnet(eId: String, number: String, cliNumber: String?) {
        // Runs in viewModelScope, so clearing the view model cancels it. makeOffnetCall is called
        // even when no room was found, with a null room id.
        viewModelScope.launch(Dispatchers.IO) {
            queryOrCreateOffnetRoomToVisitor(
                eId,
                number
            ).let { cr ->
                makeOffnetCall(
                    number,
                    cr?.id,
                    eId,
                    cliNumber,
                    M800AnalyticsParam.McSource.CONTACT
                )
            }
        }
    }

    fun getAssociatedDetailData() {
        // Does nothing when there is no contact or no contact manager.
        contact.value?.let { contact ->
            LiveConnectCore.getDefaultInstance()?.contactManager?.apply {
                // Prefers masterId, then eId, and falls back to an empty string.
                val masterEId = contact.masterId ?: contact.eId ?: ""
                getContactAssociatedDetail(
                    masterEId,
                    MaaiiConnectContactAssociateType.ALL
                ) { detail, exception ->
                    exception ?: run {
                        suggestionList.postValue(detail?.suggestionList)
                        val crmCaseList = mutableListOf<Pair<Date, MaaiiConnectContactCrmCase>>()
                        detail?.crmCase?.forEach {
                            // Cases without lastModifiedDate are logged and left out of the
                            // combined list.
                            it.lastModifiedDate?.let { date ->
                                crmCaseList.add(Pair(date, it))
                            } ?: kotlin.run {
                                logger.e(
                                    "LC#${this@LiveConnectSalesForceContactViewModel.javaClass.kotlin.simpleName}",
                                    "case getLastModifiedDate is empty"
                                )
                            }
                        }

                        val crmTaskList = mutableListOf<Pair<Date, MaaiiConnectContactCrmTask>>()
                        detail?.crmTask?.forEach {
                            // Tasks without lastModifiedDate are likewise logged and dropped.
                            it.lastModifiedDate?.let { date ->
                                crmTaskList.add(Pair(date, it))
                            } ?: kotlin.run {
                                logger.e(
                                    "LC#${this@LiveConnectSalesForceContactViewModel.javaClass.kotlin.simpleName}",
                                    "task getLastModifiedDate is empty"
                                )
                            }
                        }
                        // Merges the cases and tasks and orders them newest first. For example, a
                        // case at t1, a task at t3 and a case at t2, with t1 < t2 < t3, give
                        // [task, case t2, case t1]. The sort is stable, so items with equal dates
                        // keep cases ahead of tasks.
                        sfCaseAndTaskList.postValue(
                            (crmCaseList + crmTaskList)
                                .sortedByDescending { it.first }
                                .map { it.second }
                                .toList()
                        )
                    }
                }
            }
        }
    }

    /**
     * Clones the contact by master id (falling back to eId) and opens the clone: either the edit
     * page in SIMPLE_MODE, added with addPage, or the visitor contact page, shown with
     * presentPage. Nothing happens if the contact manager is unavailable.
     */
    fun cloneContact(
        contact: M800Contact,
        isEditContact: Boolean = false
    ) {
        LiveConnectCore.getDefaultInstance()?.contactManager?.apply {
            val masterEId = contact.masterId ?: contact.eId ?: ""
            cloneContact(masterEId) { clonedContact, ex ->
                ex?.let {
                    SalesForceManager.handleSfGeneralError(it)
                    logger.e(
                        "LC#${this@LiveConnectSalesForceContactViewModel.javaClass.kotlin.simpleName}",
                        "clone contact fail ,$ex"
                    )
                    // Returns from the callback only, so a failed clone never navigates or shows
                    // the success toast.
                    return@cloneContact
                }

                // A null clone with no error does nothing at all.
                clonedContact?.apply {
                    SalesForceManager.showSfGeneralSuccessToast()
                    if (isEditContact) {
                        LiveConnectUIManager.navigator.addPage(
                            Page.VISITOR_CONTACT_EDIT,
                            LiveConnectVisitorContactEditPageArgs(
                                this,
                                mode = LiveConnectVisitorContactEditFragment.Mode.SIMPLE_MODE
                            )
                        )
                    } else {
                        LiveConnectUIManager.navigator.presentPage(
                            Page.VISITOR_CONTACT,
                            LiveConnectVisitorContactPageArgs(
                                this
                            )
                        )
                    }
                }
            }
        }
    }
}
