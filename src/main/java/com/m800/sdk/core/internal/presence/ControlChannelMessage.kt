/*
 * Mutable holder for one control channel message, marked for the MSon converter; numeric fields
 * default to zero and the rest to null.
 */
package com.m800.sdk.core.internal.presence

import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

@MSonConverterData
class ControlChannelMessage {
    var nid: String? = null
    var type: String? = null
    var ts: Long = 0
    var cts: Long = 0
    @MSonField(name = "eid")
    var eId: String? = null
    var content: String? = null
    var sound: String? = null
    var badge: Int = 0
    var data: Map<String, Any>? = null
    var topic: String? = null

    /**
     * The data map is printed only when sensitive data is loggable; every other field, content
     * included, appears in both forms.
     */
    override fun toString(): String = if (M800Logger.isSensitiveDataLoggable()) {
        "ControlChannelMessage(nid=$nid, type=$type, ts=$ts, cts=$cts, eId=$eId, content=$content, sound=$sound, badge=$badge, data=$data, topic=$topic)"
    } else {
        "ControlChannelMessage(nid=$nid, type=$type, ts=$ts, cts=$cts, eId=$eId, content=$content, sound=$sound, badge=$badge, topic=$topic)"
    }
}
