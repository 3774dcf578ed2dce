/*
 * Backs a screen for inviting phone contacts into a running conference by call-out. Contacts are
 * loaded in pages of 200 from the core contact manager, filtered against the current participants,
 * and posted to contactListLiveData. offset counts how many contacts have been received, and
 * searchGeneration drops replies to searches reset in the meantime. setConferenceInfo must come
 * before fetchParticipantList, which fills participantList asynchronously. Picks collect in
 * selectContactList, which sendConferenceCallOutInvite turns into invite recipients after checking
 * each formatted number.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.conference.callout

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceInfo
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSContact
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.contact.LiveConnectContactFilter
import com.m800.sdk.core.contact.LiveConnectContactProviderType
import com.m800.sdk.core.conversation.LiveConnectInviteRecipientImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


class LiveConnectConferencePSTNViewModel(application: Application) :
    AndroidViewModel(application) {

    /**
     * Set by setConferenceInfo and nulled by clear; fetchParticipantList does nothing while it is
     * null.
     */
    private var conferenceInfo: LiveConnectConferenceInfo? = null

    fun setConferenceInfo(info: LiveConnectConferenceInfo?) {
        conferenceInfo = info
    }

    /**
     * Count of raw contacts received for the current search, used as the next page's start. It
     * grows by the unfiltered page size, not by the rows shown.
     */
    private var offset = 0

    /**
     * Bumped on each reset. A fetch remembers the value it started with and drops its reply if the
     * value has changed. It is read from the background fetch.
     */
    @Volatile
    private var searchGeneration = 0

    /**
     * Read by sendConferenceCallOutInvite and emptied only by clear; resetContactOffset leaves it
     * untouched.
     */
    val selectContactList: MutableList<ShareSMSContact> = mutableListOf()

    fun isContactOffsetDefault(): Boolean {
        return offset == 0
    }

    /**
     * Starts a new search: the generation bump invalidates any fetch in flight, offset returns to
     * 0, and observers get an empty list.
     */
    fun resetContactOffset() {
        searchGeneration++
        offset = 0
        clearContactListData()
    }

    val contactListLiveData: MutableLiveData<List<ShareSMSContact>> = MutableLiveData()

    private fun clearContactListData() {
        // postValue works from any thread. If another value is posted before delivery, only the
        // latest one reaches observers.
        contactListLiveData.postValue(emptyList())
    }

    /**
     * Replaced whole by fetchParticipantList's callback. Until then it is empty, so the joined
     * count is 0 and no contact is skipped as a participant.
     */
    private var participantList: List<LiveConnectConferenceParticipant> = emptyList()

    /**
     * Turns contacts into one row per distinct valid phone number. It skips contacts already in
     * the conference (matched by eId) and SALES_FORCE contacts with a linkedCustomerEid. Example:
     * numbers A, A and an invalid B give one row for A.
     */
    private fun filterContactSearchByPhoneNumberRule(
        contactList: List<LiveConnectContact>,
        participantList: List<LiveConnectConferenceParticipant>
    ): List<ShareSMSContact> {
        val filterContactList = mutableListOf<ShareSMSContact>()
        contactList.forEach { contact ->
            val participant = participantList.firstOrNull { contact.eId == it.eId }
            if (contact.provider == LiveConnectContactProviderType.SALES_FORCE && !contact.linkedCustomerEid.isNullOrEmpty()) {
                // Because it's Sales force with linkedCustomerEid,  hide it in the list.
            } else {
                val outputNumber = mutableListOf<String>()
                if (participant == null && !contact.phones.isNullOrEmpty()) {
                    contact.phones?.forEach { phone ->
                        val number = phone.value
                        if (number != null) {
                            val isValidNumber = PhoneUtils.isValidNumber(number)
                            // outputNumber is per contact, so the same number on two contacts
                            // still gives two rows.
                            if (!outputNumber.contains(number) && isValidNumber) {
                                filterContactList.add(
                                    ShareSMSContact(
                                        contact,
                                        number,
                                        null
                                    )
                                )
                                outputNumber.add(number)
                            }
                        }
                    }
                }
            }
        }
        logger.i(
            "LC#${LiveConnectConferencePSTNViewModel::class.java.simpleName}",
            "filterContactSearchByPhoneNumberRule, size = ${filterContactList.size}"
        )
        return filterContactList
    }

    fun fetchContactListBySearchKey(customKey: String) {
        logger.i(
            "LC#${LiveConnectConferencePSTNViewModel::class.java.simpleName}",
            "fetchContactListBySearchKey customKey = $customKey, offset = $offset"
        )
        val generation = searchGeneration
        // Each call launches in a new scope on the default dispatcher, not tied to the view
        // model's lifetime.
        CoroutineScope(Dispatchers.Default).launch {
            LiveConnectCore.defaultInstance?.contactManager?.run {
                val providers = ContactUtils.getFilterProviders()
                // offset is read when the coroutine runs, so each call asks for the next 200 after
                // what was received so far.
                val limit = 200
                val offset = this@LiveConnectConferencePSTNViewModel.offset
                val includeExternalContacts = true

                getContacts(
                    LiveConnectContactFilter(
                        providers,
                        offset,
                        limit,
                        customKey,
                        includeExternalContacts = includeExternalContacts
                    )
                ) { contactList, throwable ->
                    throwable?.run {
                        logger.errorException(
                            "LC#${CoroutineScope::class.java.simpleName}",
                            "fetchContactListFromBackend, failed to load staff list",
                            this
                        )
                    }
                    // The reply is used only if no reset happened since launch. Example: a fetch
                    // started at generation 3, a reset moves it to 4, and the late reply is
                    // dropped without moving offset. A null list posts nothing.
                    contactList?.takeIf { generation == this@LiveConnectConferencePSTNViewModel.searchGeneration }?.let {
                        // Advances by the raw count before filtering: 200 contacts that filter
                        // down to 150 rows still move offset from 0 to 200.
                        this@LiveConnectConferencePSTNViewModel.offset += it.size
                        logger.i(
                            "LC#${CoroutineScope::class.java.simpleName}",
                            " getContacts result size = ${it.size}"
                        )
                        val value = filterContactSearchByPhoneNumberRule(it, participantList)

                        // Posts only this page's rows; combining pages is left to the observer.
                        contactListLiveData.postValue(value)
                    }
                }
            }
        }
    }

    /**
     * Counts, from the last fetched participant list, those that
     * ConferenceUtils.predicateParticipantToCount accepts.
     */
    fun getParticipantJoinedCount(): Int {
        val joinedParticipant =
            participantList.filter { ConferenceUtils.predicateParticipantToCount(it) }

        return joinedParticipant.size
    }

    /**
     * An error or null detail from getConferenceDetail is ignored, so participantList keeps its
     * previous value.
     */
    fun fetchParticipantList() {
        conferenceInfo?.let { conferenceInfo ->
            LiveConnectCore.defaultInstance?.converstationManager?.getConferenceDetail(
                conferenceInfo.originalRoomId
            ) { conferenceDetail, throwable ->
                conferenceDetail?.let { conferenceDetail ->
                    ConferenceUtils.getConferenceParticipants(
                        getApplication<Application>(),
                        conferenceDetail
                    ) { conferenceParticipants ->
                        participantList = conferenceParticipants
                    }
                }
            }
        }
    }

    // region share call out
    fun sendConferenceCallOutInvite(
        originalRoomId: String,
        currentCountry: CountryProvider.Country?,
        invalidNumberCallback: () -> Unit,
        callback: (success: Boolean?, error: Throwable?) -> Unit
    ) {

        // Each pick becomes a recipient with its eId and its number formatted for currentCountry.
        val inviteRecipientList = selectContactList.map { shareSMSContact ->
            LiveConnectInviteRecipientImpl(
                shareSMSContact.contactEId,
                shareSMSContact.getFormattedPhoneNumber(currentCountry)
            )
        }
        // The first invalid number calls invalidNumberCallback and returns before anything is
        // sent; a null number counts as valid. Example: with three recipients, an invalid second
        // one means nothing is sent.
        inviteRecipientList.forEach { recipient ->
            val isValid = recipient.phoneNumber?.let { PhoneUtils.isValidNumber(it) } ?: true
            if (!isValid) {
                invalidNumberCallback()
                return
            }
        }
        // All recipients go in one request, passing callback through. If the core instance or
        // manager is null, callback is never called.
        LiveConnectCore.defaultInstance?.converstationManager?.inviteToConference(
            originalRoomId,
            true,
            inviteRecipientList,
            callback
        )
    }

    // endregion
    fun clear() {
        // Resets the picks, the shown list, the conference info and the participants, but not
        // offset or searchGeneration, so a fetch in flight can still post after this.
        logger.i("LC#${LiveConnectConferencePSTNViewModel::class.java.simpleName}", "clear")
        selectContactList.clear()
        clearContactListData()
        conferenceInfo = null
        participantList = emptyList()
    }

    /**
     * Runs after the property initializers, so the logged selection size is always 0.
     */
    init {
        logger.i(
            "LC#${LiveConnectConferencePSTNViewModel::class.java.simpleName}",
            "init selectContactList size = ${selectContactList.size} "
        )
    }
}
