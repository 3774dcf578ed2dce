/*
 * Runs staff-side operations on top of a LiveConnectCore. Most public calls read bossServiceId,
 * and sometimes the current user's eId, from the provision on the caller's thread and check login
 * or staff type where needed. They then hand the arguments to a matching Task helper on a new IO
 * coroutine, which reports through the caller's callback, while failed precondition checks call
 * the callback at once on the calling thread. The constructor subscribes one notification listener
 * to four push types; it filters by the current staff's eId and fans changes out to weakly held
 * LiveConnectStaffManagerListener instances that registerListener and unregisterListener maintain.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.staff

import android.util.Log
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.LiveConnectContext
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.auth.LiveConnectInternalAuthenticationManager
import com.m800.sdk.core.auth.LiveConnectUserType
import com.m800.sdk.core.contact.LiveConnectAccessNumber
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.contact.LiveConnectCustomerContactProfileData
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.FeedbackData
import com.m800.sdk.core.network.noti.LiveConnectNotification
import com.m800.sdk.core.network.noti.LiveConnectNotificationListener
import com.m800.sdk.core.room.LiveConnectInquiry
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.staff.LiveConnectCallForwardSetting
import com.m800.sdk.core.staff.LiveConnectCallForwardType
import com.m800.sdk.core.staff.LiveConnectChangeEmailResult
import com.m800.sdk.core.staff.LiveConnectMyRolePermission
import com.m800.sdk.core.staff.LiveConnectSignUpEmailInfo
import com.m800.sdk.core.staff.LiveConnectStaff
import com.m800.sdk.core.staff.LiveConnectStaffAvailability
import com.m800.sdk.core.staff.LiveConnectStaffCreateCliResult
import com.m800.sdk.core.staff.LiveConnectStaffManager
import com.m800.sdk.core.staff.LiveConnectStaffManagerListener
import com.m800.sdk.core.staff.LiveConnectStaffProfile
import com.m800.sdk.core.staff.LiveConnectStickyEngagementRelation
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.visitor.LiveConnectDetailVisitorProfile
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Construction has a side effect: the init block registers notiListener with the core's
 * notification manager, so each instance receives staff pushes from the moment it is built.
 */
class LiveConnectStaffManagerImpl(liveConnectCore: LiveConnectCore) : LiveConnectStaffManager {

    /**
     * Mutable so setLcCore can swap it; only code reading this field directly
     * (geCurrentUserRolePermission, sendResendActivateEmail, getInquiryById) sees the replacement,
     * while authenticationManager and liveConnectContext keep what was captured from the
     * constructor argument.
     */
    private var liveConnectCore: LiveConnectCore = liveConnectCore

    private val authenticationManager = liveConnectCore.authenticationManager

    /**
     * The cast throws ClassCastException if the core is not a LiveConnectInternalCore; provision
     * values are read from this context on every call rather than cached.
     */
    private val liveConnectContext : LiveConnectContext =
        (liveConnectCore as LiveConnectInternalCore).liveConnectContext

    /**
     * Weak references let registered listeners be garbage collected without unregistering; cleared
     * entries stay until unregisterListener sweeps them. The copy-on-write list lets delivery
     * iterate a snapshot while other threads register or unregister.
     */
    private val listeners: CopyOnWriteArrayList<WeakReference<LiveConnectStaffManagerListener>> =
        CopyOnWriteArrayList()

    override fun createStickyEngagementInquiry(
      visitorPstn: String,
      accessNumberId: String,
      callback: (LiveConnectRoom?, Throwable?) -> Unit
    ) {
        // Read on the caller's thread before launching, so the task gets the provision value
        // current at call time.
        val bossServiceId : String = liveConnectContext.provision.bossServiceId

        // Each call builds its own CoroutineScope on the IO dispatcher; nothing in this class
        // keeps or cancels it, so the work runs on even if the caller goes away.
        CoroutineScope(Dispatchers.IO).launch{
            createStickyEngagementInquiryTask(callback, visitorPstn, accessNumberId, bossServiceId)
        }
    }

    /**
     * Unlike most calls here, no service id or login check is made before handing the arguments to
     * initStickyEngagementRelationTask.
     */
    override fun initStickyEngagementRelation(
        visitorPstn: String,
        accessNumberId: String,
        callback: (LiveConnectStickyEngagementRelation?, Throwable?) -> Unit) {

        CoroutineScope(Dispatchers.IO).launch {
            initStickyEngagementRelationTask(callback, visitorPstn, accessNumberId)
        }
    }

    /**
     * Staff-only: with a logged-in STAFF user the task runs on IO; a non-staff user gets (false,
     * INVALID_GRANT_TYPE), no user gets (false, NO_LOGIN_USER), and no core for serviceId gets
     * (false, INVALID_DATA), all delivered synchronously. The same three-way check guards
     * transferInquiry and both call-transfer methods.
     */
    override fun pickUpInquiry(inquiryId: String, isReplyOnCall: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId = liveConnectContext.provision.bossServiceId
        // The authentication manager is looked up through LiveConnectCore.getInstance(serviceId)
        // rather than the authenticationManager field, so a null here is what separates the
        // not-initialized error from the not-logged-in one.
        val authManager = LiveConnectCore.getInstance(serviceId)?.authenticationManager
        val user = authManager?.currentUser
        if (user != null) {
            if (user.type == LiveConnectUserType.STAFF) {
                CoroutineScope(Dispatchers.IO).launch{
                    pickUpInquiryTask(callback, bossServiceId, inquiryId, user, isReplyOnCall);
                }
            } else {
                callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_GRANT_TYPE, "Need to be a staff"))
            }
        } else if (authManager != null) {
            callback(false, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
        } else
            callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
    }

    /**
     * Passes the profile data and inquiry id to mergeInquiryContactTask without validating them
     * here.
     */
    override fun mergeInquiryContact(
        inquiryId: String,
        profileData: LiveConnectCustomerContactProfileData,
        callback: (LiveConnectContact?, Throwable?) -> Unit
    ) {
        val bossServiceId : String = liveConnectContext.provision.bossServiceId

        CoroutineScope(Dispatchers.IO).launch{
            mergeInquiryContactTask(callback, profileData, bossServiceId, inquiryId);
        }
    }

    /**
     * Same shape as mergeInquiryContact, needing only the boss service id and inquiry id.
     */
    override fun cancelInquiryMergeContact(inquiryId: String, callback: (Boolean?, Throwable?) -> Unit) {
        val bossServiceId : String = liveConnectContext.provision.bossServiceId
        CoroutineScope(Dispatchers.IO).launch{
            cancelInquiryMergeContactTask(callback, bossServiceId, inquiryId);
        }
    }

    /**
     * Only bossServiceId is added; the name fields and new email go to the task unchanged, and no
     * login check happens on this side.
     */
    override fun sendOwnerChangeEmail(newEmail: String, firstName: String, lastName: String, aliasName : String, callback: (LiveConnectChangeEmailResult?, Throwable?) -> Unit) {
        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId = liveConnectContext.provision.bossServiceId
        CoroutineScope(Dispatchers.IO).launch{
            sendOwnerChangeEmailTask(callback, firstName, lastName,aliasName , newEmail, bossServiceId);
        }
    }


    /**
     * Forwards the feedback with the boss service id; no login check is made before launching.
     */
    override fun sendFeedback(feedbackData: FeedbackData, callback: (Boolean?, Throwable?) -> Unit) {
        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId = liveConnectContext.provision.bossServiceId
        CoroutineScope(Dispatchers.IO).launch{
            sendFeedbackTask(callback, bossServiceId, feedbackData);
        }
    }

    /**
     * Either target may be null; the task receives toStaffEId before toTagId, the reverse of this
     * method's parameter order.
     */
    override fun transferInquiry(
        inquiryId: String,
        toTagId: String?,
        toStaffEId: String?,
        callback: (Boolean?, Throwable?) -> Unit
    ){
        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId = liveConnectContext.provision.bossServiceId
        val authManager = LiveConnectCore.getInstance(serviceId)?.authenticationManager
        val user = authManager?.currentUser
        if (user != null) {
            if (user.type == LiveConnectUserType.STAFF) {
                CoroutineScope(Dispatchers.IO).launch {
                    transferInquiryTask(callback, bossServiceId, inquiryId, toStaffEId, toTagId);
                }
            } else {
                callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_GRANT_TYPE, "Need to be a staff"))
            }
        } else if (authManager != null) {
            callback(false, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
        } else
            callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
    }

    /**
     * Both call ids are required while toUserEid and toNumber are optional; the arguments are
     * reordered into the task's signature with bossServiceId and inquiryId last.
     */
    override fun sendInquiryCallAttendedTransfer(
        inquiryId: String,
        fromCallId: String,
        toCallId: String,
        toUserEid: String?,
        toNumber: String?,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId = liveConnectContext.provision.bossServiceId
        val authManager = LiveConnectCore.getInstance(serviceId)?.authenticationManager
        val user = authManager?.currentUser
        if (user != null) {
            if (user.type == LiveConnectUserType.STAFF) {
                CoroutineScope(Dispatchers.IO).launch {
                    sendInquiryCallAttendedTransferTask(callback, fromCallId, toCallId, toUserEid, toNumber, bossServiceId, inquiryId)
                }
            } else {
                callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_GRANT_TYPE, "Need to be a staff"))
            }
        } else if (authManager != null) {
            callback(false, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
        } else
            callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
    }

    /**
     * Of the four optional destinations, the task receives toTag, toAccessNumber, toUserEid and
     * toNumber in that order after fromCallId.
     */
    override fun sendInquiryCallBlindTransfer(
        inquiryId: String,
        fromCallId: String,
        toUserEid: String?,
        toTag: String?,
        toAccessNumber: String?,
        toNumber: String?,
        callback: (Boolean?, Throwable?) -> Unit) {
        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId = liveConnectContext.provision.bossServiceId
        val authManager = LiveConnectCore.getInstance(serviceId)?.authenticationManager
        val user = authManager?.currentUser
        if (user != null) {
            if (user.type == LiveConnectUserType.STAFF) {
                CoroutineScope(Dispatchers.IO).launch {
                    sendInquiryCallBlindTransferTask(callback, fromCallId, toTag, toAccessNumber, toUserEid, toNumber, bossServiceId, inquiryId)
                }
            } else {
                callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_GRANT_TYPE, "Need to be a staff"))
            }
        } else if (authManager != null) {
            callback(false, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
        } else
            callback(false, LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "M800Core is not initialized"))
    }


    /**
     * Declared suspend but never suspends: it enqueues the call and returns, and the result
     * arrives later through rolePermissionCallback. Any exception thrown while building or
     * enqueuing the call becomes an INVALID_DATA error carrying the exception text.
     */
    override suspend fun geCurrentUserRolePermission(callback: (LiveConnectMyRolePermission?, Throwable?) -> Unit) {
        try {
            // Uses the authenticationManager captured at construction, not a fresh lookup by
            // service id.
            val user = authenticationManager?.currentUser
            if (user != null) {
                // A null service yields INVALID_DATA "Api service is not available" rather than a
                // thrown error.
                val service =
                    liveConnectCore?.let { (it as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java) } as LiveConnectApiService?
                if (service != null) {
                    val bossServiceId = liveConnectContext.provision.bossServiceId
                    val call = service.getStaffRolePermission(bossServiceId, user.eId)
                    // The request is keyed by bossServiceId and the user's eId;
                    // rolePermissionCallback receives this manager, the caller's callback and the
                    // context.
                    call.enqueue(rolePermissionCallback(this, callback, liveConnectContext))
                } else {
                    callback(
                        null,
                        LiveConnectApiErrorException(
                            LiveConnectError.INVALID_DATA,
                            "Api service is not available"
                        )
                    )
                }
            } else {
                callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            }
        } catch (e: Exception) {
            callback(
                null,
                LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "geCurrentUserRolePermission failed, exception = $e"
                )
            )
        }
    }


    /**
     * Requires a logged-in user's eId; without one the callback gets (null, NO_LOGIN_USER) at once
     * and no coroutine starts.
     */
    override fun getStaffCallForwardingSetting(callback: (LiveConnectCallForwardSetting?, Throwable?) -> Unit) {
        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId = liveConnectContext.provision.bossServiceId
        val eId = LiveConnectCore.getInstance(serviceId)?.authenticationManager?.currentUser?.eId
        if (eId != null) {
            CoroutineScope(Dispatchers.IO).launch {
                getStaffCallForwardingSettingTask(callback, bossServiceId, eId);
            }
        } else {
            callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
        }
    }

    /**
     * All three settings are nullable and reach the task exactly as given; this method fills in no
     * missing values.
     */
    override fun updateStaffCallForwardingSetting(
        enabled: Boolean?,
        target: String?,
        type: LiveConnectCallForwardType?,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId = liveConnectContext.provision.bossServiceId
        val eId = LiveConnectCore.getInstance(serviceId)?.authenticationManager?.currentUser?.eId
        if (eId != null) {
            CoroutineScope(Dispatchers.IO).launch {
                updateStaffCallForwardingSettingTask(
                    callback,
                    enabled,
                    target,
                    type,
                    bossServiceId,
                    eId
                );
            }
        } else {
            callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
        }
    }

    /**
     * Searches only the open inquiries of the default core instance's room manager, not the core
     * this manager was built with. Returns null when there is no default instance, no room
     * manager, no inquiry data, or no open inquiry with a matching roomId.
     */
    override suspend fun getPendingInquiry(roomId: String): LiveConnectInquiry? {
        val liveConnectChatter: LiveConnectCore? = LiveConnectCore.getDefaultInstance()
        val liveConnectRoomManager = liveConnectChatter?.roomManager ?: return null
        Log.i("LCStaffManager","getPendingInquiry, roomId=$roomId")
        val result =
            deferize { liveConnectRoomManager.inquiryDataStructureTask() }.await()
        // firstOrNull means that if several open inquiries share the roomId, the earliest in
        // openInquiryList wins.
        return result?.openInquiryList?.firstOrNull { it.roomId ==  roomId}
    }

    /**
     * Passes both the boss service id and the plain service id to the task, unlike most calls
     * here, which pass only the boss one.
     */
    override fun getVisitorDetailProfile(viistorEid: String, callback: (LiveConnectDetailVisitorProfile?, Throwable?) -> Unit) {
        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId : String = liveConnectContext.provision.bossServiceId

        CoroutineScope(Dispatchers.IO).launch{
            getVisitorDetailProfileTask(callback, bossServiceId, viistorEid, serviceId);
        }
    }

    /**
     * Paging and filter parameters are all nullable and forwarded as given; a missing login
     * returns (null, NO_LOGIN_USER) before any coroutine starts.
     */
    override fun getAccessNumbers(
        limit: Int?,
        offset: Int?,
        number: String?,
        onlyEngagement: Boolean?,
        callback: (List<LiveConnectAccessNumber>?, Throwable?) -> Unit
    ) {
        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId = liveConnectContext.provision.bossServiceId
        val authManager = LiveConnectCore.getInstance(serviceId)?.authenticationManager
        val eId = authManager?.currentUser?.eId

        if (eId == null) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            return
        }

        CoroutineScope(Dispatchers.IO).launch{
            getAccessNumbersTask(callback, bossServiceId, eId, limit, offset, number, onlyEngagement);
        }
    }


    /**
     * No login check here; the task gets serviceId as well as bossServiceId, along with the
     * number, country code and OTP code.
     */
    override fun createStaffDisplayNumber(
        number: String,
        countryCode: String,
        otpCode: String,
        callback: (LiveConnectStaffCreateCliResult?, Throwable?) -> Unit
    ) {
        val bossServiceId = liveConnectContext.provision.bossServiceId
        val serviceId = liveConnectContext.provision.serviceId

        CoroutineScope(Dispatchers.IO).launch {
            createStaffDisplayNumberTask(callback, serviceId, number, countryCode, otpCode, bossServiceId);
        }
    }

    /**
     * Needs the current user's eId; the early return keeps the task from running without it, and
     * that failure reports a null result rather than false.
     */
    override fun deleteStaffDisplayNumber(id: String, callback: (Boolean?, Throwable?) -> Unit) {
        val bossServiceId = liveConnectContext.provision.bossServiceId
        val serviceId = liveConnectContext.provision.serviceId
        val eId = LiveConnectCore.getInstance(serviceId)?.authenticationManager?.currentUser?.eId

        if (eId == null) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            deleteStaffDisplayNumberTask(callback, bossServiceId, eId, id);
        }
    }

    /**
     * Same login guard as deleteStaffDisplayNumber; displayName is sent as the new alias for the
     * display number with this id.
     */
    override fun updateDisplayNumberAlias(id: String, displayName: String, callback: (Boolean?, Throwable?) -> Unit) {
        val bossServiceId = liveConnectContext.provision.bossServiceId
        val serviceId = liveConnectContext.provision.serviceId
        val eId = LiveConnectCore.getInstance(serviceId)?.authenticationManager?.currentUser?.eId

        if (eId == null) {
            callback(null, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            updateDisplayNumberAliasTask(callback, displayName, bossServiceId, eId, id);
        }
    }

    /**
     * Checks the user through the liveConnectCore field, so it follows any core set by setLcCore.
     * The eId argument may be null and is passed alongside the logged-in user.
     */
    override fun sendResendActivateEmail(eId: String?, callback: (Boolean?, Throwable?) -> Unit) {
        val user = liveConnectCore.authenticationManager.currentUser
        if (user != null) {
            val serviceId = liveConnectContext.provision.serviceId
            val bossServiceId = liveConnectContext.provision.bossServiceId
            CoroutineScope(Dispatchers.IO).launch{
                sendResendActivateEmailTask(callback, eId, user, bossServiceId);
            }
        } else {
            callback(false, LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER))

        }
    }

    /**
     * Starts no coroutine of its own; the inquiry manager does the lookup and
     * getInquiryByIdCallback adapts its result to the caller's callback.
     */
    override fun getInquiryById(inquiryId: String, callback: (LiveConnectInquiry?, Throwable?) -> Unit) {
        liveConnectCore.inquiryManager.getInquiry(inquiryId, getInquiryByIdCallback(callback))
    }

    /**
     * Reads no login or provision values; only the email goes to the task.
     */
    override fun getSignUpEmailInfo(email: String, callback: (LiveConnectSignUpEmailInfo?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch{
            getSignUpEmailInfoTask(callback, email);
        }
    }

    /**
     * Duplicates are detected by equality with live referents, so registering the same listener
     * twice keeps one entry.
     */
    override fun registerListener(listener: LiveConnectStaffManagerListener) {
        Log.d("LCStaffManager", "registerListener")
        if (listeners.any { it.get() == listener }) {
            return
        }
        listeners.add(WeakReference<LiveConnectStaffManagerListener>(listener))
    }

    /**
     * First removes every entry whose referent equals listener, then sweeps entries whose
     * referents were collected. Removing during forEach is allowed because CopyOnWriteArrayList
     * iterators walk a snapshot.
     */
    override fun unregisterListener(listener: LiveConnectStaffManagerListener) {
        listeners.forEach { if (it.get() == listener) listeners.remove(it) }
        // Cleared references are gathered first and removed afterwards; the list is created only
        // when at least one is found, so nothing is allocated when none is found.
        var freeWeakReferences: ArrayList<WeakReference<LiveConnectStaffManagerListener>>? = null
        listeners.forEach {
            if (it.get() == null) {
                if (freeWeakReferences == null) {
                    freeWeakReferences = ArrayList()
                }
                freeWeakReferences?.add(it)
            }
        }

        freeWeakReferences?.forEach { listeners.remove(it) }
    }

    /**
     * One object serves all four notification types registered in init; each notification in a
     * batch is handled in order on whatever thread the notification manager calls from.
     */
    private val notiListener = object : LiveConnectNotificationListener {
        override fun onNewNotification(
            type: String,
            datas: List<LiveConnectNotification>
        ) {
            datas.forEach { data ->
                handleNewNotification(type, data);
            }
        }

        fun handleNewNotification(
            type: String,
            data: LiveConnectNotification
        ) {
            Log.d("LCStaffManager", " onNewNotification type = " + type + " + data = " + data.data)
            // Every notification is dropped unless the current user is a LiveConnectStaff,
            // including the role and suspension types that do no eid check.
            val user = authenticationManager.getCurrentUser()
            if (user == null || user !is LiveConnectStaff) return
            val myEid = user.eId
            when (type) {
                "lc.staff.status.availability" -> {
                    // Availability pushes for other staff are ignored; a missing or non-string eid
                    // also ends handling.
                    val eId = data.data["eid"] as? String ?: return
                    if (eId != myEid) {
                        return
                    }

                    // Block until the current profile is loaded so its status can be updated
                    val countDownLatch = CountDownLatch(1)
                    var profile: LiveConnectStaffProfile? = null
                    user.getProfile(
                        false
                    ) { staffProfile, _ ->
                        profile = staffProfile
                        countDownLatch.countDown()
                    }

                    // await has no timeout, and the callback's error argument is ignored, so
                    // profile may still be null after it returns. A missing availability field
                    // ends handling only after this wait.
                    countDownLatch.await()
                    val availability: String =
                        data.data["availability"] as? String ?: return
                    // Example: a push whose availability string fromValue does not recognise sends
                    // UNKNOWN to listeners, while that raw string is still written into the
                    // profile below.
                    var status: LiveConnectStaffAvailability? = LiveConnectStaffAvailability
                        .fromValue(availability)
                    if (status == null) {
                        status = LiveConnectStaffAvailability.UNKNOWN
                    }

                    // Sets the status on the returned profile object itself; no separate save is
                    // made here.
                    profile?.let {
                        it.profile?.status?.availability = availability
                    }
                    // Entries whose referents were collected are skipped here and stay in the list
                    // until unregisterListener runs.
                    for (listener in listeners) {
                        val ins: LiveConnectStaffManagerListener? = listener.get()
                        ins?.onAvailabilityChanged(status)
                    }
                }
                "lc.staff.updated.profile" -> {
                    val eId = data.data["eid"] as? String ?: return
                    if (eId != myEid) {
                        return
                    }

                    for (listener in listeners) {
                        val ins: LiveConnectStaffManagerListener? = listener.get()
                        ins?.onProfileUpdate()
                    }
                }
                "lc.staff.updated.role" -> {
                    // Role pushes carry no eid check, so every registered listener gets
                    // onProfileUpdate for any role push that reaches a staff user.
                    for (listener in listeners) {
                        val ins: LiveConnectStaffManagerListener? = listener.get()
                        ins?.onProfileUpdate()
                    }
                }
                "uims.push.service_suspension" -> {
                    // Revokes tokens by casting the captured authentication manager to
                    // LiveConnectInternalAuthenticationManager; the cast throws if it is another
                    // type.
                    LiveConnectLogger.shareInstance().i("Staff", "Service suspeneded, revoke tokens.")
                    (authenticationManager as LiveConnectInternalAuthenticationManager).revokeToken()
                }
            }
        }
    }

    /**
     * Depends on notiListener being declared above it, since Kotlin runs property initializers and
     * init blocks in declaration order.
     */
    init {
        Log.d("LCStaffManager", "init")
        val notificationManager = liveConnectCore.notificationManager
        // These four type strings must match the when branches in handleNewNotification; a type
        // registered without a branch is silently ignored.
        notificationManager.registerListener("lc.staff.status.availability", notiListener)
        notificationManager.registerListener("lc.staff.updated.profile", notiListener)
        notificationManager.registerListener("lc.staff.updated.role", notiListener)
        notificationManager.registerListener("uims.push.service_suspension", notiListener)
    }

    /**
     * Replaces only the core field; authenticationManager, liveConnectContext and the notification
     * registration made in init still refer to the constructor's core.
     */
    fun setLcCore(mockLC: LiveConnectCore) {
        liveConnectCore = mockLC

    }
}
