package com.m800.sdk.push.utils

import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * Key that Huawei's push kit puts into the intent of a clicked notification, beside the payload's
 * own fields.
 */
private const val HUAWEI_INTENT_MESSAGE_ID = "_push_msgid"

/**
 * The payload that the SDK hands on is a flat JSON object of the push's fields (pushType, nid, cts,
 * ttl, roomId, ...), as the notification manager reads it.
 */
fun convertToJson(bundle: Bundle): JSONObject {
    val json = JSONObject()
    for (key in bundle.keySet()) {
        @Suppress("DEPRECATION")
        json.put(key, JSONObject.wrap(bundle.get(key)))
    }
    return json
}

/**
 * Huawei delivers the data payload as a JSON string; null when it is not a JSON object.
 */
fun String.convertToJson(): JSONObject? {
    return try {
        JSONObject(this)
    } catch (e: JSONException) {
        null
    }
}

/**
 * FCM's data payload; null when the message carries none.
 */
fun genFcmRemoteMessagePushData(remoteMessage: RemoteMessage): JSONObject? {
    val data = remoteMessage.data
    if (data.isEmpty()) {
        return null
    }
    return JSONObject(data as Map<*, *>)
}

/**
 * The payload fields of a MiPush message are its extras; null when there are none.
 */
fun genXiaomiRemoteMessagePushData(message: MiPushMessage): JSONObject? {
    val extra = message.extra
    if (extra.isNullOrEmpty()) {
        return null
    }
    return JSONObject(extra as Map<*, *>)
}

/**
 * A clicked MiPush notification opens the app with the message under [PushMessageHelper.KEY_MESSAGE].
 */
fun genXiaomiIntentPushData(intent: Intent): JSONObject? {
    @Suppress("DEPRECATION")
    val message = intent.getSerializableExtra(PushMessageHelper.KEY_MESSAGE) as? MiPushMessage ?: return null
    return genXiaomiRemoteMessagePushData(message)
}

/**
 * A clicked Huawei notification puts the payload's fields into the intent extras, with Huawei's
 * message id beside them.
 */
fun genHuaweiIntentPushData(intent: Intent): JSONObject? {
    val extras = intent.extras ?: return null
    if (!extras.containsKey(HUAWEI_INTENT_MESSAGE_ID)) {
        return null
    }
    return convertToJson(extras)
}

/**
 * A clicked FCM notification puts the payload's fields into the intent extras; null when there are
 * no extras.
 */
fun genFcmIntentPushData(intent: Intent): JSONObject? {
    val extras = intent.extras ?: return null
    if (extras.isEmpty) {
        return null
    }
    return convertToJson(extras)
}
