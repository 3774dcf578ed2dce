/*
 * Implements the authentication manager. Most account operations go straight to the injected
 * facade. License, device, login and logout steps run either through the API service taken from
 * the core or through extension blocks launched on Dispatchers.Default. The current user is built
 * lazily from the facade's user data and cached, and loginFlow replaces it with a fresh staff
 * object once the license check passes. Listeners are wrapped in weakly held facades stored in
 * mappedListener, so register and unregister must go through that list. Construction order
 * matters: liveConnectContext must be set before the init block registers the notification
 * listener.
 */
package com.m800.liveconnect.mobile.sdk.core.auth

import android.preference.PreferenceManager
import android.util.Base64
import com.m800.liveconnect.mobile.sdk.core.LiveConnectContext
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.core.LiveConnectCoreImpl
import com.m800.liveconnect.mobile.sdk.core.LiveConnectInternalCore
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectApiErrorException
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError.INVALID_DATA
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError.NETWORK_ERROR
import com.m800.liveconnect.mobile.sdk.core.error.LiveConnectError.NO_LOGIN_USER
import com.m800.liveconnect.mobile.sdk.core.error.wrapApiErrorException
import com.m800.liveconnect.mobile.sdk.core.facade.AuthenticationManagerFacade
import com.m800.liveconnect.mobile.sdk.core.logger.LiveConnectLogger
import com.m800.liveconnect.mobile.sdk.core.network.LiveConnectApiService
import com.m800.liveconnect.mobile.sdk.core.network.data.DeviceData
import com.m800.liveconnect.mobile.sdk.core.staff.LiveConnectStaff
import com.m800.liveconnect.mobile.sdk.core.util.deferize
import com.m800.liveconnect.mobile.sdk.core.visitor.LiveConnectVisitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList

private const val TAG = "LiveConnectAuthenticationManager"

private const val ERROR_CODE_NO_DEVICE = 3000213

internal class LiveConnectAuthenticationManagerImpl(
        private val liveConnectCore: LiveConnectCore,
        private val authenticationManagerFacade: AuthenticationManagerFacade,
        private val logger: LiveConnectLogger): LiveConnectAuthenticationManager, LiveConnectInternalAuthenticationManager {
    /**
     * Holds the wrappers handed to the facade, so unregisterListener can pass back the exact
     * instance that was registered. Copy-on-write lets iteration continue while another thread
     * adds or removes.
     */
    private val mappedListener = CopyOnWriteArrayList<WrapAuthenticationListenerFacade>()

    override var currentUser: LiveConnectUserBase<*>? = null
        get() {
            // The getter caches only once the facade reports a user, so a null result is retried
            // on the next read. A normal user becomes a staff object bound to the context; any
            // other user becomes a visitor.
            if (field == null) {
                authenticationManagerFacade.getCurrentUser()?.let {
                    field = if (it.isNormalUser) {
                        LiveConnectStaff(liveConnectContext, it)
                    } else {
                        LiveConnectVisitor(it)
                    }
                }
            }

            return field
        }

    private val notificationListener = LiveConnectAuthenticationNotificationListener(this)

    override fun bindEIdWindowsAd(authCode: String, callback: (Boolean?, Throwable?) -> Unit) {
        authenticationManagerFacade.bindEIdWindowsAd(authCode, callback)
    }

    override fun changeAgentPassword(oldPassword: String, newPassword: String, callback: (Boolean?, Throwable?) -> Unit) {
        authenticationManagerFacade.changePassword(oldPassword, newPassword, callback)
    }

    /**
     * Reads the stored license flag from default shared preferences; when the key was never
     * written it reports true.
     */
    override fun checkLicenseCache() =
            PreferenceManager.getDefaultSharedPreferences(liveConnectCore.context).getBoolean("pref_login_license", true)

    override fun getLoginDevices(callback: (List<LiveConnectDevice>?, Throwable?) -> Unit) {
        // Both the logged-in user and the API service are required. A missing user reports
        // NO_LOGIN_USER and a missing service reports INVALID_DATA, each with a null result.
        // Otherwise the license request is enqueued and answered asynchronously through the
        // callback built by getLoginDevicesCallback.
        this.currentUser?.let { user ->
            liveConnectService?.also { service ->
                val call = service.getLicense(liveConnectContext.provision.bossServiceId, user.eId)
                getLoginDevicesCallback(this, callback, liveConnectContext)
                        .also { call.enqueue(it) }
            } ?: callback(null, LiveConnectApiErrorException(INVALID_DATA, "Api service is not available"))
        } ?: callback(null, LiveConnectApiErrorException(NO_LOGIN_USER))
    }

    override fun getPasswordExpireTime(callback: (Long?, Throwable?) -> Unit) {
        authenticationManagerFacade.getPasswordExpireTime(callback)
    }

    override fun getThirdPartyLoginMethod(thirdPartyLoginMethodState: ThirdPartyLoginMethodState, callback: (List<LiveConnectThirdPartyLoginMethodInfo>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            getThirdPartyLoginMethodBlock(this@LiveConnectAuthenticationManagerImpl, callback, thirdPartyLoginMethodState)
        }
    }

    /**
     * Asking for expiry has a side effect: an expired user releases the push manager, if one
     * exists.
     */
    override fun isUserExpired(): Boolean =
            authenticationManagerFacade.isUserExpired()
                    .also { expired ->
                        if (expired) {
                            liveConnectCore.pushManager?.release()
                        }
                    }

    /**
     * Likewise, each call that finds the user logged in asks the push manager to update its token.
     */
    override fun isUserLogin(): Boolean =
            authenticationManagerFacade.isUserLogin()
                    .also { isLogin ->
                        if (isLogin) {
                            liveConnectCore.pushManager?.updateToken()
                        }
                    }

    /**
     * Sends only the device ids to the kick endpoint, scoped by the provision's boss service id
     * and the user's eId. Missing user or service is reported the same way as in getLoginDevices.
     */
    override fun kickDevcies(devices: List<LiveConnectDevice>, callback: (Boolean?, Throwable?) -> Unit) {
        this.currentUser?.let { user ->
            liveConnectService?.also { service ->
                val request = DeviceData.KickDeviceRequest(devices.map { it.deviceId })
                val call = service.kickDevices(liveConnectContext.provision.bossServiceId, user.eId, request)
                kickDevciesCallback(this, callback, liveConnectContext)
                        .also { call.enqueue(it) }
            } ?: callback(null, LiveConnectApiErrorException(INVALID_DATA, "Api service is not available"))
        } ?: callback(null, LiveConnectApiErrorException(NO_LOGIN_USER))
    }

    /**
     * Runs after the facade already holds a user. It checks the license, stores a new staff user
     * and loads its profile, then derives a custom id from the email and updates the device
     * profile. Success is reported only at the very end, and each early exit calls the callback
     * once and returns.
     */
    internal suspend fun loginFlow(callback: (LiveConnectLoginResult?, Throwable?) -> Unit) {
        val staffData = authenticationManagerFacade.getCurrentUser() ?: run {
            callback(LiveConnectLoginResult(false), LiveConnectApiErrorException(NO_LOGIN_USER, "no staff data"))
            return
        }

        val api = liveConnectService ?: run {
            callback(null, LiveConnectApiErrorException(INVALID_DATA, "Api service is not available"))
            return
        }

        try {
            val licenseResponse = deferize(loginFlowApiResponse(this, api)).await()
            // Response codes 0 and 3110108 are both accepted. Any other code fails the login here
            // without the cleanup step that the exception path runs.
            if (licenseResponse.code != 0 && licenseResponse.code != 3110108) {
                callback(LiveConnectLoginResult(false), wrapApiErrorException(NETWORK_ERROR, licenseResponse))
                return
            }
        } catch (ex: Exception) {
            // An exception that is not a LiveConnectApiErrorException has a null code and falls
            // into the else branch. 3110112 fails without cleanup, 3110108 and 0 let the login
            // continue, and anything else awaits the cleanup and then fails.
            when ((ex as? LiveConnectApiErrorException)?.code) {
                3110112 -> {
                    callback(LiveConnectLoginResult(false), wrapApiErrorException(NETWORK_ERROR, ex))
                    return
                }
                3110108,
                0 -> {
                    // Just ignore license error 3110108 & 0
                }
                else -> {
                    //Cleanup
                    deferize(loginFlowCleanup(this)).await()

                    callback(LiveConnectLoginResult(false), wrapApiErrorException(NETWORK_ERROR, ex))
                    return
                }
            }
        }

        val currentStaff = LiveConnectStaff(liveConnectContext, staffData)
        // Assigning the backing field directly replaces whatever the lazy getter had cached, so
        // later reads see this staff object.
        currentUser = currentStaff
        val profile = deferize(loginFlowProfile(currentStaff)).await()
        // getInstance may give null here; the safe casts below then skip their steps without
        // error.
        val core = LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)

        profile?.email?.let {
            // The custom id is the unwrapped Base64 form of the MD5 digest of the email's bytes.
            // The 16-byte digest always encodes to 24 characters, and the same email always yields
            // the same value. It is saved in preferences and, when the core supports it, also
            // stored as custom data.
            val cusid = Base64.encodeToString(
                    MessageDigest.getInstance("MD5").digest(it.toByteArray())
                    , Base64.NO_WRAP)
            liveConnectContext.preference.putString("cusdata_cusid", cusid)
            (core as? LiveConnectInternalCore)?.also {
                it.putCustomData("customId", cusid)
            }
        }

        (core as? LiveConnectCoreImpl)?.updateDeviceProfile()

        callback(LiveConnectLoginResult(true), null)

    }

    override fun loginStaff(email: String, password: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit) {
        // Each login variant launches its block in a new scope on Dispatchers.Default, so this
        // method returns before the login finishes and the callback is invoked from that
        // coroutine.
        CoroutineScope(Dispatchers.Default).launch {
            loginStaffBlock(this@LiveConnectAuthenticationManagerImpl, email, password, callback)
        }
    }

    override fun loginStaff2Fa(email: String, mfaOtp: String, mfaCode: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            loginStaff2FaBlock(this@LiveConnectAuthenticationManagerImpl, email, mfaOtp, mfaCode, callback)
        }
    }

    override fun loginStaff2FaWithEId(eId: String, mfaOtp: String, mfaCode: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            loginStaff2FaWithEIdBlock(this@LiveConnectAuthenticationManagerImpl, eId, mfaOtp, mfaCode, callback)
        }
    }

    override fun loginVisitor(callback: (Boolean?, Throwable?) -> Unit) {
        // Visitor login goes straight to the facade's anonymous login, with the callback adapted
        // by loginVisitorBlock.
        authenticationManagerFacade.loginAnonymous(loginVisitorBlock(this, callback))
    }

    override fun loginWithAuthCode(authCode: String, grantType: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            loginWithAuthCodeBlock(this@LiveConnectAuthenticationManagerImpl, authCode, grantType, callback)
        }
    }

    override fun logout(reason: LiveConnectAuthenticationState, callback: (Boolean?, Throwable?) -> Unit) {
        // Without a logged-in user the callback gets false rather than null; the missing-service
        // case gets null.
        this.currentUser?.let {user ->
            liveConnectService?.also { service ->
                CoroutineScope(Dispatchers.Default).launch {
                    logoutBlock(this@LiveConnectAuthenticationManagerImpl, user, service, reason, callback)
                }
            } ?: callback(null, LiveConnectApiErrorException(INVALID_DATA, "Api service is not available"))
        } ?: callback(false, LiveConnectApiErrorException(NO_LOGIN_USER))
    }

    override fun refreshToken(callback: (Boolean?, Throwable?) -> Unit) {
        authenticationManagerFacade.refreshToken(callback)
    }

    /**
     * Duplicate registrations are ignored by comparing each wrapper's current referent with the
     * listener. The method is synchronized so that this check and the add cannot interleave with
     * another register or unregister.
     */
    @Synchronized
    override fun registerListener(listener: LiveConnectAuthenticationListener) {
        mappedListener.firstOrNull { it.weakListener.get() == listener } ?: let {
            val wrapListener = WrapAuthenticationListenerFacade(listener)
            mappedListener.add(wrapListener)
            authenticationManagerFacade.registerListener(wrapListener)
        }
    }

    override fun requestLicense(callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            requestLicenseBlock(this@LiveConnectAuthenticationManagerImpl, callback)
        }
    }

    override fun resetAgentPassword(email: String, callback: (Boolean?, Throwable?) -> Unit) {
        authenticationManagerFacade.resetPassword(email, callback)
    }

    override fun revokeToken() {
        authenticationManagerFacade.revokeToken()
    }

    override fun unbindEIdWindowsAd(callback: (Boolean?, Throwable?) -> Unit) {
        authenticationManagerFacade.unbindEIdWindowsAd(callback)
    }

    /**
     * Removes the given listener's wrapper and also prunes every wrapper whose listener has
     * already been garbage-collected, unregistering each one from the facade as well. If the
     * listener was never registered, only the pruning happens.
     */
    @Synchronized
    override fun unregisterListener(listener: LiveConnectAuthenticationListener) {
        // Find all the mapped listener which the original listener is null.
        val listeners = mutableListOf<WrapAuthenticationListenerFacade>().also { list ->
            mappedListener.forEach {
                if (it.weakListener.get() == null) {
                    list.add(it)
                }
            }
        }

        // Add target listener
        mappedListener.firstOrNull { it.weakListener.get() == listener }?.also {
            listeners.add(it)
        }

        listeners.forEach {
            mappedListener.remove(it)
            authenticationManagerFacade.unregisterListener(it)
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this must stay above the
     * init block that reads it. The core must implement LiveConnectInternalCore, or this cast
     * throws ClassCastException during construction.
     */
    internal val liveConnectContext: LiveConnectContext = (liveConnectCore as LiveConnectInternalCore).liveConnectContext

    /**
     * Fetched from the core on every access and may be null; callers report null as INVALID_DATA.
     */
    internal val liveConnectService: LiveConnectApiService?
        get() = (liveConnectCore as LiveConnectInternalCore).getRetrofitService(LiveConnectApiService::class.java)

    init {
        // Subscribes this manager's notification listener to the account status topic of the same
        // service id. If no core instance is found, nothing is registered.
        LiveConnectCore.getInstance(liveConnectContext.provision.serviceId)?.notificationManager?.registerListener("lc.staff.status.account", notificationListener)
    }

    /**
     * Copies details from fillSrc onto the matching devices in place, keyed by device id. Devices
     * with no entry or a null entry stay untouched. A lastOnlineTime of 0 keeps the previous
     * value, while 1000, for example, becomes a Date one second after the epoch.
     */
    internal fun fillDeviceInfo(devices: List<LiveConnectDevice>, fillSrc: Map<String, DeviceData.DeviceDetailData?>) {
        devices.forEach { device ->
            fillSrc[device.deviceId]?.also {
                device.name = it.deviceName
                device.location = it.lastLocation
                device.platform = LiveConnectIdentityPlatform.parse(it.platform)
                device.hardwareId = it.hardware
                if (0L != it.lastOnlineTime) {
                    device.lastOnlineTime = java.util.Date(it.lastOnlineTime)
                }
            }
        }
    }

}
