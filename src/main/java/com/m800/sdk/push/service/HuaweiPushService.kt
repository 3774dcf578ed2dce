/*
 * Bridges Huawei Mobile Services push to the SDK in the same shape as the FCM service. initialize
 * stores a context, logger and callback in companion state and fetches a token. The HMS callbacks
 * onNewToken and onMessageReceived feed onNewRegId and onPushMessage, which forward to the
 * callback tagged with the HUAWEI type. Token fetching reads the app ID from the application's
 * manifest meta-data and calls HmsInstanceId on a background coroutine.
 */
package com.m800.sdk.push.service





import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.Keep
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.push.ManufacturerType
import com.m800.sdk.push.internal.NotificationCallback
import com.m800.sdk.push.utils.convertToJson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@Keep
class HuaweiPushService: HmsMessageService(), BasePushService {

    override fun initialize(context: Context, serviceName: String, logger: M800Logger, callback: NotificationCallback) {
        mContext = context
        mServiceName = serviceName
        mLogger = logger
        mCallback = callback

        updateToken()
    }

    /**
     * HMS may pass null here. Only a non-empty token reaches onNewRegId, and only after the
     * superclass handler has run.
     */
    override fun onNewToken(token: String?) {
        mLogger?.i(TAG, "onNewToken token: $token")
        super.onNewToken(token)

        if (!token.isNullOrEmpty()) {
            onNewRegId(token)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        mLogger?.i(TAG, "onMessageReceived remoteMessage: ${remoteMessage?.toLogString()}")
        super.onMessageReceived(remoteMessage)

        // Handling ends without calling the callback if the message or its data map is null, or if
        // the conversion cannot turn the map into JSON.
        val data = remoteMessage?.data ?: return
        val jsonObject = data.convertToJson() ?: return
        onPushMessage(jsonObject)
    }

    override fun updateToken() {
        mLogger?.i(TAG, "updateToken")
        // getToken returns its result synchronously, so the request runs on the Default dispatcher
        // instead of the caller's thread.
        CoroutineScope(Dispatchers.Default).launch {
            val applicationInfo = mContext?.packageManager?.getApplicationInfo(mContext?.packageName ?: "", PackageManager.GET_META_DATA)
            // If the application info or its meta-data is missing, the coroutine ends without a
            // token request. Otherwise the value stored under the key in APP_ID is read as text.
            val appId = ((applicationInfo ?: return@launch).metaData ?: return@launch).get(APP_ID).toString()

            mLogger?.i(TAG, "updateToken appId: $appId")

            try {
                // Exceptions from getToken are caught and logged, so a failed request leaves the
                // callback untouched. An empty result is not forwarded either.
                val token = HmsInstanceId.getInstance(mContext).getToken(appId, "HCM")
                mLogger?.i(TAG, "updateToken token: $token")
                if (!token.isNullOrEmpty()) {
                    onNewRegId(token)
                }
            }catch (e: Exception) {
                mLogger?.errorException(TAG, "updateToken failed", e)
            }
        }
    }

    override fun onNewRegId(token: String) {
        mLogger?.i(TAG, "onNewRegId token: $token")
        mCallback?.updateToken(mType, token)
    }

    override fun onPushMessage(data: JSONObject) {
        if (M800Logger.isSensitiveDataLoggable()) {
            mLogger?.i(TAG, "onPushMessage jsonObject: $data")
        } else {
            mLogger?.i(TAG, "onPushMessage")
        }

        mCallback?.onPushMessage(mType, data)
    }

    /**
     * Unlike the FCM version, this omits priority and ttl. The data map is printed only when
     * sensitive logging is allowed.
     */
    fun RemoteMessage.toLogString(): String {
        return if (M800Logger.isSensitiveDataLoggable()) {
            "RemoteMessage(collapseKey='${collapseKey}', " +
                    "messageId='${messageId}', " +
                    "messageType=${messageType}, " +
                    "sentTime=${sentTime}, " +
                    "from=${from}, to=${to}, " +
                    "data=${data}, " +
                    "notification=${notification})"
        } else {
            "RemoteMessage(collapseKey='${collapseKey}', " +
                    "messageId='${messageId}', " +
                    "messageType=${messageType}, " +
                    "sentTime=${sentTime}, " +
                    "from=${from}, to=${to}, " +
                    "notification=${notification})"
        }
    }

    companion object {
        private val TAG = "HuaweiPushService"

        /**
         * This state is separate from the FCM service's companion fields, so initialize must be
         * called on this class before its callbacks can forward anything.
         */
        private var mContext: Context? = null
        private var mLogger: M800Logger? = null
        private var mServiceName: String? = null
        private var mCallback: NotificationCallback? = null
        private val mType = ManufacturerType.HUAWEI

        /**
         * The name of the manifest meta-data entry that updateToken reads the HMS app ID from.
         */
        const val APP_ID = "huaweiAPPID"
    }
}
