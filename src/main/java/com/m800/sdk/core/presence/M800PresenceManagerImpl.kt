package com.m800.sdk.core.presence

import androidx.lifecycle.Observer
import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.common.network.M800BaseNetworkManager
import com.m800.sdk.core.auth.M800AuthenticationState
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.util.NetworkQuality
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Initial delay and period, in seconds, of the repeating reconnection job until the attempt count
 * reaches MAX_INITIAL_RECONNECTION_DELAY_TIMES.
 */
private const val DEFAULT_RECONNECTION_DELAY = 2L
/**
 * After this many reconnection attempts the job is rescheduled with MAX_RECONNECTION_DELAY, e.g.
 * 15 tries at 2s (about 30s) before switching to 20s.
 */
private const val MAX_INITIAL_RECONNECTION_DELAY_TIMES = 15
private const val MAX_RECONNECTION_DELAY = 20L

/**
 * Owns presence reconnection policy. State changes run on presenceExecutor; the reconnection job
 * runs on scheduledExecutor, so the flags are volatile.
 */
internal class M800PresenceManagerImpl(private val logger: M800Logger,
                                       private val sharedEventBus: M800EventBus,
                                       private val presenceExecutor: Executor,
                                       private val scheduledExecutor: ScheduledExecutorService,
                                       private val networkManager: M800BaseNetworkManager,
                                       private val presenceConnection: PresenceConnection)
    : Observer<NetworkQuality.Quality>, M800EventSubscriber, M800PresenceListener, M800PresenceManager {
    private val TAG = M800PresenceManagerImpl::class.java.simpleName

    /**
     * True if presence is connected
     */
    @Volatile
    private var mIsConnected: Boolean

    /**
     * True to enable keep the connection in background
     */
    @Volatile
    private var mIsKeepConnection: Boolean

    /**
     * True if the app is not in the foreground
     */
    @Volatile
    private var mIsIdleState: Boolean

    /**
     * True if the network is available for connection
     */
    @Volatile
    private var mIsNetworkAvailable: Boolean
    /**
     * Number of reconnection attempts since the last reset.
     */
    @Volatile
    private var mReconnectionTimes: Int

    /**
     * The current connection delay in seconds
     */
    @Volatile
    private var mReconnectionDelayInSecond: Long

    /**
     * The current future of the connection job. It might need to be cancelled when it stops
     */
    private var mConnectionFuture: Future<*>?

    /**
     * True once uninitialize has been called; no reconnection job is scheduled after that
     */
    @Volatile
    private var mIsUninitialized = false

    /**
     * Connect again if necessary when the reconnection wait job ends
     * If there is something wrong, the job will be terminate
     */
    private val mReconnectionJob = Runnable {
        logger.i(TAG, "reconnection job starts to reconnect")

        //Probably no need to establish the connection again
        if (!mIsKeepConnection && mIsIdleState || mIsConnected || !mIsNetworkAvailable) {
            logger.i(TAG, "try to unScheduleReconnection due to "
                    + "!mIsKeepConnection= " + !mIsKeepConnection
                    + ", mIsIdleState= " + mIsIdleState
                    + ", mIsConnected= " + mIsConnected
                    + ", !mIsNetworkAvailable = " + !mIsNetworkAvailable)
            unScheduleReconnection()
            return@Runnable
        }

        //Connect again. After this, onConnect or onDisconnect will be called.
        connect()

        // Counts attempts rather than successes; onConnected resets it to zero.
        mReconnectionTimes++

        //Start the job in longer delay especially in the previous application life cycle
        if (mReconnectionTimes == MAX_INITIAL_RECONNECTION_DELAY_TIMES) {
            logger.i(TAG, "reconnection job starts max times")
            // The delay must be raised before scheduleReconnection, which cancels this repeating
            // future and reads the delay for the new one.
            mReconnectionDelayInSecond = MAX_RECONNECTION_DELAY
            scheduleReconnection()
        }
    }

    /**
     * Flags are set before subscribing so event handlers never see uninitialised state.
     */
    init {

        //Initialize all variables
        mIsConnected = false
        mIsKeepConnection = false
        mIsIdleState = false
        // Seeded from the network manager because an availability event may not arrive until the
        // state changes.
        mIsNetworkAvailable = networkManager.isNetworkAvailable
        mReconnectionTimes = 0
        mReconnectionDelayInSecond = DEFAULT_RECONNECTION_DELAY
        mConnectionFuture = null

        //Listen to all the necessary events
        sharedEventBus.subscribe("com.m800.base.event.is.app.in.foreground", this)
        sharedEventBus.subscribe("com.m800.base.event.app.in.idle.state", this)
        sharedEventBus.subscribe("com.m800.base.event.network.availability.updated", this)
        sharedEventBus.subscribe("com.m800.base.event.authentication.state.updated", this)

        //Subscribe to presence service connection
        presenceConnection.registerListener(this)

        //Listen to network quality change
        NetworkQuality.getCurrentQuality().observeForever(this)
    }

    /**
     * Returns at once; the outcome arrives through onConnected or onDisconnected, or through the
     * callback error path below.
     */
    private fun connect() {
        logger.i(TAG, "connect")

        presenceConnection.connect { connected: Boolean, e: Throwable? ->
            //The connection is closed
            if (e != null) {
                logger.errorException(TAG, "connect error ", e)

                //It is possible that the connection is being established and the error is possibly caused
                //in the old connection. Therefore, simply ignore it.
                //TODO Error code?
                if (mIsConnected) {
                    return@connect
                }

                //Certain errors should just be ignored
                when ((e as? M800ApiErrorException)?.error) {
                    M800Error.INVALID_DATA,
                    M800Error.NO_LOGIN_USER -> return@connect
                }

                // Reported as a network error so the reconnection schedule is started by
                // onDisconnected.
                onDisconnected(M800ApiErrorException(M800Error.NETWORK_ERROR, e.toString()))
            } else {
                logger.i(TAG, "connect connected")
            }
        }
    }

    private fun disconnect() {
        logger.i(TAG, "disconnect")

        presenceConnection.disconnect { connected: Boolean, e: Throwable? ->
            if (e != null) {
                logger.errorException(TAG, "disconnect error ", e)
            } else {
                logger.i(TAG, "disconnect disconnected")
            }
        }
    }

    override fun onHandleEvent(event: M800Event<*>) {
        when (event.topic) {
            "com.m800.base.event.is.app.in.foreground" -> {
                logger.i(TAG, "receive EVENT_IS_APP_IN_FOREGROUND event")
                handleIsAppInForegroundEvent(event)
            }

            "com.m800.base.event.app.in.idle.state" -> {
                logger.i(TAG, "receive EVENT_APP_IN_IDLE_STATE event")
                handleAppInIdleStateEvent()
            }

            "com.m800.base.event.network.availability.updated" -> {
                logger.i(TAG, "receive EVENT_NETWORK_AVAILABILITY_UDPATED event")
                handleNetworkAvailabilityUpdatedEvent(event)
            }

            "com.m800.base.event.authentication.state.updated" -> {
                logger.i(TAG, "receive EVENT_AUTHENTICATION_STATE_UPDATED event")
                handleAuthenticationStateUpdatedEvent(event)
            }
        }
    }

    private fun handleAuthenticationStateUpdatedEvent(event: M800Event<*>) {
        presenceExecutor.execute {
            val state = event.value as M800AuthenticationState
            logger.i(TAG, "authentication state updated state: $state")

            //Try to connect when the authentication state becomes authorised
            if (state === M800AuthenticationState.AUTHORISED) {
                connect()
            }

            //TODO When it gets unauthorised, maybe it should unsubscribe all events
        }
    }

    private fun handleIsAppInForegroundEvent(event: M800Event<*>) {
        presenceExecutor.execute {
            val isAppInForeground = event.value as Boolean
            logger.i(TAG, "is app in foreground updated isAppInForeground: $isAppInForeground")

            //The app relaunch. Connect to the server immediately.
            if (isAppInForeground) {
                mIsIdleState = false
                // Returning to the foreground restarts backoff at the short delay.
                resetReconnectionTimesAndDelay()
                connect()
            }
        }
    }

    private fun handleAppInIdleStateEvent() {
        presenceExecutor.execute {
            mIsIdleState = true

            //Disconnect the connection unless the keep connection flag is enabled
            if (!mIsKeepConnection) {
                // Cancel before disconnecting so a pending job does not reconnect while idle.
                unScheduleReconnection()
                resetReconnectionTimesAndDelay()
                disconnect()
            }
        }
    }

    private fun handleNetworkAvailabilityUpdatedEvent(event: M800Event<*>) {
        presenceExecutor.execute {
            mIsNetworkAvailable = event.value as Boolean
            logger.i(TAG, "network availability updated isNetworkAvailable: $mIsNetworkAvailable")

            //Do nothing if the connection has already existed
            if (!mIsKeepConnection && mIsIdleState || mIsConnected) return@execute
            resetReconnectionTimesAndDelay()

            //Network is available. Try to connect again.
            if (mIsNetworkAvailable) {
                connect()
            } else {
                unScheduleReconnection()
            }
        }
    }

    /**
     * Called on the main thread by LiveData; the cheap checks run here and the rest is moved to
     * presenceExecutor.
     */
    override fun onChanged(quality: NetworkQuality.Quality?) {

        //Connected or not connect before
        if (quality == null || quality.ordinal <= NetworkQuality.Quality.POOR.ordinal || mIsConnected) return
        logger.i(TAG, "Network resume and it doesn't connect, try to reconnect")

        presenceExecutor.execute {

            //Certain conditions cannot connect. Just skip them.
            if (!mIsKeepConnection && mIsIdleState || mIsConnected) {
                logger.i(TAG, "but not to not to connect due to mIsKeepConnection= " +
                        mIsKeepConnection + ", mIsIdleState = " + mIsIdleState +
                        ", mIsConnected= " + mIsConnected)
                return@execute
            }

            //Try to connect again
            scheduleReconnection()
        }
    }

    override fun onConnected() {
        logger.i(TAG, "onConnected")
        presenceExecutor.execute {
            mIsConnected = true
            // Cancel first, then reset, so the next disconnection starts with the default delay.
            unScheduleReconnection()
            resetReconnectionTimesAndDelay()
        }
    }

    override fun onDisconnected(reason: M800ApiErrorException) {
        logger.errorException(TAG, "onDisconnected ", reason)
        presenceExecutor.execute {
            mIsConnected = false

            //Try to reconnect again if necessary
            scheduleReconnection()
        }
    }

    private fun resetReconnectionTimesAndDelay() {
        logger.i(TAG, "resetReconnectionTimesAndDelay")
        mReconnectionDelayInSecond = DEFAULT_RECONNECTION_DELAY
        mReconnectionTimes = 0
    }

    /**
     * Any previous future is cancelled first, so at most one reconnection job is scheduled at a
     * time.
     */
    @Synchronized
    private fun scheduleReconnection() {
        logger.i(TAG, "scheduleReconnection")
        unScheduleReconnection()
        if (mIsUninitialized) return
        logger.i(TAG, "schedule to reconnect in $mReconnectionDelayInSecond seconds")
        mConnectionFuture = scheduledExecutor.scheduleWithFixedDelay(mReconnectionJob,
                mReconnectionDelayInSecond, mReconnectionDelayInSecond, TimeUnit.SECONDS)
    }

    @Synchronized
    private fun unScheduleReconnection() {
        logger.i(TAG, "unScheduleReconnection")
        // cancel(true) may interrupt a running job.
        mConnectionFuture?.cancel(true)
        mConnectionFuture = null
    }

    fun getIsConnected(): Boolean = mIsConnected

    fun setIsConnected(isConnected: Boolean) {
        mIsConnected = isConnected
    }

    fun getIsIdleState(): Boolean = mIsIdleState

    fun setIsIdleState(isIdleState: Boolean) {
        mIsIdleState = isIdleState
    }

    fun getIsNetworkAvailable(): Boolean = mIsNetworkAvailable

    fun setIsNetworkAvailable(isNetworkAvailable: Boolean) {
        mIsNetworkAvailable = isNetworkAvailable
    }

    fun getReconnectionDelayInSecond(): Long = mReconnectionDelayInSecond

    fun setReconnectionDelayInSecond(reconnectionDelayInSecond: Long) {
        mReconnectionDelayInSecond = reconnectionDelayInSecond
    }

    fun getReconnectionTimes(): Int = mReconnectionTimes

    fun setReconnectionTimes(reconnectionTimes: Int) {
        mReconnectionTimes = reconnectionTimes
    }

    /**
     * Asks the connection directly instead of returning mIsConnected, which is updated
     * asynchronously.
     */
    override fun isConnected(): Boolean {
        val isConnected = presenceConnection.isConnected()
        logger.i(TAG, "isConnected: $isConnected")
        return isConnected
    }

    override fun keepConnectionInBackground(isKeepConnection: Boolean) {
        logger.i(TAG, "keepConnectionInBackground isKeepConnection: $isKeepConnection")
        presenceExecutor.execute {
            mIsKeepConnection = isKeepConnection
            if (mIsKeepConnection) {
                if (!mIsConnected && mIsNetworkAvailable) {
                    resetReconnectionTimesAndDelay()
                    connect()
                }
            } else if (mIsConnected && mIsIdleState) {
                disconnect()
            }
        }
    }

    /**
     * Stops scheduling and unhooks every listener before disconnecting, so the disconnection
     * triggers no reconnection.
     */
    override fun uninitialize() {
        logger.i(TAG, "uninitialize")

        mIsUninitialized = true
        unScheduleReconnection()
        sharedEventBus.unsubscribe("com.m800.base.event.is.app.in.foreground", this)
        sharedEventBus.unsubscribe("com.m800.base.event.app.in.idle.state", this)
        sharedEventBus.unsubscribe("com.m800.base.event.network.availability.updated", this)
        sharedEventBus.unsubscribe("com.m800.base.event.authentication.state.updated", this)
        presenceConnection.unregisterListener(this)

        NetworkQuality.getCurrentQuality().removeObserver(this)
        disconnect()
    }

}
