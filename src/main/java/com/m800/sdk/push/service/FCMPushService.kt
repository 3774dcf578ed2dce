/*
 * Bridges Firebase Cloud Messaging to the SDK. initialize stores a context, logger and callback in
 * shared companion state and fetches the current token. The Firebase callbacks onNewToken and
 * onMessageReceived send tokens and converted message payloads through onNewRegId and
 * onPushMessage, which forward them to the callback tagged with the FCM type. Anything that
 * arrives before initialize is dropped, because the callback is still null.
 */
package com.m800.sdk.push.service





import android.content.Context
import androidx.annotation.Keep
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.push.ManufacturerType
import com.m800.sdk.push.internal.NotificationCallback
import com.m800.sdk.push.utils.genFcmRemoteMessagePushData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@Keep
class FCMPushService : FirebaseMessagingService(), BasePushService {

    /**
     * The fields must be set before updateToken runs, because the coroutine it launches reads
     * mContext and does nothing while mContext is null.
     */
    override fun initialize(context: Context, serviceName: String, logger: M800Logger, callback: NotificationCallback) {
        mContext = context
        mServiceName = serviceName
        mLogger = logger
        mCallback = callback

        updateToken()
    }

    /**
     * Firebase calls this when its token changes. The token is forwarded without the emptiness
     * check that updateToken applies.
     */
    override fun onNewToken(token: String) {
        onNewRegId(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        mLogger?.i(TAG, "onMessageReceived remoteMessage: ${remoteMessage.toLogString()}")
        // When the conversion returns null, the message is not forwarded to the callback.
        genFcmRemoteMessagePushData(remoteMessage)?.let {
            onPushMessage(it)
        }
    }

    @Suppress("DEPRECATION")
    override fun updateToken() {
        mLogger?.i(TAG, "updateToken")
        try {
            // The work runs on the IO dispatcher, so initialize returns at once and the token
            // arrives later through the Task listeners.
            CoroutineScope(Dispatchers.IO).launch {
                mContext?.let { context ->
                    FirebaseApp.initializeApp(context)?.let { app ->
                        mLogger?.i(TAG, "projectId ${app.options.projectId}")
                        // The complete listener forwards only a successful, non-empty token and
                        // returns early otherwise, while the failure listener only logs.
                        FirebaseMessaging.getInstance().token
                                .addOnCompleteListener { task ->
                                    if (!task.isSuccessful) {
                                        return@addOnCompleteListener
                                    }

                                    val token = task.result
                                    if (token.isNullOrEmpty()) {
                                        return@addOnCompleteListener
                                    }

                                    mLogger?.i(TAG, "updateToken token: $token")
                                    onNewRegId(token)
                                }
                                .addOnFailureListener { e ->
                                    mLogger?.errorException(TAG, "updateToken addOnFailureListener", e)
                                }
                    }
                }
            }
        } catch (t: Throwable) {
            mLogger?.errorException(TAG, "updateToken failed", t)
        }
    }

    /**
     * The FCM type goes with the token so the callback can tell which push provider it came from.
     */
    override fun onNewRegId(token: String) {
        mLogger?.i(TAG, "onNewRegId token: $token")
        mCallback?.updateToken(mType, token)
    }

    override fun onPushMessage(data: JSONObject) {
        // Payload contents are logged only when the logger allows sensitive data.
        if (M800Logger.isSensitiveDataLoggable()) {
            mLogger?.i(TAG, "onPushMessage jsonObject: $data")
        } else {
            mLogger?.i(TAG, "onPushMessage")
        }

        mCallback?.onPushMessage(mType, data)
    }

    /**
     * Builds a log line from the message fields. The data map is included only when sensitive
     * logging is allowed, and every other field is always printed.
     */
    fun RemoteMessage.toLogString(): String {
        return if (M800Logger.isSensitiveDataLoggable()) {
            "RemoteMessage(collapseKey='${collapseKey}', " +
                    "messageId='${messageId}', " +
                    "messageType=${messageType}, " +
                    "sentTime=${sentTime}, " +
                    "from=${from}, to=${to}, " +
                    "data=${data}, " +
                    "notification=${notification}, " +
                    "originalPriority=${originalPriority}, " +
                    "priority=${priority}, " +
                    "ttl=${ttl})"
        } else {
            "RemoteMessage(collapseKey='${collapseKey}', " +
                    "messageId='${messageId}', " +
                    "messageType=${messageType}, " +
                    "sentTime=${sentTime}, " +
                    "from=${from}, to=${to}, " +
                    "notification=${notification}, " +
                    "originalPriority=${originalPriority}, " +
                    "priority=${priority}, " +
                    "ttl=${ttl})"
        }
    }

    companion object {
        private val TAG = "FCMPushService"

        /**
         * These live in the companion object, so every instance of this class sees what initialize
         * stored, including any instance the system creates to deliver messages.
         */
        private var mContext: Context? = null
        private var mLogger: M800Logger? = null
        private var mServiceName: String? = null
        private var mCallback: NotificationCallback? = null
        private val mType = ManufacturerType.FCM
    }
}
