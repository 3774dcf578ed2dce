/*
 * Keeps one long-lived message connection open. It fetches a one-time token from the message
 * service, then configures and opens a websocket channel to the region's "imWss" host. As the
 * channel's Callback, it receives the connected, disconnected and binary-message callbacks.
 * Connection state, the current host and the websocket-stage flag are shared by the caller's
 * thread, a coroutine on the connection dispatcher and the IO coroutines started by
 * onDisconnected. Most state changes are published on the message event bus and pushed to weakly
 * held listeners. Incoming binary frames are parsed into Event objects and handed to the event
 * processor.
 */
package com.m800.sdk.message.internal.network

import android.content.Context

import com.im.v1.Event
import com.m800.sdk.common.eventbus.M800Event
import com.m800.sdk.common.eventbus.M800EventBus
import com.m800.sdk.common.network.M800LongConnectionChannel
import com.m800.sdk.common.network.M800MessageWebSocketChannel
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.ApiResponse
import com.m800.sdk.core.internal.network.ApiResponseCallback
import com.m800.sdk.core.util.deferize
import com.m800.sdk.message.M800MessageConnectionListener
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.event.processor.EventProcessor
import com.m800.sdk.message.internal.service.MessageData
import com.m800.sdk.message.internal.service.MessageService
import com.m800.sdk.message.internal.service.MessageServiceErrorCode

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okio.ByteString

/**
 * Acts as the callback target for mWebSocketChannel, because connectWebSocketChannel passes this
 * to configure.
 */
internal class MessageConnectionImpl(private val mDIContainer: M800DIContainer) : MessageConnection, M800LongConnectionChannel.Callback {

    internal val TAG = "MessageConnectionImpl"

    private val mLogger: M800Logger = mDIContainer.getLogger()
    private val mContext: Context = mDIContainer.getContext()
    private val m800Context: M800Context
    private val mCore: M800Base = mDIContainer.getM800Core()
    private val mMessageConnectionDispatcher = mDIContainer.getMessageConnectionDispatcher()
    private val mMessageEventBus: M800EventBus = mDIContainer.getMessageEventBus()
    private val mEventProcessor: EventProcessor = mDIContainer.getEventProcessor()
    private val mWebSocketChannel: M800MessageWebSocketChannel = mDIContainer.getWebSocketChannel()
    private val mInternalCore: M800InternalCore = (mCore as M800InternalCore)

    /**
     * Listeners are held through WeakReference, so registering one does not keep it alive. The
     * copy-on-write list lets notifyListeners and unRegisterConnectionListener remove entries
     * while others iterate.
     */
    private val mConnectionListeners = CopyOnWriteArrayList<WeakReference<M800MessageConnectionListener>>()
    /**
     * Moves DISCONNECTED -> CONNECTING in connect, CONNECTING -> CONNECTED in onConnected, and
     * back to DISCONNECTED in onDisconnected, handleChatFeatureDisabledError or when no user is
     * logged in.
     */
    private var mConnectionState = M800MessageConnectionListener.M800ConnectionState.DISCONNECTED

    /**
     * The host used for the last websocket attempt. onDisconnected reads it to drop that host from
     * the region.
     */
    private var mCurrentHost: String? = null
    /**
     * False while the token is being fetched and true once the websocket channel has been told to
     * connect. It lets connect tell the two CONNECTING stages apart.
     */
    private var mIsWebSocketConnecting = false

    init {
        m800Context = mInternalCore.m800Context
    }

    override fun connect(isReconnect: Boolean?) {
        mLogger.i(TAG, "connect")

        // 1. If already connected, the connect() will be ignored.
        if (mConnectionState == M800MessageConnectionListener.M800ConnectionState.CONNECTED) {
            mLogger.w(TAG, "connect websocket channel is already connected")
            return
        }
        //2. If it's already connecting ,and now the api is called by reconnecting, ignore it.
        if(isReconnect == true && mConnectionState == M800MessageConnectionListener.M800ConnectionState.CONNECTING && !mIsWebSocketConnecting){
            mLogger.w(TAG, "connect websocket channel is configuring")
            return
        }
        // Reset so that the new attempt counts as being in the token stage until
        // connectWebSocketChannel sets the flag again.
        mIsWebSocketConnecting = false
        mMessageEventBus.publish(M800Event("com.m800.event.message.connection.reconnecting", null))

        mConnectionState = M800MessageConnectionListener.M800ConnectionState.CONNECTING

        notifyListeners { listener -> listener.onMessageConnectionChange(mConnectionState) }

        //the connect is only canceled when there is no login user. (ie user log out).
        if (!mCore.m800AuthenticationManager.isUserLogin()) {
            mLogger.w(TAG, "connect canceled due to no login user")
            mConnectionState = M800MessageConnectionListener.M800ConnectionState.DISCONNECTED
            notifyListeners { listener -> listener.onMessageConnectionChange(mConnectionState) }
            return
        }

        // A new scope is created on every call and the job is not kept, so nothing here can cancel
        // an earlier attempt.
        val coroutineScope = CoroutineScope(mMessageConnectionDispatcher)
        coroutineScope.launch {
            val getOtpResult = getOtp()

            // A null result means getOtp failed and has already dealt with state or retry on that
            // path.
            getOtpResult?.let {
                connectWebSocketChannel(it)
            }
        }
    }

    /**
     * Turns the callback-based getOtp request into a suspend call through deferize. Any
     * exceptional completion makes await throw, which is caught and turned into null.
     * Token-already-login and chat-disabled errors skip onDisconnected and use their own handlers.
     * Every other failure calls onDisconnected first.
     */
    private suspend fun getOtp(): MessageData.GetOtpResult? {
        mLogger.i(TAG, "getOtp")

        return try {
            deferize<MessageData.GetOtpResult> {
                val service = getMessageService()

                if (service != null) {
                    service.getOtp().enqueue(object : ApiResponseCallback<ApiResponse<MessageData.GetOtpResult>>(m800Context) {
                        override fun onApiResponseResult(data: ApiResponse<MessageData.GetOtpResult>?, throwable: Throwable?) {
                            if (throwable != null) {
                                if (throwable is M800ApiErrorException) {
                                    // This path refreshes the token and may retry connect, so it
                                    // must not also report a disconnect here.
                                    if (throwable.code == MessageServiceErrorCode.ERROR_CODE_TOKEN_ALREADY_LOGIN.code) {
                                        mLogger.e(TAG, "getOtp error ERROR_CODE_TOKEN_ALREADY_LOGIN")
                                        handleTokenAlreadyLoginError()
                                        this@deferize.completeExceptionally(throwable)
                                        return
                                    }

                                    // The feature is off, so the connection is released without a
                                    // reconnect attempt or an onDisconnected call.
                                    if (throwable.code == MessageServiceErrorCode.ERROR_CODE_CHAT_FEATURE_DISABLED.code) {
                                        mLogger.e(TAG, "getOtp error ERROR_CODE_CHAT_FEATURE_DISABLED")
                                        handleChatFeatureDisabledError()
                                        this@deferize.completeExceptionally(throwable)
                                        return
                                    }
                                }

                                onDisconnected(null)
                                this@deferize.completeExceptionally(throwable)
                                return
                            }

                            // A response counts as success only when both the response and its
                            // result are non-null. Anything else falls through to the failure
                            // below.
                            if (data != null) {
                                val result = data.result
                                if (result != null) {
                                    this@deferize.complete(result)
                                    return
                                }
                            }

                            onDisconnected(null)
                            this@deferize.completeExceptionally(IllegalArgumentException("getOtp response result is null"))
                        }
                    })
                } else {
                    // No message service is available, so this is reported as a disconnect and the
                    // deferred fails with INVALID_DATA.
                    onDisconnected(null)
                    completeExceptionally(M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
                }
            }.await()
        } catch (ex: Exception) {
            mLogger.errorException(TAG, "getOtp error", ex)
            null
        }
    }

    fun handleTokenAlreadyLoginError() {
        mLogger.e(TAG, "getOtp error ERROR_CODE_TOKEN_ALREADY_LOGIN")

        // Retries connect only when there is no throwable and refreshSuccess is exactly true. A
        // null or false value counts as failure and ends in onDisconnected.
        mCore.m800AuthenticationManager.refreshToken { refreshSuccess, throwable ->
            if (throwable == null && refreshSuccess != null && refreshSuccess) {
                connect()
            }
            else {
                onDisconnected(null)
            }
        }
    }

    /**
     * Sets DISCONNECTED without calling notifyListeners, so registered listeners are not told of
     * this change. Only the release event is published.
     */
    internal fun handleChatFeatureDisabledError() {
        mConnectionState = M800MessageConnectionListener.M800ConnectionState.DISCONNECTED
        mMessageEventBus.publish(M800Event("com.m800.event.message.connection.release", null))
    }

    private suspend fun connectWebSocketChannel(getOtpResult: MessageData.GetOtpResult) {
        mLogger.i(TAG, "connectWebSocketChannel")

        // The cached region is tried first. Only when it gives no host is getRegion called again
        // with true to refresh.
        val region = mInternalCore.getRegion(mContext)

        mCurrentHost = region?.getServer("imWss")?.url
        mLogger.i(TAG, "connectWebSocketChannel mCurrentHost: $mCurrentHost")

        if (mCurrentHost.isNullOrEmpty()) {
            val refreshRegion = mInternalCore.getRegion(mContext, true)
            mCurrentHost = refreshRegion?.getServer("imWss")?.url
            mLogger.i(TAG, "connectWebSocketChannel refreshed mCurrentHost: $mCurrentHost")
        }
        val otp = getOtpResult.otp
        mLogger.i(TAG, "connectWebSocketChannel otp received")

        var headers = mutableMapOf(
                "X-M800-DeviceID" to mCore.deviceId,
                "X-M800-Platform" to "android")

        // The URL is the host, a slash, then the token, for example host H and token T give "H/T".
        // The device ID and platform go as headers, and this object receives the channel
        // callbacks.
        mWebSocketChannel.configure("$mCurrentHost/$otp", headers, this)
        // Set before connect, so a reconnect that arrives during the handshake is not dropped by
        // the check in connect.
        mIsWebSocketConnecting = true
        mWebSocketChannel.connect()
    }

    override fun disconnect() {
        mLogger.i(TAG, "disconnect")
        // Only asks the channel to close. State and listeners are updated later, when the channel
        // calls onDisconnected.
        mWebSocketChannel.disconnect()
    }

    override fun sendMessage(messageEvent: ByteArray): Boolean {
        return mWebSocketChannel.send(messageEvent)
    }

    /**
     * Returns early if an equal listener is already held. After adding, every live listener, not
     * only the new one, gets the current state again.
     */
    override fun registerConnectionListener(listener: M800MessageConnectionListener) {
        for (item in mConnectionListeners) {
            if (item.get() == listener) {
                return
            }
        }

        mConnectionListeners.add(WeakReference(listener))

        notifyListeners { item -> item.onMessageConnectionChange(mConnectionState) }
    }

    /**
     * Removes only the first reference whose referent equals the listener, then stops.
     */
    override fun unRegisterConnectionListener(listener: M800MessageConnectionListener) {
        for (item in mConnectionListeners) {
            if (item.get() == listener) {
                mConnectionListeners.remove(item)
                return
            }
        }
    }

    override fun onConnected(response: String?) {
        mLogger.i(TAG, "onConnected $response")
        // The connected event carries the channel's response string and is published before the
        // state becomes CONNECTED.
        mMessageEventBus.publish(M800Event("com.m800.event.message.connection.connected", response))
        mConnectionState = M800MessageConnectionListener.M800ConnectionState.CONNECTED

        notifyListeners { item -> item.onMessageConnectionChange(mConnectionState) }
    }

    override fun onDisconnected(error: M800ApiErrorException?) {
        // The body runs on an IO coroutine, so state and listener updates happen after this method
        // has returned, on another thread.
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        coroutineScope.launch {
            mLogger.i(TAG, "onDisconnected ${error?.appendMessage}")

            // The failed host is removed from the region's "imWss" entries only when the channel
            // reports the network as available. While offline, the host is kept.
            if (!mCurrentHost.isNullOrEmpty() && mWebSocketChannel.isNetworkAvailable) {
                mInternalCore.getRegion(mContext)?.removeServer("imWss", mCurrentHost!!)
            }

            mMessageEventBus.publish(M800Event("com.m800.event.message.connection.disconnected", error?.appendMessage))
            mConnectionState = M800MessageConnectionListener.M800ConnectionState.DISCONNECTED

            notifyListeners { item -> item.onMessageConnectionChange(mConnectionState) }
        }
    }

    /**
     * Text frames are only logged. Only binary frames reach the event processor.
     */
    override fun onMessage(text: String?) {
        mLogger.i(TAG, "onMessage $text")
    }

    override fun onMessage(text: ByteString?) {
        mLogger.i(TAG, "onMessage $text")
        // The frame bytes are parsed as a protobuf Event. A parse failure throws out of this
        // callback before process is reached.
        val event = Event.parseFrom(text?.toByteArray())
        mEventProcessor.process(event)
    }

    private suspend fun getMessageService(): MessageService? {
        return mDIContainer.getMessageService()
    }

    /**
     * Calls block for each live listener on the current thread. Cleared references are gathered
     * and removed after the loop rather than during it.
     */
    private fun notifyListeners(block: (M800MessageConnectionListener) -> Unit) {
        val emptyWeakRefs: MutableList<WeakReference<M800MessageConnectionListener>> = ArrayList()
        for (weakRef in mConnectionListeners) {
            val listener = weakRef.get()
            if (listener != null) {
                block(listener)
            }
            else {
                emptyWeakRefs.add(weakRef)
            }
        }

        if (emptyWeakRefs.size > 0) {
            for (emptyWeakRef in emptyWeakRefs) {
                mConnectionListeners.remove(emptyWeakRef)
            }
        }
    }

    /**
     * Returns the live list itself, not a copy, so changes made by the caller affect notification.
     */
    fun getConnectionListeners(): CopyOnWriteArrayList<WeakReference<M800MessageConnectionListener>> {
        return mConnectionListeners
    }

    /**
     * Sets the state directly, with no event published and no listener notified.
     */
    fun setConnectionState(connectionState: M800MessageConnectionListener.M800ConnectionState) {
        mConnectionState = connectionState
    }

    /**
     * Sets the host that onDisconnected may remove from the region.
     */
    fun setCurrentHost(currentHost: String?) {
        mCurrentHost = currentHost
    }
}
