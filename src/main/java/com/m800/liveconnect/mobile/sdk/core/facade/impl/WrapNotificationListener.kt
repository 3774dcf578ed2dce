/*
 * Bridges batches of SDK notifications to a FacadeNotificationListener as lists of
 * PresenceMessageModel. converter serializes each ControlChannelMessage payload, and
 * modelConverter reads the result back. No state is kept between calls.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.FacadeNotificationListener
import com.m800.liveconnect.mobile.sdk.core.facade.PresenceMessageModel
import com.m800.sdk.core.network.mson.MSonConverter
import com.m800.sdk.core.noti.M800Notification
import com.m800.sdk.core.noti.M800NotificationImpl
import com.m800.sdk.core.noti.M800NotificationListener
import com.m800.sdk.core.presence.ControlChannelMessage
import org.json.JSONObject

class WrapNotificationListener(val type: String
                                                    ,val listener: FacadeNotificationListener,
                                                    private val converter: MSonConverter<ControlChannelMessage>,
                                                    private val modelConverter: MSonConverter<PresenceMessageModel>) : M800NotificationListener {
    override fun onNewNotification(type: String, datas: List<M800Notification?>) {
        val models = ArrayList<PresenceMessageModel>()
        // Each notification payload is written to JSON and read back as a presence model
        datas.forEach { data->
            JSONObject().let {
                // Each item is cast to M800NotificationImpl to reach data_2, so the list must hold
                // that implementation.
                converter.toJsonValue(it,(data as M800NotificationImpl).data_2,null)
                // A null result from modelConverter is dropped, so the listener can get fewer
                // models than notifications.
                modelConverter.fromJsonValue(it)?.let{
                    models.add(it)
                }

            }
        }
        models.isEmpty()
        // The listener is called once per batch, even when no model was produced, and receives the
        // callback's type argument rather than the constructor's type field.
        listener.onNewNotification(type,models)
    }
}
