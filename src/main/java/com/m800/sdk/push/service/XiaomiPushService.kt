/*
 * Receives Xiaomi push callbacks and forwards registration IDs and message payloads to a shared
 * NotificationCallback, tagged as the XIAOMI manufacturer type. initialize must run first: it
 * stores the context, logger and callback in companion-object fields that later callbacks read,
 * reads the app id and key from manifest meta-data, and registers with MiPushClient only in the
 * app's main process. Registration IDs come from command results or from a background getRegId
 * lookup, and each non-empty one goes through onNewRegId. Arrived and pass-through messages are
 * converted to JSON and go through onPushMessage.
 */
package com.m800.sdk.push.service




import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.push.ManufacturerType
import com.m800.sdk.push.internal.NotificationCallback
import com.m800.sdk.push.utils.genXiaomiRemoteMessagePushData
import com.xiaomi.mipush.sdk.MiPushClient
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class XiaomiPushService : PushMessageReceiver(), BasePushService {

    /**
     * The state is kept in the companion object so every instance of this receiver, including ones
     * the platform creates to deliver broadcasts, sees the values set by initialize.
     */
    companion object {
        private var mContext: Context? = null
        private var mServiceName: String? = null
        private var mCallback: NotificationCallback? = null
        internal var mLogger: M800Logger? = null

        private val mType = ManufacturerType.XIAOMI

        internal const val TAG = "XiaomiPushService"

        // region constants
        const val APP_ID = "xiaomiAPPID"
        const val APP_KEY = "xiaomiAPIKey"
        // endregion
    }

    override fun initialize(
        context: Context,
        serviceName: String,
        logger: M800Logger,
        callback: NotificationCallback
    ) {
        mContext = context
        mServiceName = serviceName
        mLogger = logger
        mCallback = callback

        val appInfo =
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A missing key yields null; if either value is null or empty, nothing is registered and
        // no token is requested.
        val appId = appInfo.metaData[APP_ID]?.toString()
        val appKey = appInfo.metaData[APP_KEY]?.toString()

        // check app id and app key
        if (!appId.isNullOrEmpty() && !appKey.isNullOrEmpty()) {
            mLogger?.i(TAG, "initialize appId: $appId, appKey: $appKey")

            // register mi push only in the app's main process
            if (shouldInit()) {
                MiPushClient.registerPush(context, appId, appKey)
                updateToken()
            }
        }
    }

    override fun onRequirePermissions(context: Context?, permissions: Array<out String>?) {
        super.onRequirePermissions(context, permissions)
        mLogger?.i(TAG, "onRequirePermissions permissions: $permissions")
    }

    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        mLogger?.i(TAG, "onReceivePassThroughMessage message: ${message.toLogString()}")
        genXiaomiRemoteMessagePushData(message)?.also {
            onPushMessage(it)
        }
    }

    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        mLogger?.i(TAG, "onNotificationMessageClicked message: ${message.toLogString()}")
    }

    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        mLogger?.i(TAG, "onNotificationMessageArrived message: ${message.toLogString()}")
        genXiaomiRemoteMessagePushData(message)?.also {
            onPushMessage(it)
        }
    }

    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        mLogger?.i(TAG, "onCommandResult message: $message")

        // get regId from commandArguments
        val commandArguments = message.commandArguments
        // The registration id is taken as the first command argument; a null or empty argument
        // list gives null.
        val regId = if (commandArguments.isNullOrEmpty()) {
            null
        } else {
            commandArguments[0]
        }

        // Only a successful "register" command (result code 0) with a non-empty id is reported;
        // other commands are only logged. onReceiveRegisterResult applies the same check, so the
        // callback may receive the same id more than once.
        if (message.resultCode.toInt() == 0 && message.command == "register") {
            if (!regId.isNullOrEmpty()) {
                onNewRegId(regId)
            }
        }
    }

    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        mLogger?.i(TAG, "onReceiveRegisterResult message: $message")

        // get regId from commandArguments
        val commandArguments = message.commandArguments
        val regId = if (commandArguments.isNullOrEmpty()) {
            null
        } else {
            commandArguments[0]
        }

        if (message.resultCode.toInt() == 0 && message.command == "register") {
            if (!regId.isNullOrEmpty()) {
                onNewRegId(regId)
            }
        }
    }

    override fun updateToken() {
        mLogger?.i(TAG, "updateToken")

        // If initialize has not run, mContext is null and no lookup happens. Otherwise getRegId
        // runs in a new coroutine on the IO dispatcher, and any exception is logged rather than
        // rethrown.
        mContext?.also { context ->
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    MiPushClient.getRegId(context).also {
                        mLogger?.i(TAG, "updateToken token: $it")
                        // A null or empty id is skipped, so the callback only ever sees non-empty
                        // tokens.
                        if (!it.isNullOrEmpty()) {
                            onNewRegId(it)
                        }
                    }
                } catch (e: Exception) {
                    mLogger?.errorException(TAG, "updateToken failed", e)
                }
            }
        }
    }

    override fun onNewRegId(token: String) {
        mLogger?.i(TAG, "onNewRegId token: $token")
        mCallback?.updateToken(mType, token)
    }

    override fun onPushMessage(data: JSONObject) {
        // The payload itself is logged only when sensitive-data logging is enabled.
        mLogger?.apply {
            if (M800Logger.isSensitiveDataLoggable()) {
                i(TAG, "onPushMessage jsonObject: $data")
            } else {
                i(TAG, "onPushMessage")
            }
        }
        mCallback?.onPushMessage(mType, data)
    }

    private fun shouldInit(): Boolean {
        // The main process is the running process whose pid matches this one and whose name equals
        // the package name. For example, in a process named "com.example:push" with package
        // "com.example", the names differ, so this returns false.
        val am: ActivityManager = mContext?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mainProcessName: String = mContext?.packageName?: ""
        val myPid = android.os.Process.myPid()
        for (info: ActivityManager.RunningAppProcessInfo in am.runningAppProcesses) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }
}

/**
 * When sensitive-data logging is off, the output lists a fixed set of fields instead of the full
 * toString output.
 */
fun MiPushMessage.toLogString(): String {
    return if (M800Logger.isSensitiveDataLoggable()) {
        toString()
    } else {
        "MiPushMessage(messageId='$messageId', passThrough='$passThrough', alias=$alias, topic=$topic, userAccount=$userAccount, description=$description, title=$title, isNotified=$isNotified, notifyId=$notifyId, notifyType=$notifyType, category=$category, extra=$extra)"
    }
}
