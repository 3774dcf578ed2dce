/*
 * Tracks outgoing messages until the server acknowledges them, resending once and then marking
 * them failed on a timer. startRetryCountDownForMessage records the message ID in
 * resendingMessageSet and schedules one task per message on the auto-resend executor. Each task
 * polls serverResponseSet, which is filled from ack events on the shared bus. When the message
 * connection reports connected, startAllRetry marks stored failed-status messages as
 * DELIVERY_FAILED and redelivers messages queued while offline. Failures are reported to weakly
 * held listeners through notifyListeners.
 */
package com.m800.sdk.message.internal.network

import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.common.eventbus.M800EventSubscriber
import com.m800.sdk.common.network.M800MessageWebSocketChannel
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.M800FailedResendMessageListener
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.deliver.M800MessageDeliverService
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.persistence.M800MessageDataManager

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

private const val INTERVAL_CHECK_OUTGOING_SACK: Long = 1 // seconds
private const val RESEND_TIME = 10
private const val TOTAL_TIME = 20

internal class AutoResendManagerImpl(mDIContainer: M800DIContainer) : AutoResendManager, M800EventSubscriber {

    private val TAG = this::class.java.simpleName

    private val mCore: M800Base = mDIContainer.getM800Core()
    private val mLogger: M800Logger = mDIContainer.getLogger()
    private val mAutoResendScheduledExecutor: ScheduledExecutorService = mDIContainer.getAutoResendScheduledExecutor()
    private val mMessageDataManager: M800MessageDataManager = mDIContainer.getMessageDataManager()
    private val mMessageDeliverService: M800MessageDeliverService = mDIContainer.getMessageDeliverService()
    private val mMessageEventBus: M800EventBus = mDIContainer.getMessageEventBus()
    private val mSharedEventBus: M800EventBus = mDIContainer.getSharedEventBus()
    /**
     * IDs the server has acknowledged; each scheduled task reads it to end its countdown. The
     * shown code only adds to it.
     */
    var serverResponseSet = mutableSetOf<String>()
        private set
    /**
     * IDs with a live countdown. It stops a second task being scheduled for the same ID. Entries
     * leave on ack or expiry, or when stopAllRetry clears the set.
     */
    val resendingMessageSet = mutableSetOf<String>()
    /**
     * Messages submitted while offline or disconnected. They are redelivered and the set is
     * cleared on the connected event, and a server ack removes the matching entry first.
     */
    var urgentMessageSet = mutableSetOf<M800MessageImpl>()
        private set
    private val mWebSocketChannel: M800MessageWebSocketChannel = mDIContainer.getWebSocketChannel()
    /**
     * Weak references let listeners be collected without unregistering. The copy-on-write list
     * gives each iteration a snapshot, so registering during a notify cannot break the loop.
     */
    private val mFailedResendMessageListeners = CopyOnWriteArrayList<WeakReference<M800FailedResendMessageListener>>()

    init {
        mMessageEventBus.subscribe("com.m800.event.message.connection.connected", this)
        mSharedEventBus.subscribe("com.m800.core.room.server.received.ack", this)
    }

    /**
     * Returns a copy, so callers cannot change the live list.
     */
    fun getFailedResendMessageListeners(): List<WeakReference<M800FailedResendMessageListener>> {
        return mFailedResendMessageListeners.toList()
    }

    /**
     * Only these two topics are handled; any other topic is ignored.
     */
    override fun onHandleEvent(event: M800Event<*>) {
        when(event.topic) {
            "com.m800.event.message.connection.connected" -> {
                mLogger.i(TAG, "receive EVENT_MESSAGE_CONNECTION_CONNECTED event")
                startAllRetry()
            }
            "com.m800.core.room.server.received.ack" -> {
                mLogger.i(TAG, "receive EVENT_CORE_ROOM_SERVER_RECEIVED_ACK event")
                // Unchecked cast; getValue throws if the map has no "message_id" key.
                val result = event.value as Map<String, Any>
                serverResponseSet.add(result.getValue("message_id").toString())
                // Dropping the urgent entry keeps an already acknowledged message from being
                // resent on reconnect.
                urgentMessageSet.removeAll { it.messageID == result.getValue("message_id").toString() }
            }
        }
    }

    override fun startAllRetry() {
        mLogger.i(TAG, "startAllRetry")
        // The IDs that still have a live countdown are passed to the query along with the failed
        // status.
        val messages = mMessageDataManager.queryFullMessageListByFailedStatus(resendingMessageSet)
        if (messages != null && messages.isNotEmpty()) {
            // Listeners see the list before each message's status is rewritten and saved.
            notifyListeners {
                it.onMessageFailed(messages)
            }
            messages.forEach {
                it.outgoingStatus = M800Message.OutgoingStatus.DELIVERY_FAILED
                mMessageDataManager.updateMessage(it)
            }
        }

        // Runs even when the query returns null or an empty list.
        resendUrgentMessage()
    }

    private fun resendUrgentMessage() {
        mLogger.i(TAG, "resendUrgentMessage")
        urgentMessageSet.forEach {
            sendMessage(it)
        }

        // Cleared only after the loop, so each queued message is delivered exactly once.
        urgentMessageSet.clear()
    }

    private fun sendMessage(message: M800MessageImpl) {
        mLogger.i(TAG, "sendMessage message: $message")
        message.isResend = true
        mMessageDeliverService.deliverMessage(message)
    }

    /**
     * Scheduled countdown tasks are not cancelled here; each one ends by its own checks. Clearing
     * the set lets a new countdown start for the same ID.
     */
    override fun stopAllRetry() {
        mLogger.i(TAG, "stopAllRetry")
        mMessageDeliverService.cancelAllDeliveringMessages()
        resendingMessageSet.clear()
    }

    /**
     * Example: scheduled at t=0, the first run at about 10 s resends the message. If no ack
     * arrives, the run at about 20 s marks it DELIVERY_FAILED.
     */
    override fun startRetryCountDownForMessage(message: M800MessageImpl) {
        mLogger.i(TAG, "startRetryCountDownForMessage message: $message")
        // Queued as urgent but still given a countdown below, so it can expire even if the
        // connection never returns.
        if (!mWebSocketChannel.isNetworkAvailable || !mWebSocketChannel.isConnected) {
            mLogger.i(TAG, "startRetryCountDownForMessage no network or websocket disconnected")
            urgentMessageSet.add(message)
        }

        if (!resendingMessageSet.contains(message.messageID)) {
            mLogger.i(TAG, "startRetryCountDownForMessage schedule auto resend")
            resendingMessageSet.add(message.messageID)
            // First run after 10 seconds, then 1 second between the end of one run and the start
            // of the next.
            mAutoResendScheduledExecutor.scheduleWithFixedDelay(object : Runnable {

                // Starts at RESEND_TIME and rises by one per run. It is 10 on the first run and
                // reaches TOTAL_TIME on the eleventh.
                var mRetryTime: Int = RESEND_TIME

                var mShouldRetryMessage: Boolean = true

                override fun run() {
                    // Checked first, so an acknowledged message is neither resent nor failed on
                    // this run.
                    if (serverResponseSet.contains(message.messageID)) {
                        mLogger.i(TAG, "startRetryCountDownForMessage server received")
                        resendingMessageSet.remove(message.messageID)
                        mShouldRetryMessage = false
                    }

                    // If the user is logged out, every delivery is cancelled and this countdown
                    // ends without failing the message.
                    if (!mCore.m800AuthenticationManager.isUserLogin()) {
                        mLogger.i(TAG, "startRetryCountDownForMessage not login")
                        stopAllRetry()
                        mShouldRetryMessage = false
                    }

                    if (mRetryTime == RESEND_TIME && mShouldRetryMessage) {
                        mLogger.i(TAG, "startRetryCountDownForMessage send message")
                        sendMessage(message)
                    }

                    // Expiry removes the ID, saves DELIVERY_FAILED and reports only this message.
                    if (mRetryTime == TOTAL_TIME && mShouldRetryMessage) {
                        mLogger.i(TAG, "startRetryCountDownForMessage expired")
                        resendingMessageSet.remove(message.messageID)
                        message.outgoingStatus = M800Message.OutgoingStatus.DELIVERY_FAILED
                        mMessageDataManager.updateMessage(message)
                        val messages = listOf(message)
                        notifyListeners { listener: M800FailedResendMessageListener -> listener.onMessageFailed(messages) }
                        mShouldRetryMessage = false
                    }

                    // Throwing cancels the periodic task
                    if (!mShouldRetryMessage) {
                        // The executor stores the exception in the returned future, which is
                        // discarded here, so nothing surfaces.
                        throw Exception("Timeout for resending message")
                    }

                    mRetryTime++
                }

            }, 10, INTERVAL_CHECK_OUTGOING_SACK, TimeUnit.SECONDS)
        }
    }

    /**
     * A listener already present, matched by equals, is not added twice.
     */
    override fun registerFailedResendMessageListener(listener: M800FailedResendMessageListener) {
        val findListener = mFailedResendMessageListeners.find {
            it.get() == listener
        }

        if (findListener != null) {
            return
        }

        mFailedResendMessageListeners.add(WeakReference(listener))
    }

    /**
     * Does nothing if the listener was never registered or has already been collected.
     */
    override fun unregisterFailedResendMessageListener(listener: M800FailedResendMessageListener) {
        val findListener = mFailedResendMessageListeners.find {
            it.get() == listener
        }

        if (findListener != null) {
            mFailedResendMessageListeners.remove(findListener)
        }
    }

    /**
     * Calls block on each live listener. Cleared references are collected and removed after the
     * loop.
     */
    private fun notifyListeners(block: (M800FailedResendMessageListener) -> Unit) {
        val shouldRemoveList = mutableListOf<WeakReference<M800FailedResendMessageListener>>()
        mFailedResendMessageListeners.forEach {
            val listener = it.get()
            if (listener != null) {
                block(listener)
            } else {
                shouldRemoveList.add(it)
            }
        }

        if (shouldRemoveList.size > 0) {
            shouldRemoveList.forEach {
                mFailedResendMessageListeners.remove(it)
            }
        }
    }
}
