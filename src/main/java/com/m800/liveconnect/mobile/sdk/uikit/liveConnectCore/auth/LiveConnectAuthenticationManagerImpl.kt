/*
 * Implements the public and internal authentication managers on top of an
 * AuthenticationManagerFacade, adding a cached user wrapper, listener bookkeeping and the steps
 * that follow a login. Simple operations are handed straight to the facade, while longer ones are
 * launched on a new coroutine and passed to suspend flows that report through a (result, error)
 * callback. The cached currentUser is shared by getCurrentUser and loginFlow. m800Context is set
 * in the init block and read by the user wrappers, the license cache check and loginFlow.
 * Listeners are wrapped before being registered with the facade, and the wrappers are kept in
 * mappedListener so they can be found again on unregister.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.auth

import android.preference.PreferenceManager
import android.util.Base64
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCoreImpl
import com.m800.sdk.core.LiveConnectInternalCore
import com.m800.sdk.core.M800Base
import com.m800.sdk.core.M800Context
import com.m800.sdk.core.M800InternalCore
import com.m800.sdk.core.auth.LiveConnectAuthenticationListener
import com.m800.sdk.core.auth.LiveConnectAuthenticationManager
import com.m800.sdk.core.auth.LiveConnectAuthenticationState
import com.m800.sdk.core.auth.LiveConnectDevice
import com.m800.sdk.core.auth.LiveConnectIdentityPlatform
import com.m800.sdk.core.auth.LiveConnectInternalAuthenticationManager
import com.m800.sdk.core.auth.LiveConnectLoginResult
import com.m800.sdk.core.auth.LiveConnectThirdPartyLoginMethodInfo
import com.m800.sdk.core.auth.LiveConnectUserBase
import com.m800.sdk.core.auth.ThirdPartyLoginMethodState
import com.m800.sdk.core.error.LiveConnectApiErrorException
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.wrapApiErrorException
import com.m800.sdk.core.facade.AuthenticationManagerFacade
import com.m800.sdk.core.logger.LiveConnectLogger
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.LiveConnectApiService
import com.m800.sdk.core.network.data.DeviceData
import com.m800.sdk.core.staff.LiveConnectStaff
import com.m800.sdk.core.staff.LiveConnectStaffProfile
import com.m800.sdk.core.util.deferize
import com.m800.sdk.core.visitor.LiveConnectVisitor
import com.m800.sdk.core.visitor.LiveConnectVisitorLocationDetailImpl
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "LiveConnectAuthenticationManager"

private const val ERROR_CODE_NO_DEVICE = 3_000_213

class LiveConnectAuthenticationManagerImpl constructor(
    private val m800Base: M800Base,
    private val authenticationManagerFacade: AuthenticationManagerFacade,
    private val logger: LiveConnectLogger
) : LiveConnectAuthenticationManager, LiveConnectInternalAuthenticationManager {
    /**
     * Cached wrapper around the facade's user, filled lazily by getCurrentUser or replaced by
     * loginFlow with a staff wrapper.
     */
    private var currentUser: LiveConnectUserBase<*>? = null
    /**
     * Copy-on-write, so lookups and the filter in unregisterListener iterate over a stable
     * snapshot while the list changes; the synchronized register and unregister methods keep the
     * check-then-add step atomic.
     */
    private val mappedListener = CopyOnWriteArrayList<WrapAuthenticationListenerFacade>()
    private val notificationListener = NotificationListener(this)
    /**
     * Declared without an initializer, so the init block must assign it before any method reads
     * it.
     */
    private val m800Context: M800Context

    override fun getCurrentUser(): LiveConnectUserBase<*>? {
        // The wrapper is built only once: after the first non-null user is wrapped, later calls
        // return the cached object without asking the facade again. A normal user becomes a staff
        // wrapper and any other user a visitor wrapper; if the facade has no user, null is
        // returned and the next call tries again.
        if (currentUser == null) {
            authenticationManagerFacade.currentUser?.let { user ->
                currentUser = if (user.isNormalUser) {
                    LiveConnectStaff(m800Context, user)
                } else {
                    LiveConnectVisitor(user)
                }
            }
        }
        return currentUser
    }

    private fun fillDeviceInfo(
        devices: List<LiveConnectDevice>,
        deviceDetail: Map<String, DeviceData.DeviceDetailData>
    ) {
        // Devices whose id is not a key in the map keep their current fields. For a matched device
        // the location detail is always overwritten, so it becomes null when the detail data has
        // none.
        for (device in devices) {
            val extraInfo = deviceDetail[device.deviceId]
            if (extraInfo != null) {
                device.setName(extraInfo.deviceName)
                device.setLocation(extraInfo.lastLocation)
                device.setPlatform(LiveConnectIdentityPlatform.parse(extraInfo.platform))
                device.setHardwareId(extraInfo.hardware)
                device.setLocationDetail(
                    extraInfo.locationDetail?.let {
                        LiveConnectVisitorLocationDetailImpl(
                            it
                        )
                    }
                )
                // Zero is taken as no recorded time, so a device reporting 0 keeps its previous
                // online time instead of getting the 1970 epoch date.
                if (extraInfo.lastOnlineTime != 0L) {
                    device.setLastOnlineTime(Date(extraInfo.lastOnlineTime))
                }
            }
        }
    }

    override fun bindEIdWindowsAd(
        authCode: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        val auth = authenticationManagerFacade
        val fn = callback
        auth.bindEIdWindowsAd(authCode, fn)
    }


    override fun changeAgentPassword(
        oldPassword: String, newPassword: String,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        authenticationManagerFacade.changePassword(oldPassword, newPassword, callback)
    }


    override fun checkLicenseCache(): Boolean {
        // Reads the flag that RequestLicenseTask writes; it defaults to true when no request has
        // stored a value yet, so a fresh install counts as licensed.
        return PreferenceManager.getDefaultSharedPreferences(m800Context.context)
            .getBoolean("pref_login_license", true)
    }

    suspend fun getLiveConnectService(): LiveConnectApiService? {
        // Requires m800Base to be an M800InternalCore; a null service is turned into an
        // INVALID_DATA error by the login and license flows.
        return (m800Base as M800InternalCore).getRetrofitService(LiveConnectApiService::class.java)
    }

    override fun getLoginDevices(callback: (List<LiveConnectDevice>?, Throwable?) -> Unit) {
        // A new scope is created for each call, so the work is not tied to any caller's lifecycle
        // and nothing here cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            loadLoginDevices(callback)
        }
    }


    override fun getPasswordExpireTime(callback: (Long?, Throwable?) -> Unit) {
        authenticationManagerFacade.getPasswordExpireTime(callback)
    }

    override fun getThirdPartyLoginMethod(
        thirdPartyLoginMethodState: ThirdPartyLoginMethodState,
        callback: (List<LiveConnectThirdPartyLoginMethodInfo>?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            loadThirdPartyLoginMethod(callback, thirdPartyLoginMethodState)
        }
    }

    override fun isUserExpired(): Boolean {
        // Besides answering, this releases the push manager whenever the user is expired, so every
        // call that finds an expired user repeats that release.
        return authenticationManagerFacade.isUserExpired.also {
            if (it) {
                m800Base.pushManager?.release()
            }
        }
    }

    override fun isUserLogin(): Boolean {
        // Every call that finds a logged-in user also asks the push manager to update its tokens.
        return authenticationManagerFacade.isUserLogin.also {
            if (it) {
                m800Base.pushManager?.updateTokens()
            }
        }
    }

    override fun kickDevcies(
        devices: List<LiveConnectDevice>,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            kickDevices(callback, devices)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    suspend fun loginFlow(
        callback: (LiveConnectLoginResult?, Throwable?) -> Unit
    ) {
        // A facade user is needed before anything else; without one the flow reports a failed
        // result with NO_LOGIN_USER and makes no network call.
        val user = authenticationManagerFacade.currentUser
        if (user == null) {
            callback(
                LiveConnectLoginResult(false),
                LiveConnectApiErrorException(LiveConnectError.NO_LOGIN_USER, "no staff data")
            )
            return
        }
        val service = getLiveConnectService()
        if (service == null) {
            callback(
                null, LiveConnectApiErrorException(
                    LiveConnectError.INVALID_DATA,
                    "Api service is not available"
                )
            )
            return
        }

        // call api
        try {
            val response: ApiResponse =
                deferize { loginFlowApiResponse(service) }.await()
            // Codes 0 and 3110108 both count as success and fall through to the profile steps; any
            // other code reports a failed result wrapped as NETWORK_ERROR.
            if (response.code == 0 || response.code == 3110108) {
                // success
            } else {
                // error
                callback(LiveConnectLoginResult(false), wrapApiErrorException(LiveConnectError.NETWORK_ERROR, response))
                return
            }
        } catch (ex: Exception) {
            // Exceptions are sorted three ways: code 3110112 fails at once, a
            // LiveConnectApiErrorException carrying 0 or 3110108 is treated as success, and
            // anything else runs loginFlowFallback before failing.
            if (ex is LiveConnectApiErrorException && ex.code == 3110112 ||
                ex is M800ApiErrorException && ex.code.toInt() == 3110112
            ) {
                callback(
                    LiveConnectLoginResult(false),
                    wrapApiErrorException(LiveConnectError.NETWORK_ERROR, ex)
                )
                return
            } else if (ex is LiveConnectApiErrorException &&
                (ex.code == 3110108 || ex.code == 0)
            ) {
                // success
            } else {
                // The fallback is awaited before the callback, so the caller hears of the failure
                // only after the fallback has finished.
                deferize { loginFlowFallback() }.await()
                // error
                callback(LiveConnectLoginResult(false), wrapApiErrorException(LiveConnectError.NETWORK_ERROR, ex))
                return
            }
        }
        // Reached only on success: the facade user is wrapped as staff here, replacing any cached
        // wrapper, before the profile is loaded.
        val staff = LiveConnectStaff(m800Context, user)
        currentUser = staff
        // The profile may be null; then no custom id is stored, but the device profile update and
        // the success callback still run.
        val staffProfile: LiveConnectStaffProfile? = deferize { loginFlowProfile(staff) }.await()
        val core = LiveConnectCore.getInstance(m800Context.provision.serviceId)
        // the hashed e-mail is stored and used as custom id
        staffProfile?.email?.let { email ->
            MessageDigest.getInstance("MD5")?.let { digest ->
                val hashedEmail = Base64.encodeToString(
                    digest.digest(email.toByteArray(charset = Charsets.UTF_8)),
                    Base64.NO_WRAP
                )
                // MD5 yields 16 bytes, which Base64 without line wrapping turns into a
                // 24-character string ending in two padding characters; it is saved under
                // cusdata_cusid and, when the core supports it, also as the customId custom data.
                m800Context.preference.putString(
                    "cusdata_cusid",
                    hashedEmail
                )
                (core as? LiveConnectInternalCore)?.putCustomData("customId", hashedEmail)
            }
        }
        (core as? LiveConnectCoreImpl)?.apply {
            // Runs only when the core found for the service id is a LiveConnectCoreImpl; otherwise
            // the step is skipped silently.
            updateDeviceProfile()
        }
        callback(LiveConnectLoginResult(true), null)
    }

    override fun loginStaff(
        email: String, password: String, callback: (LiveConnectLoginResult?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            loginStaffFlow(
                email, password, callback
            )
        }
    }

    override fun loginStaff2Fa(
        email: String, mfaOtp: String, mfaCode: String,
        callback: (LiveConnectLoginResult?, Throwable?) -> Unit

    ) {
        CoroutineScope(Dispatchers.Default).launch {
            loginStaff2FaFlow(
                email, mfaOtp, mfaCode, callback
            )
        }
    }

    override fun loginStaff2FaWithEId(
        eId: String, mfaOtp: String, mfaCode: String,
        callback: (LiveConnectLoginResult?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            loginStaff2FaWithEIdFlow(
                eId, mfaOtp, mfaCode, callback
            )
        }
    }

    override fun loginVisitor(callback: (Boolean?, Throwable?) -> Unit) {
        // Anonymous login goes through the facade with a callback object that is also given this
        // manager.
        authenticationManagerFacade.loginAnonymous(LoginVisitorCallback(this, callback))
    }

    override fun loginWithAuthCode(
        authCode: String,
        grantType: String,
        callback: (LiveConnectLoginResult?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.Default).launch {
            loginWithAuthCodeFlow(
                authCode, grantType, callback
            )
        }
    }

    override fun logout(
        reason: LiveConnectAuthenticationState,
        callback: (Boolean?, Throwable?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            logoutFlow(callback, reason)
        }
    }


    override fun refreshToken(callback: (Boolean?, Throwable?) -> Unit) {
        authenticationManagerFacade.refreshToken(callback)
    }

    @Synchronized
    override fun registerListener(listener: LiveConnectAuthenticationListener) {
        // Listeners are matched by the object each wrapper still holds, so registering the same
        // listener twice does nothing.
        val existing = mappedListener.firstOrNull {
            it.weakListener.get() == listener
        }
        if (existing != null) {
            return
        } else {
            // The wrapper holds the listener only weakly, so the caller must keep its own strong
            // reference or events stop once the listener is collected.
            val wrap = WrapAuthenticationListenerFacade(listener)
            mappedListener.add(wrap)
            authenticationManagerFacade.registerListener(wrap)
        }
    }

    override fun requestLicense(callback: (Boolean?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.Default).launch {
            requestLicenseFlow(callback)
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


    @Synchronized
    override fun unregisterListener(listener: LiveConnectAuthenticationListener) {
        // Unregistering also prunes every wrapper whose listener has already been collected; for
        // example, with two cleared wrappers and one match, three wrappers are removed from both
        // this list and the facade.
        val weakRefs = mappedListener.filter {
            it.weakListener.get() == null
        }.toMutableList()
        val existing = mappedListener.firstOrNull {
            it.weakListener.get() == listener
        }
        if (existing != null) {
            weakRefs.add(existing)
        }
        for (p in weakRefs) {
            mappedListener.remove(p)
            authenticationManagerFacade.unregisterListener(p)
        }
    }

    init {
        m800Context = (m800Base as M800InternalCore).m800Context
        // notificationListener is declared above this block, so it already exists here; if no core
        // is found for the service id, the safe calls skip the subscription without error.
        LiveConnectCore.getInstance(m800Context.provision.serviceId)?.notificationManager?.registerListener(
            "lc.staff.status.account",
            notificationListener
        )
    }
}
