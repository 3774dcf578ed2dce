/*
 * Implements the staff manager: it wraps the REST calls a staff user needs (call forwarding,
 * display numbers, sticky engagements, inquiry pick-up and transfer, feedback, contact merge) and
 * reports every outcome through a (value, Throwable?) callback instead of throwing, usually by
 * enqueuing a dedicated ApiResponseCallback subclass on the Retrofit call. Many methods first
 * resolve the core registered for the provision serviceId, then its authentication manager,
 * current user and eid, and report an error through the callback when any of them is missing. At
 * construction one notification listener is registered for four push types; it patches the cached
 * staff profile and fans events out to listeners kept as weak references in a copy-on-write list,
 * which registerListener and unregisterListener maintain.
 */
package com.m800.liveconnect.mobile.sdk.core.staff

import android.util.Log

import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectInternalAuthenticationManager
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserBase
import com.m800.liveconnect.mobile.sdk.core.auth.LiveConnectUserType
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectAccessNumber
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContact
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectCustomerContactProfileData
import com.m800.liveconnect.mobile.sdk.core.contact.makeCustomerContactData
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError
import com.m800.liveconnect.mobile.sdk.core.logger.LiveConnectLogger
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.data.FeedbackData
import com.m800.liveconnect.mobile.sdk.core.network.data.InquiryData
import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData
import com.m800.liveconnect.mobile.sdk.core.network.data.StaffProfileData
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectNotification
import com.m800.liveconnect.mobile.sdk.core.noti.LiveConnectNotificationListener
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiry
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryManager
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoomManager
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectDetailVisitorProfile
import com.m800.sdk.call.internal.service.CallEntryData

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

private const val NEED_TO_BE_STAFF_ERROR = "Need to be a staff"

class LiveConnectStaffManagerImpl(liveConnectCore: LiveConnectCore) : LiveConnectStaffManager {

    /**
     * Captured once from the constructor's core. The notification handler and
     * geCurrentUserRolePermission read currentUser from this field, while most request methods
     * look up the authentication manager again through LiveConnectCore.getInstance.
     */
    private val authenticationManager: LiveConnectAuthenticationManager = liveConnectCore.authenticationManager

    /**
     * Listeners are held weakly, so a listener that is never unregistered can still be garbage
     * collected. CopyOnWriteArrayList lets notification dispatch iterate a snapshot while
     * registration changes the list; cleared references stay in the list until unregisterListener
     * sweeps them.
     */
    private val listeners = CopyOnWriteArrayList<WeakReference<LiveConnectStaffManagerListener>>()

    override fun registerListener(listener: LiveConnectStaffManagerListener) {
        Log.d(TAG, "registerListener")
        // The duplicate check compares referents with ==, which is equals, so a listener already
        // present, or one equal to it, is not added twice. A cleared reference returns null and
        // never matches.
        var weakListener = listeners.find {
            return@find it.get() == listener
        }
        if (weakListener == null) {
            listeners.add(WeakReference(listener))
        }
    }

    override fun unregisterListener(listener: LiveConnectStaffManagerListener) {
        var cleanUpList: MutableList<WeakReference<LiveConnectStaffManagerListener>> ?= null
        // One pass removes every entry whose referent equals the listener and collects the entries
        // whose referent has been collected. Iteration runs over a snapshot of the copy-on-write
        // list, so removing inside forEach does not disturb the loop.
        listeners.forEach { weakRef ->
            val refListener = weakRef.get()
            if (refListener == listener) {
                listeners.remove(weakRef)
            } else if (refListener == null) {
                if (cleanUpList == null) {
                    cleanUpList = mutableListOf()
                }
                cleanUpList?.add(weakRef)
            }
        }

        // Cleared entries are removed after the pass. Example: with [A, cleared, B], unregistering
        // A removes A inside the loop and the cleared entry here, leaving [B].
        if (cleanUpList != null) {
            cleanUpList!!.forEach {
                listeners.remove(it)
            }
        }
    }

    /**
     * A var so that setLcCore can swap it. Every API service is fetched by casting this to
     * LiveConnectInternalCore, so a replacement that does not implement that interface makes those
     * calls throw ClassCastException.
     */
    private var liveConnectCore: LiveConnectCore
    /**
     * Fixed at construction. Its provision supplies serviceId, used to find the registered core,
     * and bossServiceId, the first argument of every API call made here.
     */
    private val liveConnectContext: LiveConnectContext

    // notification listener
    private val notiListener = object : LiveConnectNotificationListener {
        // Each notification in a batch is handled in list order with the same type string; an
        // early return in one item does not skip the rest.
        override fun onNewNotification(type: String, datas: List<LiveConnectNotification>) {
             for (data in datas){
                 handleNewNotification(type, data)
             }
        }

        // handle new notification
        fun handleNewNotification(type: String, data: LiveConnectNotification) {
            Log.d(TAG, " onNewNotification type = ${type} + data = ${data.data}")
            // The current user is read again for every notification, so a logout or a user switch
            // between two notifications changes how the later one is handled.
            var user: LiveConnectUserBase? = authenticationManager.currentUser
            // only a staff user handles these notifications
            val staff = user as? LiveConnectStaff ?: return
            val eid = staff.eId
            // The staff check above applies to all four types, so even a service-suspension push
            // is ignored when the current user is not a LiveConnectStaff.
            when (type) {
                "lc.staff.status.availability" -> {
                    // The payload eid must be a String; a missing key or another type drops the
                    // notification without any log or callback.
                    val notiAvailabilityEid = data.data["eid"] as? String ?: return
                    // different eid, do not process it
                    if (notiAvailabilityEid != eid) {
                        return
                    }
                    // wait for the staff profile first
                    val blockingStartSignal = CountDownLatch(1)
                    var lcProfile: LiveConnectStaffProfile? = null
                    staff.getProfile(false) { lcStaffProfile, _ ->
                        lcProfile = lcStaffProfile
                        blockingStartSignal.countDown()
                    }
                    blockingStartSignal.await()

                    // update the availability, dispatch availability callback if the value exists
                    val availabilityStr = data.data["availability"] as? String
                    availabilityStr?.let {
                        // An unrecognised string maps to UNKNOWN for listeners, but the raw string
                        // is still written into the cached profile. Example: "xyz" gives listeners
                        // UNKNOWN while status.availability stores "xyz". A missing availability
                        // key skips both the cache update and the dispatch.
                        val availability = LiveConnectStaffAvailability.fromValue(availabilityStr) ?: LiveConnectStaffAvailability.UNKNOWN
                        // update cached profile
                        lcProfile?.profile?.status?.availability = availabilityStr
                        // notify availability listener
                        listeners.forEach { weakRef ->
                            weakRef.get()?.onAvailabilityChanged(availability)
                        }
                    }
                }

                "lc.staff.updated.profile" -> {
                    // check profile change
                    val notiProfileEid = data.data["eid"] as? String ?: return
                    // different eid, do not process it
                    if (notiProfileEid != eid) {
                        return
                    }
                    // The profile event carries no data, so listeners have to fetch the profile
                    // again themselves.
                    listeners.forEach { weakRef ->
                        weakRef.get()?.onProfileUpdate()
                    }
                }

                "lc.staff.updated.role" -> {
                    // Unlike the availability and profile branches, a role update is not filtered
                    // by eid, so any such push reaches every live listener.
                    listeners.forEach {
                        it.get()?.onProfileUpdate()
                    }
                }

                "uims.push.service_suspension" -> {
                    // The cast requires the authentication manager to be a
                    // LiveConnectInternalAuthenticationManager, otherwise ClassCastException is
                    // thrown. Tokens are revoked without any eid check.
                    LiveConnectLogger.shareInstance().i("Staff", "Service suspeneded, revoke tokens.")
                    (authenticationManager as LiveConnectInternalAuthenticationManager).revokeToken()
                }
            }
        }
    }

    /**
     * Kotlin runs property initializers and init blocks in source order, so notiListener already
     * exists here; moving this block above its declaration would register a null listener. The two
     * constructor-assigned fields get their values here.
     */
    init {
        this.liveConnectCore = liveConnectCore
        // The constructor needs a core that implements LiveConnectInternalCore; any other core
        // fails here with ClassCastException.
        this.liveConnectContext = (liveConnectCore as LiveConnectInternalCore).liveConnectContext
        Log.d(TAG, "init")
        // One listener object serves all four types and branches on the type string, so adding a
        // type needs both a registration here and a branch in handleNewNotification.
        liveConnectCore.notificationManager.apply {
            // register staff notification types
            registerListener("lc.staff.status.availability", notiListener)
            registerListener("lc.staff.updated.profile", notiListener)
            registerListener("lc.staff.updated.role", notiListener)
            registerListener("uims.push.service_suspension", notiListener)
        }
    }

    // replaces the core instance, e.g. with a mock in unit tests
    fun setLcCore(mockLC: LiveConnectCore) {
        // Only the source of API services and inquiryManager changes; authenticationManager and
        // liveConnectContext keep the values taken from the constructor's core.
        liveConnectCore = mockLC
    }

    /**
     * The core is looked up by serviceId, then its authentication manager, current user and eid;
     * any of them missing falls through to NO_LOGIN_USER. The API service itself comes from the
     * liveConnectCore field, not from the looked-up core.
     */
    override fun getStaffCallForwardingSetting(callback: (LiveConnectCallForwardSetting?, Throwable?) -> Unit) {
        val serviceId: String = liveConnectContext.provision.serviceId
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        var lcCore: LiveConnectCore? = LiveConnectCore.getInstance(serviceId)
        if (lcCore != null) {
            var authenticationManager: LiveConnectAuthenticationManager? = lcCore.authenticationManager
            if (authenticationManager != null) {
                var user: LiveConnectUserBase? = authenticationManager.currentUser
                if (user != null) {
                    var eId = user.eId
                    if (eId != null) {
                        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                        if (apiService != null) {
                            // The setting is delivered asynchronously by
                            // GetStaffCallForwardingSettingCallback once the request completes.
                            apiService.getStaffCallForwardingSetting(bossServiceId, eId)
                                    .enqueue(GetStaffCallForwardingSettingCallback(callback,liveConnectContext))
                        } else {
                            var error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
                            callback(null, error)
                        }
                        // Returning here, whether the call was enqueued or the missing-service
                        // error was reported, means the NO_LOGIN_USER error below is reached only
                        // when one of the checks failed.
                        return
                    }
                }
            }
        }

        // no logged-in user
        var error = LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        callback(null, error)
    }

    /**
     *  Initialize sticky engagement relation
     *  @param visitorPstn customer's phone number
     *  @param accessNumberId access number associated with the engagement
     *  @param callback success or failure callback
     *
     */
    override fun initStickyEngagementRelation(visitorPstn: String, accessNumberId: String, callback: (LiveConnectStickyEngagementRelation?, Throwable?) -> Unit) {
        // No login or staff check is made here; only the API service must exist. The body pairs
        // the visitor's number with the access number, and the response goes to
        // InitStickyEngagementRelationCallback.
        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
        if (apiService != null) {
            val bossServiceId: String = liveConnectContext.provision.bossServiceId
            apiService.initStickyEngagementRelation(bossServiceId, ServiceData.EngagementRelationQueryData(visitorPstn, accessNumberId))
                    .enqueue(InitStickyEngagementRelationCallback(callback, liveConnectContext))
        } else {
            val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
            callback(null, error)
        }
    }

    /**
     *  Create sticky engagement inquiry
     *  @param visitorPstn customer's phone number
     *  @param accessNumberId access number associated with the engagement
     *  @param callback success or failure callback
     *
     */
    override fun createStickyEngagementInquiry(visitorPstn: String, accessNumberId: String, callback: (LiveConnectRoom?, Throwable?) -> Unit) {
        // Sends the same request body as initStickyEngagementRelation to a different endpoint, and
        // reports the result as a room through CreateStickyEngagementInquiryCallback.
        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
        if (apiService != null) {
            val bossServiceId: String = liveConnectContext.provision.bossServiceId
            apiService.initEngagementInquiry(bossServiceId, ServiceData.EngagementRelationQueryData(visitorPstn, accessNumberId))
                    .enqueue(CreateStickyEngagementInquiryCallback(callback, liveConnectContext))
        } else {
            val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
            callback(null, error)
        }
    }



    /**
     * Needs no logged-in user here. serviceId is handed to GetVisitorDetailProfileCallback
     * together with the context when the request is enqueued.
     */
    override fun getVisitorDetailProfile(viistorEid: String, callback: (LiveConnectDetailVisitorProfile?, Throwable?) -> Unit) {
        val serviceId: String = liveConnectContext.provision.serviceId
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
        if (apiService != null) {
            apiService.getVisitorContactDetail(bossServiceId, viistorEid)
                    .enqueue(GetVisitorDetailProfileCallback(callback, serviceId, liveConnectContext))
        } else {
            var error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
            callback(null, error)
        }
    }

    /**
     * Uses the same core, authentication manager, user and eid chain as
     * getStaffCallForwardingSetting; a null type stays null in the body instead of mapping to a
     * default value.
     */
    override fun updateStaffCallForwardingSetting(enabled: Boolean?, target: String?, type: LiveConnectCallForwardType?,
                                                  callback: (Boolean?, Throwable?) -> Unit) {
        val serviceId: String = liveConnectContext.provision.serviceId
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        var lcCore: LiveConnectCore? = LiveConnectCore.getInstance(serviceId)
        if (lcCore != null) {
            var authenticationManager: LiveConnectAuthenticationManager? = lcCore.authenticationManager
            if (authenticationManager != null) {
                var user: LiveConnectUserBase? = authenticationManager.currentUser
                if (user != null) {
                    var eId = user.eId
                    if (eId != null) {
                        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                        if (apiService != null) {
                            // The request body is filled field by field from the arguments; the
                            // eid goes into the path, not into the body.
                            val data = StaffProfileData.StaffCallForwardSettingData()
                            data.enabled = enabled
                            data.target = target
                            data.type = type?.value
                            apiService.updateStaffCallForwardingSetting(bossServiceId, eId, data)
                                    .enqueue(UpdateStaffCallForwardingSettingCallback(callback, liveConnectContext))
                        } else {
                            var error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
                            callback(null, error)
                        }
                        return
                    }
                }
            }
        }

        // no logged-in user
        var error = LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        callback(null, error)
    }

    // region DisplayNumberFeature
    override fun getAccessNumbers(limit: Int?, offset: Int?, number: String?, onlyEngagement: Boolean?, callback: (List<LiveConnectAccessNumber>?, Throwable?) -> Unit) {
        val serviceId = liveConnectContext.provision.serviceId
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        var lcCore: LiveConnectCore? = LiveConnectCore.getInstance(serviceId)
        if (lcCore != null) {
            var authenticationManager: LiveConnectAuthenticationManager? = lcCore.authenticationManager
            if (authenticationManager != null) {
                var user: LiveConnectUserBase? = authenticationManager.currentUser
                if (user != null) {
                    var eId = user.eId
                    if (eId != null) {
                        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                        if (apiService != null) {
                            apiService.getAccessNumbers(bossServiceId, eId, limit, offset, number, onlyEngagement)
                                    .enqueue(GetAccessNumbersCallback(callback, liveConnectContext))
                        } else {
                            var error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
                            callback(null, error)
                        }
                        return
                    }
                }
            }
        }

        // no logged-in user
        var error = LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        callback(null, error)
    }

    /**
     * When the API service is missing the callback gets false with the error, but when no user is
     * found it gets null, so callers should treat a non-null Throwable as the failure signal.
     */
    override fun deleteStaffDisplayNumber(id: String, callback: (Boolean?, Throwable?) -> Unit) {
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        val serviceId = liveConnectContext.provision.serviceId
        var lcCore: LiveConnectCore? = LiveConnectCore.getInstance(serviceId)
        if (lcCore != null) {
            var authenticationManager: LiveConnectAuthenticationManager? = lcCore.authenticationManager
            if (authenticationManager != null) {
                var user: LiveConnectUserBase? = authenticationManager.currentUser
                if (user != null) {
                    var eId = user.eId
                    if (eId != null) {
                        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                        if (apiService != null) {
                            apiService.deleteStaffCli(bossServiceId, eId, id)
                                    .enqueue(DeleteStaffDisplayNumberCallback(callback, liveConnectContext))
                        } else {
                            var error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
                            callback(false, error)
                        }
                        return
                    }
                }
            }
        }

        // no logged-in user
        var error = LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        callback(null, error)
    }

    override fun createStaffDisplayNumber(number: String, countryCode: String, otpCode: String, callback: (LiveConnectStaffCreateCliResult?, Throwable?) -> Unit) {
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        val serviceId = liveConnectContext.provision.serviceId
        var lcCore: LiveConnectCore? = LiveConnectCore.getInstance(serviceId)
        if (lcCore != null) {
            var authenticationManager: LiveConnectAuthenticationManager? = lcCore.authenticationManager
            if (authenticationManager != null) {
                var user: LiveConnectUserBase? = authenticationManager.currentUser
                if (user != null) {
                    var eId = user.eId
                    if (eId != null) {
                        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                        if (apiService != null) {
                            // The eid is sent both in the path and in the body, isGlobal is fixed
                            // to false, and service is set to bossServiceId; otpCode is passed
                            // through unchanged.
                            var data = StaffProfileData.StaffCliData()
                            data.eid = eId
                            data.number = number
                            data.isGlobal = false
                            data.countryCode = countryCode
                            data.otpCode = otpCode
                            data.service = bossServiceId
                            apiService.createStaffCli(bossServiceId, eId, data)
                                    .enqueue(CreateStaffDisplayNumberCallback(callback, liveConnectContext))
                        } else {
                            var error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
                            callback(null, error)
                        }
                        return
                    }
                }
            }
        }

        // no logged-in user
        var error = LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        callback(null, error)
    }

    override fun updateDisplayNumberAlias(id: String, displayName: String, callback: (Boolean?, Throwable?) -> Unit) {
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        val serviceId = liveConnectContext.provision.serviceId
        var lcCore: LiveConnectCore? = LiveConnectCore.getInstance(serviceId)
        if (lcCore != null) {
            var authenticationManager: LiveConnectAuthenticationManager? = lcCore.authenticationManager
            if (authenticationManager != null) {
                var user: LiveConnectUserBase? = authenticationManager.currentUser
                if (user != null) {
                    var eId = user.eId
                    if (eId != null) {
                        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                        if (apiService != null) {
                            // The alias body carries only displayName; the display number it
                            // applies to is chosen by id in the path.
                            var displayNumberAlias: StaffProfileData.ServiceStaffCliAlias = StaffProfileData.ServiceStaffCliAlias()
                            displayNumberAlias.displayName = displayName
                            apiService.updateServiceStaffCliAlias(bossServiceId, eId, id, displayNumberAlias)
                                    .enqueue(UpdateDisplayNumberAliasCallback(callback, liveConnectContext))
                        } else {
                            var error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
                            callback(false, error)
                        }
                        return
                    }
                }
            }
        }

        // no logged-in user
        var error = LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
        callback(null, error)
    }

    // endregion

    // region RolePermission
    override suspend fun geCurrentUserRolePermission(callback: (LiveConnectMyRolePermission?, Throwable?) -> Unit) {
        // Though declared suspend, it calls no suspending function; the result arrives later
        // through the callback. Unlike the inquiry methods, it makes no staff-type check and
        // passes user.eId as it is. Any exception raised while reading the user or building the
        // call is reported as INVALID_DATA with the exception text.
        try {
            val user = authenticationManager.currentUser
            if (user != null) {
                val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                if (apiService != null) {
                    val bossServiceId: String = liveConnectContext.provision.bossServiceId
                    val eId = user.eId
                    apiService.getStaffRolePermission(bossServiceId, eId)
                            .enqueue(GeCurrentUserRolePermissionCallback(callback, liveConnectContext))
                } else {
                    val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
                    callback(null, error)
                }
            } else {
                val error = LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
                callback(null, error)
            }
        } catch (e: Exception) {  // catch general exception
            val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "geCurrentUserRolePermission failed, exception = $e")
            callback.invoke(null, error)
        }
    }

    // endregion

    // region InquiryFeature
    override suspend fun getPendingInquiry(roomId: String): LiveConnectInquiry? {
        var result: LiveConnectInquiry? = null
        // This uses the core registered for this manager's serviceId, so the lookup reads only
        // this workspace's inquiries.
        val lcCore = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)
        // When the core, its room manager, the inquiry data or a matching inquiry is missing, the
        // function returns null instead of failing.
        if (lcCore != null) {
            val roomManager: LiveConnectRoomManager? = lcCore.roomManager
            if (roomManager != null) {
                Log.i(TAG, "getPendingInquiry, roomId=$roomId")
                // Suspends until the workspace inquiry data is available; a null result ends the
                // lookup with null.
                val inquiryListData: LiveConnectInquiryManager.WorkspaceInquiryDataStructure? = InquiryDataStructure(roomManager).deferize().await()
                if (inquiryListData != null) {
                    // Only openInquiryList is searched, and find returns the first match. Example:
                    // with open inquiries in rooms r1 and r2, roomId r2 returns the second, while
                    // r3 returns null.
                    inquiryListData.openInquiryList?.find { it.roomId == roomId }?.let { room ->
                        result = room
                    }
                }
            }
        }
        return result
    }

    override fun getInquiryById(inquiryId: String, callback: (LiveConnectInquiry?, Throwable?) -> Unit) {
        // Delegates to the inquiry manager of the current liveConnectCore field without any login
        // or staff check.
        liveConnectCore.inquiryManager.getInquiry(inquiryId, GetInquiryByIdCallback(callback))
    }

    /**
     * Failures come in three tiers, each with false: a non-staff user gets INVALID_GRANT_TYPE, a
     * missing user gets NO_LOGIN_USER, and a missing core or authentication manager gets
     * INVALID_DATA "SDK is not initialized".
     */
    override fun pickUpInquiry(inquiryId: String, isReplyOnCall: Boolean, callback: (Boolean?, Throwable?) -> Unit) {
        val serviceId: String = liveConnectContext.provision.serviceId
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        var lcCore: LiveConnectCore? = LiveConnectCore.getInstance(serviceId)
        if (lcCore != null) {
            var authenticationManager: LiveConnectAuthenticationManager? = lcCore.authenticationManager
            if (authenticationManager != null) {
                var user: LiveConnectUserBase? = authenticationManager.currentUser
                if (user != null) {
                    if(user.type == LiveConnectUserType.STAFF) {
                        var eId = user.eId
                        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                        if (apiService != null) {
                            // The reply mode is chosen from the flag: true sends "CALL" and false
                            // sends "IM", together with the staff's eid.
                            val replyMode = if (isReplyOnCall) "CALL" else "IM"
                            apiService.pickUpInquiry(bossServiceId, inquiryId, InquiryData.PickUpInquiryRequest(eId, replyMode))
                                    .enqueue(PickUpInquiryCallback(callback, liveConnectContext))
                        } else {
                            var error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available" )
                            callback(false, error)
                        }
                    } else {
                        val error = LiveConnectApiErrorException(LiveConnectError.INVALID_GRANT_TYPE, "Need to be a staff")
                        callback(false, error)
                    }
                    return
                }

                // no logged-in user
                val error = LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
                callback(false, error)
                return
            }
        }

        // core instance or authentication manager is not available
        val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "SDK is not initialized" )
        callback(false, error)
    }

    /**
     * Follows the same three error tiers as pickUpInquiry. toTagId and toStaffEId are both
     * nullable and are sent as given, without checking that either one is set.
     */
    override fun transferInquiry(inquiryId: String, toTagId: String?, toStaffEId: String?, callback: (Boolean?, Throwable?) -> Unit) {
        val serviceId: String = liveConnectContext.provision.serviceId
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        var lcCore: LiveConnectCore? = LiveConnectCore.getInstance(serviceId)
        if (lcCore != null) {
            var authenticationManager: LiveConnectAuthenticationManager? = lcCore.authenticationManager
            if (authenticationManager != null) {
                var user: LiveConnectUserBase? = authenticationManager.currentUser
                if (user != null) {
                    if(user.type == LiveConnectUserType.STAFF) {
                        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                        if (apiService != null) {
                            apiService.transferInquiry(bossServiceId, inquiryId, InquiryData.TransferInquiryRequest(toStaffEId, toTagId))
                                    .enqueue(TransferInquiryCallback(callback, liveConnectContext))
                        } else {
                            val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
                            callback(false, error)
                        }
                    } else {
                        val error = LiveConnectApiErrorException(LiveConnectError.INVALID_GRANT_TYPE, "Need to be a staff")
                        callback(false, error)
                    }
                    return
                }

                // no logged-in user
                val error = LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
                callback(false, error)
                return
            }
        }

        // core instance or authentication manager is not available
        var error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "SDK is not initialized" )
        callback(false, error)
    }

    /**
     * Transfer inquiry through attended transfer call, that is, the staff shall be spoken with thw end-user before performing the transfer
     * @param inquiryId target to be transferred
     * @param fromCallId id of the call being transferred
     * @param toCallId id of the call to transfer to
     * @param toUserEid eid of the target user
     * @param toNumber target number
     * @param callback callback function
     */
    override fun sendInquiryCallAttendedTransfer(inquiryId: String, fromCallId: String, toCallId: String, toUserEid: String?,
                                                 toNumber: String?, callback: (Boolean?, Throwable?) -> Unit) {
        val serviceId: String = liveConnectContext.provision.serviceId
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        val lcCore: LiveConnectCore? = LiveConnectCore.getInstance(serviceId)
        if (lcCore != null) {
            val authenticationManager: LiveConnectAuthenticationManager? = lcCore.authenticationManager
            if (authenticationManager != null) {
                val user: LiveConnectUserBase? = authenticationManager.currentUser
                if (user != null) {
                    if(user.type == LiveConnectUserType.STAFF) {
                        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                        if (apiService != null) {
                            // toUserEid goes both into the request field and into the endpoint
                            // object, next to toNumber; the first two endpoint arguments are left
                            // null.
                            val toEndpoint = CallEntryData.TollFreeFixPstn(null, null, toNumber, toUserEid)
                            apiService.attendedTransferCallInquiry(bossServiceId, inquiryId,
                                    InquiryData.TransferCallRequest(fromCallId, toUserEid, toCallId, toEndpoint ))
                                    .enqueue(SendInquiryCallAttendedTransferCallback(callback, liveConnectContext))
                        } else {
                            val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available" )
                            callback(false, error)
                        }
                    } else {
                        val error = LiveConnectApiErrorException(LiveConnectError.INVALID_GRANT_TYPE, "Need to be a staff")
                        callback(false, error)
                    }
                    return
                }

                // no logged-in user
                val error = LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
                callback(false, error)
                return
            }
        }

        // core instance or authentication manager is not available
        val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "SDK is not initialized" )
        callback(false, error)
    }

    /**
     * Transfer inquiry through blind transfer call
     * @param inquiryId target to be transferred
     * @param fromCallId id of the call being transferred
     * @param toUserEid eid of the target user
     * @param toTag target tag
     * @param toAccessNumber destination access number
     * @param toNumber target number
     * @param callback callback function
     */
    override fun sendInquiryCallBlindTransfer(inquiryId: String, fromCallId: String, toUserEid: String?, toTag: String?,
                                              toAccessNumber: String?, toNumber: String?, callback: (Boolean?, Throwable?) -> Unit) {
        val serviceId: String = liveConnectContext.provision.serviceId
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        val lcCore: LiveConnectCore? = LiveConnectCore.getInstance(serviceId)
        if (lcCore != null) {
            val authenticationManager: LiveConnectAuthenticationManager? = lcCore.authenticationManager
            if (authenticationManager != null) {
                val user: LiveConnectUserBase? = authenticationManager.currentUser
                if (user != null) {
                    if(user.type == LiveConnectUserType.STAFF) {
                        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
                        if (apiService != null) {
                            val toEndpoint = CallEntryData.TollFreeFixPstn(null, null, toNumber, toUserEid)
                            // The blind-transfer body extends the attended one with toTag and
                            // toAccessNumber, and it has no target call id because no second call
                            // exists.
                            apiService.blindTransferCallInquiry(bossServiceId, inquiryId,
                                    InquiryData.BlindTransferCallRequest(fromCallId, toUserEid, toTag, toAccessNumber, toEndpoint ))
                                    .enqueue(SendInquiryCallBlindTransferCallback(callback, liveConnectContext))
                        } else {
                            val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available" )
                            callback(false, error)
                        }
                    } else {
                        val error = LiveConnectApiErrorException(LiveConnectError.INVALID_GRANT_TYPE, "Need to be a staff")
                        callback(false, error)
                    }
                    return
                }

                // no logged-in user
                val error = LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER)
                callback(false, error)
                return
            }
        }

        // core instance or authentication manager is not available
        val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "SDK is not initialized" )
        callback(false, error)
    }

    /**
     * Needs no logged-in user here; the feedback object is sent as given, and only a missing API
     * service is reported locally.
     */
    override fun sendFeedback(feedbackData: FeedbackData, callback: (Boolean?, Throwable?) -> Unit) {
        liveConnectContext.provision.serviceId
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
        if (apiService != null) {
            apiService.sendFeedback(bossServiceId, feedbackData).enqueue(SendFeedbackCallback(callback, liveConnectContext))
        } else {
            val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
            callback(false, error)
        }
    }

    override fun mergeInquiryContact(inquiryId: String, profileData: LiveConnectCustomerContactProfileData, callback: (LiveConnectContact?, Throwable?) -> Unit) {
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
        if (apiService != null) {
            val getData = makeCustomerContactData(profileData)
            // masterId takes precedence and eId is the fallback. Example: masterId null and eId
            // "e1" merges into "e1"; when both are null, no request is sent and "No contact id" is
            // reported.
            val masterId = getData.masterId ?: getData.eId
            if(masterId != null) {
                apiService.mergeInquiryContact(bossServiceId, inquiryId, masterId, getData)
                        .enqueue(MergeInquiryContactCallback(callback, liveConnectContext))
                // Returning here keeps the missing-id error below from firing after the request
                // has been enqueued.
                return
            }
            val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "No contact id")
            callback(null, error)
        } else {
            val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
            callback(null, error)
        }
    }

    /**
     * Needs no login check here; the callback type allows null, and null is what it receives
     * together with the error when the API service is missing.
     */
    override fun cancelInquiryMergeContact(inquiryId: String, callback: (Boolean?, Throwable?) -> Unit) {
        val bossServiceId: String = liveConnectContext.provision.bossServiceId
        val apiService = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)
        if (apiService != null) {
            apiService.cancelInquiryMergeContactSuggestion(bossServiceId, inquiryId).enqueue(CancelInquiryMergeContactCallback(callback, liveConnectContext))
        } else {
            val error = LiveConnectApiErrorException(LiveConnectError.INVALID_DATA, "Api service is not available")
            callback(null, error)
        }
    }

    // endregion

    // region Companion
    companion object {
        /**
         * Log tag for this class; internal, so code elsewhere in the module can use it too.
         */
        internal const val TAG = "LCStaffManager"
    }

    // endregion
}
