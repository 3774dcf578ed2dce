/*
 * Holds the state behind the dial keypad and runs its actions: caller ID lists, the chosen country
 * and caller ID, the typed number, contact lookups and blind transfers of a live call. Caller ID
 * and SMS sender lists are fetched through the core staff manager and published as LiveData. The
 * observers added in init keep selectedCountryCallerIdList in step with callerIdList and
 * selectedCountry. Transfers go to the core call manager, and a session listener set up for one
 * call ID flips callTerminated when that call ends.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.view.transfer.TransferError
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Navigation
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.utils.checkAndShowBlockCnWarningDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.handleBlindTransferFailError
import com.m800.liveconnect.mobile.sdk.uikit.utils.TAG
import com.m800.liveconnect.mobile.sdk.uikit.utils.showInsufficientBalanceNormalDialog
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.sdk.call.CinnoxCallSession
import com.m800.sdk.call.internal.api.M800CallSession
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferCallOptions
import com.m800.sdk.call.internal.api.blindtransfercalloptions.M800BlindTransferInquiryCallOptions
import com.m800.sdk.core.call.CinnoxCli
import com.m800.sdk.core.call.CinnoxCliType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class KeypadViewModel : ViewModel() {
    //region properties
    val callerIdList = MutableLiveData<List<CinnoxCli>>()
    val selectedCountryCallerIdList = MutableLiveData<List<CinnoxCli>>() // either all cli or cli under selected country
    val smsInboxCallerIdList = MutableLiveData<List<CinnoxCli>>()
    val selectedCallerId = MutableLiveData<CinnoxCli?>()
    val selectedCountry = MutableLiveData<CountryProvider.Country?>()
    val userInput = MutableLiveData<String?>()
    /**
     * Set to true in the fetch callback even when the fetch fails. It stays false if no core
     * instance or staff manager exists, because the fetch is then never started.
     */
    var isCallerIdsLoaded = false
    val smsSenderIdList = MutableLiveData<List<CinnoxCli>>()
    /**
     * Written by setupCallListener and read by the session listener and
     * unRegisterCallSessionListener, so both act on the same call.
     */
    private var mCurrentCallId: String? = null
    var matchedContact: M800Contact? = null
    var callTerminated: MutableLiveData<Boolean> = MutableLiveData(false)
    //#endregion

    fun init(owner: LifecycleOwner) {
        // The hasObservers guards keep repeated init calls from adding a second observer while one
        // is still attached. Each observer rebuilds the filtered list from the new value plus the
        // other LiveData's current value. Because postValue is used, the filtered list changes on
        // a later main-thread pass, not at once.
        if(!callerIdList.hasObservers()) {
            callerIdList.observe(owner, Observer { callers ->
                selectedCountryCallerIdList.postValue(filterCallerId(callers, selectedCountry.value))
            })
        }

        if (!selectedCountry.hasObservers()) {
            selectedCountry.observe(owner, Observer { country ->
                selectedCountryCallerIdList.postValue(filterCallerId(callerIdList.value, country))
            })
        }
    }

    /**
     * Null callers give an empty list. A null country gives every caller unfiltered. Otherwise
     * only callers whose countryCode equals the country's countryId are kept. For example, with
     * callers coded 852, 852 and 1 and a country whose id is 852, two callers remain.
     */
    private fun filterCallerId(callers: List<CinnoxCli>?, country: CountryProvider.Country?): List<CinnoxCli> {
        return callers?.let { callerIds ->
            country?.let {
                callerIds.filter { it.countryCode == country.countryId }
            } ?: kotlin.run {
                callerIds
            }
        } ?: kotlin.run {
            emptyList()
        }
    }


    fun loadCallerIdList(context: Context) {
        // The engagement preference picks the CLI type to fetch: ENGAGEMENT when it is on, CALL
        // otherwise. Both branches post the result sorted by type, or an empty list when the
        // callback returns null callers.
        if (PreferenceUtils.getBoolean(context, "preference_key_engagement_on")) {
            val staffManager = LiveConnectCore.defaultInstance?.staffManager
            staffManager?.fetchCliList(CinnoxCliType.ENGAGEMENT) { callers, error ->
                error?.let {
                    getLogger().errorException(TAG, "loadCallerIdList, fetchCliList error", error)
                }
                isCallerIdsLoaded = true
                callerIdList.postValue(
                    callers?.sortedBy { it.type }
                    ?: kotlin.run { emptyList() }
                )
            }
        } else {
            val staffManager = LiveConnectCore.defaultInstance?.staffManager
            staffManager?.fetchCliList(CinnoxCliType.CALL) { callers, error ->
                error?.let {
                    getLogger().errorException(TAG, "Failed to load caller id list", error)
                }
                isCallerIdsLoaded = true
                callerIdList.postValue(
                        callers?.sortedBy { it.type }
                        ?: kotlin.run { emptyList() }
                )
            }
        }
    }

    fun loadSmsInboxSenderIdList() {
        val staffManager = LiveConnectCore.defaultInstance?.staffManager
        // Unlike the caller ID list, the result is posted unsorted, and no loaded flag is set.
        staffManager?.fetchSmsInboxCliList { callers, error ->
            error?.let {
                getLogger().errorException(TAG, "Failed to load SMS sender ID list", error)
            }
            smsInboxCallerIdList.postValue(
                callers ?: kotlin.run { emptyList() }
            )
        }
    }

    fun loadSelectedCallerId() {

    }

    override fun onCleared() {
        super.onCleared()
        release()
    }

    /**
     * Posts empty or null values to every list and selection and clears the loaded flag. It leaves
     * mCurrentCallId, matchedContact and callTerminated as they are.
     */
    fun release() {
        callerIdList.postValue(emptyList())
        selectedCountryCallerIdList.postValue(emptyList())
        selectedCallerId.postValue(null)
        selectedCountry.postValue(null)
        userInput.postValue(null)
        isCallerIdsLoaded = false
        smsSenderIdList.postValue(emptyList())
        smsInboxCallerIdList.postValue(emptyList())
    }

    fun switchToSmsChatroom(context: Context, number: String) {
        // Runs in a new scope on the IO dispatcher rather than viewModelScope, so onCleared does
        // not cancel work already started. The same holds for switchToSmsInboxChatroom.
        CoroutineScope(Dispatchers.IO).launch {
            switchToSmsChatroomAction(context, number)
        }
    }

    fun switchToSmsInboxChatroom(activity: Activity, senderId: CinnoxCli, recipientNumber: String, recipientInfo: String? = null, message: String? = null) {
        CoroutineScope(Dispatchers.IO).launch {
            switchToSmsInboxChatroomAction(activity, senderId, recipientNumber, message, recipientInfo)
        }
    }

    suspend fun getContactFromRepresentiveNumber(context: Context, number: String): M800Contact? {
        val serviceName = context.getCurrentServiceName()
        // The staff contacts come from ContactUtils.getStaffContacts, whose callback completes the
        // deferred.
        val staffList = deferize<List<M800Contact>?> { deferred ->
            loadStaffContacts(serviceName, deferred)
        }.await()
        // Matches the exact string against each staff contact's representiveNumber.number. A null
        // staff list, or no match, gives null.
        return staffList?.firstOrNull { contact ->
            number == contact.representiveNumber?.number
        }
    }

    suspend fun getContactFromNumber(context: Context, number: String): M800Contact? {
        // A leading "#" marks a representative number. For example, "#1234" searches the staff
        // list for "1234" and does no phone lookup.
        if (number.startsWith("#")) {
            return getContactFromRepresentiveNumber(context, number.substring(1))
        }
        val e164Number = PhoneUtils.formatNumberE164(number)
        val serviceName = context.getCurrentServiceName()
        // The call suspends until the contact search callback runs. A contact completes the
        // deferred. No contact completes it with the error, or with a generic exception if there
        // is none, so await throws instead of returning null.
        return deferize<M800Contact> { completableDeferred ->
            searchContactByPhone(serviceName, e164Number) { m800Contact, error ->
                when {
                    m800Contact != null -> completableDeferred.complete(m800Contact)
                    else -> {
                        completableDeferred.completeExceptionally(
                            error ?: kotlin.run {
                                Exception("Unknown error")
                            }
                        )
                    }
                }
            }
        }.await()
    }

    private fun searchContactByPhone(serviceName: String, phoneNumber: String, callback: (M800Contact?, Throwable?) -> Unit) {
        val m800Core = LiveConnectCore.getInstance(serviceName)
        // A missing core for the service is reported through the callback right away, so the
        // caller's deferred still completes.
        if (m800Core == null) {
            callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "M800Core is not initialized"))
            return
        }
        m800Core.contactManager.getContactByPstn(phoneNumber) { contact, error ->
            callback(contact, error)
        }
    }

    fun blindTransferCall(fromCallId: String?, inquiryId: String?, selectedCallerId: String, phoneNumber: String) {
        // Needs a non-empty fromCallId; otherwise it only logs. A non-empty inquiryId picks the
        // inquiry transfer, and anything else picks the direct one. For example, ("c1", "", id,
        // num) goes to the direct transfer, while ("c1", "q9", id, num) goes to the inquiry
        // transfer.
        fromCallId?.takeIf { it.isNotEmpty() }?.let { fromCallIdLet ->
            inquiryId?.takeIf { it.isNotEmpty() }?.let {
                blindTransferInquiryCall(fromCallIdLet, it, selectedCallerId, phoneNumber)
            } ?: kotlin.run {
                blindTransferCall(fromCallIdLet, selectedCallerId, phoneNumber)
            }
        } ?: kotlin.run {
            getLogger().e(TAG, "blindTransferCall fromCallId is null or empty")
        }
    }

    private fun blindTransferCall(fromCallId: String, selectedCallerId: String, phoneNumber: String) {
        val callManager = LiveConnectCore.defaultInstance?.callManager
        callManager?.blindTransferCall(
            M800BlindTransferCallOptions.initToNumber(
                fromCallId,
                selectedCallerId,
                null,
                phoneNumber
            )
        ) { _, throwable: Throwable? ->
            LiveConnectActivityStateMonitor.currentActivity?.run {
                // Runs on every result, success included, and receives the throwable, which may be
                // null, whenever an activity is current.
                checkAndShowBlockCnWarningDialog(this, null, throwable)
            }

            throwable?.also {
                getLogger().errorException(TAG, "blindTransferCall error", it)
                (throwable as? M800ApiErrorException)?.let {
                    // Only an API error whose code maps to CALL_INSUFFICIENT_BALANCE shows the
                    // balance dialog. Other errors are just logged.
                    if (TransferError.fromValue(it.code) == TransferError.CALL_INSUFFICIENT_BALANCE) {
                        showInsufficientBalanceNormalDialog()
                    }
                }
            }
                ?: kotlin.run {
                    // On success the UI returns to the call page already on the navigation stack.
                    getLogger().i(TAG, "blindTransferCall success")
                    (LiveConnectUIManager.getNavigator() as Navigation).backToExistingPage(Page.CALL)
                }
        }
    }

    private fun blindTransferInquiryCall(
        fromCallId: String,
        inquiryId: String,
        selectedCallerId: String,
        phoneNumber: String
    ) {
        // The inquiry options take inquiryId before fromCallId, the reverse of this method's
        // parameter order. Errors are passed to handleBlindTransferFailError instead of the checks
        // used by the direct transfer.
        LiveConnectCore.defaultInstance?.callManager?.blindTransferCall(
            M800BlindTransferInquiryCallOptions.initToNumber(
                inquiryId,
                fromCallId,
                selectedCallerId,
                phoneNumber
            )
        ) { _, error ->
            error?.let {
                getLogger().errorException(TAG, "blindTransferInquiryCall error", it)
                it.handleBlindTransferFailError()
            }
                ?: kotlin.run {
                    getLogger().i(TAG, "blindTransferInquiryCall success")
                    (LiveConnectUIManager.getNavigator() as Navigation).backToExistingPage(Page.CALL)
                }
        }
    }

    private val mCallSessionControlListener = object : M800CallSession.M800ControlListener {
        override fun onSpeakerStatusChanged(status: Boolean) {
            //no-op
        }

        override fun onStateChange(session: CinnoxCallSession, state: CinnoxCallSession.State) {
            // Only termination of the session whose call ID equals mCurrentCallId sets the flag.
            // The other callbacks in this listener do nothing.
            if (session.callInfo.callId == mCurrentCallId && state == CinnoxCallSession.State.TERMINATED) {
                callTerminated.postValue(true)
            }
        }

        override fun onRecordingChanged(session: M800CallSession, isRecording: Boolean) {
            //no-op
        }

        override fun onRecordingError(
            session: M800CallSession,
            callRecordingEventAction: M800CallSession.M800CallRecordingEventAction
        ) {
            //no-op
        }


        override fun onHoldFinish(callSession: M800CallSession) {
            //no-op
        }

        override fun onUnHoldFinish(callSession: M800CallSession) {
            //no-op
        }

        override fun onConferenceCallOutReject(
            callSession: M800CallSession,
            event: M800CallSession.M800CallConferenceCallOutRejectEventAction
        ) {
            //no-op
        }
    }

    fun setupCallListener(callId: String) {
        // The ID is stored before the session lookup, so it stays set even when no session with
        // that ID exists and no listener is registered.
        mCurrentCallId = callId
        val callSession = LiveConnectCore.defaultInstance?.callManager?.callSessions?.find {
            it.callInfo.callId == mCurrentCallId
        }
        callSession?.registerCallSessionListener(mCallSessionControlListener)
    }

    fun resetCallTerminateTag() {
        // Reads the current value, which may not yet show a post still pending. Only a true value
        // is posted back to false.
        if (callTerminated.value == true) callTerminated.postValue(false)
    }

    fun unRegisterCallSessionListener() {
        // Looks the session up again by mCurrentCallId, so it only unregisters if
        // setupCallListener ran first and that session is still in callSessions.
        val callSession = LiveConnectCore.defaultInstance?.callManager?.callSessions?.find {
            it.callInfo.callId == mCurrentCallId
        }
        callSession?.unregisterCallSessionListener(mCallSessionControlListener)
    }

    fun setRecentTransferInfo(name: String, phoneNumber: String) {
        val staffManager = LiveConnectCore.defaultInstance?.staffManager
        // The staff manager call takes the phone number first and the name second. The callback
        // logs one of three outcomes: an error, success with data, or success with a null
        // response.
        staffManager?.setRecentTransferInfo(phoneNumber, name) { transferInfo, error ->
            error?.let {
                getLogger().errorException(TAG, "setRecentTransferInfo fail.", it)
            } ?: transferInfo?.let {
                getLogger().i(TAG, "setRecentTransferInfo success.")
            } ?: kotlin.run {
                getLogger().i(TAG, "setRecentTransferInfo success, but response data is null.")
            }
        }
    }
}
