/*
 * Keeps the message connection alive by reacting to foreground, idle, network and connection
 * events from two event buses, plus authentication changes, and by retrying the connection on a
 * scheduled executor while disconnected. Each handler runs on the reconnection executor and
 * updates volatile flags for connected, idle and network state, which the repeating reconnection
 * job reads before every attempt. A disconnect starts the job at a 2-second fixed delay. After 15
 * attempts the job is rescheduled at 20 seconds. Connecting, going idle or losing the network
 * cancels the job, and release undoes every subscription made in init.
 */
package com.m800.sdk.message.internal.network

import android.content.Context
import android.os.PowerManager

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import com.m800.sdk.core.auth.M800AuthenticationListener
import com.m800.sdk.message.internal.dependency.M800DIContainer

import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * The job compares the attempt count with == this value, so the switch to the longer delay happens
 * once per reset cycle. The counter keeps rising past 15 and never matches again until it is
 * reset.
 */
private const val MAX_INITIAL_RECONNECTION_DELAY_TIMES = 15
private const val MAX_RECONNECTION_DELAY = 20L
private const val DEFAULT_RECONNECTION_DELAY = 2L

internal class ReconnectionManagerImpl(mDIContainer: M800DIContainer) : ReconnectionManager, M800EventSubscriber,
    M800AuthenticationListener {
    private val TAG = "ReconnectionManagerImpl"

    private val mContext = mDIContainer.getContext()
    private val mLogger = mDIContainer.getLogger()
    private val mCore = mDIContainer.getM800Core()
    /**
     * Holds the current repeating job. It is replaced in scheduleReconnection and cancelled, but
     * not cleared, in unScheduleReconnection.
     */
    private var mConnectionFuture: Future<*>? = null

    private val mReconnectionExecutor = mDIContainer.getReconnectionExecutor()
    private val mReconnectionScheduledExecutor = mDIContainer.getReconnectionScheduledExecutor()
    private val mSharedEventBus = mDIContainer.getSharedEventBus()
    private val mMessageEventBus = mDIContainer.getMessageEventBus()
    private var mMessageConnection = mDIContainer.getMessageConnection()


    @Volatile
    private var mIsConnected = false

    @Volatile
    private var mIsIdleState = false

    @Volatile
    private var mReconnectionTimes = 0

    @Volatile
    private var mReconnectionDelayInSecond = DEFAULT_RECONNECTION_DELAY

    @Volatile
    private var mIsNetworkAvailable = false

    /**
     * Runs on the scheduled executor. It re-reads network availability on each run instead of
     * relying only on the last event.
     */
    private val mReconnectionJob: Runnable = Runnable {
        mIsNetworkAvailable = mDIContainer.getWebSocketChannel().isNetworkAvailable
        mLogger.i(
            TAG,
            "reconnection job starts to reconnect mIsIdleState: $mIsIdleState, "
                    + "mIsConnected: $mIsConnected, "
                    + "mIsNetworkAvailable: $mIsNetworkAvailable"
        )

        // Idle, connected, no network or doze mode all stop the job. If the user is simply not
        // logged in, the job neither connects nor cancels, so it keeps firing at the current
        // delay.
        if (!mIsIdleState && !mIsConnected && mIsNetworkAvailable && !isDozeMode()) {
            if (mCore.m800AuthenticationManager.isUserLogin()) {

                mMessageConnection.connect(true)
                mReconnectionTimes++

                // After the initial attempts, fall back to a longer fixed delay
                if (mReconnectionTimes == MAX_INITIAL_RECONNECTION_DELAY_TIMES) {
                    mLogger.i(TAG, "reconnection job starts max times")
                    // For example, at 2 seconds the attempts come roughly 2 seconds apart. On the
                    // 15th attempt the delay becomes 20, and rescheduling cancels this future and
                    // starts a new one at 20 seconds.
                    mReconnectionDelayInSecond = MAX_RECONNECTION_DELAY
                    scheduleReconnection()
                }
            }
        } else {
            // The job cancels itself here, so retries resume only when an event calls
            // scheduleReconnection or connect again.
            unScheduleReconnection()
        }
    }

    init {
        // Seeds the network flag before any network event arrives.
        val isNetworkAvailable = mDIContainer.getWebSocketChannel().isNetworkAvailable
        mLogger.i(TAG, "mIsNetworkAvailable: $isNetworkAvailable")
        mIsNetworkAvailable = isNetworkAvailable

        mSharedEventBus.subscribe("com.m800.base.event.is.app.in.foreground", this)
        mSharedEventBus.subscribe("com.m800.base.event.app.in.idle.state", this)
        mSharedEventBus.subscribe("com.m800.base.event.network.availability.updated", this)
        mMessageEventBus.subscribe("com.m800.event.message.connection.connected", this)
        mMessageEventBus.subscribe("com.m800.event.message.connection.disconnected", this)
        mMessageEventBus.subscribe("com.m800.event.message.connection.release", this)

        mCore.m800AuthenticationManager.registerListener(this)
    }

    /**
     * Cancels any pending retry and undoes each subscription and listener made in init. It also
     * runs on the reconnection executor when a connection-release event is received.
     */
    override fun release() {
        unScheduleReconnection()

        mSharedEventBus.unsubscribe("com.m800.base.event.is.app.in.foreground", this)
        mSharedEventBus.unsubscribe("com.m800.base.event.app.in.idle.state", this)
        mSharedEventBus.unsubscribe("com.m800.base.event.network.availability.updated", this)
        mMessageEventBus.unsubscribe("com.m800.event.message.connection.connected", this)
        mMessageEventBus.unsubscribe("com.m800.event.message.connection.disconnected", this)
        mMessageEventBus.unsubscribe("com.m800.event.message.connection.release", this)

        mCore.m800AuthenticationManager.unregisterListener(this)
    }

    override fun onHandleEvent(event: M800Event<*>) {
        when (event.topic) {
            "com.m800.base.event.is.app.in.foreground" -> {
                mLogger.i(TAG, "receive EVENT_IS_APP_IN_FOREGROUND event")
                handleIsAppInForegroundEvent(event)
            }

            "com.m800.base.event.app.in.idle.state" -> {
                mLogger.i(TAG, "receive EVENT_APP_IN_IDLE_STATE event")
                handleAppInIdleStateEvent()
            }

            "com.m800.base.event.network.availability.updated" -> {
                mLogger.i(TAG, "receive EVENT_NETWORK_AVAILABILITY_UDPATED event")
                handleNetworkAvailabilityUpdatedEvent(event)
            }

            "com.m800.event.message.connection.connected" -> {
                mLogger.i(TAG, "receive EVENT_MESSAGE_CONNECTION_CONNECTED event")
                handleMessageConnectionConnectedEvent()
            }

            "com.m800.event.message.connection.disconnected" -> {
                mLogger.i(TAG, "receive EVENT_MESSAGE_CONNECTION_DISCONNECTED event")
                handleMessageConnectionDisconnectedEvent()
            }

            "com.m800.event.message.connection.release" -> {
                mLogger.i(TAG, "receive EVENT_MESSAGE_CONNECTION_RELEASE event")
                handleMessageConnectionReleaseEvent()
            }

            else -> {
                // DO NOT handle unknown event
            }
        }
    }

    private fun handleIsAppInForegroundEvent(event: M800Event<*>) {
        mReconnectionExecutor.execute {
            // The event value must be a Boolean, or this cast throws inside the executor task.
            val isAppInForeground = event.value as Boolean
            mLogger.i(TAG, "is app in foreground updated isAppInForeground: $isAppInForeground")

            // Only a change to foreground acts. Going to background is handled through the
            // separate idle-state event.
            if (isAppInForeground) {
                mIsIdleState = false
                resetReconnectionTimesAndDelay()

                // Connects directly rather than through the scheduler. A resulting disconnect
                // event will schedule retries.
                mMessageConnection.connect()
            }
        }
    }

    private fun handleAppInIdleStateEvent() {
        mReconnectionExecutor.execute {
            mLogger.i(TAG, "handleAppInIdleStateEvent")

            // Setting this flag also makes any job run already in flight cancel itself at its next
            // check.
            mIsIdleState = true
            unScheduleReconnection()
            resetReconnectionTimesAndDelay()

            mMessageConnection.disconnect()
        }
    }

    private fun handleNetworkAvailabilityUpdatedEvent(event: M800Event<*>) {
        mReconnectionExecutor.execute {
            mIsNetworkAvailable = event.value as Boolean

            mLogger.i(
                TAG, "network availability updated isNetworkAvailable: $mIsNetworkAvailable, "
                    + "mIsIdleState: $mIsIdleState, mIsConnected: $mIsConnected"
            )

            // Acts only when not idle and not connected. The counter and delay are reset so a
            // restored network starts again from 2-second retries.
            if (!mIsIdleState && !mIsConnected) {
                resetReconnectionTimesAndDelay()
                if (mIsNetworkAvailable) {
                    mMessageConnection.connect()
                } else {
                    unScheduleReconnection()
                }
            }
        }
    }

    private fun handleMessageConnectionConnectedEvent() {
        mReconnectionExecutor.execute {
            mLogger.i(TAG, "handleMessageConnectionConnectedEvent")
            mIsConnected = true

            unScheduleReconnection()
            resetReconnectionTimesAndDelay()
        }
    }

    private fun handleMessageConnectionDisconnectedEvent() {
        mReconnectionExecutor.execute {
            mLogger.i(TAG, "handleMessageConnectionDisconnectedEvent")

            mIsConnected = false
            // Uses whatever delay is current, which stays at 20 seconds if no reset happened since
            // the 15th attempt.
            scheduleReconnection()
        }
    }

    private fun handleMessageConnectionReleaseEvent() {
        mReconnectionExecutor.execute {
            mLogger.i(TAG, "handleMessageConnectionReleaseEvent")
            release()
        }
    }

    /**
     * Only the Authorised state triggers a connect. All other states are only logged.
     */
    override fun onAuthenticationStateChanged(state: CinnoxAuthenticationState) {
        mLogger.i(TAG, "onAuthenticationStateChanged state: $state")
        mReconnectionExecutor.execute {
            if (state == CinnoxAuthenticationState.Authorised) {
                mMessageConnection.connect()
            }
        }
    }

    override fun onPermissionDeny() {
    }

    /**
     * Synchronized because it is called both from handlers on the reconnection executor and from
     * the job on the scheduled executor. Cancelling first keeps at most one repeating job
     * referenced.
     */
    @Synchronized
    private fun scheduleReconnection() {
        mLogger.i(TAG, "scheduleReconnection")
        unScheduleReconnection()

        mLogger.i(TAG, "schedule to reconnect in $mReconnectionDelayInSecond seconds")
        // The initial delay and the period use the same value, so the first attempt also waits the
        // full delay.
        mConnectionFuture = mReconnectionScheduledExecutor.scheduleWithFixedDelay(
            mReconnectionJob, mReconnectionDelayInSecond, mReconnectionDelayInSecond, TimeUnit.SECONDS
        )
    }

    @Synchronized
    private fun unScheduleReconnection() {
        mLogger.i(TAG, "unScheduleReconnection")

        // Passing true may interrupt a job run already in progress. Without a prior schedule the
        // null-safe call does nothing.
        mConnectionFuture?.cancel(true)
    }

    /**
     * Not synchronized. Both fields are volatile, so each single write is visible to the job
     * thread.
     */
    private fun resetReconnectionTimesAndDelay() {
        mLogger.i(TAG, "resetReconnectionTimesAndDelay")
        mReconnectionDelayInSecond = DEFAULT_RECONNECTION_DELAY
        mReconnectionTimes = 0
    }

    private fun isDozeMode(): Boolean {
        // PowerManager.isDeviceIdleMode reports the platform doze state. While it is true, the job
        // skips connecting and cancels itself.
        val powerManager = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        val isDeviceIdleMode = powerManager.isDeviceIdleMode

        mLogger.i(TAG, "isDozeMode isDeviceIdleMode: $isDeviceIdleMode")

        return isDeviceIdleMode
    }
}
