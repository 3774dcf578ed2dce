/*
 * Exposes a forwarded message's source eid and room id through LiveConnectForwardInfo, copied from
 * M800Message.ForwardInfo. After the bare constructor, both lateinit fields are unset, and reading
 * either property throws.
 */
package com.m800.sdk.core.message

internal class LiveConnectForwardInfoImpl : LiveConnectMessage.LiveConnectForwardInfo {
    private lateinit var mForwardEid: String
    private lateinit var mForwardRoomId: String

    override val forwardEid: String get() = mForwardEid
    override val forwardRoomId: String get() = mForwardRoomId

    constructor()

    constructor(forwardInfo: M800Message.ForwardInfo) : this() {
        mForwardEid = forwardInfo.forwardEid
        mForwardRoomId = forwardInfo.forwardRoomId
    }

    override fun toString(): String {
        return "LiveConnectForwardInfoImpl(mForwardEid='$mForwardEid', mForwardRoomId='$mForwardRoomId')"
    }


}
