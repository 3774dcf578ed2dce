/*
 * Routes push tokens and payloads from vendor push services into the SDK and the app. updateTokens
 * starts an FCM service and one chosen from the device maker, each given the shared callback. The
 * callback records a token per vendor, forwards new ones to the scheduler and receiver, and passes
 * payloads to the notification manager, adding a deferred worker when the device is idle. Clicked
 * system notifications are parsed from Xiaomi, Huawei or FCM intent extras to either replay an
 * incoming call or tell listeners to open a room.
 */
package com.m800.sdk.push.internal

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.m800.sdk.core.internal.M800Base
import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.logger.M800SubTag
import com.m800.sdk.core.internal.noti.M800NotificationManager
import com.m800.sdk.core.internal.push.CinnoxInternalPushListener
import com.m800.sdk.push.M800PushManager
import com.m800.sdk.push.ManufacturerType
import com.m800.sdk.core.push.PushType as PushDataType
import com.m800.sdk.push.PushReceiver
import com.m800.sdk.push.service.BasePushService
import com.m800.sdk.push.service.FCMPushService
import com.m800.sdk.push.service.HuaweiPushService
import com.m800.sdk.push.service.KeepAliveService
import com.m800.sdk.push.utils.PushWorker
import com.m800.sdk.push.utils.convertToJson
import com.m800.sdk.push.utils.genFcmIntentPushData
import com.m800.sdk.push.utils.genHuaweiIntentPushData
import com.m800.sdk.push.utils.genXiaomiIntentPushData
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * coreSdk must also be an M800InternalCore; the cast in init throws ClassCastException otherwise.
 */
class M800PushManagerImpl internal constructor(coreSdk: M800Base) : M800PushManager {

    private val TAG = M800PushManagerImpl::class.java.simpleName
    private val KEY_ROOM_ID = "roomId"
    private val KEY_PUSH_TYPE = "pushType"
    private val KEY_TYPE = "type"

    private val m800Context: M800Context
    protected val mContext: Context
    protected val mLogger: M800Logger
    protected val mServiceName: String
    private val mNotificationManager: M800NotificationManager

    init {
        val internalModule = coreSdk as M800InternalCore
        m800Context = internalModule.m800Context
        mServiceName = m800Context.provision.serviceName
        mLogger = internalModule.logger
        mContext = coreSdk.context
        mNotificationManager = coreSdk.notificationManager
    }

    private var mReceiver: PushReceiver? = null
    /**
     * A copy-on-write list lets notifyListeners iterate a snapshot while listeners register or
     * unregister.
     */
    private val listeners = CopyOnWriteArrayList<CinnoxInternalPushListener>()
    private val mPushScheduler = M800PushSchedulerImpl(coreSdk)
    /**
     * Holds the latest token per vendor; it is read by getSinglePushTokenType and written only by
     * the callback.
     */
    private val mTokenMap = mutableMapOf<ManufacturerType, String>()

    /**
     * Passed to every push service in initialize and reused by handlePushData, so replayed
     * notification taps reach the same path as live pushes.
     */
    val mNotificationCallback = object : NotificationCallback {

        override fun updateToken(type: ManufacturerType, token: String) {
            if (M800Logger.isSensitiveDataLoggable()) {
                mLogger.i("$TAG-${M800SubTag.PUSH_NOTIFICATION}", "updateToken type: $type, token: $token")
            } else {
                mLogger.i("$TAG-${M800SubTag.PUSH_NOTIFICATION}", "updateToken type: $type")
            }
            // A first token for a vendor, or a changed one, is stored and forwarded; repeating the
            // same token sends nothing to the scheduler or receiver.
            if (mTokenMap[type] != token) {
                mLogger.i("$TAG-${M800SubTag.PUSH_NOTIFICATION}", "updateToken set the new token")
                mTokenMap[type] = token
                mPushScheduler.updateToken(type, token)
                // The receiver gets the preferred vendor, not necessarily the one just updated: an
                // FCM token arriving after a Huawei token still reports HUAWEI.
                mReceiver?.onPushTokenType(getSinglePushTokenType())
            }
        }

        override fun onPushMessage(type: ManufacturerType, data: JSONObject) {
            val isLog = M800Logger.isSensitiveDataLoggable()
            if (isLog) {
                mLogger.i(
                    "$TAG-${M800SubTag.PUSH_NOTIFICATION}",
                    "onPushMessage type: $type, data: $data"
                )
            } else {
                mLogger.i("$TAG-${M800SubTag.PUSH_NOTIFICATION}", "onPushMessage type: $type")
            }
            // While the device is idle, a keep-alive job is started and a network-bound worker is
            // queued alongside the immediate handling.
            if (isDozeMode()) {
                mLogger.i("$TAG-${M800SubTag.PUSH_NOTIFICATION}", "doze mode")
                KeepAliveService.startJob(mContext)

                // While the device is idle, also hand the payload to a worker that runs once connected
                var constraints = Constraints.Builder()
                    .setRequiresDeviceIdle(true)
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                data.apply {
                    // Inside apply, toString() is the payload's JSON text, so the worker receives
                    // the serialized payload plus the service name.
                    val mInputData = workDataOf(
                        "jsonObject" to toString(),
                        "serviceId" to m800Context.provision.serviceName
                    )

                    val downloadWorkRequest = OneTimeWorkRequestBuilder<PushWorker>()
                        .setConstraints(constraints)
                        .setInputData(mInputData)
                        .build()

                    WorkManager.getInstance(mContext).enqueue(downloadWorkRequest)
                    // Both branches hand the payload to the notification manager straight away;
                    // the worker is an extra path, not a replacement.
                    mNotificationManager.handlePushNotification(data)
                }
            } else {
                mNotificationManager.handlePushNotification(data)
            }

            // The receiver sees every message after notification handling, whether or not the
            // device is idle.
            mReceiver?.onPushMessage(type, data)
        }

    }

    /**
     * Picks by fixed priority HUAWEI, XIAOMI, FCM; for example, keys {FCM, XIAOMI} give XIAOMI,
     * and an empty map gives UNKOWN.
     */
    fun getSinglePushTokenType(): ManufacturerType {
        val tokenType = mTokenMap.keys.toList()
        return when {
            tokenType.contains(ManufacturerType.HUAWEI) -> {
                ManufacturerType.HUAWEI
            }
            tokenType.contains(ManufacturerType.XIAOMI) -> {
                ManufacturerType.XIAOMI
            }
            tokenType.contains(ManufacturerType.FCM) -> {
                ManufacturerType.FCM
            }
            else -> {
                ManufacturerType.UNKOWN
            }
        }
    }

    private fun isDozeMode(): Boolean {
        val pm = mContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.isDeviceIdleMode
    }

    override fun setPushReceiver(receiver: PushReceiver?) {
        mLogger.i("$TAG-${M800SubTag.PUSH_NOTIFICATION}", "setPushReceiver")
        mReceiver = receiver
    }

    override fun updateTokens() {
        mLogger.i("$TAG-${M800SubTag.PUSH_NOTIFICATION}", "updateTokens")
        // When this flag is set, no push service is started at all.
        if (!M800InternalCore.isHkmtrFlowRunnable) {
            CoroutineScope(Dispatchers.IO).launch {
                initNotificationBuilder(ManufacturerType.FCM)
                // FCM is always started; the second call depends on what fromValue returns for the
                // uppercased maker string, and a type with no service in getNotificationBuilder
                // starts nothing.
                val type = Build.MANUFACTURER.uppercase()
                initNotificationBuilder(ManufacturerType.fromValue(type))
            }
        }
    }

    /**
     * Returns true only when the tap was acted on: call-in types are replayed as push messages,
     * and anything else needs a non-empty room id to switch rooms.
     */
    override fun handleClickedSystemNotification(intent: Intent): Boolean {
        val pushDataType = getPushDataType(intent)
        mLogger.i(TAG, "handleClickedSystemNotification, pushDataType = $pushDataType")
        var result = false
        if (pushDataType == PushDataType.SIP_GATEWAY_CALL_IN || pushDataType == PushDataType.MSME_CALL_IN) {
            handlePushData(intent)
            result = true
        } else {
            val roomId = getRoomId(intent)
            mLogger.i(TAG, "handleClickedSystemNotification, roomId = $roomId")
            if (roomId != null && roomId.isNotEmpty()) {
                notifyListeners { it.onSwitchToRoom(roomId) }
                result = true
            }
        }
        mLogger.i(TAG, "handleClickedSystemNotification, return value = $result")
        return result
    }

    override fun registerListener(listener: CinnoxInternalPushListener) {
        // Adding a listener already present is ignored, so each listener is notified once per
        // event.
        if (listeners.contains(listener).not()) {
            listeners.add(listener)
        }
    }

    override fun unregisterListener(listener: CinnoxInternalPushListener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    private fun notifyListeners(action: (CinnoxInternalPushListener) -> Unit) {
        mLogger.i(TAG, "notifyListeners, listeners size = ${listeners.size}")
        listeners.forEach {
            action.invoke(it)
        }
    }


    private fun getPushDataType(intent: Intent): PushDataType? {
        // The Xiaomi payload is tried first; when it yields nothing, the plain extras used by FCM
        // and Huawei are read.
        return getXiaomiPushDataType(intent) ?: getFcmHuaweiPushDataType(intent)
    }

    private fun getXiaomiPushDataType(intent: Intent): PushDataType? {
        genXiaomiIntentPushData(intent)?.let { json ->
            var pushType = json.optString(KEY_PUSH_TYPE)
            if (pushType.isEmpty()) {
                pushType = json.optString(KEY_TYPE)
            }

            if (pushType.isNotEmpty()) {
                return PushDataType.fromValue(pushType)
            }
        }
        return null
    }

    private fun getFcmHuaweiPushDataType(intent: Intent): PushDataType? {
        mLogger.i(
            "$TAG-${M800SubTag.PUSH_NOTIFICATION}",
            "getFcmHuaweiPushDataType intent keySet = ${intent.extras?.keySet()?.toString() ?: ""}"
        )
        if (M800Logger.isSensitiveDataLoggable())
            mLogger.i(
                "$TAG-${M800SubTag.PUSH_NOTIFICATION}",
                "getFcmHuaweiPushDataType intent value = ${intent.extras?.let { convertToJson(it) }?.toString()}"
            )
        // Unlike the Xiaomi path, a missing key here gives null, which is what triggers the "type"
        // fallback.
        var pushType = intent.extras?.getString(KEY_PUSH_TYPE)
        if (pushType == null) {
            pushType = intent.extras?.getString(KEY_TYPE)
        }
        return PushDataType.fromValue(pushType)
    }

    private fun handlePushData(intent: Intent) {
        // Generators are tried in the order Xiaomi, Huawei, FCM; the first non-null payload is
        // dispatched, and if all return null nothing happens.
        genXiaomiIntentPushData(intent)?.let {
            mNotificationCallback.onPushMessage(ManufacturerType.XIAOMI, it)
        } ?: run {
            genHuaweiIntentPushData(intent)?.let {
                mNotificationCallback.onPushMessage(ManufacturerType.HUAWEI, it)
            } ?: run {
                genFcmIntentPushData(intent)?.let {
                    mNotificationCallback.onPushMessage(ManufacturerType.FCM, it)
                }
            }
        }

    }

    private fun getRoomId(intent: Intent): String? {
        return getXiaomiRoomId(intent) ?: getFcmHuaweiRoomId(intent)
    }

    private fun getXiaomiRoomId(intent: Intent): String? {
        genXiaomiIntentPushData(intent)?.let { json ->
            val roomId = json.optString(KEY_ROOM_ID)
            if (roomId.isNotEmpty()) {
                return roomId
            }
        }
        return null
    }

    private fun getFcmHuaweiRoomId(intent: Intent): String? {
        return intent.extras?.getString(KEY_ROOM_ID)
    }

    override fun release() {
        mLogger.i("$TAG-${M800SubTag.PUSH_NOTIFICATION}", "release")
        // Only the scheduler is torn down; the push services, listeners and receiver stay as they
        // are.
        mPushScheduler.uninitialize()
    }

    override fun deinit() {}

    private fun initNotificationBuilder(type: ManufacturerType) {
        mLogger.i("$TAG-${M800SubTag.PUSH_NOTIFICATION}", "initNotificationBuilder type: $type")
        // Services are initialized on the main dispatcher even though updateTokens calls this from
        // an IO coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            val service = getNotificationBuilder(type)
            service?.initialize(mContext, mServiceName, mLogger, mNotificationCallback)
        }
    }

    private fun getNotificationBuilder(type: ManufacturerType): BasePushService? {
        var mService: BasePushService? = null
        when (type) {
            // XIAOMI devices are also served by the FCM service.
            ManufacturerType.FCM, ManufacturerType.XIAOMI -> {
                mService = FCMPushService()
            }
            ManufacturerType.HUAWEI -> {
                // Any Throwable from constructing the Huawei service is logged and null is
                // returned, so initNotificationBuilder simply skips it.
                try {
                    mService = HuaweiPushService()
                } catch (t: Throwable) {
                    mLogger.errorException(TAG, "getNotificationBuilder gen HuaweiPushService error", t)
                }
            }
            else -> {}
        }
        return mService
    }

    /**
     * No names are answered; every query returns null.
     */
    override fun query(name: String): Any? = null
}
