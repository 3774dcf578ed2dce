/*
 * Backs a page for choosing contacts, or dialing a number, to add to an ongoing call or
 * conference. init must run first: it stores the page args, picks the starting contact type from
 * the mode, and listens to the call session with the current call id, so callTerminated becomes
 * true when that call ends. Contact search pages through the contact manager 200 at a time, drops
 * bots, inactive staff and eids already in the conference, and appends the results to
 * contactListLiveData, with offset and currentSearchKey tracking the paging. The selection or
 * dialpad recipient is then either passed to the page listener as SwitchConferenceTarget items or
 * sent as call-out invites on the conference session. clear, also run from onCleared, resets the
 * paging state and removes the listener.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.invite

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.ConferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.LiveConnectConferenceParticipant
import com.m800.liveconnect.mobile.sdk.uikit.ui.conference.share.ShareSMSContact
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectAnalytics
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectGaHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCallManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.isGroupRoom
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.SwitchConferenceTarget
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactFilter
import com.m800.sdk.core.conversation.LiveConnectConferenceDetail
import com.m800.sdk.core.internal.conversation.M800InviteRecipient
import com.m800.sdk.core.internal.conversation.M800InviteRecipientImpl
import com.m800.sdk.core.internal.network.data.InviteResult
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InviteParticipantViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Number of raw contacts received so far for the current type and key; it is the start index
     * of the next request and returns to 0 on reset.
     */
    private var offset = 0
    /**
     * Set in init; reading it, or mArgs, before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mCurrentType: InviteParticipantType
    /**
     * The same list instance is mutated in place and reposted, so observers receive the identical
     * object.
     */
    private var selectContactList = MutableLiveData<MutableList<ShareSMSContact>>(mutableListOf())
    /**
     * Null means no page has been loaded yet; fetchContactListBySearchKey treats null as an empty
     * list when appending.
     */
    val contactListLiveData = MutableLiveData<List<ShareSMSContact>?>(null)
    /**
     * Last key that produced a result, reused when fetchContactListBySearchKey gets a null key to
     * load the next page.
     */
    private var currentSearchKey = ""
    private lateinit var mArgs: InviteParticipantPageArgs
    /**
     * Written only by setInviteRecipientFromDialpad and read by sendConferenceCallOutInvite when
     * isFromDialpad is true.
     */
    private var inviteRecipientFromDialpad: M800InviteRecipient? = null
    /**
     * Null means the conference participants are not loaded yet; after loading it stays set,
     * possibly empty, until clear.
     */
    private var participantList: List<LiveConnectConferenceParticipant>? = null
    var callTerminated = MutableLiveData<Boolean>(false)

    /**
     * Only onStateChange acts; the other callbacks are left empty.
     */
    private val mCallSessionControlListener = object : M800CallSession.M800ControlListener {
        override fun onConferenceCallOutReject(
            callSession: M800CallSession,
            event: M800CallSession.M800CallConferenceCallOutRejectEventAction
        ) {
        }

        override fun onStateChange(session: CinnoxCallSession, state: CinnoxCallSession.State) {
            val callId = session.callInfo.callId
            // Events from other sessions and non-terminal states are ignored; postValue is used
            // because the callback may arrive off the main thread.
            if (callId == mArgs.currentCallId && state == CinnoxCallSession.State.TERMINATED) {
                callTerminated.postValue(true)
            }
        }

        override fun onHoldFinish(callSession: M800CallSession) {
        }

        override fun onUnHoldFinish(callSession: M800CallSession) {
        }

        override fun onSpeakerStatusChanged(status: Boolean) {
        }

        override fun onRecordingChanged(session: M800CallSession, isRecording: Boolean) {
        }

        override fun onRecordingError(
            session: M800CallSession,
            callRecordingEventAction: M800CallSession.M800CallRecordingEventAction
        ) {
        }
    }

    /**
     * mArgs must be assigned before registerCallSessionListener, which looks up the session by
     * mArgs.currentCallId; SELECT_STAFF_LIST starts on-net, every other mode starts off-net.
     */
    fun init(args: InviteParticipantPageArgs) {
        mArgs = args
        mCurrentType = if(mArgs.mode == InviteParticipantMode.SELECT_STAFF_LIST) {
            InviteParticipantType.INTERNAL_CONTACT_ON_NET
        } else InviteParticipantType.INTERNAL_CONTACT_OFF_NET
        registerCallSessionListener()
    }

    private fun clearContactListData() {
        // Posting null rather than an empty list lets the next fetch start appending from nothing.
        this.contactListLiveData.postValue(null)
    }

    fun resetContactOffset() {
        this.offset = 0
        this.clearContactListData()
    }

    fun isContactOffsetDefault():Boolean {
        return this.offset == 0
    }

    val currentInviteType: InviteParticipantType
        get() = this.mCurrentType

    fun setCurrentType(type: InviteParticipantType) {
        // Selecting the type already shown keeps the loaded pages; a real switch resets paging and
        // loads the first page with an empty key.
        if (mCurrentType != type) {
            mCurrentType = type
            resetContactOffset()
            fetchContactListBySearchKey("")
        }
    }

    val selectContactListLiveData: MutableLiveData<MutableList<ShareSMSContact>>
        get() = this.selectContactList

    /**
     * Adds a number dialed on the keypad to the selection as a contact-less entry.
     */
    fun setSelectContactListLiveData(number: String) {
        // If the value were null, nothing is added and null is posted back.
        val list = selectContactList.value
        list?.add(ShareSMSContact(null, number, null))
        selectContactList.postValue(list)
    }

    /**
     * A non-null customKey starts a new search key; null continues paging with currentSearchKey.
     * offset is not reset here, so callers reset it first for a fresh search, as setCurrentType
     * does.
     */
    fun fetchContactListBySearchKey(customKey: String?) {
        getLogger().i(LOG_TAG, "fetchContactListBySearchKey customKey = $customKey, offset = ${offset}")
        // await on each deferize suspends this coroutine, so the conference lookup finishes and
        // filterEidList is set before the contact query starts.
        CoroutineScope(Dispatchers.IO).launch {
            //如果是，SELECT_CONTACT_LIST_FROM_CONFERENCE模式的邀請，不能重複邀請已經在會議中的人（已經在會議中的員工eid要過濾掉）
            if (mArgs.mode == InviteParticipantMode.SELECT_CONTACT_LIST_FROM_CONFERENCE && participantList == null) {
                // Two steps: the conference detail by roomId, then the participants from
                // originalRoomId and that detail; a detail error logs and passes null on. Without
                // conferenceInfo the list becomes empty.
                participantList = mArgs.conferenceInfo?.let { conferenceInfo ->
                    val detail = deferize<LiveConnectConferenceDetail?> {
                        LiveConnectCore.getDefaultInstance()?.converstationManager?.getConferenceDetail(conferenceInfo.roomId) { detail, m800Error ->
                            if (m800Error != null) {
                                getLogger().errorException(LOG_TAG, "getConferenceDetail error", m800Error)
                                complete(null)
                            } else {
                                complete(detail)
                            }
                        }
                    }.await()
                    deferize<List<LiveConnectConferenceParticipant>> {
                        ConferenceUtils.getConferenceParticipants(
                            getApplication(),
                            conferenceInfo.originalRoomId,
                            detail
                        ) {
                            complete(it)
                        }
                    }.await()
                } ?: emptyList()
                // Both filter functions read this list to drop contacts already in the conference.
                mArgs.filterEidList = participantList?.map { it.eId } ?: emptyList()
            }
            LiveConnectCore.getDefaultInstance()?.contactManager?.let { contactManager ->
                val filterProviders = getFilterProviders(mCurrentType)
                // Example: fetch("abc") queries "abc"; a later fetch(null) queries "abc" again at
                // the new offset.
                val searchKey = customKey ?: currentSearchKey
                contactManager.getContacts(
                    M800ContactFilter(
                        filterProviders,
                        offset,
                        200,
                        searchKey
                    )
                ) { result, error ->
                    if (error != null) {
                        getLogger().errorException(
                            LOG_TAG,
                            "fetchContactListFromBackend, failed to load staff list",
                            error
                        )
                    }
                    // On failure with no result nothing is posted and offset stays put. offset
                    // grows by the raw size before filtering: 200 contacts including 5 bots still
                    // move offset from 0 to 200.
                    result?.let {
                        offset += result.size
                        if (customKey != null) {
                            // The key is remembered only after a response arrives, so a failed
                            // search leaves the previous key for paging.
                            currentSearchKey = customKey
                        }
                        getLogger().i(LOG_TAG, " getContacts result size = ${result.size}")
                        // Bots and staff not ACTIVATED are dropped only for the two internal
                        // types; external and Salesforce results pass unchanged.
                        val resultList = if (arrayListOf(
                                InviteParticipantType.INTERNAL_CONTACT_OFF_NET,
                                InviteParticipantType.INTERNAL_CONTACT_ON_NET
                            ).contains(mCurrentType)) {
                            // 限制只能選撥打電話用的服務專員，內部聯絡人
                            val inviteList = result.filter { staff ->
                                (staff.role != LiveConnectRole.BOT && staff.staffStatus == LiveConnectStaffStatus.ACTIVATED)
                            }
                            inviteList
                        } else result
                        //sum up contact list  in here.
                        val resultContactList = if (mCurrentType == InviteParticipantType.INTERNAL_CONTACT_ON_NET){
                            // On-net keeps one entry per contact with an empty phone number; every
                            // other type expands each contact into one entry per valid phone
                            // number.
                            filterContactSearchByIsInternalContactRule(resultList)
                        } else {
                            filterContactSearchByPhoneNumberRule(resultList)
                        }

                        // New entries are appended to what is shown: 150 shown plus 40 new posts
                        // 190.
                        val calculatedList = contactListLiveData.value ?: emptyList()
                        val resultContactListList = calculatedList.plus(resultContactList)
                        contactListLiveData.postValue(resultContactListList)
                    }
                }
            }
        }
    }

    /**
     * Skips Salesforce contacts linked to a customer eid and contacts already in the conference,
     * then emits one entry per valid, distinct phone number. Example: phones [A, A, B] with B
     * invalid yields a single entry for A.
     */
    internal fun filterContactSearchByPhoneNumberRule(contactList: List<M800Contact>): MutableList<ShareSMSContact> {
        val resultContactList = mutableListOf<ShareSMSContact>()
        for (contact in contactList) {
            if (contact.provider == LiveConnectContactProviderType.SALES_FORCE &&  !contact.linkedCustomerEid.isNullOrEmpty()) {
                continue
            }
            if (mArgs.filterEidList.contains(contact.eId)) {
                continue
            }
            // Created per contact, so duplicates are removed only within one contact; two contacts
            // sharing a number each get an entry.
            val phoneNumberList = mutableListOf<String>()
            if (contact.phones.isNotEmpty()) {
                for (data in contact.phones){
                    val phoneNumber = data.value
                    if (phoneNumber != null) {
                        val isValidPhoneNumber = PhoneUtils.isValidNumber(phoneNumber)
                        if (!phoneNumberList.contains(phoneNumber) &&  isValidPhoneNumber) {
                            resultContactList.add(ShareSMSContact(contact, phoneNumber, null))
                            phoneNumberList.add(phoneNumber)
                        }
                    }
                }
            }
        }
        getLogger().i(LOG_TAG, "filterContactSearchByPhoneNumberRule, size = ${resultContactList.size}")
        return resultContactList
    }

    internal fun filterContactSearchByIsInternalContactRule(contactList: List<M800Contact>) : List<ShareSMSContact> {
        // Keeps contacts whose eid is not in filterEidList, with an empty display number since
        // on-net invites go by eid.
        return contactList
            .filter { it.eId !in  mArgs.filterEidList }
            .map {
                ShareSMSContact(it, "", null)
            }.toList().also {
                getLogger().i(LOG_TAG, "filterContactSearchByIsInternalContactRule, size = ${it.size}")
            }
    }

    override fun onCleared() {
        super.onCleared()
        clear()
    }

    /**
     * The selection is emptied in place without posting, so observers are not told of that change.
     */
    fun clear()  {
        getLogger().i(LOG_TAG, "clear")
        offset = 0
        selectContactList.value?.clear()
        clearContactListData()
        participantList = null
        // The session is looked up again by call id; if it is no longer in callSessions, nothing
        // is unregistered.
        unRegisterCallSessionListener()
    }

    /**
     * Both internal types query the staff provider; null or any other type yields an empty
     * provider string.
     */
    private fun getFilterProviders(inviteType: InviteParticipantType?): String {
        return when(inviteType) {
            InviteParticipantType.INTERNAL_CONTACT_OFF_NET -> LiveConnectContactProviderType.STAFF.value
            InviteParticipantType.INTERNAL_CONTACT_ON_NET -> LiveConnectContactProviderType.STAFF.value
            InviteParticipantType.EXTERNAL_CONTACT -> LiveConnectContactProviderType.CUSTOMER.value
            InviteParticipantType.SALESFORCE_CONTACT -> LiveConnectContactProviderType.SALES_FORCE.value
            else -> ""
        }
    }

    /**
     * Each selected contact becomes a target of its eid and display number; an empty selection
     * still calls the listener with an empty list.
     */
    fun inviteWithSelectedList() {
        val inviteList = arrayListOf<SwitchConferenceTarget>()
        selectContactList.value?.forEach { contact ->
            inviteList.add(SwitchConferenceTarget(contact.contactEId, contact.displayPhoneNumber))
        }
        // 透過 listener callback 出去
        getLogger().i(LOG_TAG, "inviteWithSelectedList , invite list size is ${inviteList.size}")
        mArgs.listener?.onConfirmedList(inviteList)
    }

    fun inviteWithDialOutNumber(
        number: String,
        eid: String?,
    ) {
        val inviteList = arrayListOf<SwitchConferenceTarget>()
        // A single target; eid may be null for a number with no known contact.
        inviteList.add(SwitchConferenceTarget(eid, number))
        // 透過 listener callback 出去
        getLogger().i(LOG_TAG, "inviteWithDialOutNumber , invite list size is ${inviteList.size}")
        mArgs.listener?.onConfirmedList(inviteList)
    }

    fun setInviteRecipientFromDialpad(currentCountry: CountryProvider.Country?, number: String, eid: String?) {
        // The typed number gets the country code applied and is then formatted to E.164 before
        // being stored for a later dialpad invite.
        val e164Number = PhoneUtils.formatNumberE164(
            PhoneUtils.getPhoneNumberWithCountryCode(
                number,
                currentCountry
            )
        )
        inviteRecipientFromDialpad = M800InviteRecipientImpl(eid, e164Number)
    }

    /**
     * Registration only happens if a session with the current call id exists when init runs.
     */
    private fun registerCallSessionListener() {
        val callSession = LiveConnectCore.getDefaultInstance()?.callManager?.callSessions?.firstOrNull {
            it.callInfo.callId == getCurrentCallId()
        }
        callSession?.registerCallSessionListener(mCallSessionControlListener)
    }

    private fun unRegisterCallSessionListener(){
        val callSession = LiveConnectCore.getDefaultInstance()?.callManager?.callSessions?.firstOrNull {
            it.callInfo.callId == getCurrentCallId()
        }
        callSession?.unregisterCallSessionListener(mCallSessionControlListener)
    }

    fun getCurrentCallId(): String? {
        return mArgs.currentCallId
    }

    /**
     * Sends nothing without a context, a matching session, or a call direction.
     */
    fun handleConferenceInviteCallDirectionGA(context: Context?, action: M800AnalyticsParam.Action) {
        if (null == context) {
            return
        }
        val callSession = LiveConnectCore.getDefaultInstance()?.callManager?.callSessions?.firstOrNull {
            it.callInfo.callId == getCurrentCallId()
        }
        callSession?.let {
            val direction = it.callInfo.direction ?: return@let
            LiveConnectGaHelper.sendDirectCallAction(
                context,
                it.callInfo.callFromType,
                direction,
                it.isIncludeVideo,
                action
            )
        }
    }

    fun handleConferenceInviteGA(context: Context?, action: M800AnalyticsParam.Action) {
        if (null == context) { return }
        LiveConnectAnalytics.sendCallToConferenceActionWithEventTime(context, "conferenceCall", action)
    }

    /**
     * Recipients come from the dialpad entry or from the selection formatted with currentCountry;
     * if that source is null the method returns without calling either callback.
     */
    fun sendConferenceCallOutInvite(
        isFromDialpad: Boolean,
        conferenceRoomId: String,
        currentCountry: CountryProvider.Country?,
        selectedCallerId: String,
        invalidNumberCallback: () -> Unit,
        callback: (InviteResult?, Throwable?) -> Unit,
    ) {
        val conferenceInviteList = if (isFromDialpad) {
            inviteRecipientFromDialpad?.let { listOf(it) }
        } else {
            selectContactList.value?.map {
                M800InviteRecipientImpl(it.contactEId, it.getFormattedPhoneNumber(currentCountry))
            }
        }
        conferenceInviteList ?: return
        conferenceInviteList.forEach {
            val phoneNumber = it.phoneNumber
            // One invalid number aborts the whole invite before anything is sent; recipients with
            // a null number pass the check.
            if (phoneNumber != null && !PhoneUtils.isValidNumber(phoneNumber)) {
                invalidNumberCallback()
                return
            }
        }
        // The conference session is found by room id, not call id; if none matches, no invite is
        // sent and neither callback runs.
        getCallManager()?.callSessions?.firstOrNull {
            it.callInfo.roomId == conferenceRoomId
        }?.conferenceCallControl?.inviteToConference(
            conferenceRoomId = conferenceRoomId,
            callOut = true,
            cliNumber = selectedCallerId,
            targets = conferenceInviteList,
            callback = callback
        )
    }

    /**
     * Counts participants loaded during the contact fetch that pass
     * ConferenceUtils.predicateParticipantToCount; 0 before they are loaded.
     */
    fun getParticipantJoinedCount(): Int {
        return participantList?.filter {
            ConferenceUtils.predicateParticipantToCount(it)
        }?.size ?: 0
    }

    /**
     * Needs a context, conferenceInfo and originalRoomId; the room type then decides which
     * analytics action is sent.
     */
    fun sendInviteGA(context: Context?) {
        if (null == context) { return }
        val conferenceInfo = mArgs.conferenceInfo ?: return
        val originalRoomId = conferenceInfo.originalRoomId ?: return
        CoroutineScope(Dispatchers.IO).launch {
            val serviceName = getCurrentServiceName(context)
            RoomRepository.getRoom(
                serviceName,
                originalRoomId,
                false
            ) { room, error ->
                room?.let {
                    // Group rooms log DIAL_OUT_CONTACT and other rooms
                    // DIAL_OUT_CONTACT_CALL_TO_CONF; when the room is null nothing is sent.
                    if (isGroupRoom(it.type)) {
                        // group dial out
                        LiveConnectAnalytics.sendCallToConferenceActionWithEventTime(
                            context,
                            "conferenceCall",
                            M800AnalyticsParam.Action.DIAL_OUT_CONTACT
                        )
                    }else {
                        LiveConnectAnalytics.sendCallToConferenceActionWithEventTime(
                            context,
                            "conferenceCall",
                            M800AnalyticsParam.Action.DIAL_OUT_CONTACT_CALL_TO_CONF
                        )
                    }
                }
            }
        }
    }
}
