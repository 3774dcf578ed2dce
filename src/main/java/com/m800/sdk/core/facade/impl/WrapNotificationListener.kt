/*
 * Turns SDK notifications into PresenceMessageModel objects for a FacadeNotificationListener. Each
 * notification's data is written into a JSONObject by one converter and read back as a model by a
 * second, so both converters must agree on the JSON layout.
 */
package com.m800.sdk.core.facade.impl

import com.m800.sdk.core.facade.FacadeNotificationListener
import com.m800.sdk.core.facade.PresenceMessageModel
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.noti.M800Notification
import com.m800.sdk.core.noti.M800NotificationImpl
import com.m800.sdk.core.noti.M800NotificationListener
import com.m800.sdk.core.presence.ControlChannelMessage
import org.json.JSONObject

class WrapNotificationListener(
    val type: String,
    val listener: FacadeNotificationListener,
    private val converter: MSonConverter<ControlChannelMessage>,
    private val modelConverter: MSonConverter<PresenceMessageModel>
) : M800NotificationListener {
    /**
     * Inside this method, type refers to the parameter, which shadows the constructor property of
     * the same name, so the listener receives the type from the SDK call.
     */
    override fun onNewNotification(
        type: String,
        datas: List<M800Notification>
    ) {
        val sendDatas = datas.map {
            val jsonObject = JSONObject()
            // Requires every notification to be an M800NotificationImpl, because its data field is
            // read after the cast.
            converter.toJsonValue(jsonObject, (it as M800NotificationImpl).data, null)
            modelConverter.fromJsonValue(jsonObject)
        }.filterNotNull()
        listener.onNewNotification(type, sendDatas)
    }

}
