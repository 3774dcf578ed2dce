/*
 * Mutable model for a presence message parsed by MSon; fields default to null or 0 when absent.
 */
package com.m800.sdk.core.internal.noti

import com.m800.sdk.core.internal.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.mson.MSonField

@MSonConverterData
class PresenceMessageModel {
    var nid: String? = null
    /**
     * Read from the JSON key "eid".
     */
    @MSonField(name = "eid")
    var eId: String? = null
    var ts: Long = 0

    // 服务器产生的内容
    var content: String? = null

    // apns的铃声
    var sound: String? = null

    // apns的未读角标数
    var badge: Int = 0

    // 业务自定义数据
    var data: Map<String, Any>? = null

    var type: String? = null
}
