/*
 * Models a control channel message as a mutable data holder marked for MSon conversion. Every
 * field is nullable or defaults to zero, so a field missing from the input stays null or 0.
 * toString builds a readable dump, and reads the logger flag on each call to decide whether the
 * data map is shown.
 */
package com.m800.sdk.core.presence

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField

@MSonConverterData
class ControlChannelMessage {
    var nid: String? = null
    var type: String? = null
    var ts = 0L
    var cts = 0L
    /**
     * Serialized under the name eid, not the property name.
     */
    @MSonField(name = "eid")
    var eId: String? = null
    var content: String? = null
    var sound: String? = null
    var badge = 0
    var data: Map<String, Any>? = null

    // The data map is only included when sensitive data may be logged.
    override fun toString(): String {
        // The flag is checked at every call, so output follows the current logger setting.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "ControlChannelMessage(" +
                "nid=$nid, " +
                "type=$type, " +
                "ts=$ts, " +
                "cts=$cts, " +
                "eId=$eId, " +
                "content=$content, " +
                "sound=$sound, " +
                "badge=$badge, " +
                "data=$data" +
                ")"
        } else {
            "ControlChannelMessage(" +
                "nid=$nid, " +
                "type=$type, " +
                "ts=$ts, " +
                "cts=$cts, " +
                "eId=$eId, " +
                "content=$content, " +
                "sound=$sound, " +
                "badge=$badge" +
                ")"
        }
    }
}
