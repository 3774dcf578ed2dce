/*
 * Keeps the latest push token for each manufacturer and keeps sending the preferred one to the
 * notification manager on a single-thread scheduled executor until an upload is confirmed.
 * updateToken(type, token) records a changed token, sets mNeedUpdate and restarts the fixed-delay
 * job. Each run cancels the schedule if the network is down; otherwise it uploads from the token
 * map. A successful callback whose tokens still match the current map clears mNeedUpdate and
 * cancels the job. Network events restart the job only while an update is pending, and any
 * authentication state other than Authorised cancels it.
 */
package com.m800.sdk.push.internal

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.common.eventbus.M800PushSharedEventBusImpl
import com.m800.sdk.common.network.isNetworkAvailable
import com.m800.sdk.core.auth.CinnoxAuthenticationState
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.logger.M800SubTag
import com.m800.sdk.core.internal.noti.M800NotificationManager
import com.m800.sdk.core.internal.noti.M800PushToken
import com.m800.sdk.core.internal.noti.M800PushType
import com.m800.sdk.push.ManufacturerType
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * Run count at which the job moves from the initial delay to MAX_RECONNECTION_DELAY seconds.
 */
private const val MAX_INITIAL_RECONNECTION_DELAY_TIMES = 15
private const val MAX_RECONNECTION_DELAY = 20L

internal class M800PushSchedulerImpl constructor(private val coreSdk: M800Base) :
    M800EventSubscriber {

    private val TAG = this::class.java.simpleName
    private val mLogger: M800Logger = (coreSdk as M800InternalCore).logger

    private val mTokenMap: MutableMap<ManufacturerType, String> = mutableMapOf()
    private val mNotificationManager: M800NotificationManager = coreSdk.notificationManager

    @Volatile
    private var mReconnectionTimes = 0

    @Volatile
    private var mReconnectionDelayInSecond: Long = 2L
    /**
     * Handle of the currently scheduled job, or null when none is scheduled.
     */
    private var mConnectionFuture: Future<*>? = null
    private val mExecutor = Executors.newSingleThreadScheduledExecutor()
    /**
     * Set when a new token arrives and cleared only by a confirmed upload; network events restart
     * the job only while it is true.
     */
    private var mNeedUpdate: Boolean = false

    private val mScheduleJob = Runnable {
        mLogger.i(
            TAG + "-" + M800SubTag.PUSH_NOTIFICATION,
            "update token job starts"
        )
        // Without network the job cancels itself instead of retrying; a later network-available
        // event reschedules it if mNeedUpdate is still set.
        if (!isNetworkAvailable(coreSdk.context, mLogger)) {
            unScheduleUpdateToken()
            return@Runnable
        }
        updateToken(mTokenMap)
        // With the initial 2-second delay, the 15th run (about 30 seconds in) raises the delay to
        // 20 seconds and reschedules. The counter is never reset and only equality is tested, so
        // this switch happens once per instance.
        if (++mReconnectionTimes == MAX_INITIAL_RECONNECTION_DELAY_TIMES) {
            mLogger.i(
                TAG + "-" + M800SubTag.PUSH_NOTIFICATION,
                "update token job starts max times"
            )
            mReconnectionDelayInSecond = MAX_RECONNECTION_DELAY
            scheduleUpdateToken()
        }
    }

    private val mSharedEventBus: M800PushSharedEventBusImpl = M800PushSharedEventBusImpl()

    init {
        mSharedEventBus.subscribe("com.m800.base.event.authentication.state.updated", this)
        mSharedEventBus.subscribe("com.m800.base.event.network.availability.updated", this)
    }

    fun uninitialize() {
        mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "uninitialize")
        unScheduleUpdateToken()
    }

    fun updateToken(type: ManufacturerType, token: String) {
        // Receiving the same token again is ignored, so no extra upload is scheduled.
        if (mTokenMap[type] != token) {
            mLogger.i(
                TAG + "-" + M800SubTag.PUSH_NOTIFICATION,
                "updateToken set the new token"
            )
            mNeedUpdate = true
            mTokenMap[type] = token
            unScheduleUpdateToken()
            scheduleUpdateToken()
        }
    }

    private fun updateToken(tokensMap: Map<ManufacturerType, String>) {
        val pushData = tokensMap.map { (type, token) ->
            M800PushToken(toM800NotificationTokenType(type), token)
        }

        // Only one token is sent, but the callback compares the full list that was built against
        // the current map. If a token changed during the call, the sizes or values differ, so the
        // job keeps running and uploads the new value.
        mNotificationManager.updatePushTokenAsync(getSinglePushTokenList(pushData)) { result, error ->
            val targetToken = mTokenMap.map { (type, token) ->
                M800PushToken(toM800NotificationTokenType(type), token)
            }
            if (error == null && result == true && targetToken.size == pushData.size) {
                if (targetToken.map { token -> token.pushToken }
                        .containsAll(pushData.map { token -> token.pushToken })) {
                    mNeedUpdate = false
                    unScheduleUpdateToken()
                }
            }
            mLogger.i(
                TAG + "-" + M800SubTag.PUSH_NOTIFICATION,
                "updateToken updatePushToken result: $result"
            )
        }
    }

    /**
     * Picks one token by priority HUAWEI, then XIAOMI, then FCM. For example, a map holding FCM
     * and HUAWEI tokens sends only the HUAWEI one.
     */
    private fun getSinglePushTokenList(pushData: List<M800PushToken>): List<M800PushToken> {
        val types = pushData.map { it.pushType }

        return when {
            types.contains(M800PushType.HUAWEI) -> pushData.first { it.pushType == M800PushType.HUAWEI }
            types.contains(M800PushType.XIAOMI) -> pushData.first { it.pushType == M800PushType.XIAOMI }
            types.contains(M800PushType.FCM) -> pushData.first { it.pushType == M800PushType.FCM }
            else -> pushData.first()
        }.let { listOf(it) }
    }

    private fun scheduleUpdateToken() {
        mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "scheduleUpdateToken")
        unScheduleUpdateToken()
        // Every schedule runs on the same single-thread executor.
        mConnectionFuture = mExecutor.run {
            scheduleWithFixedDelay(
                mScheduleJob,
                mReconnectionDelayInSecond,
                mReconnectionDelayInSecond,
                TimeUnit.SECONDS
            )
        }
    }

    private fun unScheduleUpdateToken() {
        mLogger.i(TAG + "-" + M800SubTag.PUSH_NOTIFICATION, "unScheduleUpdateToken")
        // cancel(true) also interrupts a run that is in progress.
        mConnectionFuture?.cancel(true)
        mConnectionFuture = null
    }

    /**
     * Every manufacturer other than HUAWEI and XIAOMI is sent as FCM.
     */
    private fun toM800NotificationTokenType(manufacturerType: ManufacturerType): M800PushType =
        when (manufacturerType) {
            ManufacturerType.HUAWEI -> M800PushType.HUAWEI
            ManufacturerType.XIAOMI -> M800PushType.XIAOMI
            else -> M800PushType.FCM
        }

    override fun onHandleEvent(event: M800Event<*>) {
        when (event.topic) {
            "com.m800.base.event.network.availability.updated" -> {
                mLogger.i(
                    TAG + "-" + M800SubTag.PUSH_NOTIFICATION,
                    "EVENT_NETWORK_AVAILABILITY_UPDATED"
                )
                if (mNeedUpdate)
                    handleNetworkAvailabilityUpdatedEvent()
            }
            "com.m800.base.event.authentication.state.updated" -> {
                mLogger.i(
                    TAG + "-" + M800SubTag.PUSH_NOTIFICATION,
                    "EVENT_AUTHENTICATION_STATE_UPDATED"
                )
                handleAuthenticationStateUpdatedEvent(event)
            }
        }
    }

    private fun handleNetworkAvailabilityUpdatedEvent() {
        if (isNetworkAvailable(coreSdk.context, mLogger)) {
            scheduleUpdateToken()
        } else {
            unScheduleUpdateToken()
        }
    }

    private fun handleAuthenticationStateUpdatedEvent(event: M800Event<*>) {
        val state: CinnoxAuthenticationState = event.value as CinnoxAuthenticationState

        // Leaving the Authorised state stops uploads but keeps mNeedUpdate, so a later network
        // event can restart them.
        if (state != CinnoxAuthenticationState.Authorised) {
            unScheduleUpdateToken()
        }
    }

}
