/*
 * Backs a screen where the user picks contacts and sends them a conference link by SMS. A contact
 * search pages through the core contact manager on an IO coroutine and moves an offset forward by
 * each page's size. Callbacks whose captured generation no longer matches, because a reset
 * happened, are dropped. Results are filtered against the cached participant list and posted to
 * contactListLiveData. setConferenceInfo must be called first, because fetchParticipantList and
 * sendSMSInvite do nothing while conferenceInfo is null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.logTag
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactFilter
import com.m800.sdk.core.contact.M800ContactVerifiableData
import com.m800.sdk.core.internal.conversation.M800SMSInviteRecipientImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveConnectShareLinkBySMSViewModel(application: Application) : AndroidViewModel(application) {

    private var conferenceInfo: LiveConnectConferenceInfo? = null

    /**
     * Start index of the next page. The contact callback moves it forward, and resetContactOffset
     * puts it back to zero.
     */
    private var offset: Int = 0
    /**
     * Volatile so that the contact callback thread sees a bump made by resetContactOffset.
     */
    @Volatile
    private var searchGeneration: Int = 0
    /**
     * Filled by the caller with the picked rows. sendSMSInvite turns each entry into one
     * recipient.
     */
    val selectContactList = mutableListOf<ShareSMSContact>()

    val contactListLiveData = MutableLiveData<List<ShareSMSContact>>()

    private var participantList: List<LiveConnectConferenceParticipant> = listOf()

    val participantJoinedCount: Int
        get() {
            // Counts only the participants that ConferenceUtils.predicateParticipantToCount
            // accepts, not the whole list.
            return participantList.count { ConferenceUtils.predicateParticipantToCount(it) }
        }

    init {
        getLogger().i(
            LiveConnectShareLinkBySMSViewModel::class.logTag(),
            "init selectContactList size = ${selectContactList.size} "
        )
    }

    fun setConferenceInfo(info: LiveConnectConferenceInfo?) {
        conferenceInfo = info
    }

    fun resetContactOffset() {
        offset = 0
        // Any search still in flight captured the old value, so its late result neither moves the
        // offset nor overwrites the list that was just cleared.
        searchGeneration++
        clearContactListData()
    }

    fun isContactOffsetDefault() = offset == 0

    fun fetchContactListBySearchKey(
        customKey: String
    ) {
        getLogger().i(
            LiveConnectShareLinkBySMSViewModel::class.logTag(),
            "fetchContactListBySearchKey customKey = $customKey, offset = $offset"
        )
        // Captured before the launch, so the check in the callback compares against the state at
        // request time.
        val generation = searchGeneration
        CoroutineScope(Dispatchers.IO).launch {
            // Pages hold 200 contacts. The offset is read when the filter is built on the IO
            // thread, not when this method was called.
            LiveConnectCore.defaultInstance?.contactManager?.let { contactManager ->
                val contactsFilter = M800ContactFilter(
                    ContactUtils.getFilterProviders(),
                    offset,
                    200,
                    customKey,
                    null,
                    null,
                    true
                )
                contactManager.getContacts(
                    contactsFilter
                ) { contacts: List<M800Contact>?, error: Throwable? ->
                    error?.let { throwable ->
                        getLogger().errorException(
                            CoroutineScope::class.logTag(),
                            "fetchContactListFromBackend, failed to load staff list", throwable
                        )
                    }
                    // Errors are only logged, and a null list leaves the LiveData as it was. For
                    // example, a first page of 200 contacts sets offset to 200, so the next call
                    // asks from index 200.
                    contacts?.takeIf { generation == searchGeneration }?.let { list ->
                        offset += list.size
                        val contactList =
                            filterContactSearchByPhoneNumberRule(list, participantList)
                        // Each post replaces the list with this page's rows only; nothing here
                        // appends to earlier pages.
                        contactListLiveData.postValue(contactList)
                    }
                }
            }
        }
    }

    private fun filterContactSearchByPhoneNumberRule(
        contactList: List<M800Contact>,
        participantList: List<LiveConnectConferenceParticipant>
    ) : List<ShareSMSContact> {
        val result = mutableListOf<ShareSMSContact>()
        // A contact whose eId is already among the participants, or a Salesforce contact linked to
        // a customer, adds no rows. Until fetchParticipantList has finished, participantList is
        // empty and no contact is excluded by eId.
        contactList.forEach { contact ->
            val isParticipantContained =
                participantList.any { it.eId == contact.eId }
            // skip Salesforce contacts that are linked to a customer
            if (contact.provider == LiveConnectContactProviderType.SALES_FORCE && !contact.linkedCustomerEid.isNullOrEmpty())
                return@forEach
            // Dedupes within one contact only. Valid numbers A, A, B give two rows, and null
            // values are skipped.
            val phoneNumberSet = mutableListOf<String>()
            if (!isParticipantContained && contact.phones.isNotEmpty()) {
                contact.phones.forEach nestedLoop@{ data: M800ContactVerifiableData ->
                    val phoneNumber = data.value ?: return@nestedLoop
                    val isPossibleNumber = PhoneUtils.isValidNumber(phoneNumber)
                    if (!phoneNumberSet.contains(phoneNumber) && isPossibleNumber) {
                        result += ShareSMSContact(contact, phoneNumber, null)
                        phoneNumberSet += phoneNumber
                    }
                }
            }
        }
        getLogger().i(
            LiveConnectShareLinkBySMSViewModel::class.logTag(),
            "filterContactSearchByPhoneNumberRule, size = ${result.size}"
        )
        return result
    }

    fun sendSMSInvite(
        originalRoomId: String,
        smsContent: String,
        currentCountry: CountryProvider.Country?,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        // With no conferenceInfo nothing is sent and the callback is never called.
        conferenceInfo?.let { info ->
            val smsInviteRecipientList = selectContactList.map { shareContact ->
                M800SMSInviteRecipientImpl(
                    shareContact.contactEId,
                    shareContact.getFormattedPhoneNumber(currentCountry)
                )
            }
            // Finds the live call session for this conference's roomId. If there is none, the
            // invite is skipped and the callback is not called.
            val session = getCallManager()?.callSessions?.find { it.callInfo.roomId == info.roomId }
            session?.conferenceCallControl?.sendConferenceSMSInvite(
                originalRoomId,
                smsContent,
                smsInviteRecipientList,
                callback
            )

        }

    }

    fun fetchParticipantList() {
        conferenceInfo?.let { info ->
            LiveConnectCore.defaultInstance?.converstationManager?.getConferenceDetail(info.roomId) { detail, _ ->
                detail?.let {
                    // Replaces the participant cache whenever the detail arrives. A null detail
                    // leaves the old cache in place.
                    ConferenceUtils.getConferenceParticipants(
                        getApplication<Application>(),
                        info.originalRoomId,
                        it
                    ) { list ->
                        participantList = list
                    }
                }
            }
        }
    }

    /**
     * Leaves offset and contactListLiveData untouched, so a later search should be preceded by
     * resetContactOffset.
     */
    fun clear() {
        getLogger().i(LiveConnectShareLinkBySMSViewModel::class.logTag(), "clear")
        selectContactList.clear()
        conferenceInfo = null
        participantList = listOf()
    }

    private fun clearContactListData() {
        // Uses postValue so it can be called from any thread.
        contactListLiveData.postValue(listOf())
    }
}
