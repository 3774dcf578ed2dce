package com.m800.sdk.core.facade

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField

/**
 * Fields map by name through MSon; eId is renamed to the "eid" key.
 */
@MSonConverterData
class PresenceMessageModel {

    var type: String? = null

    /**
     * Defaults to zero when the payload omits it, so zero means absent, not a real time.
     */
    var ts: Long = 0

    var nid: String? = null

    var sound: String? = null

    /**
     * Defaults to zero when the payload omits a badge.
     */
    var badge: Int = 0

    var content: String? = null

    @MSonField(name = "eid")
    var eId: String? = null

    /**
     * data object contains info corresponding to request, may be null
     */
    var data: Map<String, Any>? = null
}
