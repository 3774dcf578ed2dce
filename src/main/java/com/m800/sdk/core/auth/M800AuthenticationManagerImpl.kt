/*
 * Manages the login session for one SDK instance. Each login entry point passes the request to the
 * registered authentication handler, falling back to the default one, on an IO coroutine. The
 * access token, refresh token and current user it gets back are held in memory. In init, state is
 * restored from preferences, and saveCache writes it back, encrypting the tokens with a key
 * derived from the device id. A list of SavedToken entries, keyed by service name and eid, lets
 * changeLoginVisitor switch sessions. refreshAccessToken blocks its caller while one shared
 * refresh job runs on a single-thread executor, and that job's errors decide whether tokens are
 * revoked, access is denied or an anonymous user logs in again. State changes go out both on the
 * shared event bus and to weakly held listeners.
 */
package com.m800.sdk.core.auth

import android.os.Parcelable
import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800BaseImpl
import com.m800.sdk.core.internal.M800BaseManager
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.error.wrapApiErrorException
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.JsonObjectable
import com.m800.sdk.core.internal.network.service.AuthService
import com.m800.sdk.core.internal.persist.KeySecurity
import com.m800.sdk.core.internal.persist.M800Preference
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.parcelize.Parcelize
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlin.properties.Delegates

private const val PREF_USER_TOKEN = "pref_user_data1"

private const val KEY_ID = "id"

private const val KEY_TOKEN = "data"

private const val KEY_ACCESS = "a"

private const val KEY_REFRESH = "r"

private const val KEY_EXPIRES = "exp"

private const val PREF_LOGIN_LICENSE = "pref_login_license"

private const val KEY_IS_SUSPENDED = "s"

private const val KEY_DISPLAY_NAME = "displayName"

private const val KEY_STATION_CODE = "stationCode"

private const val PREF_SAVED_TOKENS = "pref_saved_tokens"

private const val KEY_EXPIRE_DATE = "expireDate"

private const val PREF_CURRENT_USER = "pref_cur_user"

private const val SOURCE_HKMTR = "hkmtr"

/**
 * The callback shape of the authentication calls: a result and the error, if any.
 */
internal typealias Callback<T, E> = (T, E) -> Unit

internal class M800AuthenticationManagerImpl constructor(
    val coreSdk: M800Base,
    val sharedEventBus: M800EventBus
)
    : M800AuthenticationManager,
    M800InternalAuthenticationManager {

    /**
     * Pairs a token string with its expiry and writes it to JSON as "data" (the string) and "exp"
     * (epoch milliseconds). The no-argument form gives an empty token whose expiry is the moment
     * it was built.
     */
    class Token(var token: String, var expireDate: Date): JsonObjectable {

        constructor(): this("", Date())

        override fun toJsonObject(): JSONObject {
            val jsonObject = JSONObject()
            jsonObject.put("data", token)
            jsonObject.put("exp", expireDate.time)
            return jsonObject
        }

        /**
         * Absent keys leave the current value in place. For example, a Token built empty and read
         * from {"data":"x"} keeps its construction time as its expiry.
         */
        override fun fromJsonObject(jsonObject: JSONObject) {
            if (jsonObject.has("data")) {
                token = jsonObject.getString("data")
            }

            if (jsonObject.has("exp")) {
                expireDate = Date(jsonObject.getLong("exp"))
            }
        }
    }

    /**
     * One stored session per service name and eid. It is Parcelable so the whole list can be
     * written to preferences and read back; changeLoginVisitor restores sessions from it.
     */
    @Parcelize
    class SavedToken(var accessToken: String?, var refreshToken: String?,
                     var accExpireDate: Date?, var refExpireDate: Date?,
                     var serviceId: String?, var eid: String?,
                     var isAnonymous: Boolean?): Parcelable

    internal val TAG = "M800AuthenticationManagerImpl"
    internal val m800Context = (coreSdk as M800InternalCore).m800Context
    internal val logger = (coreSdk as M800InternalCore).logger
    /**
     * Set only by logout, to the reason its caller passed.
     */
    internal var logoutReason: CinnoxAuthenticationState = CinnoxAuthenticationState.Unauthorised
    /**
     * Once logout sets this, revokeToken still publishes its bus event but stops notifying
     * listeners.
     */
    internal var isAlreadyLogoutByClient: Boolean = false
    /**
     * Holds the user read by loadCache during init; it serves only as the starting value of
     * internalCurrentUser.
     */
    private var cachedUser: CinnoxUser? = null
    /**
     * A successful refresh replaces both tokens together, and logout, revokeToken and the
     * access-denied paths clear both. invalidateToken can replace the access token alone.
     */
    internal var accessToken: Token? = null
    internal var refreshToken: Token? = null
    private val savedTokens: MutableList<SavedToken> = mutableListOf()
    private val defautlAuthHandler = M800DefaultAuthenticationHandler(m800Context, coreSdk)
    /**
     * Held weakly, so if a registered handler is garbage-collected, every call falls back to
     * defautlAuthHandler.
     */
    private var authHandler = WeakReference<M800AuthenticationHandler>(defautlAuthHandler)
    /**
     * Guards the check-and-start of refreshTokenDeffered, so concurrent refreshAccessToken calls
     * share one job instead of each starting their own.
     */
    private val refreshTokenMutex = Mutex()
    private lateinit var refreshTokenDeffered: Deferred<Throwable?>
    /**
     * A single thread, so refresh jobs and their writes to the token fields run one at a time.
     */
    private val refreshTokenExecutor = Executors.newSingleThreadExecutor()
    /**
     * Null when unknown. It is restored from the cache and checked when a refresh fails with an
     * auth error.
     */
    internal var isServiceSuspended: Boolean? = null

    /**
     * Restores tokens, the suspended flag and saved sessions from preferences as soon as the
     * instance is built, so an earlier session survives a restart.
     */
    init {
        loadCache(m800Context.preference)
    }

    // Starts from the user restored by loadCache, so it has to be declared after the init block.
    internal var internalCurrentUser: CinnoxUser? by CurrentUserObservable(cachedUser, this)

    override fun loginAnonymous(callback: Callback<CinnoxLoginResult?, Throwable?>) {
        // Rejects only when both a user and a refresh token exist. After revokeToken the user
        // stays but the refresh token is null, so a new login goes through.
        if (null != internalCurrentUser && null != refreshToken?.token) {
            return callback.invoke(
                CinnoxLoginResult(false),
                M800ApiErrorException(M800Error.ALREADY_LOGIN_USER)
            )
        }
        // The lambda runs the handler against the result object. Its Boolean is true for the
        // anonymous and visitor logins and false for every named login below. This one also
        // records the license flag and publishes a license-state event before returning.
        return fetchToken(callback) {
            handler -> (authHandler.get()?: defautlAuthHandler)
                .onLoginAnonymous(defautlAuthHandler, handler)
            m800Context.preference.putBoolean("pref_login_license",true)
            sharedEventBus.publish(M800Event("com.m800.base.event.license.state.updated", true))
            true
        }
    }

    override fun loginVisitor(visitorEid: String, verificationCode: String, callback: (CinnoxLoginResult?, Throwable?) -> Unit) {
        // No already-logged-in check is made here; the request goes straight to fetchToken. Like
        // the anonymous login, it marks the license flag and returns true.
        return fetchToken(callback){ it ->
            (authHandler.get()?: defautlAuthHandler)
                .onLoginVisitor(visitorEid,verificationCode, defautlAuthHandler, it)
            m800Context.preference.putBoolean("pref_login_license",true)
            sharedEventBus.publish(M800Event("com.m800.base.event.license.state.updated", true))
            true
        }
    }

    override fun login(name: String, password: String, callback: (CinnoxLoginResult?, Throwable?) -> Unit) {
        if (null != internalCurrentUser && null != refreshToken?.token) {
            return callback.invoke(
                CinnoxLoginResult(false),
                M800ApiErrorException(M800Error.ALREADY_LOGIN_USER)
            )
        }

        return fetchToken(callback) {
            (authHandler.get()?: defautlAuthHandler)
                .onLogin(name, password, defautlAuthHandler, it)
            false
        }
    }

    override fun login2Fa(name: String, mfaOtp: String, mfaCode: String, callback: (CinnoxLoginResult?, Throwable?) -> Unit) {
        if (null != internalCurrentUser && null != refreshToken?.token) {
            return callback.invoke(
                CinnoxLoginResult(false),
                M800ApiErrorException(M800Error.ALREADY_LOGIN_USER)
            )
        }

        return fetchToken(callback) {
            (authHandler.get()?: defautlAuthHandler)
                .onLogin2Fa(name, mfaOtp, mfaCode, defautlAuthHandler, it)
            false
        }
    }

    override fun loginHkmtr(
        staffId: String,
        stationCode: String,
        displayName: String,
        callback: Callback<CinnoxLoginResult?, Throwable?>
    ) {
        if (null != internalCurrentUser && null != refreshToken?.token) {
            return callback.invoke(
                CinnoxLoginResult(false),
                M800ApiErrorException(M800Error.ALREADY_LOGIN_USER)
            )
        }

        return fetchToken(callback) {
            (authHandler.get()?: defautlAuthHandler)
                .onLoginOAuth("hkmtr", genHkmtrAccessToken(staffId,stationCode,displayName), defautlAuthHandler, it)
            false
        }
    }

    /**
     * Builds a JSON object holding the staff id, station code, display name and an expiry, then
     * returns it encrypted with KeySecurity. loginHkmtr sends this as the OAuth token for the
     * "hkmtr" source.
     */
    private fun genHkmtrAccessToken(staffId: String, stationCode: String, displayName: String): String {
        // The expiry is in Unix seconds, one hour ahead. For example, at 1,000,000 ms it is 1,000
        // + 3,600 = 4,600.
        val expireDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())+TimeUnit.HOURS.toSeconds(1)
        val accessTokenJson = JSONObject()
        accessTokenJson.put("id", staffId)
        accessTokenJson.put("stationCode", stationCode)
        accessTokenJson.put("displayName", displayName)
        accessTokenJson.put("expireDate", expireDate)
        return KeySecurity("YOUR_16_CHAR_KEY").encrypt(accessTokenJson.toString())
    }

    /**
     * Starts the suspend overload on an IO coroutine and returns at once, so callers only learn
     * the result through callback.
     */
    private fun fetchToken(callback: (CinnoxLoginResult?, Throwable?) -> Unit, handler: suspend (M800AuthenticationResult) -> Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
           return@launch fetchToken(handler, callback)
        }
    }

    override fun logout(reason: CinnoxAuthenticationState, callback: (Boolean, Throwable?) -> Unit) {
        // Takes a snapshot of the user and token before the coroutine starts, so later changes do
        // not change which session the server is told to end.
        val curUser = internalCurrentUser
        val curToken = refreshToken

        if (null == curUser) {
            return callback.invoke(false, M800ApiErrorException(M800Error.LOGOUT_FAILED, "No logged in user"))
        }
        // log out trigger by user
        isAlreadyLogoutByClient = true

        CoroutineScope(Dispatchers.IO).launch {
            // The manager is needed for its notification manager. Without it nothing is cleared
            // and the callback reports failure.
            val mgr = M800BaseManager.getInstance(m800Context.provision.serviceName)
            if (null == mgr) {
                return@launch callback.invoke(false, M800ApiErrorException(M800Error.INVALID_DATA, "M800Core is not initialized"))
            }

            // A failed push-token revocation is only logged, and logout carries on.
            try {
                deferize<Unit> { revokePushTokenAndComplete(mgr.notificationManager, this@M800AuthenticationManagerImpl, it) }.await()
            }
            catch (ex: Exception) {
                logger.errorException("Auth", "revoke push token fail.", ex)
            }

            // The server call is skipped when there is no refresh token. Named users go through
            // onLogout; every other user type goes through onLogoutAnonymous.
            if (null != curToken) {
                try {
                    val handler = authHandler.get()?: defautlAuthHandler
                    if (curUser.type == CinnoxUserType.NAME_USER) {
                        val authData = M800AuthenticationDataImpl(curUser.eId, curToken.token)
                        handler.onLogout(authData, defautlAuthHandler)
                    } else {
                        val authData = M800AuthenticationDataImpl(curUser.eId, curToken.token)
                        handler.onLogoutAnonymous(authData, defautlAuthHandler)
                    }
                } catch (ex: M800ApiErrorException) {
                    logger.warn("Logout request failed. $ex") // log warn and ignore exception even request failed.
                }
            }

            // Local state is cleared whatever the server replied. clearCache also drops the
            // license flag and every saved session.
            logoutReason = reason
            accessToken = null
            refreshToken = null
            internalCurrentUser = null
            clearCache(m800Context.preference)
            return@launch callback.invoke(true, null)
        }
    }

    fun invalidateToken(reset: Boolean = false) {
        // Backdates the access token's expiry by 30 seconds, so isUserExpired and
        // isExpiredAfterMillis report true. With reset, the refresh token is dropped too, and
        // refreshAccessToken then throws NO_LOGIN_USER.
        accessToken = Token("", Date(Date().time - 30000))

        if (reset) {
            refreshToken = null
        }
    }

    /**
     * Checks for a logged-in user on the caller's thread, then reports success, or the
     * M800ApiErrorException thrown by refreshAccessToken, from an IO coroutine.
     */
    override fun refreshToken(callback: (Boolean, Throwable?) -> Unit) {
        val curUser = internalCurrentUser
        val curToken = refreshToken

        if (null == curUser || null == curToken) {
            return callback.invoke(false, M800ApiErrorException(M800Error.NO_LOGIN_USER, "No login user or token revoked"))
        }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                refreshAccessToken()
                callback.invoke(true, null)
            }
            catch (ex: M800ApiErrorException) {
                callback.invoke(false, ex)
            }
        }
    }

    /**
     * Asks the handler to refresh using the user's eid and the refresh token, filling impl. It
     * returns null on success. On failure it returns the exception after deciding what the failure
     * does to the session.
     */
    private suspend fun launchRefreshTokenJobPart(impl: M800AuthenticationResultImpl, currentUser: CinnoxUser, token: Token): Throwable? {
        try {
            val handler = authHandler.get()?: defautlAuthHandler
            if (currentUser.type == CinnoxUserType.ANONYMOUS) {
                handler.onAnonymousRefreshToken(
                    M800AuthenticationDataImpl(
                        currentUser.eId,
                        token.token
                    ), defautlAuthHandler, impl
                )
            } else {
                handler.onRefreshToken(
                    M800AuthenticationDataImpl(
                        currentUser.eId,
                        token.token
                    ), defautlAuthHandler, impl
                )
            }
            return null
        }
        catch (ex: M800ApiErrorException) {
            val code = ex.code.toString()
            // A missing HTTP status counts as 400, so such errors are handled as client errors.
            val httpCode = ex.httpCode?: 400
            logger.errorException("Auth", "launchRefreshTokenJobPart refresh failed", ex)
            // Code 0, code 1070003 and any status outside 4xx change nothing. For example, code
            // 1060701 with status 403 calls accessNotAllowBeforeAuth. Code 1070010 with 401
            // revokes the token unless the suspended guard below applies. Code 1070010 with 503 is
            // only returned.
            if (ex.code != 0 && ex.code != 1070003 && httpCode in 400..499) {
                if (ex.code == 1060701) {
                    accessNotAllowBeforeAuth()
                } else if (code.startsWith("107") || code.startsWith("106")) {
                    // auth errors revoke the token, unless the service is suspended and the user is still valid
                    logger.info("launchRefreshTokenJobPart isSuspended = $isServiceSuspended, isUserExpired = ${isUserExpired()}")
                    if (isServiceSuspended == true && !isUserExpired()) {
                        logger.info("launchRefreshTokenJobPart auth is in suspended and user is not expired, do not revokeToken ")
                        return ex
                    }
                    revokeToken(ex.code)
                }
            }
            return ex
        }
    }

    /**
     * Runs on the single-thread executor. Handler errors come back as the deferred's value, but
     * missing tokens throw, so await rethrows in that case.
     */
    private suspend fun launchRefreshTokenJob(isAnonymous: Boolean, currentUser: CinnoxUser, token: Token): Deferred<Throwable?> {

        return CoroutineScope(refreshTokenExecutor.asCoroutineDispatcher()).async {
            val impl = M800AuthenticationResultImpl()
            val error = launchRefreshTokenJobPart(impl, currentUser, token)
            if (null != error) {
                return@async error
            }

            if (null == impl.accessToken || null == impl.refreshToken) {
                throw M800ApiErrorException(M800Error.NETWORK_ERROR, "fetchToken failed. No eid or token")
            }

            // The tokens are replaced only after the check above confirms both were received.
            accessToken = impl.accessToken
            refreshToken = impl.refreshToken

            // Without an eid from the handler the current user is kept. Otherwise the user is
            // rebuilt with the type the caller chose.
            impl.eId?.also {
                val type = if (isAnonymous) CinnoxUserType.ANONYMOUS else CinnoxUserType.NAME_USER
                internalCurrentUser = CinnoxUser(it, type)
            }

            // The saved session for this service and eid is updated before the cache is written,
            // so both are stored together.
            insertOrUpdateToken(impl, isAnonymous)
            saveCache(m800Context.preference)
            return@async null
        }
    }

    /**
     * Blocks the calling thread until the shared refresh job finishes, then returns the access
     * token. It throws NO_LOGIN_USER when there is no user or no refresh token.
     */
    override fun refreshAccessToken(): String {
        val atomicThrowable = AtomicReference<Throwable?>(null)

        runBlocking {
            val curUser = currentUser
                ?: throw M800ApiErrorException(M800Error.NO_LOGIN_USER)
            val curToken = refreshToken
                ?: throw M800ApiErrorException(M800Error.NO_LOGIN_USER)
            val isAnonymous = curUser.type == CinnoxUserType.ANONYMOUS

            refreshTokenMutex.withLock {
                // A new job starts only when none has run yet or the last one has finished. For
                // example, two callers arriving together both await the same deferred.
                if(!this@M800AuthenticationManagerImpl::refreshTokenDeffered.isInitialized || !refreshTokenDeffered.isActive) {
                    refreshTokenDeffered = launchRefreshTokenJob(isAnonymous, curUser, curToken)
                    refreshTokenDeffered.invokeOnCompletion(PrintStackTraceHandler)
                }
            }

            atomicThrowable.set(refreshTokenDeffered.await())
        }
        // Errors that are not M800ApiErrorException are ignored here. Code 1060021 makes an
        // anonymous user log in anonymously again and wait for it. Any other code, or a named
        // user, has the exception thrown.
        atomicThrowable.get()?.also {
            if (it !is M800ApiErrorException) {
                return@also
            }

            if (it.code != 1060021) {
                throw it
            }

            val curUser = currentUser
            if (curUser?.type == CinnoxUserType.ANONYMOUS) {
                runBlocking {
                    deferize<Unit> {
                        loginAnonymouslyAndComplete(this@M800AuthenticationManagerImpl, it)
                    }.await()
                }
            } else {
                throw it
            }
        }

        return accessToken?.token!!
    }

    override fun resetPassword(name: String, callback: (Boolean, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            runResetPassword(this@M800AuthenticationManagerImpl, name, callback)
        }
    }

    override fun changePassword(oldPassword: String, newPassword: String, callback: (Boolean, Throwable?) -> Unit) {
        if (null == internalCurrentUser || null == refreshToken) {
            return callback.invoke(false, M800ApiErrorException(M800Error.NO_LOGIN_USER))
        }

        CoroutineScope(Dispatchers.IO).launch {
            runChangePassword(oldPassword, newPassword, callback)
        }
    }

    override val currentUser: CinnoxUser?
        get() = internalCurrentUser

    /**
     * True while a user object exists, even after revokeToken has cleared the tokens.
     */
    override fun isUserLogin() : Boolean {
        return internalCurrentUser != null
    }

    override fun isUserExpired(): Boolean {
        // Counts as expired when there is no access token, no user, or the expiry is before now.
        // For example, after invalidateToken the expiry is 30 s in the past, so this returns true.
        return accessToken?.run{ !(isUserLogin() && !expireDate.before(Date())) } ?: true
    }

    /**
     * Looks ahead by duration. A token expiring in 60 s, checked with duration 120000, has its
     * expiry before now + 120 s, so the result is true. No token or no user also gives true.
     */
    override fun isExpiredAfterMillis(duration: Long): Boolean {
        return accessToken?.let { token ->
            val userLogin = isUserLogin().also { userLogin ->
                if (!userLogin) {
                    logger.warn("Token expiredAfterMillis, reason userLogin = $userLogin")
                }
            }
            val accessTokenExpired = token.expireDate.before(Date(Date().time + duration)).also {  accessTokenExpired ->
                if (accessTokenExpired) {
                    logger.warn("Token expiredAfterMillis, reason accessTokenExpired = $accessTokenExpired")
                }
            }

            userLogin.not() || accessTokenExpired
        } ?: run {
            logger.warn("Token expiredAfterMillis, reason accessToken = $accessToken")
            true
        }
    }

    override fun getAccessToken() : String? {
        return accessToken?.token
    }

    /**
     * Drops both tokens and the saved session for the current service and eid, but keeps the
     * current user. The bus event is always published; listeners hear of it only if the client has
     * not logged out.
     */
    override fun revokeToken(code: Int?) {
        accessToken = null
        refreshToken = null
        savedTokens.find {
            it.serviceId == m800Context.provision.serviceName
                    && it.eid == currentUser?.eId
        }?.also { savedTokens.remove(it) }
        saveCache(m800Context.preference)

        sharedEventBus.publish(M800Event("com.m800.base.event.authentication.state.updated", CinnoxAuthenticationState.AuthorisationRevoke(code)))

        notifyListeners {
            if(!isAlreadyLogoutByClient){
                it.onAuthenticationStateChanged(CinnoxAuthenticationState.AuthorisationRevoke(code))
            }
        }
    }

    override fun permissionDeny() {
        notifyListeners(PermissionDenyNotifier)
    }


    /**
     * Clears the same state as revokeToken but reports AccessNotAllow. Listeners are notified even
     * after a client logout.
     */
    override fun accessNotAllow() {
        accessToken = null
        refreshToken = null
        savedTokens.find {
            it.serviceId == m800Context.provision.serviceName
                    && it.eid == currentUser?.eId
        }?.also { savedTokens.remove(it) }
        saveCache(m800Context.preference)

        sharedEventBus.publish(M800Event("com.m800.base.event.authentication.state.updated", CinnoxAuthenticationState.AccessNotAllow))
        notifyListeners(AccessNotAllowNotifier)

    }

    /**
     * Same clearing as accessNotAllow, reported as AccessNotAllowBeforeAuth. The refresh path
     * calls it on code 1060701.
     */
    override fun accessNotAllowBeforeAuth() {
        accessToken = null
        refreshToken = null
        savedTokens.find {
            it.serviceId == m800Context.provision.serviceName
                    && it.eid == currentUser?.eId
        }?.also { savedTokens.remove(it) }
        saveCache(m800Context.preference)

        sharedEventBus.publish(M800Event("com.m800.base.event.authentication.state.updated", CinnoxAuthenticationState.AccessNotAllowBeforeAuth))
        notifyListeners(AccessNotAllowBeforeAuthNotifier)

    }

    /**
     * Weak references, so listeners that have been garbage-collected are dropped the next time
     * notifyListeners runs.
     */
    private val listeners = CopyOnWriteArrayList<WeakReference<M800AuthenticationListener>>()

    /**
     * Synchronized with unregisterListener. A listener that is already present, compared by
     * equality of the referent, is not added twice.
     */
    @Synchronized
    override fun registerListener(listener: M800AuthenticationListener) {

        if (null != listeners.find { it.get() == listener }) {
            return
        }

        listeners.add(WeakReference(listener))
    }

    @Synchronized
    override fun unregisterListener(listener: M800AuthenticationListener) {

        val l = listeners.find { it.get() == listener }

        l?.also {
            listeners.remove(it)
        }
    }

    override fun getPasswordExpireTime(callback: Callback<Long?, Throwable?>) {
        CoroutineScope(Dispatchers.IO).launch {
            getPasswordExpireTimeCoroutine(callback)
        }
    }

    override fun loginWithAuthCode(authCode: String, grantType: String, callback: Callback<CinnoxLoginResult?, Throwable?>) {
        if (null != internalCurrentUser && null != refreshToken?.token) {
            return callback.invoke(
                CinnoxLoginResult(false),
                M800ApiErrorException(M800Error.ALREADY_LOGIN_USER)
            )
        }

        return fetchToken(callback) {
            (authHandler.get() ?: defautlAuthHandler)
                .onLoginWithAuthCode(authCode, grantType, defautlAuthHandler, it)
            false
        }
    }

    /**
     * Requires a user and a refresh token. The user is captured before the coroutine starts and
     * passed to runBindEIdWindowsAd.
     */
    override fun bindEIdWindowsAd(authCode: String, callback: (Boolean, Throwable?) -> Unit) {
        val curUser = internalCurrentUser
        val curToken = refreshToken

        if (curUser == null || curToken == null) {
            return callback.invoke(false, M800ApiErrorException(M800Error.NO_LOGIN_USER))
        }

        CoroutineScope(Dispatchers.IO).launch {
            runBindEIdWindowsAd(authCode, callback, curUser)
        }
    }

    override fun unbindEIdWindowsAd(callback: Callback<Boolean, Throwable?>) {
        val curUser = internalCurrentUser
        val curToken = refreshToken

        if (curUser == null || curToken == null) {
            return callback.invoke(false, M800ApiErrorException(M800Error.NO_LOGIN_USER))
        }

        CoroutineScope(Dispatchers.IO).launch {
            UnbindEIdWindowsAdScope(callback, this@M800AuthenticationManagerImpl, curUser)()
        }
    }

    override fun login2FaWithEId(eId: String, mfaOtp: String, mfaCode: String, callback: Callback<CinnoxLoginResult?, Throwable?>) {
        if (null != internalCurrentUser && null != refreshToken?.token) {
            return callback.invoke(
                CinnoxLoginResult(false),
                M800ApiErrorException(M800Error.ALREADY_LOGIN_USER)
            )
        }

        return fetchToken(callback) {
            (authHandler.get()?: defautlAuthHandler)
                .onLogin2FaWithEId(eId, mfaOtp, mfaCode, defautlAuthHandler, it)
            false
        }
    }

    /**
     * Fails with INVALID_DATA when no AuthService is available. Otherwise the request is enqueued
     * for the provision's serviceId, and its outcome reaches callback through
     * RequestLicenseCallback.
     */
    override fun requestLicense(callback: (ApiResponse<Unit>?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val service = getAuthService()
                ?: return@launch callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))

            service.requestLicense(m800Context.provision.serviceId).enqueue(RequestLicenseCallback(this@M800AuthenticationManagerImpl, callback, m800Context))
        }
    }

    /**
     * Reads the stored license flag, defaulting to false, and republishes it on the event bus on
     * every call.
     */
    override fun checkLicenseCache(): Boolean {
        val isValid = m800Context.preference.getBoolean("pref_login_license",false)
        sharedEventBus.publish(M800Event("com.m800.base.event.license.state.updated", isValid))
        return isValid
    }

    override fun getVerificationCode(callback: (String?, Throwable?) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            val service = getAuthService()
                ?: return@launch callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Api service is not available"))
            service.getVerificationCode(m800Context.provision.serviceId).enqueue(VerificationCodeCallback(callback, this@M800AuthenticationManagerImpl, m800Context))
        }
    }

    /**
     * Switches the session to the saved token for visitorEid under the current service name and
     * persists it. The user always becomes ANONYMOUS, and missing fields become an empty token
     * that expires now. Runs on the caller's thread.
     */
    override fun changeLoginVisitor(visitorEid: String, callback: (Boolean, Throwable?) -> Unit) {
        val savedToken = savedTokens.find { (it.eid == visitorEid) && it.serviceId == m800Context.provision.serviceName}?.also {
            accessToken = Token(it.accessToken ?: "", it.accExpireDate ?: Date())
            refreshToken = Token(it.refreshToken ?: "", it.refExpireDate ?: Date())
            internalCurrentUser = CinnoxUser(it.eid ?: "", CinnoxUserType.ANONYMOUS)
            saveCache(m800Context.preference)
        }
        return if (null != savedToken) { callback(true, null) } else { callback(false, M800ApiErrorException(M800Error.INVALID_DATA)) }
    }

    override fun registerAuthenticationHandler(handler: M800AuthenticationHandler) {
        authHandler = WeakReference(handler)
    }

    /**
     * Ignores its argument and always restores the default handler.
     */
    override fun unregisterAuthenticationHandler(handler: M800AuthenticationHandler) {
        authHandler = WeakReference(defautlAuthHandler)
    }

    /**
     * All or nothing: the user and both tokens are applied only when all three were read, and any
     * exception throws them away.
     */
    private fun loadCache(pref: M800Preference) {
        var user: CinnoxUser? = null
        var accessToken: Token? = null
        var refreshToken: Token? = null
        var isSuspended: Boolean? = null

        try {
            // The key is the device id cut to at most 16 characters. A 20-character id uses its
            // first 16; a shorter id is used whole.
            var deviceId = coreSdk.deviceId
            if (deviceId.length > 16) {
                deviceId = deviceId.substring(0, 16)
            }

            val security = KeySecurity(deviceId)

            // The user is stored as plain JSON; only the token blob is encrypted.
            if (pref.has("pref_cur_user")) {
                user = CinnoxUser()
                user.fromJsonObject(JSONObject(pref.getString("pref_cur_user", "")))
            }

            if (pref.has("pref_user_data1")) {
                val data = pref.getString("pref_user_data1", "")
                val jsonObject = JSONObject(security.decrypt(data))
                if (jsonObject.has("a")) {
                    accessToken = Token()
                    accessToken.fromJsonObject(jsonObject.getJSONObject("a"))
                }

                if (jsonObject.has("r")) {
                    refreshToken = Token()
                    refreshToken.fromJsonObject(jsonObject.getJSONObject("r"))
                }
                if (jsonObject.has("s")) {
                    isSuspended = jsonObject.getBoolean("s")
                }
            }
        }
        catch (ex: Exception) {
            logger.warn("Auth", "Load auth cache fail. ignore it")
            user = null
            accessToken = null
            refreshToken = null
        }

        if (null != user && null != accessToken && null != refreshToken) {
            this.cachedUser = user
            this.accessToken = accessToken
            this.refreshToken = refreshToken
            this.isServiceSuspended = isSuspended
        }

        if (pref.has("pref_saved_tokens")) {
            // The Parcelable creator is looked up by reflection. If that fails, the saved sessions
            // in memory are left as they are.
            val creator = try {
                val c = SavedToken::class.java.getField("CREATOR").get(null)
                c as Parcelable.Creator<SavedToken>
            }
            catch (ex: Exception) {
                null
            }
            if (null != creator) {
                val list = pref.getParcelableList("pref_saved_tokens", creator)
                savedTokens.clear()
                savedTokens.addAll(list)
            }
        }
    }

    /**
     * Writes only when a user and both tokens exist.
     */
    internal fun saveCache(pref: M800Preference) {
        val curUser = internalCurrentUser
        val curToken = accessToken
        val curRefToken = refreshToken

        if (null != curUser && null != curToken && null != curRefToken) {
            try {
                // Must derive the same key as loadCache, or the stored tokens cannot be decrypted
                // on the next start.
                var deviceId = coreSdk.deviceId
                if (deviceId.length > 16) {
                    deviceId = deviceId.substring(0, 16)
                }

                val security = KeySecurity(deviceId)

                val jsonObject = JSONObject()
                jsonObject.put("a", curToken.toJsonObject())
                jsonObject.put("r", curRefToken.toJsonObject())
                // A null isServiceSuspended leaves the "s" key out, and loadCache then keeps null.
                jsonObject.put("s", isServiceSuspended)

                pref.putString("pref_user_data1", security.encrypt(jsonObject.toString()))
                pref.putString("pref_cur_user", curUser.toJsonObject().toString())
            }
            catch (ex: Exception) {
                logger.e("Auth", "Can not store user. $ex")
            }

            // This runs even when encryption failed, because it sits outside the try.
            pref.putParcelableList("pref_saved_tokens", savedTokens)
        }
    }

    /**
     * Removes the session, the user, the license flag and the saved sessions together.
     */
    internal fun clearCache(pref: M800Preference) {
        pref.remove("pref_user_data1")
        pref.remove("pref_cur_user")
        pref.remove("pref_login_license")
        pref.remove("pref_saved_tokens")
    }

    /**
     * Calls block for each live listener, then removes the references whose listener has been
     * collected.
     */
    internal fun notifyListeners(block: (M800AuthenticationListener) -> Unit) {

        val arr = mutableListOf<WeakReference<M800AuthenticationListener>>()
        for (l in listeners) {
            l.get()?.also{ x -> block(x) } ?: run { arr.add(l) }
        }

        if (arr.size > 0) {
            logger.info("Release Auth weak reference. count: ${arr.size}")
            for (i in arr) {
                listeners.remove(i)
            }
        }
    }

    /**
     * Returns null when the core has no such service; callers turn that into INVALID_DATA.
     */
    internal suspend fun getAuthService(): AuthService? {
        return (coreSdk as M800InternalCore).getRetrofitService(AuthService::class.java)
    }

    /**
     * Matches on service name and eid. An existing entry gets new tokens and expiries but keeps
     * its isAnonymous value.
     */
    internal fun insertOrUpdateToken(result: M800AuthenticationResultImpl, isAnonymous: Boolean) {
        val token = savedTokens.find { it.serviceId == m800Context.provision.serviceName && it.eid == result.eId }
        if (null == token) {
            val t = SavedToken(result.accessToken?.token, result.refreshToken?.token,
                result.accessToken?.expireDate, result.refreshToken?.expireDate,
                m800Context.provision.serviceName, result.eId, isAnonymous)
            savedTokens.add(t)
        }
        else {
            token.accessToken = result.accessToken?.token
            token.refreshToken = result.refreshToken?.token
            token.accExpireDate = result.accessToken?.expireDate
            token.refExpireDate = result.refreshToken?.expireDate
        }
    }

    /**
     * Requests the license and acts on the outcome. A response code of 0 or 3110108 counts as
     * success; any other response code fails without logging out. A thrown 3110112 fails without
     * logging out. A thrown 0 or 3110108 is logged and treated as success. Any other exception
     * runs logoutForLoginFlow before failing. On success the device profile is updated and the
     * callback gets true.
     */
    suspend fun loginFlow(callback: (CinnoxLoginResult?, Throwable?) -> Unit) {
        var exception: Exception? = null
        try {
            deferize<ApiResponse<Unit>> { deferred -> requestLicense(ApiResponseCompletion(deferred)) }.await()
                .let { if (it.code != 0 && it.code != 3110108) {
                    callback.invoke(CinnoxLoginResult(false), wrapApiErrorException(M800Error.NETWORK_ERROR, it))
                    return }}
        } catch (ex: Exception) {
            exception = ex
        }
        exception?.let {
            if(it is M800ApiErrorException && it.code == 3110112
            ) {
                callback.invoke(CinnoxLoginResult(false), wrapApiErrorException(M800Error.NETWORK_ERROR, it))
                return
            }else if ((it is M800ApiErrorException && (it.code == 3110108 || it.code == 0))){
                logger.e(TAG,"LoginFlow not handle other case")
            }else{
                deferize<Unit> { logoutForLoginFlow(it) }.await()
                callback.invoke(CinnoxLoginResult(false), wrapApiErrorException(M800Error.NETWORK_ERROR, it))
                return
            }
        }
        (coreSdk as M800BaseImpl).updateDeviceProfile()
        callback.invoke(CinnoxLoginResult(true), null)
    }

}
