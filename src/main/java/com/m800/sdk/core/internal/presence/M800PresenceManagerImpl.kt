/*
 * Opens or closes one presence connection according to foreground and idle state, network
 * availability, license, login and a keep-in-background flag. Bus events, network quality updates
 * and keepConnectionInBackground post their work to presenceExecutor, which updates volatile flags
 * and calls connect or disconnect. Callbacks from presenceConnection notify weakly held listeners,
 * then record the state on the executor; each disconnect arms a fixed-delay job on
 * scheduledExecutor that retries until connected or until its conditions fail. init wires these
 * inputs up and uninitialize removes them before disconnecting.
 */
package com.m800.sdk.core.internal.presence

import android.content.Context
import android.os.PowerManager
import androidx.lifecycle.Observer
import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.common.network.M800BaseNetworkManager
import com.m800.sdk.common.network.isNetworkAvailable
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.util.NetworkQuality
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Minimum gap in milliseconds between two reconnection triggers coming from network quality
 * changes in onChanged.
 */
private const val NETWORK_MEASURE_INTERVAL = 2900L
private const val DEFAULT_RECONNECTION_DELAY = 2L
private const val CONNECTING_EXPIRED_INTERVAL = 10000L

internal class M800PresenceManagerImpl(
    private val m800Core: M800Base,
    private val context: Context,
    private val logger: M800Logger,
    private val sharedEventBus: M800EventBus,
    private val presenceExecutor: Executor,
    private val scheduledExecutor: ScheduledExecutorService,
    private val networkManager: M800BaseNetworkManager,
    private val presenceConnection: PresenceConnection
) : M800PresenceManager, M800EventSubscriber, M800PresenceConnectionListener,
    Observer<NetworkQuality.Quality?> {

    /**
     * Read once at construction; connect's success callback asks it whether a user is still logged
     * in.
     */
    private val mAuthenticationManager = m800Core.m800AuthenticationManager

    /**
     * To notify the listeners about the States Update
     */
    private val listeners: CopyOnWriteArrayList<WeakReference<M800PresenceListener>> =
        CopyOnWriteArrayList()

    override fun isConnected(): Boolean {
        // Asks presenceConnection directly, so it can differ from mIsConnected, which is only
        // updated later on presenceExecutor.
        val isConnected = presenceConnection.isConnected
        logger.i(TAG, "isConnected: $isConnected")
        return isConnected
    }

    /**
     * To set the flag that application should keep presence connection in background
     */
    override fun keepConnectionInBackground(isKeepConnection: Boolean) {
        // Read on the calling thread; when the persisted foreground-service flag is true,
        // keep-connection is forced on whatever the argument is.
        val preferences = context.getSharedPreferences(
            "pref_persisted", Context.MODE_PRIVATE)
        val isJobScheduledMode = preferences.getBoolean("pref_key_enable_foreground_service", false)

        logger.i(
            TAG, "keepConnectionInBackground "
                    + "isKeepConnection: $isKeepConnection, "
                    + "isForegroundMode=$isJobScheduledMode"
        )

        // Decided on presenceExecutor, where the event handlers also post their flag changes.
        presenceExecutor.execute {
            // When the app is in foreground mode, should keep the presence connection in background
            // by default.
            mIsKeepConnection = isKeepConnection || isJobScheduledMode

            if (mIsKeepConnection) {
                // Refreshes the cached availability instead of trusting the last network event.
                mIsNetworkAvailable = isNetworkAvailable(context, logger)
                // Keep presence in background, if disconnected, call connect() to re-connect
                if (!mIsConnected && mIsNetworkAvailable) {
                    // Resetting first means any reconnection scheduled after a failure starts from
                    // the default two-second delay.
                    resetReconnectionTimesAndDelay()
                    connect()
                }
            } else {
                // When the app is in idle state and should not keep connection in background,
                // close the presence connection.
                if (mIsConnected && mIsIdleState) {
                    disconnect()
                }
            }
        }
    }

    override fun registerListener(listener: M800PresenceListener) {
        // Matches by referent equality, so registering the same listener twice keeps one entry; a
        // cleared reference never matches.
        val existing = listeners.find { it.get() == listener }
        if (existing != null) {
            return
        }
        listeners.add(WeakReference(listener))
    }

    override fun unregisterListener(listener: M800PresenceListener) {
        val existing = listeners.find { it.get() == listener }
        if (existing != null) {
            listeners.remove(existing)
        }
    }

    /**
     * To call callback which is onConnected() and onDisconnected() to listeners
     */
    private fun notifyListeners(block: (M800PresenceListener) -> Unit) {
        // Runs block synchronously on the caller's thread for each live listener, iterating a
        // snapshot, and prunes references whose listener was garbage collected afterwards.
        val listenersToRemove = mutableListOf<WeakReference<M800PresenceListener>>()

        listeners.toList().forEach { weakReference ->
            val listener = weakReference.get()
            listener?.let {
                block(it)
            }?: listenersToRemove.add(weakReference)
        }

        listenersToRemove.forEach { listeners.remove(it) }
    }

    override fun uninitialize() {
        logger.i(TAG, "uninitialize")

        // Set before cancelling, so a scheduleReconnection that runs afterwards, for example from
        // a late onDisconnected, returns without arming a job.
        mIsUninitialized = true
        unScheduleReconnection()
        // Undoes the five subscriptions and two registrations made in init;
        // LiveData.removeObserver below must run on the main thread.
        sharedEventBus.unsubscribe("com.m800.base.event.is.app.in.foreground", this)
        sharedEventBus.unsubscribe("com.m800.base.event.app.in.idle.state", this)
        sharedEventBus.unsubscribe("com.m800.base.event.network.availability.updated", this)
        sharedEventBus.unsubscribe("com.m800.base.event.authentication.state.updated", this)
        sharedEventBus.unsubscribe("com.m800.base.event.license.state.updated", this)
        presenceConnection.unregisterConnectionListener(this)
        NetworkQuality.currentQuality.removeObserver(this)

        disconnect()
    }

    override fun onHandleEvent(event: M800Event<*>) {
        // Other topics fall through silently; each handler casts event.value inside its executor
        // task, so a value of the wrong type throws there rather than here.
        when (event.topic) {
            "com.m800.base.event.network.availability.updated" -> {
                logger.i(TAG, "receive EVENT_NETWORK_AVAILABILITY_UDPATED event")
                handleNetworkAvailabilityUpdatedEvent(event)
            }
            "com.m800.base.event.is.app.in.foreground" -> {
                logger.i(TAG, "receive EVENT_IS_APP_IN_FOREGROUND event")
                handleIsAppInForegroundEvent(event)
            }
            "com.m800.base.event.authentication.state.updated" -> {
                logger.i(TAG, "receive EVENT_AUTHENTICATION_STATE_UPDATED event")
                handleAuthenticationStateUpdatedEvent(event)
            }
            "com.m800.base.event.app.in.idle.state" -> {
                logger.i(TAG, "receive EVENT_APP_IN_IDLE_STATE event")
                handleAppInIdleStateEvent()
            }
            "com.m800.base.event.license.state.updated" -> {
                logger.i(TAG, "receive EVENT_LICENSE_UPDATED event")
                handleLicenseUpdatedEvent(event)
            }
        }
    }

    /**
     * When the app is in foreground mode, it should be in active state and call connect().
     */
    private fun handleIsAppInForegroundEvent(event: M800Event<*>) {
        presenceExecutor.execute {
            val isAppInForeground = event.value as Boolean
            logger.i(TAG, "is app in foreground updated isAppInForeground: $isAppInForeground")

            mIsAppInForeground = isAppInForeground
            if (isAppInForeground) {
                mIsIdleState = false
                resetReconnectionTimesAndDelay()
                connect()
            } else {
                // Going to background is treated as idle only when this flag is true; otherwise
                // only mIsAppInForeground changes. The idle handler posts another task, so it runs
                // after this one.
                val isHkmtrFlowRunnable = M800InternalCore.isHkmtrFlowRunnable
                if (isHkmtrFlowRunnable) {
                    handleAppInIdleStateEvent()
                }
            }
        }
    }

    /**
     * When the app is in the idle state
     * and [mIsKeepConnection] is false, should close the connection.
     */
    private fun handleAppInIdleStateEvent() {
        presenceExecutor.execute {
            mIsIdleState = true

            if (!mIsKeepConnection) {
                unScheduleReconnection()
                resetReconnectionTimesAndDelay()
                disconnect()
            }
        }
    }


    private fun handleNetworkAvailabilityUpdatedEvent(event: M800Event<*>) {
        presenceExecutor.execute {
            mIsNetworkAvailable = event.value as Boolean
            logger.i(
                TAG, "network availability updated " + "isNetworkAvailable: $mIsNetworkAvailable"
            )

            // Acts only when a connection is wanted and absent: network up connects now, network
            // down cancels the job so it stops polling. While connected, only the cached flag
            // changes.
            if ((mIsKeepConnection || !mIsIdleState) && !mIsConnected) {
                resetReconnectionTimesAndDelay()
                if (mIsNetworkAvailable) {
                    connect()
                } else {
                    unScheduleReconnection()
                }
            }
        }
    }

    private fun handleAuthenticationStateUpdatedEvent(event: M800Event<*>) {
        presenceExecutor.execute {
            val state = event.value as CinnoxAuthenticationState
            logger.i(
                TAG, "authentication state updated state: ${state.javaClass.simpleName}"
            )

            // Only Authorised triggers a connect; other states change nothing here, and connect
            // still returns early without a license.
            if (state == CinnoxAuthenticationState.Authorised) {
                connect()
            }
        }
    }

    private fun handleLicenseUpdatedEvent(event: M800Event<*>) {
        presenceExecutor.execute {
            val hasLicense = event.value as Boolean
            logger.i(TAG, "License updated hasLicense: $hasLicense")

            // Losing the license only records it; there is no disconnect here, but connect refuses
            // while it is false.
            mHasLicense = hasLicense
            if (mHasLicense) {
                connect()
            }
        }
    }

    /**
     * Runs on scheduledExecutor every reconnectionDelayInSecond seconds until cancelled,
     * rechecking the network itself. It requires foreground rather than non-idle, and cancels its
     * own future when any condition fails, such as background without keep-connection or Doze.
     */
    private val mReconnectionJob = Runnable {
        mIsNetworkAvailable = isNetworkAvailable(context, logger)
        logger.i(
            TAG,
            "reconnection job starts to reconnect " +
                    "mIsKeepConnection: $mIsKeepConnection, " +
                    "mIsAppInForeground: $mIsAppInForeground, " +
                    "mIsConnected: $mIsConnected, " +
                    "mIsNetworkAvailable: $mIsNetworkAvailable"
        )
        if ((mIsKeepConnection || mIsAppInForeground) && !mIsConnected
            && mIsNetworkAvailable && !isDozeMode()) {
            // Passing true makes the next failure schedule with the full delay instead of
            // immediately.
            connect(true)
        } else {
            unScheduleReconnection()
        }
    }

    override fun onConnected() {
        logger.i(TAG, "onConnected")
        // Listeners are called on the connection's callback thread before the flags below change,
        // so getIsConnected may still report false inside them.
        notifyListeners { it.onConnected() }

        presenceExecutor.execute {
            mIsConnecting = false
            mIsConnected = true
            unScheduleReconnection()
            resetReconnectionTimesAndDelay()
        }
    }

    override fun onDisconnected(reason: M800ApiErrorException) {
        logger.errorException(TAG, "onDisconnected ", reason)
        notifyListeners { it.onDisconnected(reason) }

        presenceExecutor.execute {
            mIsConnecting = false
            mIsConnected = false
            scheduleReconnection()
        }
    }

    /**
     * To connect presence connection
     */
    fun connect(isReconnect: Boolean? = null) {
        // Set even when the call is rejected below. Trace: a plain connect() leaves it false, the
        // attempt fails, onDisconnected schedules with initial delay 0 and sets it true; the job's
        // connect(true) then fails and the next schedule waits 2 s.
        mIsInitialDelayReconnection = isReconnect == true

        // Without a license nothing is attempted and no retry is armed here;
        // handleLicenseUpdatedEvent connects once the license arrives.
        if (!mHasLicense) {
            logger.i(TAG, "Didn't have license , don't trigger connect")
            return
        }

        if (mIsConnecting) {
            // Duplicate attempts are dropped while the last one is younger than DEFAULT_TIME_OUT:
            // started at t=0 with no callback, a call at t=4000 returns, one at t=10000 proceeds.
            if (System.currentTimeMillis() - mConnectingUpdatedTime < DEFAULT_TIME_OUT) {
                logger.w(TAG, "connect presence connection is connecting")
                return
            } else {
                logger.e(TAG, "connect connecting expired")
            }
        }

        logger.i(TAG, "connect")
        mIsConnecting = true
        mConnectingUpdatedTime = System.currentTimeMillis()

        // The callback runs on presenceConnection's thread, not presenceExecutor, and clears
        // mIsConnecting directly.
        presenceConnection.connect { _, error ->
            mIsConnecting = false

            if (error != null) {
                logger.errorException(TAG, "connect error ", error)

                // Errors become a disconnect, and so a retry, only while not connected;
                // INVALID_DATA and NO_LOGIN_USER end the retry chain instead. Errors that are not
                // M800ApiErrorException give a null code and do retry.
                if (!mIsConnected) {
                    val err = (error as? M800ApiErrorException)?.error
                    if (err != M800Error.INVALID_DATA && err != M800Error.NO_LOGIN_USER) {
                        val exception = M800ApiErrorException(
                            M800Error.NETWORK_ERROR, error.toString()
                        )
                        onDisconnected(exception)
                    }
                }
            } else {
                logger.i(TAG, "connect connected")
                // State may have changed while connecting: the user logged out, or the app went
                // idle without keep-connection, so the fresh connection is closed again.
                if (!mAuthenticationManager.isUserLogin()
                    || (!mIsKeepConnection && mIsIdleState)) {
                    disconnect()
                }
            }
        }
    }

    /**
     * To disconnect presence connection
     */
    private fun disconnect() {
        logger.i(TAG, "disconnect")
        // Clears the guard so a later connect is not blocked; mIsConnected is left for
        // onDisconnected to change.
        mIsConnecting = false

        presenceConnection.disconnect { _, error ->
            if (error != null) {
                logger.errorException(TAG, "disconnect error ", error)
            } else {
                logger.i(TAG, "disconnect disconnected")
            }
        }
    }

    /**
     * To schedule the reconnection to re-connect presence
     */
    @Synchronized
    private fun scheduleReconnection(isNetworkMeasure: Boolean? = null) {
        logger.i(TAG, "scheduleReconnection isNetworkMeasure: $isNetworkMeasure")

        // Network quality triggers keep an already armed job so its timing is not restarted; every
        // other caller replaces it.
        if (isNetworkMeasure == true && mConnectionFuture != null) {
            return
        }

        unScheduleReconnection()
        if (mIsUninitialized) return

        // The first schedule after a plain connect fires at once and flips the flag, so later ones
        // wait; the period is always reconnectionDelayInSecond.
        val initialDelay = if (mIsInitialDelayReconnection) {
            reconnectionDelayInSecond
        } else {
            mIsInitialDelayReconnection = true
            0L
        }
        logger.i(TAG, "scheduleReconnection initialDelay: $initialDelay")

        // Fixed delay counts from the end of one run to the start of the next; the delay is read
        // once here, so later changes apply at the next schedule.
        mConnectionFuture = scheduledExecutor.scheduleWithFixedDelay(mReconnectionJob,
            initialDelay, reconnectionDelayInSecond, TimeUnit.SECONDS)
    }

    @Synchronized
    private fun unScheduleReconnection() {
        logger.i(TAG, "unScheduleReconnection")
        mConnectionFuture?.let {
            it.cancel(true)
            mConnectionFuture = null
        }
    }

    private fun resetReconnectionTimesAndDelay() {
        logger.i(TAG, "resetReconnectionTimesAndDelay")
        reconnectionDelayInSecond = DEFAULT_RECONNECTION_DELAY_IN_SECOND
        reconnectionTimes = 0
    }

    private fun isDozeMode(): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        // isDeviceIdleMode needs API 23; in Doze neither the job nor onChanged reconnects.
        val isDozeMode = powerManager.isDeviceIdleMode
        logger.i(TAG, "isDozeMode isDeviceIdleMode: $isDozeMode")
        return isDozeMode
    }

    fun getIsNetworkAvailable(): Boolean {
        return mIsNetworkAvailable
    }

    fun setIsNetworkAvailable(isNetworkAvailable: Boolean) {
        mIsNetworkAvailable = isNetworkAvailable
    }

    fun setIsConnecting(isConnecting: Boolean) {
        // mConnectingUpdatedTime is not touched, so with it still 0 the guard in connect treats
        // this flag as expired and proceeds.
        mIsConnecting = isConnecting
    }

    fun getIsConnected(): Boolean {
        return mIsConnected
    }

    fun setIsConnected(isConnected: Boolean) {
        mIsConnected = isConnected
    }

    fun getIsIdleState(): Boolean {
        return mIsIdleState
    }

    fun setIsIdleState(isIdleState: Boolean) {
        mIsIdleState = isIdleState
    }

    fun setHasLicense(hasLicense: Boolean) {
        mHasLicense = hasLicense
    }

    /**
     * LiveData delivers this on the main thread. Only qualities ranked above POOR by enum order
     * count, at most once per 2900 ms while disconnected: changes at t=0 and t=1500 act once,
     * t=3000 acts again.
     */
    override fun onChanged(quality: NetworkQuality.Quality?) {
        quality?.let {
            val current = System.currentTimeMillis()
            if (quality.ordinal > NetworkQuality.Quality.POOR.ordinal &&
                current-mNetworkUpdatedTime >= NETWORK_MEASURE_INTERVAL && !mIsConnected) {
                logger.i(TAG,
                    "onChanged network resume and it doesn't connect, try to reconnect")
                mNetworkUpdatedTime = current

                presenceExecutor.execute {
                    if ((mIsKeepConnection || !mIsIdleState) && !mIsConnected && !isDozeMode()) {
                        scheduleReconnection(true)
                    } else {
                        logger.i(TAG,
                            "onChanged not to connect due to mIsKeepConnection= $mIsKeepConnection, " +
                                    "mIsIdleState = $mIsIdleState, " +
                                    "mIsConnected= $mIsConnected")
                    }
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_RECONNECTION_DELAY_IN_SECOND = 2L
        private const val DEFAULT_TIME_OUT = 10000L // millisecond
    }

    private val TAG = M800PresenceManagerImpl::class.java.simpleName

    @Volatile
    var reconnectionDelayInSecond =
        DEFAULT_RECONNECTION_DELAY_IN_SECOND

    @Volatile
    var reconnectionTimes = 0

    @Volatile
    private var mIsNetworkAvailable = isNetworkAvailable(context, logger)
    private var mConnectionFuture: Future<*>? = null
    /**
     * True once uninitialize has been called; no reconnection job is scheduled after that
     */
    @Volatile
    private var mIsUninitialized = false
    @Volatile
    private var mIsConnecting = false
    @Volatile
    private var mIsConnected = false
    /**
     * Starts true, but connect() sets it false, so a drop after a normal connect reconnects at
     * once.
     */
    @Volatile
    private var mIsInitialDelayReconnection = true
    @Volatile
    private var mIsAppInForeground = false
    @Volatile
    private var mIsKeepConnection = false
    @Volatile
    private var mHasLicense = false
    @Volatile
    private var mConnectingUpdatedTime = 0L
    @Volatile
    private var mIsIdleState = false
    @Volatile
    private var mNetworkUpdatedTime = 0L

    /**
     * Declared after every property, so all flags and the job exist before this object is handed
     * to the bus, the connection and the LiveData; observeForever must be called on the main
     * thread, so construction has to happen there.
     */
    init {
        sharedEventBus.subscribe("com.m800.base.event.is.app.in.foreground", this)
        sharedEventBus.subscribe("com.m800.base.event.app.in.idle.state", this)
        sharedEventBus.subscribe("com.m800.base.event.network.availability.updated", this)
        sharedEventBus.subscribe("com.m800.base.event.authentication.state.updated", this)
        sharedEventBus.subscribe("com.m800.base.event.license.state.updated", this)

        presenceConnection.registerConnectionListener(this)
        NetworkQuality.currentQuality.observeForever(this)
    }
}
