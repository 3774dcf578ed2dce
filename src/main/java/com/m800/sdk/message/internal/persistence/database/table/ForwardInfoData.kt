package com.m800.sdk.message.internal.persistence.database.table

import com.m800.sdk.core.internal.message.M800Message

data class ForwardInfoData(
    val fromEid: String,
    val fromRoomId: String
) {
    /**
     * The source fields forwardEid and forwardRoomId are stored under the names fromEid and
     * fromRoomId.
     */
    constructor(forwardInfo : M800Message.ForwardInfo) : this(
        fromEid = forwardInfo.forwardEid,
        fromRoomId = forwardInfo.forwardRoomId
    )
}
