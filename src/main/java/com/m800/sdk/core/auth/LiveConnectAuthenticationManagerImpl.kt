/*
 * Maps the LiveConnect authentication calls onto the core M800 authentication manager. It adds
 * staff and visitor wrapping, post-login profile work, licence handling and forced logout. Staff
 * logins run on IO coroutines: a deferize-wrapped credential step runs first, then loginFlow
 * caches a LiveConnectStaff as currentUser, fetches the profile, stores a hashed customId and
 * reports success. Listener registration keeps weak-reference wrappers in a list mirrored to the
 * core manager. Staff account-status notifications can trigger logout, which for staff first
 * releases the device licence and push before the core logout runs.
 */
package com.m800.sdk.core.auth

import android.util.Base64
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.error.wrapApiErrorException
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.LiveConnectApiService
import com.m800.sdk.core.internal.network.data.DeviceData
import com.m800.sdk.core.internal.noti.M800Notification
import com.m800.sdk.core.internal.noti.M800NotificationListener
import com.m800.sdk.core.internal.staff.LiveConnectStaff
import com.m800.sdk.core.internal.staff.LiveConnectStaffStatus
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.data.ServiceData
import com.m800.sdk.core.internal.staff.LiveConnectStaffProfile
import java.security.MessageDigest
import kotlin.jvm.internal.Ref
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.m800.sdk.core.visitor.LiveConnectVisitor
import com.m800.sdk.core.visitor.LiveConnectVisitorLocationDetailImpl

/**
 * Serves both the public and the internal authentication interfaces from one object, so state such
 * as currentUser and the listener wrappers is shared by both.
 */
internal class LiveConnectAuthenticationManagerImpl(
    internal val m800Core: M800Base,
    internal val logger: M800Logger
) :
    LiveConnectAuthenticationManager, LiveConnectInternalAuthenticationManager {

    internal val TAG = "LiveConnectAuthenticationManagerImpl"
    /**
     * The cast runs at construction, so m800Core must be an M800InternalCore for this class to be
     * created at all.
     */
    internal val m800Context = (m800Core as M800InternalCore).m800Context
    /**
     * The getter builds the wrapper lazily from the core manager's user only while the field is
     * null: a NAME_USER becomes a LiveConnectStaff and any other type becomes a
     * LiveConnectVisitor. Once set, the cached wrapper is returned without consulting the core
     * again until a setter assigns a new one.
     */
    override var currentUser: LiveConnectUserBase<*>? = null
        get() {
            if (field == null) {
                m800Core.m800AuthenticationManager.currentUser?.also {
                    field =
                        if (it.type == CinnoxUserType.NAME_USER) {
                            LiveConnectStaff(m800Context, it)
                        } else {
                            LiveConnectVisitor(it)
                        }
                }
            }
            return field
        }
    /**
     * Each wrapper holds the caller's listener weakly; the copy-on-write list lets the lookups
     * below iterate while another thread adds or removes.
     */
    private val mappedListener = CopyOnWriteArrayList<WrapM800AuthenticationListener>()

    /**
     * Registered in init for the staff account-status notification type, so it turns server-pushed
     * account changes into forced logouts.
     */
    private val notificationListener = object : M800NotificationListener {
        override fun onNewNotification(type: String, datas: List<M800Notification>) {
            for (data in datas) {
                handleNewNotification(type, data)
            }
        }

        fun handleNewNotification(type: String, data: M800Notification) {
            // The type is checked again per item, because the batch may carry notifications of
            // other types.
            if(data.type == "lc.staff.status.account") {
                // A missing data map, a missing or non-string account value, or an unrecognised
                // status silently drops the notification.
                val dataMap = data.data ?: return
                val account = dataMap["account"] as? String ?: return
                val status = LiveConnectStaffStatus.fromValue(account) ?: return
                val reason = dataMap["reason"] as? String
                // Only these seven statuses force a logout; any other recognised status is
                // ignored.
                val logoutStatus = listOf(
                    LiveConnectStaffStatus.REMOVE_ONDUTY,
                    LiveConnectStaffStatus.SUSPENDED,
                    LiveConnectStaffStatus.TERMINATED,
                    LiveConnectStaffStatus.ACCESS_RULE_CHANGE,
                    LiveConnectStaffStatus.MFA_LOGOUT,
                    LiveConnectStaffStatus.SERVICE_SUSPENDED,
                    LiveConnectStaffStatus.CREDENTIAL_EXPIRE
                )
                if(status in logoutStatus) {
                    // A "role_changed" reason wins over the status. For example, CREDENTIAL_EXPIRE
                    // with reason "role_changed" logs out as RoleChanged, not
                    // AuthorisationExpired.
                    if(reason == "role_changed") {
                        logout(CinnoxAuthenticationState.RoleChanged, HandleNewNotificationCallback1(this@LiveConnectAuthenticationManagerImpl))
                    } else {
                        if(status == LiveConnectStaffStatus.CREDENTIAL_EXPIRE) {
                            logout(CinnoxAuthenticationState.AuthorisationExpired, HandleNewNotificationCallback2(this@LiveConnectAuthenticationManagerImpl))
                        } else {
                            // Every other logout status uses the logout reason parameter's default
                            // value.
                            logout(callback = HandleNewNotificationCallback3(this@LiveConnectAuthenticationManagerImpl))
                        }

                    }

                }
            }
        }

    }

    init {
        m800Core.notificationManager.registerListener("lc.staff.status.account", notificationListener);
    }

    /**
     * Anonymous visitor login; the service id is resolved first, because the login needs it.
     */
    override fun loginVisitor(callback: LoginCallback) {
        checkVisitorBossServiceId {
            m800Core.m800AuthenticationManager.loginAnonymous(LoginVisitorRetryCallback(callback, this))
        }
    }


    override fun loginVisitor(
        visitorEid: String,
        verificationCode: String,
        callback: LoginCallback
    ) {
        // Visitor login with an eId and verification code, gated on the same service-id check as
        // the anonymous login.
        checkVisitorBossServiceId {
            m800Core.m800AuthenticationManager.loginVisitor(
                visitorEid,
                verificationCode,
                LoginVisitorCallback(callback, this)
            )
        }
    }

    /**
     * Runs callback at once when the provisioned service id is present. When it is null or empty,
     * region lookup is started and callback is handed to CheckVisitorBossServiceIdCallback instead
     * of being called here.
     */
    private fun checkVisitorBossServiceId(
        callback: () -> Unit,
    ) {
        val serviceId = (m800Core as? M800InternalCore)?.m800Context?.provision?.serviceId ?: ""
        if (serviceId.isNullOrEmpty()) {
            (m800Core as? M800InternalCore)?.getRegion(
                m800Context.context,
                CheckVisitorBossServiceIdCallback(callback)
            )
        } else {
            callback()
        }
    }

    /**
     * The credential step gets the callback itself. When its result is not successful, nothing
     * more happens here. On success, push tokens are refreshed before loginFlow fetches the
     * profile. Any exception from the step or the flow reports a failed result with that
     * exception.
     */
    override fun loginStaff(email: String, password: String, callback: StaffLoginCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val res = deferize<LiveConnectLoginResult> {
                    LoginStaffLoginResultAction(this@LiveConnectAuthenticationManagerImpl, email, password, callback)(it)
                }.await()
                if (res.success) {
                    m800Core.pushManager?.updateTokens()
                    loginFlow(callback)
                }
            } catch (e: Exception) {
                callback.invoke(LiveConnectLoginResult(false), e)
            }
        }
    }

    /**
     * Only a thrown exception stops the flow; the awaited Boolean is not checked. Unlike the
     * password login, push tokens are not refreshed here.
     */
    override fun loginStaff2Fa(
        email: String,
        mfaOtp: String,
        mfaCode: String,
        callback: StaffLoginCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                deferize<Boolean> {
                    LoginStaff2FaAction(this@LiveConnectAuthenticationManagerImpl, email, mfaOtp, mfaCode)(it)
                }.await()
                loginFlow(callback)
            } catch (e: Exception) {
                callback.invoke(LiveConnectLoginResult(false), e)
            }
        }
    }

    override fun loginHkmtrStaff(
        staffId: String,
        stationCode: String,
        displayName: String,
        callback: StaffLoginCallback
    ) {
        // Follows the password login path: the request gets the callback, and only a successful
        // result goes on to the token refresh and loginFlow.
        CoroutineScope(Dispatchers.IO).launch {
            val res = deferize<LiveConnectLoginResult> {
                requestHkmtrStaffLogin(
                    this@LiveConnectAuthenticationManagerImpl, staffId, stationCode, displayName, callback, it
                )
            }.await()
            if (res.success) {
                m800Core.pushManager?.updateTokens()
                loginFlow(callback)
            }
        }
    }

    /**
     * Shared tail of every staff login. It fails with NO_LOGIN_USER when the core has no user.
     * Otherwise it wraps that user and reports success after the profile-derived custom id and log
     * lines are done.
     */
    private suspend fun loginFlow(callback: StaffLoginCallback) {
        val user = m800Core.m800AuthenticationManager.currentUser
        if (user == null) {
            callback(
                LiveConnectLoginResult(false),
                M800ApiErrorException(M800Error.NO_LOGIN_USER, "no staff data")
            )
            return
        }

        // currentUser is assigned before the profile fetch, so calls made while the fetch is
        // pending already see the staff wrapper.
        val staff = LiveConnectStaff(m800Context, user).also {
            currentUser = it
        }

        // A null profile, or a profile without an email, skips the custom id step without failing
        // the login.
        val profileInfo = deferize<LiveConnectStaffProfile?> { fetchLoginProfile(staff, it) }.await()
        profileInfo?.email?.also { email ->
            val md = MessageDigest.getInstance("MD5")
            // MD5 always yields 16 bytes, so with NO_WRAP the customId is a 24-character Base64
            // string ending in "==". The same email therefore always maps to the same id.
            val bytes = md.digest(email.toByteArray(Charsets.UTF_8))
            val customId = Base64.encodeToString(bytes, Base64.NO_WRAP)
            // The id is written both to preferences and to the core's custom data, so both hold
            // the same value.
            m800Context.preference.putString(
                "cusdata_cusid",
                customId
            )
            (m800Core as M800InternalCore).putCustomData(
                "customId",
                customId
            )
        }

        logger.i("eId: ${staff.eId}")
        // Profile names and email are logged only when sensitive logging is enabled or the HKMTR
        // flow is runnable; the eId above is always logged.
        if (M800Logger.isSensitiveDataLoggable() || M800InternalCore.isHkmtrFlowRunnable) {
            profileInfo?.also {
                logger.i("firstName: ${it.firstName}, lastName: ${it.lastName}, aliasName: ${it.aliasName}, email: ${it.email}")
            }
        }

        callback(LiveConnectLoginResult(true), null)
    }

    /**
     * Returns immediately; the result arrives on an IO coroutine through the callback.
     */
    override fun requestLicense(callback: LicenseRequestCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            requestLicenseRoutine(callback)
        }
    }

    /**
     * Response codes 0 and 3110108 grant the licence. Any other code logs the user out (and
     * releases push) before the callback hears of the failure; a failed request is reported as a
     * network error.
     */
    private suspend fun requestLicenseRoutine(callback: LicenseRequestCallback) {
        try {
            val response = deferize<ApiResponse<Unit>> {
                requestLicenseResponse(this@LiveConnectAuthenticationManagerImpl, it)
            }.await()
            if (response.code != 0 && response.code != 3110108) {
                // The cleanup is awaited, so it has finished before the callback reports the
                // rejected licence.
                deferize<Unit> { requestLicenseAndComplete(this@LiveConnectAuthenticationManagerImpl, it) }.await()
                callback(false, wrapApiErrorException(M800Error.NETWORK_ERROR, response))
            } else {
                callback(true, null)
            }
        } catch (e: Exception) {
            callback(false, wrapApiErrorException(M800Error.NETWORK_ERROR, e))
        }
    }

    override fun checkLicenseCache(): Boolean = m800Core.m800AuthenticationManager.checkLicenseCache()

    override fun getPasswordExpireTime(callback: PasswordExpireTimeGetCallback) {
        m800Core.m800AuthenticationManager.getPasswordExpireTime(callback)
    }

    override fun getThirdPartyLoginMethod(
        thirdPartyLoginMethodState : ThirdPartyLoginMethodState,
        callback: ThirdPartyLoginMethodGetCallback
    ) {
        // A missing API service reports INVALID_DATA. A request failure is wrapped as
        // NETWORK_ERROR.
        CoroutineScope(Dispatchers.IO).launch {
            val m800ApiService = getLiveConnectService()
            val errorMsg = "Api service is not available"
            val loginMethods = arrayListOf<LiveConnectThirdPartyLoginMethodInfo>()

            if (m800ApiService == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, errorMsg))
                return@launch
            }

            try {
                val liveConnectApiService: LiveConnectApiService = m800ApiService
                val liveConnectThirdPartyLoginResponse  = deferize<ApiResponse<List<ServiceData.ThirdPartyLoginResult>>?> {
                    requestThirdPartyLoginMethod(liveConnectApiService, this@LiveConnectAuthenticationManagerImpl, thirdPartyLoginMethodState, it)
                }.await()
                // A null response or result yields an empty list with no error, not a failure.
                val results = liveConnectThirdPartyLoginResponse?.result
                results?.forEach {
                    val grantType = it.grantType
                    val url = it.url
                    // Entries lacking a grant type or URL are dropped. For example, three results
                    // where one has an empty url give a two-item list.
                    if(!grantType.isNullOrEmpty() && !url.isNullOrEmpty()) {
                        loginMethods.add(LiveConnectThirdPartyLoginMethodInfoImpl(thirdPartyLoginMethod = grantType, loginURL = url))
                    }
                }
                callback.invoke(loginMethods, null)
            } catch (ex: Exception) {
                callback.invoke(null, wrapApiErrorException(M800Error.NETWORK_ERROR, ex))
            }
        }
    }

    override fun loginWithAuthCode(authCode : String, grantType : String, callback: StaffLoginCallback) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Fresh Ref.ObjectRef holders are passed to the result callback together with the
                // deferred's completer and the caller's callback. Only a successful result
                // continues to loginFlow, and no push token refresh happens on this path.
                val res = deferize<LiveConnectLoginResult> {
                    m800Core.m800AuthenticationManager.loginWithAuthCode(
                        authCode , grantType, LoginWithAuthCodeResultCallback(Ref.ObjectRef(), it, Ref.ObjectRef(), callback)
                    )
                }.await()
                if (res.success) {
                    loginFlow(callback)
                }
            } catch (e: Exception) {
                callback.invoke(LiveConnectLoginResult(false), e)
            }
        }
    }

    override fun bindEIdWindowsAd(authCode: String, callback: EIdBindCallback) {
        m800Core.m800AuthenticationManager.bindEIdWindowsAd(authCode, callback)
    }

    override fun unbindEIdWindowsAd(callback: EIdUnbindCallback) {
        m800Core.m800AuthenticationManager.unbindEIdWindowsAd(callback)
    }


    override fun loginStaff2FaWithEId(
        eId: String,
        mfaOtp: String,
        mfaCode: String,
        callback: StaffLoginCallback
    ) {
        // Same flow as loginStaff2Fa, but identified by eId instead of email.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                deferize<Boolean> {
                    LoginStaff2FaWithEIdAction(this@LiveConnectAuthenticationManagerImpl, eId, mfaOtp, mfaCode)(it)
                }.await()
                loginFlow(callback)
            } catch (e: Exception) {
                callback.invoke(LiveConnectLoginResult(false), e)
            }
        }
    }

    override fun getVerificationCode(callback: VerificationCodeGetCallback) {
        m800Core.m800AuthenticationManager.getVerificationCode(callback)
    }


    override fun changeLoginVisitor(visitorEid: String, callback: VisitorChangeCallback) {
        // The caller's callback is always invoked with the core's result. The cached currentUser
        // is replaced only when the result is exactly true and the core has a user.
        m800Core.m800AuthenticationManager.changeLoginVisitor(visitorEid) { result, exception ->
            if (result == true) {
                val user = m800Core.m800AuthenticationManager.currentUser
                if (user != null) {
                    currentUser = LiveConnectVisitor(user)
                }
            }
            callback.invoke(result, exception)
        }
    }

    override fun refreshToken(callback: TokenRefreshCallback) {
        m800Core.m800AuthenticationManager.refreshToken(callback)
    }

    override fun revokeToken() {
        (m800Core.m800AuthenticationManager as M800InternalAuthenticationManager).revokeToken()
    }

    override fun logout(
        reason: CinnoxAuthenticationState,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        // With no current user it reports false with NO_LOGIN_USER. Without an API service it
        // reports null with INVALID_DATA. In both cases the core logout is never reached.
        CoroutineScope(Dispatchers.IO).launch {
            val user = currentUser
            if (user == null) {
                callback.invoke(false, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@launch
            }

            val m800ApiService = getLiveConnectService()
            val errorMsg = "Api service is not available"

            if (m800ApiService == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, errorMsg))
                return@launch
            }

            if (user.type == LiveConnectUserType.STAFF) {
                // Staff users try to release the device licence up to three times, stopping at the
                // first true. For example, false then true makes two calls. Push is released
                // afterwards whether or not any attempt succeeded.
                val retryTimeout = 3
                for (i in 0 until retryTimeout) {
                    val res = deferize<Boolean> { releaseDeviceLicenseForLogout(m800ApiService, this@LiveConnectAuthenticationManagerImpl, it) }.await()
                    if (res) {
                        break
                    }
                }
                m800Core.pushManager?.release()
            }
            // Visitors skip the licence and push steps and go straight to the core logout.
            m800Core.m800AuthenticationManager.logout(reason, LogoutCallback(callback))
        }
    }

    override fun resetAgentPassword(
        email: String,
        callback: PasswordResetCallback
    ) {
        m800Core.m800AuthenticationManager.resetPassword(email, callback)
    }

    override fun changeAgentPassword(
        oldPassword: String,
        newPassword: String,
        callback: PasswordChangeCallback
    ) {
        m800Core.m800AuthenticationManager.changePassword(
            oldPassword,
            newPassword,
            callback
        )
    }


    /**
     * Asking the login state has a side effect: a logged-in answer also refreshes push tokens.
     */
    override fun isUserLogin(): Boolean {
        val isUserLogin = m800Core.m800AuthenticationManager.isUserLogin()
        if(isUserLogin) m800Core.pushManager?.updateTokens()
        return isUserLogin
    }

    /**
     * Likewise, an expired answer releases push.
     */
    override fun isUserExpired(): Boolean {
        val isUserExpired = m800Core.m800AuthenticationManager.isUserExpired()
        if(isUserExpired) m800Core.pushManager?.release()
        return isUserExpired
    }

    /**
     * Needs a current user and the API service. It then queries licences for the provisioned
     * service id and the user's eId. GetLoginDevicesCallback receives this manager and the context
     * to build the device list.
     */
    override fun getLoginDevices(callback: (List<LiveConnectDevice>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val user = currentUser
            if (user == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@launch
            }

            val m800ApiService = getLiveConnectService()
            val errorMsg = "Api service is not available"

            if (m800ApiService == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, errorMsg))
                return@launch
            }

            m800ApiService.getLicense(m800Context.provision.serviceId, user.eId)
                .enqueue(GetLoginDevicesCallback(callback, this@LiveConnectAuthenticationManagerImpl, m800Context))
        }
    }

    /**
     * Devices whose deviceId is null are dropped before the request. For example, three devices
     * with one null id send two ids. An empty list is still sent.
     */
    override fun kickDevcies(devices: List<LiveConnectDevice>, callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val user = currentUser
            if (user == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.NO_LOGIN_USER))
                return@launch
            }

            val m800ApiService = getLiveConnectService()
            val errorMsg = "Api service is not available"

            if (m800ApiService == null) {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, errorMsg))
                return@launch
            }

            devices.mapNotNull { it.deviceId }.let {
                m800ApiService.kickDevices(
                    m800Context.provision.serviceId,
                    user.eId,
                    DeviceData.KickDeviceRequest(it)
                ).enqueue(KickDevicesCallback(callback, m800Context))
            }
        }
    }

    /**
     * Synchronized with unregisterListener, so the duplicate check and the add cannot interleave
     * with a removal. A listener already wrapped is ignored, and equality is judged on the weakly
     * held referent.
     */
    @Synchronized
    override fun registerListener(listener: LiveConnectAuthenticationListener) {
        val wrapListener = mappedListener.firstOrNull {
            it.weakListener.get() == listener
        }
        // Already registered with the listener
        if (wrapListener != null) {
            return
        }
        // Each wrapper is added both to the local list and to the core manager, so the two stay
        // paired for later removal.
        WrapM800AuthenticationListener(listener).also {
            mappedListener.add(it)
            m800Core.m800AuthenticationManager.registerListener(it)
        }
    }

    /**
     * Besides the requested listener, this also purges wrappers whose referent has been
     * garbage-collected, removing each from both the local list and the core manager.
     */
    @Synchronized
    override fun unregisterListener(listener: LiveConnectAuthenticationListener) {
        val needToRemove = mutableListOf<WrapM800AuthenticationListener>()
        for (wrapListener in mappedListener) {
            if (wrapListener.weakListener.get() == null) {
                needToRemove.add(wrapListener)
            }
        }

        val toBeRemove = mappedListener.firstOrNull {
            it.weakListener.get() == listener
        }
        if (toBeRemove != null) {
            needToRemove.add(toBeRemove)
        }

        for (wrapListener in needToRemove) {
            mappedListener.remove(wrapListener)
            m800Core.m800AuthenticationManager.unregisterListener(wrapListener)
        }
    }

    /**
     * Copies details onto each device from the map entry keyed by its deviceId. Devices without an
     * entry are left untouched. An entry's null locationDetail clears the device's value.
     */
    internal fun fillDeviceInfo(
        list: List<LiveConnectDevice>,
        datas: Map<String, DeviceData.DeviceDetailData>
    ) {
        list.forEach { device ->
            datas[device.deviceId]?.let { it ->
                device.name = it.deviceName
                device.location = it.lastLocation
                device.platform = LiveConnectIdentityPlatform.parse(it.platform)
                device.hardwareId = it.hardware
                device.locationDetail =
                    it.locationDetail?.let { LiveConnectVisitorLocationDetailImpl(it) }
                // A zero lastOnlineTime counts as unknown and keeps the previous value. Any other
                // value is read as epoch milliseconds, as java.util.Date expects.
                if (it.lastOnlineTime != 0L) {
                    device.lastOnlineTime = Date(it.lastOnlineTime)
                }
            }
        }
    }

    /**
     * Returns null when the core cannot supply the Retrofit service. Callers check for that and
     * report INVALID_DATA.
     */
    private suspend fun getLiveConnectService(): LiveConnectApiService? {
        return (m800Core as M800InternalCore).getRetrofitService(LiveConnectApiService::class.java)
    }

}
