/*
 * Holds the state of the contact screens. It fetches contact, staff, customer, native-phonebook
 * and call-bot lists from the LiveConnectCore managers or from cache, and publishes each list as
 * ContactViewModel items through its own LiveData. setup must run first, because it reads the
 * service name and both managers and registers the two listeners; release and onCleared remove
 * them again. Contact events call reloadContact, which repeats the last filter and search. While a
 * load job is still active, a new fresh request is queued on a background handler thread and tried
 * again one second later. Call and chat actions branch on user type, contact provider and phone
 * count, and do their room or call work in IO coroutines.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.contact

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.loader.app.LoaderManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.cache.LiveConnectCacheManager
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.FeaturePermissionHelper
import com.m800.liveconnect.mobile.sdk.uikit.utils.LiveConnectUiKitException
import com.m800.liveconnect.mobile.sdk.uikit.utils.confirmPhoneNum
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.liveconnect.mobile.sdk.uikit.utils.navigateToSmsInboxIfEnabled
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateOffnetRoomToVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.queryOrCreateStaffRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.sendOutgoingCallFailedIntent
import com.m800.liveconnect.mobile.sdk.uikit.utils.showGeneralErrorDialog
import com.m800.liveconnect.mobile.sdk.uikit.widget.M800BottomSheetDialog
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.internal.contact.LiveConnectContactListener
import com.m800.sdk.core.internal.contact.LiveConnectContactProviderType
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactFilter
import com.m800.sdk.core.internal.contact.M800ContactManager
import com.m800.sdk.core.internal.contact.M800ContactPresence
import com.m800.sdk.core.internal.repository.database.BusyData
import com.m800.sdk.core.internal.room.CinnoxInquiryInitOperation
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.internal.staff.LiveConnectBotType
import com.m800.sdk.core.internal.staff.LiveConnectRole
import com.m800.sdk.core.internal.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.internal.staff.LiveConnectStaffManager
import com.m800.sdk.core.internal.staff.LiveConnectStaffManagerListener
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.m800.sdk.core.util.LiveConnectActivityStateMonitor
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.contact.M800InternalContact

private const val DEBOUNCE_DURATION = 1_000L
/**
 * Default page size used by every loadContactList overload that does not take a limit.
 */
internal const val MAXIMUM_CONTACT_LIMIT = 200
internal const val KEY_CACHE_GROUP_CONTACTS = "frag_group_contact_cache"
internal const val KEY_CACHE_CONTACT_CALL_TESTER_BOTS = "contact_call_tester_bots"

private const val LOG_TAG = "LC#ContactListViewModel"

class ContactListViewModel : ViewModel() {

    /**
     * Paging offset of the contact list; reset to 0 when [loadContactList] reloads without loadMore.
     */
    internal var contactOffset = 0

    /**
     * Both managers are assigned by setup and stay null until then, so calls made through them
     * before setup do nothing.
     */
    internal var staffMgr: LiveConnectStaffManager? = null
    var contactMgr: M800ContactManager? = null
    /**
     * setup reads this from the context. Many loaders and both listeners skip their work when it
     * is null or empty.
     */
    var serviceName: String? = null
    /**
     * loadNativeContactList checks this on entry. Once it is true, further calls return without
     * starting another sync.
     */
    var isSyncingNativeContact: Boolean = false

    /**
     * The current contact-list load. loadContactList checks isActive on it to decide whether to
     * run a new request now or defer it.
     */
    private var jobLoadContactList: Job? = null

    /**
     * Background looper that runs deferred reloads. It starts at construction and onCleared quits
     * it.
     */
    private val handlerThread = HandlerThread("contactReloadThread").also {
        it.start()
    }
    private val reloadHandler: Handler = Handler(handlerThread.looper)
    /**
     * The last pending deferred reload. It is kept so that a newer request or a direct load can
     * cancel it with removeCallbacks.
     */
    private var reloadRunnable: DebounceRunnable? = null

    /**
     * Both values are remembered from the last load that actually started, so reloadContact
     * repeats the same search and filter.
     */
    private var currentSearchText: String? = null
    private var currentFilterType: LiveConnectContactProviderType? = null

    val contactList = MutableLiveData<List<ContactViewModel>>()
    val staffContactList = MutableLiveData<List<ContactViewModel>>()
    val nativeContactList = MutableLiveData<List<ContactViewModel>>()
    val customerList = MutableLiveData<List<ContactViewModel>>()
    val callBotContact = MutableLiveData<List<ContactViewModel>>()
    val nativeContactSyncPercentage = MutableLiveData<Int>()
    /**
     * Starts as an empty list, not null. loadLinkedPhoneNumber replaces it only with a non-empty
     * cached list.
     */
    val linkedPhoneNumberList = MutableLiveData<List<String>?>().apply { value = ArrayList() }

    /**
     * Only busy-list changes are acted on. The role, availability and profile callbacks do
     * nothing.
     */
    private val staffListener: LiveConnectStaffManagerListener =
        object : LiveConnectStaffManagerListener {

            override fun onRoleChanged() {
            }

            override fun onAvailabilityChanged(availability: LiveConnectStaffAvailability) {
            }

            override fun onBusyListChanged(newBusyList: List<BusyData>) {
                // The non-empty service name is captured before the launch, so the IO work uses
                // the name that was current when the event arrived.
                val serviceName = this@ContactListViewModel.serviceName?.takeIf { it.isNotEmpty() }
                    ?: return

                // The update runs in a new IO scope that is not tied to viewModelScope.
                CoroutineScope(Dispatchers.IO).launch {
                    this@ContactListViewModel.updateBusyList(
                        serviceName = serviceName,
                        newBusyList = newBusyList
                    )
                }
            }

            override fun onProfileUpdate() {

            }
        }

    /**
     * Finds the first entry with the same eId and copies the first name, last name and
     * representative number into its contact in place. It then reposts the same list so observers
     * are notified. It returns silently when the list is null or has no match. Only a contact that
     * is an M800InternalContact is changed, but the list is reposted either way.
     */
    private fun onProfileChange(
        liveData: MutableLiveData<List<ContactViewModel>>,
        contact: M800Contact
    ) {
        val contacts = liveData.value
        val vm = contacts?.firstOrNull { it.contact.eId == contact.eId } ?: return

        val c = vm.contact

        ((c as? M800InternalContact)).apply {
            this?.setFirstName(contact.firstName)
            this?.setLastName(contact.lastName)
            this?.setRepresentiveNumber(contact.representiveNumber?.number  ?: "")
        }

        liveData.postValue(contacts)
    }

    /**
     * Works like onProfileChange. It sets the presence on the matching contact in place, and sets
     * availability only when one is given, so a null availability keeps the old value.
     */
    internal fun onPresenceChanged(
        liveData: MutableLiveData<List<ContactViewModel>>,
        eId: String, presence: M800ContactPresence,
        availability: LiveConnectStaffAvailability?
    ) {
        val contacts = liveData.value
        val changedContact = contacts?.firstOrNull { it.contact.eId == eId } ?: return

        val c = changedContact.contact

        ((c as? M800InternalContact)).apply {
            this?.setPresence(presence)
            availability?.let {
                this?.setAvailability(it)
            }
        }

        // postValue is used instead of setValue, so this can be called off the main thread.
        liveData.postValue(contacts)
    }

    private val contactListener: LiveConnectContactListener =
        object : LiveConnectContactListener {
            // A full reload is requested first. The loaded entries are also patched right away, so
            // the new name appears before the asynchronous reload finishes.
            override fun onProfileChange(contact: M800Contact) {
                logger.d(LOG_TAG, "onProfileChange contact = ${contact.firstName}")
                reloadContact()
                onProfileChange(contactList, contact)
                // staffContactList is a separate list, so staff contacts are patched there as
                // well.
                if (contact.provider ==  LiveConnectContactProviderType.STAFF) {
                    onProfileChange(staffContactList, contact)
                }
            }

            // New and deleted contacts only trigger a reload with the remembered filter and
            // search.
            override fun onNewContact() {
                reloadContact()
            }

            override fun onPresenceChanged(
                eId: String,
                presence: M800ContactPresence,
                availability: LiveConnectStaffAvailability?) {
                // Presence events are dropped while no service name is set.
                val serviceName = this@ContactListViewModel.serviceName?.takeIf { it.isNotEmpty() }
                    ?: return

                CoroutineScope(Dispatchers.IO).launch {
                    presenceUpdate(
                        serviceName = serviceName,
                        eId = eId,
                        presence = presence,
                        availability = availability,
                        model = this@ContactListViewModel
                    )
                }
            }

            override fun onStatusChanged(eId: String, status: LiveConnectStaffStatus) {

            }

            override fun onDeleteContacts(eIds: List<String>) {
                reloadContact()
            }

        }

    /**
     * Unregistering first means a repeated setup does not leave listeners registered twice or on
     * an old manager. If LiveConnectCore has no default instance, the listeners stay unregistered
     * and the old managers and service name are kept.
     */
    fun setup() {
        staffMgr?.unregisterListener(staffListener)
        contactMgr?.unregisterListener(contactListener)

        LiveConnectCore.defaultInstance?.let {
            serviceName = it.context.getCurrentServiceName()
            staffMgr = it.staffManager
            staffMgr?.registerListener(staffListener)
            contactMgr = it.contactManager
            contactMgr?.registerListener(contactListener)
        }
    }

    /**
     * The handler thread is quit after release, so pending deferred reloads never run.
     */
    override fun onCleared() {
        super.onCleared()
        release()
        handlerThread.quit()
    }

    /**
     * Unregisters both listeners, then empties contactList and nativeContactList. callBotContact
     * is set to null rather than an empty list, so its observers must accept null.
     * staffContactList and customerList are left as they are.
     */
    fun release() {
        staffMgr?.unregisterListener(staffListener)
        contactMgr?.unregisterListener(contactListener)
        contactList.postValue(listOf())
        nativeContactList.postValue(listOf())
        callBotContact.postValue(null)
    }

    fun loadCallBotFromCache(context: Context) {
        // Returns without any work when no service name is set.
        val name = serviceName?.takeIf { it.isNotEmpty() } ?: return

        CoroutineScope(Dispatchers.IO).launch {
            loadCallBotFromCacheTask(name, this@ContactListViewModel, context)
        }
    }

    /**
     * Unlike the other cache loaders, this one still posts when the service name is missing. It
     * posts an empty list, which clears nativeContactList.
     */
    fun loadNativeContactListFromCache() {
        CoroutineScope(Dispatchers.IO).launch {
            var contactList: List<M800Contact>? = null
            val serviceName = serviceName

            if (!serviceName.isNullOrEmpty()) {
                val deferred = deferize<List<M800Contact>> {
                    loadNativeContacts(this, serviceName)
                }

                // await suspends this IO coroutine until the deferred is completed. A null result
                // becomes an empty list below.
                contactList = deferred.await()
            }

            val list = contactList ?: listOf()
            logger.i(LOG_TAG, "loadNativeContactListFromCache size: ${list.size}")

            nativeContactList.postValue(
                list.map { contact ->
                    ContactViewModel(
                        ContactViewModel.ModeType.Contact,
                        contact = contact
                    )
                }
            )
        }
    }

    /**
     * Starts a native phonebook sync through the contact manager unless one is already marked as
     * in progress. Progress goes to SyncPercentageCallback, starting from -1, and completion goes
     * to NativeContactListCallback together with the empty and done listeners.
     */
    fun loadNativeContactList(
        context: Context,
        loaderManager: LoaderManager,
        listener: () -> Unit,
        emptyContactlistener: () -> Unit
    ) {
        if (isSyncingNativeContact) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            val percentage = Ref.IntRef()
            percentage.element = -1
            val syncCallback = SyncPercentageCallback(percentage, this@ContactListViewModel)

            isSyncingNativeContact = true

            contactMgr?.getLocalNativePhonebooks(
                context,
                loaderManager,
                { synced, total -> syncCallback(synced ?: 0, total ?: 0) },
                NativeContactListCallback(this@ContactListViewModel,
                    emptyContactlistener,
                    listener)
            )
        }
    }

    /**
     * In IO, removes the given ids from the contact cache of the current service. It does nothing
     * without a service name.
     */
    fun deleteAllNativeContactCache(nativeContactIds: MutableList<String>) {
        CoroutineScope(Dispatchers.IO).launch {
            val serviceName = serviceName

            if (!serviceName.isNullOrEmpty()) {
                ContactCacheManager.removeContacts(serviceName, nativeContactIds)
            }
        }
    }

    /**
     * Returns at once when no service name is set. Otherwise the cache read runs in IO.
     */
    fun loadContactListFromCache() {
        val name = serviceName?.takeIf { it.isNotEmpty() } ?: return

        CoroutineScope(Dispatchers.IO).launch {
            this@ContactListViewModel.loadContactListFromCacheBlock(serviceName = name)
        }
    }

    /**
     * Asks for staff contacts of three bot types, CALL_TESTER, INTERNAL_INTERACT_WEBHOOK and
     * WEBHOOK, joined into one comma-separated string, and includes contacts of unknown type.
     */
    fun loadCallBot(context: Context) {
        contactMgr?.getContacts(
            M800ContactFilter(
                providers = LiveConnectContactProviderType.STAFF.value,
                botType = "${LiveConnectBotType.CALL_TESTER.value}," +
                    "${LiveConnectBotType.INTERNAL_INTERACT_WEBHOOK.value}," +
                    LiveConnectBotType.WEBHOOK.value,
                showUnknownType = true
            )
        ) { contactList: List<M800Contact>?, e: Throwable? ->
            if (e != null) {
                // An error is only logged, so callBotContact keeps its previous value.
                logger.errorException(LOG_TAG, "fetchContacts fail.", e)
            } else if (contactList != null) {
                // Every bot entry gets the suggested section title as its header.
                val tagName = context.getString(R.string.lc_section_title_suggested)

                callBotContact.postValue(
                    contactList.map { contact ->
                        ContactViewModel(ContactViewModel.ModeType.Contact, tagName, contact = contact)
                    }
                )

                // After posting, the same fetched list is handed to loadCallBotContacts in IO.
                CoroutineScope(Dispatchers.IO).launch {
                    loadCallBotContacts(
                        model = this@ContactListViewModel,
                        list = contactList,
                        result = contactList
                    )
                }
            }
        }
    }

    /**
     * Always a fresh load (loadMore false) with the remembered filter and search text, so paging
     * restarts at offset 0.
     */
    fun reloadContact() {
        loadContactList(false, currentFilterType, currentSearchText)
    }

    /**
     * Only fresh loads are deferred; a load-more request made while a load runs is dropped. Each
     * call cancels the pending runnable and posts a new one for one second later. For example,
     * three requests 200 ms apart lead to a single load about one second after the last one. If a
     * load is still active when the runnable fires, loadContactList defers it again.
     */
    private fun debounceReload(loadMore: Boolean, searchText: String?) {
        if (loadMore) {
            return
        }

        reloadRunnable?.let {
            reloadHandler.removeCallbacks(it)
        }

        reloadRunnable = DebounceRunnable(searchText, loadMore,
            object : DebounceCallback {
                override fun run(searchText: String?, loadMore: Boolean) {
                    // currentFilterType is read when the runnable fires, while searchText is the
                    // value captured when it was queued.
                    loadContactList(loadMore, currentFilterType, searchText)
                }
            }
        ).also {
            reloadHandler.postDelayed(it, 1000)
        }
    }

    fun loadContactList(loadMore: Boolean, type: LiveConnectContactProviderType?) {
        loadContactList(loadMore, type, null, MAXIMUM_CONTACT_LIMIT)
    }

    fun loadContactList(loadMore: Boolean, type: LiveConnectContactProviderType?, searchText: String?) {
        loadContactList(loadMore, type, searchText, MAXIMUM_CONTACT_LIMIT)
    }

    /**
     * Cancels any pending deferred reload, then either defers this request, if a load is still
     * active, or starts a new load job. With loadMore, a copy of the current contactList is the
     * starting groups. Without it, the offset resets to 0 and the groups start empty.
     */
    fun loadContactList(
        loadMore: Boolean,
        type: LiveConnectContactProviderType?,
        searchText: String? = null,
        maxLoadCount: Int = MAXIMUM_CONTACT_LIMIT
    ) {

        // A direct call replaces a queued one, so an older deferred reload cannot run after this
        // request.
        reloadRunnable?.let {
            reloadHandler.removeCallbacks(it)
        }
        val jobScope = jobLoadContactList

        // In the deferred case, currentSearchText and currentFilterType keep their old values
        // until the retry actually starts.
        if (jobScope?.isActive == true) {
            logger.i(LOG_TAG, " loadContactList is already running, return , loadMore = $loadMore , searchText = $searchText")
            debounceReload(loadMore, searchText)
            return
        }

        currentSearchText = searchText

        val list = Ref.ObjectRef<List<ContactViewModel>>()
        list.element = contactList.value?.toMutableList() ?: ArrayList()

        if (!loadMore) {
            contactOffset = 0
            list.element = ArrayList()
        }

        currentFilterType = type

        jobLoadContactList = CoroutineScope(Dispatchers.IO).launch {
            this@ContactListViewModel.loadContactListBlock(
                groups = list.element.toMutableList(),
                type = type,
                limit = maxLoadCount,
                searchText = searchText,
                loadMore = loadMore
            )
        }
    }

    /**
     * Returns at once without a service name. On success it keeps contacts whose role is UNKNOWN
     * or whose staff status is ACTIVATED or SUSPENDED, and a null result posts an empty list. On
     * error it shows a general dialog on the current activity, if there is one, and leaves
     * staffContactList unchanged.
     */
    fun loadStaffContactList() {
        val name = serviceName?.takeIf { it.isNotEmpty() } ?: return

        ContactUtils.getStaffContacts(name, false) { list: List<M800Contact>?, e: Throwable? ->
            if (e != null) {
                logger.e(LOG_TAG, "Fetch Staffs fail.")
                LiveConnectActivityStateMonitor.currentActivity?.let { activity ->
                    showGeneralErrorDialog(activity)
                }
            } else {
                val staffList =
                    list?.filter {
                        it.role == LiveConnectRole.UNKNOWN ||
                            it.staffStatus == LiveConnectStaffStatus.ACTIVATED ||
                            it.staffStatus == LiveConnectStaffStatus.SUSPENDED
                    }?.map { contact ->
                        ContactViewModel(ContactViewModel.ModeType.Contact, contact = contact)
                    } ?: listOf()

                staffContactList.postValue(staffList)
            }
        }
    }

    /**
     * Fetches customer contacts starting at contactOffset with Int.MAX_VALUE as the limit. A
     * mutable copy of the current customerList goes to the result callback.
     */
    fun loadExternalContactList() {
        val contacts = customerList.value?.toMutableList() ?: ArrayList()

        contactMgr?.getContacts(
            M800ContactFilter(
                ContactUtils.getFilterProviders(LiveConnectContactProviderType.CUSTOMER),
                contactOffset,
                Int.MAX_VALUE
            ),
            loadExternalContactListCallback(contacts)
        )
    }

    /**
     * Reads the cached string list under the native_contact_linked_number key in IO. A missing
     * service name, or a null or empty cache, leaves linkedPhoneNumberList unchanged.
     */
    fun loadLinkedPhoneNumber() {
        CoroutineScope(Dispatchers.IO).launch {
            val name = serviceName?.takeIf { it.isNotEmpty() } ?: return@launch
            var linkedNumberList = LiveConnectCacheManager.getStringList(name, "native_contact_linked_number")
            linkedNumberList?.let { list ->
                if (list.isNotEmpty()) {
                    linkedPhoneNumberList.postValue(list.toMutableList())
                }
            }
        }
    }

    /**
     * Returns an exception synchronously only when LiveConnectCore is not initialized. Otherwise
     * the call itself runs in IO and null is returned at once.
     */
    private fun callContactInVisitor(contact: M800Contact): Throwable? {
        val core = LiveConnectCore.defaultInstance

        if (core == null) {
            val exception = LiveConnectUiKitException("M800Core is not initialized")
            logger.e(LOG_TAG, exception.message)
            return exception
        }

        CoroutineScope(Dispatchers.IO).launch {
            callContactInVisitor(core, contact)
        }

        return null
    }

    /**
     * @param isIncludeVideo indicates whether to include video when calling
     * @return null for success, Exception for failure
     */
    fun callContactOnnet(context: Context, contact: M800Contact, isIncludeVideo: Boolean = false): Throwable? {
        val name = context.getCurrentServiceName()

        // Both checks run before anything is launched. A missing service name or eId sends the
        // outgoing-call-failed intent and returns the exception to the caller.
        if (name.isEmpty()) {
            val exception = LiveConnectUiKitException("no service name in callContactOnnet")
            logger.e(LOG_TAG, exception.message)
            sendOutgoingCallFailedIntent()
            return exception
        }

        val eId = contact.eId

        if (eId == null) {
            val exception = LiveConnectUiKitException("no eId in callContactOnnet")
            logger.e(LOG_TAG, exception.message)
            sendOutgoingCallFailedIntent()
            return exception
        }

        CoroutineScope(Dispatchers.IO).launch {
            // The named arguments select the callContactOnnet overload that takes serviceName and
            // eId, not this method.
            callContactOnnet(serviceName = name, eId = eId, isIncludeVideo = isIncludeVideo)
        }

        return null
    }

    /**
     * With more than one phone, the user picks a number from a bottom sheet. With one phone, that
     * number is called directly with its phone type. With no usable number, a warning is logged
     * and the call-failed intent is sent.
     */
    fun callContactOffnet(context: Context, contact: M800Contact, featurePermissionHelper: FeaturePermissionHelper?) {
        if (contact.phones.size > 1) {
            showSelectNumberBottomSheet(context, contact, true, featurePermissionHelper)
        } else {
            val phoneNumber = contact.phones.firstOrNull()?.value
            val type = LiveConnectPhoneType.fromValue(contact.phones.firstOrNull()?.type)

            if (phoneNumber != null) {
                callContactNumber(context, contact, phoneNumber, type)
            } else {
                logger.w(LOG_TAG, "Offnet call without phoneNumber!!")
                sendOutgoingCallFailedIntent()
            }
        }
    }

    /**
     * First looks up or creates the room for this contact and number. It then confirms the number,
     * passing the room id, which is null if no room was returned. This work runs in
     * viewModelScope.
     */
    internal fun callContactNumber(context: Context, contact: M800Contact, phoneNumber: String, type: LiveConnectPhoneType?) {
        viewModelScope.launch(Dispatchers.IO) {
            val room = getContactRoomByContact(contact, phoneNumber)
            val roomId = room?.id
            confirmPhoneNum(phoneNumber, CallContactNumberCallback(type, context, contact, phoneNumber, roomId))
        }
    }

    /**
     * Starts a voice call with a contact. The way of calling depends on:
     * 1. Current user type (staff or visitor)
     * 2. Provider type of the contact (onnet or offnet)
     * 3. Phone number availability
     */
    fun callContact(context: Context, contact: M800Contact, featurePermissionHelper: FeaturePermissionHelper?): Throwable? {
        val core = LiveConnectCore.defaultInstance
        val currentUserType = core?.authenticationManager?.currentUser?.type
        // A staff-provider contact without a phone gets an onnet call. A staff-provider contact
        // with a phone opens a choice between onnet and offnet. Any other provider goes offnet.
        // This branch returns null whichever path it takes. A null core or user gives a null user
        // type, which takes the visitor branch.
        return if (currentUserType == LiveConnectUserType.STAFF) {
            val isOnnet = contact.provider == LiveConnectContactProviderType.STAFF
            val hasPhoneNumer = contact.phones.firstOrNull()?.value != null
            if (isOnnet && !hasPhoneNumer) {
                callContactOnnet(context, contact)
            } else if (isOnnet && hasPhoneNumer) {
                showSelectCallTypeBottomSheet(context, contact, featurePermissionHelper)
            } else {
                callContactOffnet(context, contact, featurePermissionHelper)
            }
            null
        } else {
            callContactInVisitor(contact)
        }
    }

    /**
     * Executes an onnet call with video enabled.
     */
    fun videoCallContact(context: Context, contact: M800Contact) {
        // The returned error is discarded. Failures are still logged inside callContactOnnet,
        // which also sends the call-failed intent.
        callContactOnnet(context, contact, true)
    }

    /**
     * Makes an IM inquiry to the contact.
     * @param contact contact to inquire
     */
    suspend fun imContact(contact: M800Contact): CinnoxInquiryInitOperation? {
        // Returns null when there is no core. Otherwise it awaits the inquiry operation and then
        // checks the error slot passed to inquiryRoom. A stored error is only logged as a warning,
        // and the operation is returned anyway.
        val core = LiveConnectCore.defaultInstance

        if (core == null) {
            logger.e(LOG_TAG, "M800Core is not initialized")
            return null
        }

        val opError = Ref.ObjectRef<Throwable?>()

        val deferred = deferize {
            inquiryRoom(core, contact, opError, this)
        }

        return deferred.await().also { operation ->
            opError.element?.let {
                logger.warnException(LOG_TAG, "makeInquiry for IM contact fail. $operation", it)
            }
        }
    }

    /**
     * More than one phone opens the number picker in SMS mode (isOffnetCall false). Exactly one
     * phone goes straight to switchToSmsChatroom. No phone does nothing.
     */
    fun createNativeContactSmsRoom(context: Context, contact: M800Contact, featurePermissionHelper: FeaturePermissionHelper?) {
        if (contact.phones.size > 1) {
            showSelectNumberBottomSheet(context, contact, false, featurePermissionHelper)
        } else if (contact.phones.size == 1) {
            contact.phones.firstOrNull()?.let {
                switchToSmsChatroom(contact, it.value.toString(), featurePermissionHelper)
            }
        }
    }

    fun switchToSmsChatroom(contact: M800Contact, number: String, featurePermissionHelper: FeaturePermissionHelper?) {
        // When SMS is enabled, navigateToSmsInboxIfEnabled receives a lambda that opens the room
        // in IO through SwitchToSmsChatroomSuspendLambda. Otherwise the SMS upgrade dialog is
        // shown.
        if (UpgradeManager.isSmsEnabled.value == true) {
            navigateToSmsInboxIfEnabled(featurePermissionHelper, number, Page.CONTACT) {
                CoroutineScope(Dispatchers.IO).launch {
                    SwitchToSmsChatroomSuspendLambda(this@ContactListViewModel, contact, number).invoke(this)
                }
            }
        } else {
            UpgradeManager.showUpgradeDialog(Upgrade.SMS)
        }
    }

    /**
     * This and the next three methods each wrap the caller's lambda in an adapter callback and
     * pass it to the contact manager. Without a manager, nothing happens and the caller's lambda
     * is never invoked.
     */
    fun getNativePhonebooksInfo(callback: (infoList: Map<String, Any?>, deprecatedPhones: String?) -> Unit) {
        contactMgr?.getNativePhonebooksInfo(NativePhonebooksInfoCallback(callback))
    }

    fun editNativePhonebook(deviceId: String, deviceName: String, callback: (result: Boolean) -> Unit) {
        contactMgr?.editNativePhonbook(deviceId, deviceName, EditNativePhonebookCallback(callback))
    }

    fun deleteNativePhonebook(deviceId: String, callback: (result: Boolean) -> Unit) {
        contactMgr?.deleteNativePhonebook(deviceId, DeleteNativePhonebookCallback(callback))
    }

    fun syncNativeContact(context: Context, loaderManager: LoaderManager, callback: (result: Boolean) -> Unit) {
        contactMgr?.syncNativeContacts(context, loaderManager, SyncNativeContactCallback(callback))
    }

    /**
     * Offers two buttons: an onnet call, or an offnet call, which may open the number picker in
     * turn.
     */
    private fun showSelectCallTypeBottomSheet(context: Context, contact: M800Contact, featurePermissionHelper: FeaturePermissionHelper?) {
        M800BottomSheetDialog.Builder(context)
            .addButton(
                text = context.resources.getString(R.string.lc_common_text_onNetCall),
                onButtonClickListener = { callContactOnnet(context, contact) },
                viewId = R.id.id_contact_bottom_sheet_onnet_call
            )
            .addButton(
                text = context.resources.getString(R.string.lc_common_text_offNetCall),
                onButtonClickListener = { callContactOffnet(context, contact, featurePermissionHelper) },
                viewId = R.id.id_contact_bottom_sheet_offnet_call
            )
            .show()
    }

    /**
     * Adds one button for each phone with a non-null value. A press is handled by
     * SelectNumberAction with that phone, its number and the call-or-SMS flag.
     */
    private fun showSelectNumberBottomSheet(
        context: Context,
        contact: M800Contact,
        isOffnetCall: Boolean,
        featurePermissionHelper: FeaturePermissionHelper?
    ) {
        M800BottomSheetDialog.Builder(context)
            .apply {
                contact.phones.forEach {
                    val phoneNumber = it.value
                    if (phoneNumber != null) {
                        addButton(
                            text = phoneNumber,
                            onButtonClickListener = SelectNumberAction(
                                it,
                                phoneNumber,
                                isOffnetCall,
                                this@ContactListViewModel,
                                context,
                                contact,
                                featurePermissionHelper
                            )
                        )
                    }
                }
            }
            .show()
    }

    /**
     * A non-staff contact needs both an eId and a number to query or create the offnet room;
     * otherwise the result is null. A staff contact uses the staff room lookup with the service
     * name and eId, and the number is ignored.
     */
    internal suspend fun getContactRoomByContact(contact: M800Contact, number: String?): LiveConnectRoom? {
        return if (contact.provider != LiveConnectContactProviderType.STAFF) {
            val eId = contact.eId
            if (eId != null && number != null) {
                queryOrCreateOffnetRoomToVisitor(eId, number)
            } else {
                null
            }
        } else {
            queryOrCreateStaffRoom(serviceName, contact.eId)
        }
    }

    interface DebounceCallback {
        fun run(searchText: String?, loadMore: Boolean)
    }

    /**
     * Holds the search text and loadMore flag captured when it was queued, and passes them to the
     * callback when the reload thread runs it.
     */
    private class DebounceRunnable(
        private val searchText: String?,
        private val loadMore: Boolean,
        private val debounceCallback: DebounceCallback?
    ) : Runnable {
        override fun run() {
            debounceCallback?.run(searchText, loadMore)
        }
    }
}
