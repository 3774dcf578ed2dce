/*
 * Mutable model marked for MSon conversion. Every field has a default, so an instance can be built
 * empty and filled field by field.
 */
package com.m800.liveconnect.mobile.sdk.core.facade

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField

@MSonConverterData
class PresenceMessageModel {
    var type: String? = null
    var sound: String? = null
    /**
     * badge is an Int defaulting to 0, and ts is a Long defaulting to 0, so neither is ever null.
     */
    var badge = 0
    var content: String? = null

    /**
     * The MSon key is "eid", while the Kotlin property is named eId.
     */
    @MSonField(name = "eid")
    var eId: String? = null
    var ts: Long = 0
    var nid: String? = null
    /**
     * Both keys and values of data are nullable.
     */
    var data: Map<String?, Any?>? = null

}
